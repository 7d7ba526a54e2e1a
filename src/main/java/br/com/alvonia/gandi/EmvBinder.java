/*
 * Keeps one shared connection to a pooled binder service and hands out sub-binders by integer
 * code. getInstance creates an instance while no pool binder is held, and the constructor binds by
 * intent action and package. The calling thread then waits on a latch until onServiceConnected
 * stores the pool and counts down. A death recipient linked to the pool clears it and binds again,
 * and the next connection rebuilds each interface that was already set.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class EmvBinder {
    /**
     * Static handles. In onServiceConnected each one is paired with a fixed getBinder code, from 0
     * for the app list to 8 for the pay-pass terminal config.
     */
    protected static IEmvAppListInterface emvAppListInterface;
    protected static ICAPKInterface icapkInterface;
    protected static ICAPKRevokeInterface icapkRevokeInterface;
    protected static EmvCoreInterface emvCoreInterface;
    protected static EmvParamInterface emvParamInterface;
    protected static ExceptPanInterface exceptPanInterface;
    protected static PayPassPreProcInterface payPassPreProcInterface;
    protected static PayPassTermConfigInterface payPassTermConfigInterface;
    private Context context;
    /**
     * Null before the first connection and after binderDied; getInstance and getBinder both treat
     * null as "not connected".
     */
    private static IBinderPool binderPoolInterface = null;
    /**
     * Replaced by a new single-count latch on each connectService call, so each bind waits for its
     * own onServiceConnected.
     */
    private CountDownLatch connectLatch;
    protected boolean connected;
    private static EmvBinder instance;

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            binderPoolInterface = IBinderPool.Stub.asInterface(service);
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");

            try {
                Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Linking lets deathRecipient learn that the service process died;
                // onServiceDisconnected does nothing, so this is the reconnect path.
                binderPoolInterface.asBinder().linkToDeath(deathRecipient, 0);
                Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                // Interfaces already in use are fetched again from the new binder pool
                if(icapkInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mICAPKInterface");
                    icapkInterface = ICAPKInterface.Stub.asInterface(getBinder(1));
                }
                if(icapkRevokeInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mICAPKRevokeInterface");
                    icapkRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(getBinder(2));
                }
                if(emvAppListInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvAppListInterface");
                    emvAppListInterface = IEmvAppListInterface.Stub.asInterface(getBinder(0));
                }
                if(emvCoreInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvCoreInterface");
                    emvCoreInterface = EmvCoreInterface.EmvCoreInterfaceStub.asInterface(getBinder(5));
                }
                if(emvParamInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIEmvParamInterface");
                    emvParamInterface = EmvParamInterface.EmvParamStub.asInterface(getBinder(3));
                }
                if(exceptPanInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIExceptPANInterface");
                    exceptPanInterface = ExceptPanInterface.ExceptPanStub.asInterface(getBinder(4));
                }
                if(payPassPreProcInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "mIPayPassPreProcInterInfo");
                    payPassPreProcInterface = PayPassPreProcInterface.PayPassPreProcStub.asInterface(getBinder(7));
                }
                if(payPassTermConfigInterface != null) {
                    Log.e("sdk4.emv.EmvBinder", "payPassTermConfig");
                    payPassTermConfigInterface = PayPassTermConfigInterface.PayPassTermConfigStub.asInterface(getBinder(8));
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Also reached after a RemoteException, so the thread waiting in connectService is
            // released either way.
            connectLatch.countDown();
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // Unlinks first, then clears the pool, so getBinder returns null until the new bind
            // completes.
            binderPoolInterface.asBinder().unlinkToDeath(deathRecipient, 0);
            binderPoolInterface = null;
            connectService();
        }
    };

    private EmvBinder(Context context) {
        this.context = context;
        binderPoolInterface = null;

        connectService();
    }

    public EmvBinder() {
    }

    /**
     * Logs the package through EmvVersionLogger. It builds a new instance only while no pool
     * binder is held, checking again inside the class lock so that two threads don't both bind.
     * While the pool is set, later calls return the stored instance.
     */
    protected static EmvBinder getInstance(Context context) {
        EmvVersionLogger.logPackageName(context);
        if (binderPoolInterface == null) {
            synchronized (EmvBinder.class) {
                if (binderPoolInterface == null) {
                    instance = new EmvBinder(context);
                }
            }
        }
        return instance;
    }

    // Binds to the binder pool service and blocks until it is connected
    private synchronized void connectService() {
        connectLatch = new CountDownLatch(1);

        Intent intent = new Intent("wangpos.sdk4.emv.service.BinderPoolService");
        intent.setPackage("wangpos.sdk4.emv");

        // If binding is refused, no callback will arrive, so the method returns without waiting;
        // the pool stays null and getBinder yields null.
        if (!context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Waits for onServiceConnected to count down; an interrupt ends the wait early, and
            // the only trace is a printed stack trace.
            connectLatch.await();
            Log.e("sdk4.emv.EmvBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns binderPoolInterface.e(binderCode), or null when the pool is not connected or the
     * call throws RemoteException; callers wrap the result with the matching Stub.asInterface.
     */
    protected IBinder getBinder(int binderCode) {
        IBinder iBinder = null;

        if (binderPoolInterface != null) {
            try {
                iBinder = binderPoolInterface.e(binderCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return iBinder;
    }
}
