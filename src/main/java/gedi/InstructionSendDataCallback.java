package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstructionSendDataCallback extends IInterface {
    void onInstruction(byte b, byte[] bArr) throws RemoteException;

    /**
     * Receiving side of the callback. The remote caller reaches onInstruction through transaction
     * 1.
     */
    public static abstract class Stub extends Binder implements InstructionSendDataCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                // Rejects parcels whose interface token differs from this descriptor.
                parcel.enforceInterface("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                // The byte must be read before the array, matching the writer's order.
                onInstruction(parcel.readByte(), parcel.createByteArray());
                parcel2.writeNoException();
                return true;
            } else if (i != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback");
                return true;
            }
        }
    }
}
