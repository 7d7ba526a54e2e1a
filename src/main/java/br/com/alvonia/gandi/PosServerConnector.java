/*
 * Keeps one process-wide binding to the remote POS service and exposes it as an IServiceManager.
 * bindPosServer starts the bind and blocks on a fresh latch. It waits until onServiceConnected
 * stores the interface, registers a token binder, links the death recipient and releases the
 * latch. When the remote binder dies, the recipient clears the stored interface and binds again
 * without waiting. getServiceManager returns whatever interface is stored at that moment.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;

public class PosServerConnector {

	/**
	 * True once bindService has accepted the request, before the connection has arrived.
	 */
	private static boolean bound;
    private static Context appContext;
    /**
     * Null until onServiceConnected runs, and null again after the binder dies.
     */
    private static IServiceManager posServer;
    /**
     * Replaced with a count of 1 on each bind in bindPosServer and counted down by
     * onServiceConnected. It is volatile so the callback thread sees the latest latch.
     */
    private static volatile CountDownLatch bindLatch;

    /**
     * Clears the dead service and rebinds under the class lock. The rebind does not wait for the
     * new connection.
     */
    private static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
        	Log.e("bindPosServer", "binderDied");
            synchronized (PosServerConnector.class) {
	            if (posServer != null) {
	                posServer.asBinder().unlinkToDeath(deathRecipient, 0);
	            }
	            bound = false;
	            posServer = null;
	            // Rebind once the remote service has died
	            if (appContext != null) {
	            	Intent intent = new Intent("com.pos.aidl.remote.service");
	            	intent.setPackage("com.ftpos.apiservice");
	            	// The rebind result goes into bound, but bindLatch is not renewed, so the next
	            	// onServiceConnected counts down a latch that was already released.
	            	bound = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
	            }
            }

        }
    };
    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e("bindPosServer", "posserver is connected!!!!!!!!!!!!!!");
            try {
            	posServer = IServiceManager.Stub.asInterface(service);
            	if(posServer != null){
            		try {
                        Binder token = new Binder();
						// Passes null and a new Binder to a. A RemoteException here is only
						// printed, and the death link below is still set.
						posServer.a(null, token);
            		} catch (RemoteException e) {
            			e.printStackTrace();
            		}
            		service.linkToDeath(deathRecipient, 0); 
            	}
            } catch (Exception e) {
            	e.printStackTrace();
            }	
            
			Log.e("bindPosServer", "mCountDownLatch down");
			// This runs even when asInterface gave null or setup threw, so the waiting
			// bindPosServer still returns 0.
			bindLatch.countDown();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("bindPosServer", "posserver is Disconnected!!!!!!!!!!!!!!");
        }
    };

    /**
     * Returns 0 once connected or if already bound, 2 if interrupted while waiting, and 1 if
     * setting up the bind fails or throws. It blocks while holding the class lock, so it must not run on
     * the main thread, where the connection callback that ends the wait is delivered.
     */
    protected static int bindPosServer(Context context) {
    	synchronized (PosServerConnector.class) {
	    	int nRet = -1;
	    	if(!bound){
	    		try {
	    			Intent intent = new Intent();
	                intent.setAction("com.pos.aidl.remote.service");
	                intent.setPackage("com.ftpos.apiservice");

	        		bindLatch = new CountDownLatch(1);
	    			appContext = context.getApplicationContext();
	        		bound = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);      		
		            try {
			    		
						// When bindService refuses, bound stays false, so the next call tries the
						// bind again.
						if (!bound) {
							Log.e("bindPosServer", "1");
							return 1;
						}
						// The wait has no timeout.
						bindLatch.await();
		                nRet = 0;
		            } catch (InterruptedException e) {
		                e.printStackTrace();
		                nRet = 2;
		            }

		            Log.e("bindPosServer", nRet+"");
		            return nRet;
		            

				} catch (Exception e) {
					e.printStackTrace();
					Log.e("bindPosServer", "1");
					return 1;
				}

	    	}else{
	    		Log.e("bindPosServer", "00");
	    		nRet = 0;	
	    	}
	    	return nRet;
    	}
    }
    /**
     * If posServer is still null, this sleeps once for 100 ms while holding the class lock and
     * then returns the current value, which may still be null.
     */
    protected static IServiceManager getServiceManager() {
    	synchronized (PosServerConnector.class) {
            if (posServer == null) {
                try {
					Log.e("bindPosServer", "getServiceManager is null");
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
            }
            return posServer;
        }
    }
}
