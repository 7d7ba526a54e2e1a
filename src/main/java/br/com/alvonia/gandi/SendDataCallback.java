/*
 * Defines a Binder callback that receives a status byte and a byte payload, and a stub that
 * unpacks incoming transactions into onDataReceived. A subclass implements onDataReceived; the
 * constructor registers the stub under DESCRIPTOR so local lookups find it, and onTransact checks
 * the caller's interface token before reading the status byte and then the array, in that order.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SendDataCallback extends IInterface {
    void onDataReceived(byte status, byte[] data);

    abstract class SendDataCallbackStub extends Binder implements SendDataCallback {
        private static final String DESCRIPTOR = "com.topwise.cloudpos.aidl.shellmonitor.InstructionSendDataCallback";
        static final int TRANSACTION_onDataReceived = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public SendDataCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onDataReceived: {
                    // Rejects the call if the sender wrote a different token, so a mismatched
                    // caller never reaches onDataReceived.
                    data.enforceInterface(DESCRIPTOR);
                    byte status;
                    status = data.readByte();
                    byte[] payload;
                    payload = data.createByteArray();
                    this.onDataReceived(status, payload);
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
