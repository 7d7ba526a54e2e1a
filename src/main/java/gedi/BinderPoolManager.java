/*
 * Binds to a remote binder-pool service and keeps that connection alive, handing out pooled
 * binders by numeric code. getInstance creates the manager, and its constructor binds; off the
 * main thread it blocks on a latch until onServiceConnected stores the pool proxy, links a death
 * recipient and fetches the code -1 binder as the static service. A disconnect and a binder death
 * both trigger a new bind. The pool proxy and service are static, so every instance shares them.
 */
package gedi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class BinderPoolManager {
    /**
     * Set in onServiceConnected from queryBinder(-1); stays null before the first connection or
     * when that query returns null.
     */
    protected static IBaseService service;
    private static BinderPoolManager instance;
    /**
     * A null value means "not connected": getInstance builds a new manager while it is null, and
     * binderDied resets it to null.
     */
    private static BinderPool binderPool;
    /**
     * Set true after each onServiceConnected; nothing in this class sets it back to false.
     */
    protected boolean connected;
    private Context context;
    /**
     * Replaced by a fresh count-1 latch on every bind attempt, so each waiting thread waits for
     * the callback of its own bind.
     */
    private CountDownLatch connectLatch;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            BinderPoolManager.binderPool = BinderPool.Stub.asInterface(service);
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Linking lets binderDied start a reconnect if the pool's process dies; a
                // RemoteException here skips the service lookup, but the latch below is still
                // released.
                BinderPoolManager.binderPool.asBinder().linkToDeath(deathRecipient, 0);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                BinderPoolManager.service = IBaseService.Stub.asInterface(queryBinder(-1));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Runs even after a RemoteException, so a thread blocked in connectBinderPoolService
            // is always released once the callback arrives.
            connectLatch.countDown();
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // If the service is still listed as running, rebind at once; otherwise wait two
            // seconds before rebinding. An interrupt during the sleep skips the rebind.
            if (BinderPoolManager.this.isServiceRunning(context, "wangpos.sdk4.base.service.BinderPoolService")) {
                connectBinderPoolService();
            } else {
                try {
                    Thread.sleep(2000);
                    connectBinderPoolService();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Unlinks before clearing the field, because binderPool is needed to reach the dead
            // binder.
            binderPool.asBinder().unlinkToDeath(deathRecipient, 0);
            binderPool = null;
            connectBinderPoolService();
        }
    };

    /**
     * Leaves context unset; only the private constructor stores a context and starts a bind.
     */
    public BinderPoolManager() {

    }

    private BinderPoolManager(Context context) {
        this.context = context;
        binderPool = null;
        connectBinderPoolService();
    }

    /**
     * Returns the singleton instance, creating it (and binding to the binder pool service)
     * while no binder pool is connected.
     *
     * @return the BinderPoolManager singleton instance
     */
    static BinderPoolManager getInstance(Context context) {
        ContextHolder.init(context);
        // The check is on binderPool, not on instance: once the pool is connected the existing
        // instance is returned, and while it is null (for example after binderDied) a new manager
        // is built and binds again.
        if (binderPool == null) {
            synchronized (BinderPoolManager.class) {
                if (binderPool == null) {
                    instance = new BinderPoolManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized, so binds run one at a time; a thread waiting on the latch holds the monitor,
     * and other callers block until the connection arrives.
     */
    private synchronized void connectBinderPoolService() {
        connectLatch = new CountDownLatch(1);
        Intent intent = new Intent("wangpos.sdk4.base.service.BinderPoolService");
        intent.setPackage("wangpos.sdk4.base");
        // When bindService fails, no callback will come, so the method returns without waiting and
        // the latch stays at 1.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        // Android delivers onServiceConnected on the main thread, so a bind made there (the
        // rebind in onServiceDisconnected) does not wait for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Blocks until onServiceConnected runs.
            connectLatch.await();
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and binderPool may still be null afterwards.
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the pool is not connected or the remote call fails, so callers such as
     * onServiceConnected can receive null.
     */
    IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        if (binderPool != null) {
            try {
                binder = binderPool.getBinder(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }

    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 40 running services are examined, and class names are compared exactly.
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(40);
        // An empty list means no match, so the method returns false at once.
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
}
