/*
 * Receives a Binder callback in which the caller supplies input bytes and the sizes of two output
 * buffers. The service side allocates those buffers, lets exchange fill them, and sends the
 * result, bytes and lengths back in the reply.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallbackListener extends IInterface {
    int exchange(int type, byte[] input, byte[] output, int[] outLen) throws RemoteException;

    public static abstract class Stub extends Binder implements ICallbackListener {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor so that local callers get it back from
            // queryLocalInterface.
            attachInterface(this, "ICallbackListener");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Arguments are read in the order the caller wrote them: type, input bytes, output
            // size, outLen size.
            if (code == 1) {
                data.enforceInterface("ICallbackListener");
                int type = data.readInt();
                byte[] input = data.createByteArray();
                int outputLength = data.readInt();
                byte[] output = null;
                // A negative size, as sent for a null array, leaves that buffer null. For example,
                // a size of 16 gives a zeroed 16-byte buffer for exchange to fill.
                if (outputLength >= 0) {
                    output = new byte[outputLength];
                }
                int outLenLength = data.readInt();
                int[] outLen = null;
                if (outLenLength >= 0) {
                    outLen = new int[outLenLength];
                }
                int result = exchange(type, input, output, outLen);
                reply.writeNoException();
                reply.writeInt(result);
                // The buffers are written back after the result, so the caller must read them in
                // that same order.
                reply.writeByteArray(output);
                reply.writeIntArray(outLen);
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                reply.writeString("ICallbackListener");
                return true;
            }
        }
    }
}
