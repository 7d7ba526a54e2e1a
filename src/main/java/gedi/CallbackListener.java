/*
 * Defines a Binder callback with one command method, plus a server-side stub that unpacks
 * transaction 1 into runCommand arguments. The caller sends the command id, the input bytes and
 * only the lengths of the two output arrays. The stub allocates those arrays empty and lets
 * runCommand fill them. It then writes the result and both arrays back in that order.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface CallbackListener extends IInterface

{

    int runCommand(int cmdId, byte[] logicData, byte[] retData, int[] retDataLen) throws RemoteException;

    abstract class CallbackStub extends Binder implements CallbackListener

    {

        public CallbackStub() {

            attachInterface(this, "ICallbackListener");

        }

        @Override

        public IBinder asBinder() {

            return this;

        }

        @Override

        public boolean onTransact(int code, Parcel src, Parcel dest, int flags) throws RemoteException {

            switch (code) {

                case INTERFACE_TRANSACTION:

                    dest.writeString("ICallbackListener");

                    return true;

                case 1:

                    src.enforceInterface("ICallbackListener");

                    int _arg0 = src.readInt();

                    byte[] _arg1 = src.createByteArray();

                    // Only a length arrives for each output array. A negative length gives null;
                    // otherwise the stub makes a zeroed array of that size, so 256 gives 256 zero
                    // bytes for runCommand to fill.
                    int _arg2Length = src.readInt();

                    byte[] _arg2;

                    if (_arg2Length < 0) {

                        _arg2 = null;

                    } else {

                        _arg2 = new byte[_arg2Length];

                    }

                    int _arg3Length = src.readInt();

                    int[] _arg3;

                    if (_arg3Length < 0) {

                        _arg3 = null;

                    } else {

                        _arg3 = new int[_arg3Length];

                    }

                    int _result = runCommand(_arg0, _arg1, _arg2, _arg3);

                    // The reply order is the no-exception marker, the int result, then the byte
                    // array and the int array, and the caller must read them in this order.
                    dest.writeNoException();

                    dest.writeInt(_result);

                    dest.writeByteArray(_arg2);

                    dest.writeIntArray(_arg3);

                    return true;

                default:

                    return super.onTransact(code, src, dest, flags);

            }

        }

    }

}
