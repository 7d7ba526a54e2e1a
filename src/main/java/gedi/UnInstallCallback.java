/*
 * Receives uninstall results over Binder. Stub registers a fixed descriptor. onTransact answers
 * the descriptor query and, for transaction 1, unpacks the package name and result code, calls
 * onUninstallResult and replies.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 卸载应用的回调接口
 */
public interface UnInstallCallback extends IInterface {

    void onUninstallResult(String packageName, int resultCode) throws RemoteException;

    abstract class Stub extends Binder implements UnInstallCallback {
        public Stub() {
            // Callers must write this exact descriptor as their interface token, or
            // enforceInterface rejects transaction 1.
            this.attachInterface(this, "com.ft.possystemapi.server.application.UnInstallCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.ft.possystemapi.server.application.UnInstallCallback");
                    return true;
                }
                case 1: {
                    data.enforceInterface("com.ft.possystemapi.server.application.UnInstallCallback");
                    String pkgname;
                    // Arguments are read as a string, then an int, which is the reverse of
                    // InstallCallback's order. The sender must write them in this order.
                    pkgname = data.readString();
                    int resultCode;
                    resultCode = data.readInt();
                    this.onUninstallResult(pkgname, resultCode);
                    // onUninstallResult returns nothing, so the reply carries only the
                    // no-exception header.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Other codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

    }
}
