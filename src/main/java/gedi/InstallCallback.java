/*
 * Receives install results over Binder. Stub registers a fixed descriptor. onTransact answers the
 * descriptor query and, for transaction 1, unpacks the arguments, calls onInstallResult and
 * replies.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 安装应用回调接口
 */
public interface InstallCallback extends IInterface {

    void onInstallResult(int resultCode, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements InstallCallback {
        public Stub() {
            this.attachInterface(this, "com.ft.possystemapi.server.application.InstallCallback");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.ft.possystemapi.server.application.InstallCallback");
                    return true;
                }
                case 1: {
                    // Checks that the caller's interface token matches the registered descriptor.
                    // A mismatch throws SecurityException before any argument is read.
                    data.enforceInterface("com.ft.possystemapi.server.application.InstallCallback");
                    int result;
                    // Arguments are read as an int, then a string. The sender must write them in
                    // that order. UnInstallCallback uses the reverse order.
                    result = data.readInt();
                    String pkg;
                    pkg = data.readString();
                    this.onInstallResult(result, pkg);
                    // Only the no-exception header is written back; onInstallResult returns
                    // nothing.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

    }
}
