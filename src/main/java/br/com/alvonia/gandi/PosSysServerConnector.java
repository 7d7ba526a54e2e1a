/*
 * Keeps one process-wide binding to the system API service and exposes it as a ServiceManager.
 * bindPosSysServer starts the bind under the class lock and waits on a fresh latch until
 * onServiceConnected stores the interface, links the death recipient and releases the latch. When
 * the binder dies, the recipient clears the state and calls bindPosSysServer again, so that rebind
 * waits for the new connection. onServiceDisconnected only drops the interface and leaves bound
 * set, so a later bind call returns 1 without binding again.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

/**
 * posserver 服务管理类
 * 
 */
public class PosSysServerConnector {
	/**
	 * Set from the bindService result and cleared only by binderDied.
	 */
	private static boolean bound;
    private static Context appContext;
    /**
     * Recreated with a count of 1 on each bind attempt; onServiceConnected releases it.
     */
    private static CountDownLatch bindLatch;
    /**
     * Null before the first connection, after a disconnect and after the binder dies.
     */
    private static ServiceManager posSysServer;

    private static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
        	SysApiLogger.getInstance();
        	SysApiLogger.getInstance();
        	SysApiLogger.logDebug("IBinder.DeathRecipient", "binderDied",
        			"caller=" + SysApiLogger.getCallerInfo());
            synchronized (PosSysServerConnector.class) {
	            if (posSysServer != null) {
	                posSysServer.asBinder().unlinkToDeath(deathRecipient, 0);
	            }
	            posSysServer = null;
	            bound = false;
	            if (appContext != null) {
	            	// The class lock is already held here, and Java locks are reentrant. Because
	            	// bound was just cleared, this call starts a new bind and waits for it.
	            	bindPosSysServer(appContext);
	            }
            }

        }
    };
    private static ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	SysApiLogger.getInstance();
        	SysApiLogger.getInstance();
        	SysApiLogger.logError("ServiceConnection", "onServiceConnected",
        			"PosSysServer is connected! caller=" + SysApiLogger.getCallerInfo());
        	posSysServer = ServiceManager.ServiceManagerStub.asInterface(service);
            try {
            	// If linkToDeath throws RemoteException, the exception is printed and the latch is
            	// still released, so the waiting bind returns 1 with no death link set.
            	posSysServer.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
            	e.printStackTrace();
			}
			
			SysApiLogger.getInstance();
			SysApiLogger.getInstance();
			SysApiLogger.logError("ServiceConnection", "onServiceConnected",
					"mCountDownLatch down, caller=" + SysApiLogger.getCallerInfo());
			bindLatch.countDown();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        	SysApiLogger.getInstance();
        	SysApiLogger.getInstance();
        	SysApiLogger.logError("ServiceConnection", "onServiceDisconnected",
        			"ComponentName=" + (null != name ? name.toShortString() : "null")
        			+ ", caller=" + SysApiLogger.getCallerInfo());
            // bound stays true here, so bindPosSysServer treats the service as still bound.
            posSysServer = null;
        }
    };
    
    /**
     * 已绑定 PosSysServer，返回 1<br>
     * 否则绑定 PosSysServer 并等待连接：成功返回 1，被中断返回 -1，其他异常返回 -2<br>
     * @param context context
     * @return int
     */
    public static int bindPosSysServer(Context context) {
    	synchronized (PosSysServerConnector.class) {
    		int nRet = -1;
			if (!bound) {
				//绑定系统服务管理器
				SysApiLogger.getInstance();
				SysApiLogger.getInstance();
				SysApiLogger.logError("SysServiceManager", "bindPosSysServer",
						"caller=" + SysApiLogger.getCallerInfo());
				bindLatch = new CountDownLatch(1);
				Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
				intent.setPackage("com.ft.possystemapi.server");
				appContext = context.getApplicationContext();
				bound = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
				// When bindService refuses, bound stays false and the method returns -2 without
				// waiting, so a later call tries again.
				if (!bound) {
					return -2;
				}
				try {
					// Waits with no timeout while holding the class lock.
					bindLatch.await();
					nRet = 1;
					SysApiLogger.getInstance();
					SysApiLogger.getInstance();
					SysApiLogger.logError("SysServiceManager", "bindPosSysServer",
							"return 1, caller=" + SysApiLogger.getCallerInfo());
				} catch (InterruptedException e) {
					e.printStackTrace();
					nRet = -1;
					SysApiLogger.getInstance();
					SysApiLogger.getInstance();
					SysApiLogger.logError("SysServiceManager", "bindPosSysServer",
							"Occurs InterruptedException, return -1, caller=" + SysApiLogger.getCallerInfo());
				} catch (Exception e) {
					e.printStackTrace();
					nRet = -2;
					SysApiLogger.getInstance();
					SysApiLogger.getInstance();
					SysApiLogger.logError("SysServiceManager", "bindPosSysServer",
							"Occurs Exception, return -2, caller=" + SysApiLogger.getCallerInfo());
				}
			} else {
				nRet = 1;
				SysApiLogger.getInstance();
				SysApiLogger.getInstance();
				SysApiLogger.logError("SysServiceManager", "bindPosSysServer",
						"already bind PosSysServer, return 1, caller=" + SysApiLogger.getCallerInfo());
			}

			return nRet;
		}
    }
}
