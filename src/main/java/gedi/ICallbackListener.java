package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICallbackListener extends IInterface {
    int exchange(int i, byte[] bArr, byte[] bArr2, int[] iArr) throws RemoteException;

    public static abstract class Stub extends Binder implements ICallbackListener {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // The descriptor is the bare name, and the caller's interface token must match it
            // exactly.
            attachInterface(this, "ICallbackListener");
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                parcel.enforceInterface("ICallbackListener");
                int readInt = parcel.readInt();
                byte[] createByteArray = parcel.createByteArray();
                // The output arrays are not sent, only their lengths. A negative length means the
                // caller passed null, so exchange gets null. Otherwise it gets a zeroed array of
                // that size to fill.
                int readInt2 = parcel.readInt();
                byte[] bArr = null;
                if (readInt2 >= 0) {
                    bArr = new byte[readInt2];
                }
                int readInt3 = parcel.readInt();
                int[] iArr = null;
                if (readInt3 >= 0) {
                    iArr = new int[readInt3];
                }
                int exchange = exchange(readInt, createByteArray, bArr, iArr);
                parcel2.writeNoException();
                // Reply order is status, return value, byte array, then int array. The proxy must
                // read them back in this order.
                parcel2.writeInt(exchange);
                parcel2.writeByteArray(bArr);
                parcel2.writeIntArray(iArr);
                return true;
            } else if (i != IBinder.INTERFACE_TRANSACTION) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel2.writeString("ICallbackListener");
                return true;
            }
        }
    }
}
