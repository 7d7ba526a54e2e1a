/*
 * Binds once to a remote system service and keeps its interface in static fields shared by the
 * whole process. bindPosSysServer starts the bind and then blocks on a CountDownLatch until the
 * ServiceConnection callback stores the interface and counts the latch down. getService hands that
 * interface out under the same class lock. When the remote process dies, the death recipient
 * linked in onServiceConnected clears the interface and rebinds using the stored application
 * context.
 */
package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public class PosServiceBinder {
    /**
     * This flag is set from bindService's return value, not from the connection state, and
     * onServiceDisconnected leaves it true, so bindPosSysServer can report 1 while getService
     * returns null.
     */
    private static boolean bound = false;
    private static ServiceManager service;
    private static CountDownLatch bindLatch;
    private static Context appContext;
    private static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            PosSysLogger.logDebug("IBinder.DeathRecipient", "binderDied", "caller=" + PosSysLogger.getCallerLocation());
            synchronized (PosServiceBinder.class) {
                if (service != null) {
                    // The dead binder is unlinked before the field is cleared, so this recipient
                    // is not left registered on it.
                    service.asBinder().unlinkToDeath(deathRecipient, 0);
                }
                service = null;
                bound = false;
                // The rebind reuses the same connection, so its onServiceConnected stores the new
                // interface and links this recipient again. The latch it counts down is already at
                // zero, so no caller is waiting on it.
                if (appContext != null) {
                    Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
                    intent.setPackage("com.ft.possystemapi.server");
                    bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                }
            }
        }
    };
    private static ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder instance) {
            PosSysLogger.logError("ServiceConnection", "onServiceConnected", "PosSysServer is connected! caller=" + PosSysLogger.getCallerLocation());
            PosServiceBinder.service = ServiceManager.Stub.asInterface(instance);
            // If the binder is already dead, linkToDeath throws; the error is only printed and the
            // latch is still released, so the waiting bind call returns 1.
            try {
                PosServiceBinder.service.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            PosSysLogger.logError("ServiceConnection", "onServiceConnected", "mCountDownLatch down, caller=" + PosSysLogger.getCallerLocation());
            // This releases the thread blocked in bindPosSysServer.
            PosServiceBinder.bindLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName name) {
            PosSysLogger.logError("ServiceConnection", "onServiceDisconnected", "ComponentName=" + (name != null ? name.toShortString() : "null") + ", caller=" + PosSysLogger.getCallerLocation());
            // bound is left unchanged here; only binderDied resets it.
            service = null;
        }
    };

    /** The FT-POS system service once bound, or null. */
    static ServiceManager getService() {
        // The read happens under the same lock that binderDied holds when it clears and replaces
        // the field.
        synchronized (PosServiceBinder.class) {
            return service;
        }
    }

    /**
     * Returns 1 when bound or already bound, 0 when bindService refuses, -1 when interrupted while
     * waiting and -2 on any other exception. The class lock is held for the whole wait, so
     * concurrent callers queue behind the first one and then find bound set to true.
     */
    public static int bindPosSysServer(Context pContext) {
        int result = 0;
        synchronized (PosServiceBinder.class) {
            if (!bound) {
                PosSysLogger.logError("SysServiceManager", "bindPosSysServer", "caller=" + PosSysLogger.getCallerLocation());
                bindLatch = new CountDownLatch(1);
                Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
                intent.setPackage("com.ft.possystemapi.server");
                // The application context is stored so that binderDied can rebind with it later.
                appContext = pContext.getApplicationContext();
                bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!bound) {
                    return result;
                }
                try {
                    // The wait has no timeout, so if onServiceConnected never runs, this call
                    // never returns.
                    bindLatch.await();
                    result = 1;
                    PosSysLogger.logError("SysServiceManager", "bindPosSysServer", "return 1, caller=" + PosSysLogger.getCallerLocation());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    result = -1;
                    PosSysLogger.logError("SysServiceManager", "bindPosSysServer", "Occurs InterruptedException, return -1, caller=" + PosSysLogger.getCallerLocation());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    result = -2;
                    PosSysLogger.logError("SysServiceManager", "bindPosSysServer", "Occurs Exception, return -2, caller=" + PosSysLogger.getCallerLocation());
                }
            } else {
                PosSysLogger.logError("SysServiceManager", "bindPosSysServer", "already bind PosSysServer, return 1, caller=" + PosSysLogger.getCallerLocation());
                result = 1;
            }
            return result;
        }
    }
}
