package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public class PosServiceBinder {
    private static boolean bound = false;
    private static ServiceManager service;
    private static CountDownLatch bindLatch;
    private static Context appContext;
    private static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            PosSysLogger.getInstance().d("IBinder.DeathRecipient", "binderDied", "caller=" + PosSysLogger.getInstance().getCaller());
            synchronized (PosServiceBinder.class) {
                if (service != null) {
                    service.asBinder().unlinkToDeath(deathRecipient, 0);
                }
                service = null;
                bound = false;
                if (appContext != null) {
                    bindService2(appContext);
                }
            }
        }
    };
    private static ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder instance) {
            PosSysLogger.getInstance().e("ServiceConnection", "onServiceConnected", "PosSysServer is connected! caller=" + PosSysLogger.getInstance().getCaller());
            PosServiceBinder.service = ServiceManager.Stub.asInterface(instance);
            try {
                PosServiceBinder.service.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            PosSysLogger.getInstance().e("ServiceConnection", "onServiceConnected", "mCountDownLatch down, caller=" + PosSysLogger.getInstance().getCaller());
            PosServiceBinder.bindLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName name) {
            PosSysLogger.getInstance().e("ServiceConnection", "onServiceDisconnected", "ComponentName=" + (name != null ? name.toShortString() : "null") + ", caller=" + PosSysLogger.getInstance().getCaller());
            service = null;
        }
    };

    public static int bindService2(Context pContext) {
        int result = 0;
        synchronized (PosServiceBinder.class) {
            if (!bound) {
                PosSysLogger.getInstance().e("SysServiceManager", "bindPosSysServer", "caller=" + PosSysLogger.getInstance().getCaller());
                bindLatch = new CountDownLatch(1);
                Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
                intent.setPackage("com.ft.possystemapi.server");
                appContext = pContext.getApplicationContext();
                bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                try {
                    bindLatch.await();
                    result = 1;
                    PosSysLogger.getInstance().e("SysServiceManager", "bindPosSysServer", "return 1, caller=" + PosSysLogger.getInstance().getCaller());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    result = -1;
                    PosSysLogger.getInstance().e("SysServiceManager", "bindPosSysServer", "Occurs InterruptedException, return -1, caller=" + PosSysLogger.getInstance().getCaller());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    result = -2;
                    PosSysLogger.getInstance().e("SysServiceManager", "bindPosSysServer", "Occurs Exception, return -2, caller=" + PosSysLogger.getInstance().getCaller());
                }
            } else {
                PosSysLogger.getInstance().e("SysServiceManager", "bindPosSysServer", "already bind PosSysServer, return 1, caller=" + PosSysLogger.getInstance().getCaller());
                result = 1;
            }
            return result;
        }
    }
}
