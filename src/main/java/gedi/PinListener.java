/*
 * Defines the callbacks for PIN-entry events delivered over Binder. A remote PIN pad calls into
 * PinListenerStub, whose onTransact checks the interface descriptor, reads the arguments from the
 * parcel and dispatches each transaction code to one callback, then writes an empty success reply.
 * Subclasses supply the six callbacks, and the stub turns incoming transactions into calls on
 * them.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface PinListener extends IInterface {

    void onFailure(int code, String description) throws RemoteException;
    void onInput(int len) throws RemoteException;
    void onPinData(byte[] pinBlock) throws RemoteException;
    void onEnter() throws RemoteException;
    void onCancel() throws RemoteException;
    void onTimeout() throws RemoteException;

    abstract class PinListenerStub extends Binder implements PinListener {

        public PinListenerStub() {
            // Registering under the descriptor lets a caller in the same process get this object
            // directly from queryLocalInterface instead of a proxy.
            this.attachInterface(this, "com.topwise.cloudpos.aidl.pinpad.GetPinListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes map as 1 failure(code, description), 2 input length, 3 PIN block, 4 cancel, 5
            // timeout and 6 enter, so enter is declared fourth but travels as 6; the sender must
            // use the same numbering.
            switch(code) {
                case 1:
                    // enforceInterface throws a SecurityException when the caller's token does not
                    // carry this descriptor.
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    this.onFailure(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    this.onInput(data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    // createByteArray yields null when the sender wrote a null array, so onPinData
                    // can receive null.
                    this.onPinData(data.createByteArray());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    this.onCancel();
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    this.onTimeout();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    this.onEnter();
                    reply.writeNoException();
                    return true;
                // Answers a descriptor query without an interface check.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.topwise.cloudpos.aidl.pinpad.GetPinListener");
                    return true;
                default:
                    // Codes outside 1 to 6 fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

    }
}
