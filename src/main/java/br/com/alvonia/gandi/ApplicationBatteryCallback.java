/*
 * Defines a binder callback with one notification, onBatteryUpdate. The nested abstract stub is
 * the receiving end: a subclass implements onBatteryUpdate and hands out the stub's binder, as
 * ApplicationManager.registerBatteryCallback does. Another process then triggers the callback with
 * transaction 1.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ApplicationBatteryCallback extends IInterface {
    void onBatteryUpdate() throws RemoteException;

    public abstract class ApplicationBatteryCallbackStub extends Binder implements ApplicationBatteryCallback {

        public ApplicationBatteryCallbackStub() {
            // Registers this object under the descriptor string, so a queryLocalInterface with
            // that string on this binder returns the object itself.
            this.attachInterface(this, "com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Transaction 1 has no arguments. enforceInterface rejects a parcel whose token is not
            // this descriptor before onBatteryUpdate runs, and the reply holds only the
            // no-exception marker. Other codes go to Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
                    return true;
                case 1: {
                    data.enforceInterface("com.ft.possystemapi.server.application.IGetApplicationBatteryCallback");
                    this.onBatteryUpdate();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
