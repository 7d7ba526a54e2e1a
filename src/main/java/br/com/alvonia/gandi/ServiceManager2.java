/*
 * Keeps one process-wide connection to a bound remote service and hands out the sub-service
 * binders that service offers. Binding goes through bindPosSysServerSync, which getInstance uses:
 * it posts the bind to a new HandlerThread and waits up to three seconds on lock for a connection
 * callback. The deprecated bindPosSysServer instead blocks on connectLatch. Both connection
 * listeners store the proxy in the static service field and link deathRecipient, which clears the
 * field and rebinds through the deprecated path. All state is static, and each binder getter
 * returns null while service is null or when the remote call throws.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * 与底层服务建立的连接。
 */
public class ServiceManager2 {

	/**
	 * Set by the constructor and by both bind methods; deathRecipient rebinds only when it is set.
	 */
	public static Context appContext;

	/**
	 * 接口Mgr析构监听
	 */
	public static IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
		@Override
		public void binderDied() {
			SysApiLogger.getInstance();
			SysApiLogger.getInstance();
			SysApiLogger.logError("IBinder.DeathRecipient", "binderDied",
					"caller=" + SysApiLogger.getCallerInfo());

			// The old proxy is needed to unlink, so this must run before service is cleared.
			if (service != null) {
				service.asBinder().unlinkToDeath(deathRecipient, 0);
			}
			service = null;
			if (appContext != null) {
				// Blocks this thread until onServiceConnected counts down the new latch.
				ServiceManager2.bindPosSysServer(appContext);
			}
		}
	};

	/**
	 * 服务连接监听
	 */
	public static ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SysApiLogger.getInstance();
			SysApiLogger.getInstance();
			SysApiLogger.logError("ServiceConnection", "onServiceConnected",
					"PosSysServer is connected! caller=" + SysApiLogger.getCallerInfo());

			ServiceManager2.service = ServiceManager.ServiceManagerStub.asInterface(service);

			try {
				ServiceManager2.service.asBinder().linkToDeath(deathRecipient, 0);
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				SysApiLogger.getInstance();
				SysApiLogger.logError("ServiceConnection", "onServiceConnected", "mCountDownLatch down");
				// Runs in finally so the waiting bindPosSysServer is released even when
				// linkToDeath throws.
				connectLatch.countDown();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			SysApiLogger.getInstance();
			SysApiLogger.getInstance();
			SysApiLogger.logDebug("ServiceConnection", "onServiceDisconnected",
					"ComponentName=" + (name != null ? name.toShortString() : "null")
							+ ", caller=" + SysApiLogger.getCallerInfo());
			// Does not touch the latch, so the getters return null until a new connection arrives.
			service = null;
		}
	};

	/**
	 * The shared proxy that every binder getter reads; null means not connected.
	 */
	public static ServiceManager service;
	/**
	 * Volatile so that the unlocked first check in getInstance sees a fully built instance.
	 */
	public static volatile ServiceManager2 instance;
	public static Object lock = new Object();

	/**
	 * Replaced on each deprecated bind with a count of 1, so a countdown from an earlier bind
	 * cannot release a later wait.
	 */
	public static CountDownLatch connectLatch;
	/**
	 * Holds the most recent callback given to bindPosSysServerSync; it is cleared when the service
	 * disconnects.
	 */
	public static BindCallback callback;

	/**
	 * 连接PosSysServer服务成功回调接口
	 */
	public interface BindCallback {
		/**
		 * 服务绑定完成
		 */
		public void onBound();
		
		/**
		 * 服务绑定发生异常
		 * @param error 错误码
		 */
		public void onBindError(int error);
	}
	/**
	 * Rebuilt on each call to bindPosSysServerSync.
	 */
	public static ServiceConnection syncConnection;

	/**
	 * Default constructor.
	 * 
	 * @param context
	 */
	public ServiceManager2(Context context) {
		// Only stores the application context; it does not bind.
		appContext = context.getApplicationContext();
	}

	/**
	 * Returns the printer-service binder from the connected proxy, or null if there is no
	 * connection or the call throws RemoteException.
	 */
	public static IBinder getSystemBinder() {
        try {
            if (service != null) {
                return service.getPrinterService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
	    return null;
	}

	/**
	 * Same pattern, for the peripheral-service binder.
	 */
	public static IBinder getPosBinder() {
		try {
			if (service != null) {
				return service.getPeripheralService();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * Same pattern, for the security-service binder.
	 */
	public static IBinder getCashBinder() {
        try {
            if (service != null) {
                return service.getSecurityService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
	}


    /**
     * Same pattern, for the Wi-Fi-service binder.
     */
    public static IBinder getSecureBinder() {
        try {
            if (service != null) {
                return service.getWifiService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same pattern, for the app-service binder.
     */
    public static IBinder getDeviceBinder() {
        try {
            if (service != null) {
                return service.getAppService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

	/**
	 * 连接PosSysServer服务
	 * @deprecated 请尽快使用带Callback参数的方法替代:
	 * <br><code>ServiceManager2.bindPosSysServerSync(Context context, BindCallback callback)</code>
	 * 
	 * @param context The {@link Context}.
	 * @return 1 成功，-1 失败
	 */
	@Deprecated
	public static int bindPosSysServer(Context context) {
		// Holds the class monitor for the whole wait, so getInstance's locked block waits until
		// this call returns.
		synchronized (ServiceManager2.class) {
			SysApiLogger.getInstance();
			SysApiLogger.getInstance();
			SysApiLogger.logDebug("ServiceManager", "bindPosSysServer",
					"caller=" + SysApiLogger.getCallerInfo());

			connectLatch = new CountDownLatch(1);
			Intent intent = new Intent("com.ft.possystemapi.server.PosSysapiService");
			intent.setPackage("com.ft.possystemapi.server");
			
			appContext = context.getApplicationContext();
			// If bindService returns false, the method returns -1 at once and never waits.
			if (!appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
				return -1;
			}

			try {
				// Has no timeout: it returns only after onServiceConnected counts down or the
				// thread is interrupted.
				connectLatch.await();
				SysApiLogger.getInstance();
				SysApiLogger.logError("ServiceManager", "bindPosSysServer", "Service Connected");
				return 1;
			} catch (InterruptedException e) {
				e.printStackTrace();
				SysApiLogger.getInstance();
				SysApiLogger.logError("ServiceManager", "bindPosSysServer", "Occurs InterruptedException");
				return -1;
			} catch (Exception e) {
				e.printStackTrace();
				SysApiLogger.getInstance();
				SysApiLogger.logError("ServiceManager", "bindPosSysServer", "Occurs Other Exception");
				return -1;
			}
		}
	}

	/**
	 * <b>同步</b>连接PosSysServer服务，最多等待3秒
	 * 
	 * @param context The {@link Context}.
	 * @param callback 服务连接成功时会调用callback.onBound()
	 * @return 1 成功，-1 失败
	 */
	public static int bindPosSysServerSync(Context context, BindCallback callback) {
		// The callback is stored before binding so syncConnection can reach it. If a proxy already
		// exists, onBound fires right away and the bind still goes ahead.
		ServiceManager2.callback = callback;
		if (ServiceManager2.service != null && callback != null) {
			callback.onBound();
		}

		appContext = context.getApplicationContext();
		
		// Connection callbacks are delivered on this thread's looper through the handler passed to
		// bindServiceAsUser, so they do not need the caller's thread, which is blocked in
		// lock.wait below.
		HandlerThread handlerThread = new HandlerThread("bindPosSysServer");
		handlerThread.start();

        // Any message wakes the thread waiting on lock. Returning false lets the handler's own
        // handleMessage run afterward.
        final Handler handler = new Handler(handlerThread.getLooper(), msg -> {
            synchronized (lock) {
                lock.notifyAll();
            }
            return false;
        });
		
		handler.post(new Runnable() {
			@Override
			public void run() {
				syncConnection = new ServiceConnection() {	
					@Override
					public void onServiceConnected(ComponentName name, IBinder service) {
						SysApiLogger.getInstance();
						SysApiLogger.getInstance();
						SysApiLogger.logError("ServiceConnectionSync", "onServiceConnected",
								"PosSysServer is connected! caller=" + SysApiLogger.getCallerInfo());

						try {
							ServiceManager2.service = ServiceManager.ServiceManagerStub.asInterface(service);
							ServiceManager2.service.asBinder().linkToDeath(deathRecipient, 0);

							// Reports onBindError(-1) when asInterface gives null, and onBound
							// otherwise.
							if (ServiceManager2.service == null) {
								if (ServiceManager2.callback != null) {
									ServiceManager2.callback.onBindError(-1);
								}
							} else {
								if (ServiceManager2.callback != null) {
									ServiceManager2.callback.onBound();
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						
						// Wakes the waiting caller whatever the outcome; that caller then decides
						// success only from service.
						handler.sendEmptyMessage(0);		
					}

					@Override
					public void onServiceDisconnected(ComponentName name) {
						SysApiLogger.getInstance();
						SysApiLogger.getInstance();
						SysApiLogger.logDebug("ServiceConnectionSync", "onServiceDisconnected",
								"ComponentName=" + (name != null ? name.toShortString() : "null")
										+ ", PosSysServer is Disconnected! caller=" + SysApiLogger.getCallerInfo());
						if (ServiceManager2.service != null) {
							ServiceManager2.service = null;
						}
						if (ServiceManager2.callback != null) {
							ServiceManager2.callback = null;
						}
						
						// Wakes the waiter after clearing service, so a caller still waiting sees
						// null and returns -1.
						handler.sendEmptyMessage(0);
					}
				};

				try {
					SysApiLogger.getInstance();
					SysApiLogger.getInstance();
					SysApiLogger.logDebug("ServiceManager", "bindPosSysServerSync",
							"caller=" + SysApiLogger.getCallerInfo());

					Intent serviceIntent = new Intent();
					serviceIntent.setAction("com.ft.possystemapi.server.PosSysapiService");
					serviceIntent.setPackage("com.ft.possystemapi.server");
					
					// bindServiceAsUser is hidden API, so it is called by reflection
					Method m = Context.class.getDeclaredMethod(
							"bindServiceAsUser", new Class[]{Intent.class, ServiceConnection.class, int.class, Handler.class, UserHandle.class});
					// The reflected signature is Intent, ServiceConnection, int flags, Handler,
					// UserHandle, and the user comes from this process's uid. A reflection failure
					// is only printed, so the caller's wait later times out and returns -1.
					m.setAccessible(true);
					m.invoke(appContext, serviceIntent, syncConnection, 
							Context.BIND_AUTO_CREATE, handler, UserHandle.getUserHandleForUid(android.os.Process.myUid()));
				} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		});

		synchronized (lock) {
			try {
                // Waits at most 3000 ms. 1 is returned only if service is set afterwards.
                lock.wait(3000L);
            } catch (Exception e) {
				SysApiLogger.getInstance();
				SysApiLogger.logError("ServiceManager", "bindPosSysServerSync", "Occurs Exception");
				return -1;
			}
		}

		// Success depends only on whether service is set. A proxy left by an earlier bind
		// therefore yields 1 even if this call's bind has not connected.
		if (ServiceManager2.service == null) {
			SysApiLogger.getInstance();
			SysApiLogger.logError("ServiceManager", "bindPosSysServerSync", "Connect PosSysServer Failed!");
			return -1;
		}

		SysApiLogger.getInstance();
		SysApiLogger.logError("ServiceManager", "bindPosSysServerSync", "Connect PosSysServer Success!");
		return 1;
	}

	/**
	 * 获取单例实例
	 * @param context Context
	 * @return ServiceManager2
	 */
	public static ServiceManager2 getInstance(Context context) {

		// Without permission, this returns null and never binds.
		if (!ApiPermissionCheck.isApiAccessGranted(context)) {
			Log.e("ServiceManager", "init SDK Error, No permission to call this API!");
			return null;
		}

		if (instance == null) {
			synchronized (ServiceManager2.class) {
				// An instance is created only when the bind returns 1, so after a failed bind
				// instance stays null and the next call tries again. Passing null also replaces
				// any stored callback.
				if (instance == null && ServiceManager2.bindPosSysServerSync(context, null) == 1) {
					instance = new ServiceManager2(context);
					SysApiLogger.getInstance();
					SysApiLogger.getInstance();
					SysApiLogger.logDebug("ServiceManager", "getInstance",
							"new ServiceManager Instance, caller=" + SysApiLogger.getCallerInfo());
				}
			}
		}

		return instance;
	}
}
