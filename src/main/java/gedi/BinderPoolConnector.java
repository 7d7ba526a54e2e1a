/*
 * Keeps one process-wide connection to a binder pool service and hands out binders from it. The
 * private constructor calls connectService, which binds and then waits on a latch. The latch is
 * released by onServiceConnected, which stores the pool, links a death recipient and fetches the
 * base service with code -1. If the remote side dies, the pool is cleared and bound again.
 * getBinder reads the shared pool on every call.
 */
package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class BinderPoolConnector {
    /**
     * Set only in onServiceConnected from the pool's binder for code -1; if that call throws, it
     * keeps its earlier value.
     */
    protected static IBaseService service = null;
    /**
     * Static, so the null check in getInstance sees the live connection: null means never bound,
     * bind refused, or remote died.
     */
    private static BinderPool binderPool = null;
    private static BinderPoolConnector instance = null;
    protected boolean connected = false;
    private Context context = null;
    /**
     * A fresh one-count latch per connectService call, so a rebind waits on its own latch rather
     * than one already at zero.
     */
    private CountDownLatch connectedLatch = null;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            BinderPoolConnector.binderPool = BinderPool.Stub.asInterface(binder);
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                BinderPoolConnector.binderPool.asBinder().linkToDeath(BinderPoolConnector.this.deathRecipient, 0);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                BinderPoolConnector.service = IBaseService.Stub.asInterface(BinderPoolConnector.this.getBinder(-1));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Counted down even after a RemoteException, so connectService still returns, though
            // service or the death link may be missing.
            BinderPoolConnector.this.connectedLatch.countDown();
            BinderPoolConnector.this.connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Clears the pool before the blocking rebind so getInstance and getBinder treat the
            // connection as gone meanwhile.
            BinderPoolConnector.binderPool.asBinder().unlinkToDeath(BinderPoolConnector.this.deathRecipient, 0);
            BinderPoolConnector.binderPool = null;
            BinderPoolConnector.this.connectService();
        }
    };

    public BinderPoolConnector() {
    }

    private BinderPoolConnector(Context context) {
        this.context = context;
        binderPool = null;
        connectService();
    }

    static BinderPoolConnector getInstance(Context context) {
        VersionLogger.logVersion(context);
        // Checked on the pool, not on instance: after a refused bind or a dead remote, the next
        // call builds a new connector.
        if (binderPool == null) {
            synchronized (BinderPoolConnector.class) {
                if (binderPool == null) {
                    instance = new BinderPoolConnector(context);
                }
            }
        }
        return instance;
    }

    // Binds the binder pool service and blocks until it is connected.
    private synchronized void connectService() {
        this.connectedLatch = new CountDownLatch(1);
        Intent intent = new Intent("wangpos.sdk4.keymanager.service.BinderPoolService");
        intent.setPackage("wangpos.sdk4.keymanager");
        // BIND_AUTO_CREATE starts the service if it is not already running.
        if (!this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE)) {
            // No callback will arrive, so return without awaiting the latch; binderPool stays
            // null.
            return;
        }
        Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            this.connectedLatch.await();
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    IBinder getBinder(int code) {
        IBinder iBinder = null;
        BinderPool binderPoolInterface = binderPool;
        // A null pool or a failed remote call both give null, so callers must check the result.
        if (binderPoolInterface != null) {
            try {
                iBinder = binderPoolInterface.getBinder(code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return iBinder;
    }
}
