/*
 * Binds to a remote POS service and keeps its interface in static state shared by all callers.
 * bindServer starts the bind and blocks on a latch until onServiceConnected has converted the
 * binder, registered a callback token and linked a death recipient. On binder death, the recipient
 * clears the state and rebinds with the saved application context. getService returns the current
 * interface, waiting once briefly if it is not set yet.
 */
package gedi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class PosServiceConnector {
    private static IServiceManager service;
    private static boolean bound;
    private static Context context;
    /**
     * Each binding attempt in bindServer creates a fresh latch, and onServiceConnected counts it
     * down. It is volatile so the callback thread sees the newest latch.
     */
    private static volatile CountDownLatch connectedLatch;
    private static ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder boundService) {
            Log.e("bindPosServer", "posserver is connected!!!!!!!!!!!!!!");
            try {
                PosServiceConnector.service =  IServiceManager.Stub.asInterface(boundService);
                if(PosServiceConnector.service != null){
                    try {
                        Binder token = new Binder();
                        // A registration failure is only printed; the death link and the latch
                        // release still follow.
                        PosServiceConnector.service.registerCallback(null, token);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    boundService.linkToDeath(PosServiceConnector.deathRecipient, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.e("bindPosServer", "mCountDownLatch down");
            // Runs even when asInterface or registration failed, so bindServer can return 0 while
            // service is still null.
            connectedLatch.countDown();
        }

        public void onServiceDisconnected(ComponentName name) {
            Log.e("bindPosServer", "posserver is Disconnected!!!!!!!!!!!!!!");
        }
    };
    private static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        public void binderDied() {
            Log.e("bindPosServer", "binderDied");
            synchronized(PosServiceConnector.class) {
                if (PosServiceConnector.service != null) {
                    PosServiceConnector.service.asBinder().unlinkToDeath(PosServiceConnector.deathRecipient, 0);
                }
                bound = false;
                service = null;
                if(context != null){
                    Intent intent = new Intent("com.pos.aidl.remote.service");
                    intent.setPackage("com.ftpos.apiservice");
                    // The rebind reuses the same connection and does not wait; onServiceConnected
                    // later sets service again on its own.
                    bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                }
            }
        }
    };

    /**
     * Returns 0 when connected or already bound, 1 when bindService reports failure or throws, and
     * 2 when the wait is interrupted. The wait has no timeout and holds the class lock, so
     * getService and binderDied block until it ends.
     */
    protected static int bindServer(Context cxt) {
        synchronized(PosServiceConnector.class) {
            if (!bound) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.pos.aidl.remote.service");
                    intent.setPackage("com.ftpos.apiservice");
                    PosServiceConnector.connectedLatch = new CountDownLatch(1);
                    // The application context is stored because binderDied later uses it to
                    // rebind.
                    PosServiceConnector.context = cxt.getApplicationContext();
                    PosServiceConnector.bound = PosServiceConnector.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                    if (!PosServiceConnector.bound) {
                        Log.e("bindPosServer", "1");
                        return 1;
                    }
                    try {
                        PosServiceConnector.connectedLatch.await();
                        Log.e("bindPosServer", "0");
                        return 0;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Log.e("bindPosServer", "2");
                        return 2;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("bindPosServer", "1");
                    return 1;
                }
            } else {
                Log.e("bindPosServer", "00");
                return 0;
            }
        }
    }

    protected static IServiceManager getService() {
        synchronized(PosServiceConnector.class) {
            if (PosServiceConnector.service == null) {
                try {
                    Log.e("bindPosServer", "getServiceManager is null");
                    // Waits once for 100 ms while holding the lock, then returns whatever is set,
                    // which may still be null.
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return PosServiceConnector.service;
        }
    }
}
