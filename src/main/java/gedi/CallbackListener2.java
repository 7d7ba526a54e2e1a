/*
 * Receives Binder calls for a one-method callback, execute(cmd, input, output, rev), on the
 * service side. Stub registers itself under a fixed descriptor. onTransact answers the descriptor
 * query and unpacks transaction 1 into arguments for the subclass's execute. It then sends back
 * the result and the filled buffers.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CallbackListener2 extends IInterface {
    int execute(int cmd, byte[] input, byte[] output, int[] rev) throws RemoteException;

    abstract class Stub extends Binder implements CallbackListener2 {
        public Stub() {
            // The descriptor must match the token the caller writes. Otherwise enforceInterface in
            // onTransact throws SecurityException.
            this.attachInterface(this, "wangpos.sdk4.base.ICallbackListener");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("wangpos.sdk4.base.ICallbackListener");
                    return true;
                }
                case 1: {
                    data.enforceInterface("wangpos.sdk4.base.ICallbackListener");
                    int cmd;
                    cmd = data.readInt();
                    byte[] input;
                    input = data.createByteArray();
                    // The caller sends only lengths for the out-arrays. A negative length means
                    // the array is passed as null, and any other length gives a fresh zeroed
                    // buffer for execute to fill.
                    int output0 = data.readInt();
                    byte[] output;
                    if (output0 < 0) {
                        output = null;
                    } else {
                        output = new byte[output0];
                    }
                    int rev0 = data.readInt();
                    int[] rev;
                    if (rev0 < 0) {
                        rev = null;
                    } else {
                        rev = new int[rev0];
                    }
                    int result = this.execute(cmd, input, output, rev);
                    // Reply order must be the no-exception header, result, output, then rev. The
                    // caller reads them back in that same sequence.
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(output);
                    reply.writeIntArray(rev);
                    return true;
                }
                default: {
                    // Codes other than 1 and the interface query are left to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }
}
