// Stand-in for the framework's hidden install callback (android.content.pm.IPackageInstallObserver):
// the terminal's package installer reports each install through it.
package android.content.pm;

import android.os.RemoteException;

public interface IPackageInstallObserver {
    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    /**
     * In Android the AIDL-generated Stub extends Binder and provides asInterface; here Stub is an
     * empty abstract class.
     */
    abstract class Stub implements IPackageInstallObserver {
    }
}
