/*
 * Provides one shared object that sets the device LEDs through a remote LED service. getInstance
 * stores the context and service manager in static fields before first touching SingletonHolder.
 * As a result, the constructor runs once and binds the system, LED and permission services from
 * the manager given on that first call. Each configure call probes the system service, rebinds if
 * the probe throws, checks feature support and permission, then sends a four-character on/off
 * string.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class LedManager implements PolicyService {
	private static Context context;
	SystemService deviceService;
	LedService2 ledService;
	PermissionService permissionService;
	private static DeviceService serviceManager;

	private LedManager() {
		try {
			this.deviceService = SystemService.Stub.asInterface(serviceManager.getSystemService());
			this.ledService = LedService2.Stub.asInterface(serviceManager.getLedService());
			this.permissionService = PermissionService.PmStub.asInterface(serviceManager.getPM());
		} catch (RemoteException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Later calls overwrite the static context and manager, but the instance built on the first
	 * call is still returned.
	 */
	public static LedManager getInstance(Context ctx, DeviceService serviceManager) {
		DebugLog.debug("DAL_LIB_LED", "getInstance ==");
		context = ctx;
		LedManager.serviceManager = serviceManager;
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Feature support is checked before permission, and either failure is raised as a
	 * RemoteException.
	 */
	private void checkPermission(String cmd, String requiredPermission) throws RemoteException {
		String project = getProject();
		if (!FeatureSupport.isSupported(project, cmd)) {
			throw new RemoteException(FeatureSupport.getUnsupportedMessage());
		}

		if (!hasPermission(requiredPermission)) {
			throw new RemoteException(DebugLog.getPermissionMessage());
		}
	}

	/**
	 * Calls reset() as a liveness probe. A throw means the bindings must be rebuilt.
	 */
	private boolean needsRebind() {
		try {
			deviceService.reset();
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.debug("DAL_LIB_LED", "checkIfNeed e is " + e);
			return true;
		}
		return false;
	}

	private boolean hasPermission(String requiredPermission) throws RemoteException {
		// Access is checked only while DebugLog.isEnabled() is true. Otherwise every permission is
		// granted.
		if (DebugLog.isEnabled()) {
			boolean assertResult = permissionService.checkAccess(context.getPackageName(), requiredPermission);
			if (!assertResult) {
				DebugLog.debug("DAL_LIB_LED", "no Permission");
				return false;
			}
		}
		return true;
	}

	private String getProject() throws RemoteException {
		return deviceService.getProperty("ro.device.project", "Z3909");
	}

	private void rebind() {
		DebugLog.debug("DAL_LIB_LED", "checkIfNeed reBind");
		// Makes up to three attempts, one second apart. i advances only on failure, and the first
		// complete success returns. After three failures the fields keep whatever was assigned
		// before the last throw.
		for (int i = 0; i < 3;) {
			try {
				serviceManager = DeviceService.Stub.asInterface(DeviceManager3.getService(DeviceManager3.serviceName));
				deviceService = SystemService.Stub.asInterface(serviceManager.getSystemService());
				ledService = LedService2.Stub.asInterface(serviceManager.getLedService());
				permissionService = PermissionService.PmStub.asInterface(serviceManager.getPM());

				DebugLog.debug("DAL_LIB_LED", "reBindIfneed return");
				return;
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.debug("DAL_LIB_LED", "reBindIfneed e is " + e);
				i++;
				DebugLog.debug("DAL_LIB_LED", "reBindIfneed tryTimes=" + i);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	private void rebindIfNeeded() {
		if (needsRebind()) {
			rebind();
		}
	}

	@Override
	public int configure(boolean ledPowerOn, boolean ledEfc, boolean ledOrange, boolean ledBlue) throws RemoteException {
		rebindIfNeeded();
		checkPermission("led", "customer");
		// Characters go in the order power, orange, efc, blue, which differs from the parameter
		// order. For example, configure(true, false, true, false) builds "1100".
		String mode = (ledPowerOn ? "1" : "0") + (ledOrange ? "1" : "0") + (ledEfc ? "1" : "0")
				+ (ledBlue ? "1" : "0");
		ReturnCode2 r = this.ledService.checkLed(mode) ? ReturnCode2.SUCCESS : ReturnCode2.Fail;
		return r.getValue();
	}

	public static class SingletonHolder {
		public static LedManager INSTANCE = new LedManager();
	}
}
