/*
 * Receives key events pushed from another process over binder. A holder of this object's binder
 * sends TRANSACTION_onKeyEvent with a presence flag and a parcelled KeyEvent. The stub rebuilds
 * the event and hands it to the subclass's onKeyEvent.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

public interface PosKeyListener extends IInterface {

    /** Local-side IPC implementation stub class. */
    public static abstract class PosKeyListenerStub extends Binder implements PosKeyListener {
        public PosKeyListenerStub() {
            // Attaching itself under the descriptor lets queryLocalInterface in this process find
            // the object directly.
            this.attachInterface(this, "com.topwise.cloudpos.aidl.system.AidlPosKeyListener");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries with the same string the constructor attached.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.topwise.cloudpos.aidl.system.AidlPosKeyListener");
                    return true;
                }
                case TRANSACTION_onKeyEvent: {
                    // Rejects a parcel whose token does not match this descriptor before the event
                    // is read.
                    data.enforceInterface("com.topwise.cloudpos.aidl.system.AidlPosKeyListener");
                    KeyEvent _arg0;
                    // A 0 flag means the sender passed no event, so onKeyEvent receives null.
                    if (0 != data.readInt()) {
                        _arg0 = KeyEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    onKeyEvent(_arg0);
                    return true;
                }
            }
            // Codes not matched above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * Equals FIRST_CALL_TRANSACTION, the lowest code for user calls, so the sender must use this
     * same value.
     */
    static final int TRANSACTION_onKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 0;

    /**
     * Called with a key event received from the remote side.
     * 
     * @param keyEvent The received KeyEvent, or null.
     */
    void onKeyEvent(KeyEvent keyEvent) throws RemoteException;

}
