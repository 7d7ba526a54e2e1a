/*
 * Keeps one bound connection to a binder-pool service and publishes the base service from it in
 * the static posService. The constructor binds, and off the main thread it blocks on a latch until
 * onServiceConnected has stored binderPool and posService. A death recipient and the disconnect
 * callback both call connectService again, so binderPool and posService are refreshed after the
 * remote side goes away. queryService asks the pool for a binder by code and gives null while no
 * pool is bound.
 */
package br.com.alvonia.gandi;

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

public class ServiceBinderManager {

    /**
     * Set to true by the connect callback; nothing in this class sets it back to false.
     */
    protected boolean connected;
    private CountDownLatch serviceLatch;
    private Context context;
    /**
     * Static so that subclasses such as PosSdkClient and the connection callback read one shared
     * reference. Every onServiceConnected replaces it.
     */
    protected static BaseService posService = null;

    private static ServiceBinderManager instance;
    /**
     * Null until the first connection and again after binderDied. getInstance uses this field, not
     * instance, to decide whether to build a new manager.
     */
    private static BinderPool binderPool = null;

    /**
     * Binds nothing and leaves context and the latch unset. PosSdkClient enters through this
     * constructor and calls getInstance separately to get the connection.
     */
    public ServiceBinderManager() {
    }

    private ServiceBinderManager(Context context) {
        this.context = context;
        binderPool = null;
        connectService();
    }

    /**
     * Builds a new manager, and so starts a new bind, whenever binderPool is null, not only on the
     * first call. The second check inside the lock stops two racing threads from both building
     * one.
     */
    static ServiceBinderManager getInstance(Context context) {
        AppLogger.logPackageName(context);

        if (binderPool == null) {
            synchronized (ServiceBinderManager.class) {
                if (binderPool == null) {
                    instance = new ServiceBinderManager(context);
                }
            }
        }
        return instance;
    }

    private synchronized void connectService(){
        // A fresh latch is needed for every attempt, because a CountDownLatch cannot be reset once
        // it has reached zero.
        serviceLatch = new CountDownLatch(1);

        Intent intent = new Intent("wangpos.sdk4.base.service.BinderPoolService");
        intent.setPackage("wangpos.sdk4.base");
        // If the bind cannot start, the method returns at once without waiting, leaving binderPool
        // as it was.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return;
        }
        // ServiceConnection callbacks arrive on the main thread, so a bind made there (the rebind
        // in onServiceDisconnected) does not wait for its onServiceConnected.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // Waits until onServiceConnected counts down. An interrupt ends the wait without a
            // connection.
            serviceLatch.await();
            Log.e("BaseBinder", "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");
            // This callback runs on the main thread. binderPool must be set before queryService is
            // called below, because queryService returns null while it is unset.
            binderPool = BinderPool.BinderPoolStub.asInterface(service);
            Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");
            try {
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");
                // Registers deathRecipient so that binderDied runs if the pool's process dies.
                binderPool.asBinder().linkToDeath(deathRecipient, 0);
                Log.e("BaseBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");
                posService = BaseService.BaseServiceStub.asInterface(queryService(-1));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The count-down also runs after the RemoteException path, so the thread waiting in
            // connectService is released even when posService could not be refreshed.
            serviceLatch.countDown();
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Rebinds at once if the service still shows as running, and otherwise waits 2000 ms
            // first. This callback runs on the main thread, so that sleep blocks the main thread
            // for two seconds.
            if (isServiceRunning(context, "wangpos.sdk4.base.service.BinderPoolService")){
                connectService();
            }else {
                try {
                    Thread.sleep(2000);
                    connectService();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {

        @Override
        public void binderDied() {
            // Unlinks and clears binderPool before rebinding, so queryService returns null in the
            // meantime. binderDied runs on a binder thread, not the main thread, so connectService
            // here waits on the latch until the new connection arrives.
            binderPool.asBinder().unlinkToDeath(deathRecipient, 0);
            binderPool = null;
            connectService();
        }
    };

    /**
     * Returns null both when no pool is bound and when the remote query throws; the exception is
     * only printed.
     */
    IBinder queryService(int serviceCode) {
        IBinder binder = null;
        if (binderPool != null) {
            try {
                binder = binderPool.queryBinder(serviceCode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return binder;
    }

    /**
     * Checks at most 40 running services and compares each service's class name exactly with
     * serviceName. An empty list gives false.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(40);
        if (services.size() <= 0) {
            return false;
        }

        boolean isRunning = false;
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service.getClassName().toString().equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
} // ServiceBinderManager
