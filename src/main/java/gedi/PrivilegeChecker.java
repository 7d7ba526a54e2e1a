/*
 * Gates callers by comparing the calling package's key type, obtained from DeviceManager, with a
 * required level, and throws RemoteException when it falls short or the package name is empty.
 */
package gedi;

import android.device.DeviceManager;
import android.os.RemoteException;
import android.text.TextUtils;

public class PrivilegeChecker {
    public static int levelUser = 2;
    public static int levelAdmin = 3;
    private static final DeviceManager deviceManager = new DeviceManager();

    public static void checkPrivilege(int key_level) throws RemoteException {

        LogUtil.writeLog("check privilege:" + key_level);

        String pkgName = DeviceProvider.getPackageName();
        LogUtil.writeLog("packageName:" + pkgName);
        if (TextUtils.isEmpty(pkgName)) {
            throw new RemoteException("Privilege Check:Get PackageName Failed");
        }

        int keyType = deviceManager.getAppKeyType(pkgName);
        LogUtil.writeLog("getAppKeyType():" + keyType );

        // Higher key types meet lower requirements: with levelAdmin at 3, a key type of 2 throws,
        // while 3 or above passes.
        if (keyType < key_level) {
            throw new RemoteException("no permission call this method");
        }
    }

}
