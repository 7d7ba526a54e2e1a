/*
 * Guards a caller by comparing the app key type reported for the current package with a required
 * privilege level. Each step is written to FileLogger. Any Throwable from these steps, including
 * the RemoteException thrown for an empty package name or a low key type, reaches the caller
 * unchanged.
 */
package br.com.alvonia.gandi;

import android.device.DeviceManager;
import android.os.RemoteException;
import android.text.TextUtils;

public class PrivilegeChecker {
    /**
     * Levels 1 to 3; a key type below the requested level is rejected, so key type 2 passes
     * PRIVILEGE_MEDIUM but fails PRIVILEGE_HIGH.
     */
    public static int PRIVILEGE_LOW = 1;
    public static int PRIVILEGE_MEDIUM = 2;
    public static int PRIVILEGE_HIGH = 3;
    private static final DeviceManager deviceManager = new DeviceManager();

    public PrivilegeChecker() {
    }

    public static void checkPrivilege(int privilege) {
        try {
            FileLogger.writeLog("check privilege:" + privilege);

            String packageName = DeviceServiceLocator.getPackageName();
            FileLogger.writeLog("packageName:" + packageName);

            if (TextUtils.isEmpty(packageName)) {
                throw new RemoteException("Privilege Check:Get PackageName Failed");
            } else {
                int appKeyType = deviceManager.getAppKeyType(packageName);
                FileLogger.writeLog("getAppKeyType:" + appKeyType);

                if (appKeyType < privilege) {
                    throw new RemoteException("no permission call this method");
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
