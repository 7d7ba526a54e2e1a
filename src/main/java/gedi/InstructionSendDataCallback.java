/*
 * Receives instruction notifications over Binder as a status byte plus a data array and passes
 * them to onInstruction, which a subclass of Stub supplies.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstructionSendDataCallback extends IInterface {
    void onInstruction(byte status, byte[] data) throws RemoteException;

    public static abstract class Stub extends Binder implements InstructionSendDataCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor so that local callers get it back from
            // queryLocalInterface.
            attachInterface(this, "com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                // The status is read before the data, matching the sender's order; the reply
                // carries only the no-exception marker.
                onInstruction(data.readByte(), data.createByteArray());
                reply.writeNoException();
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Answers a descriptor query; unknown codes go to Binder's default handling.
                reply.writeString("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                return true;
            }
        }
    }
}
