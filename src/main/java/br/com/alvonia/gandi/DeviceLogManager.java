/*
 * Client for a remote log manager reached through an IBinder, using the stub-and-proxy pattern.
 * DeviceLogManagerStub.asInterface returns the in-process object registered under the descriptor,
 * or else wraps the binder in DeviceLogManagerProxy. The proxy's single call, setEnabled, sends 1
 * or 0 under transaction code 13. If transact returns false and the shared static defaultImpl is
 * set, the call goes to defaultImpl instead.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceLogManager extends IInterface {

    void setEnabled(boolean enabled) throws RemoteException;

    abstract class DeviceLogManagerStub extends Binder implements DeviceLogManager {

        public static DeviceLogManager asInterface(IBinder obj) {

            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface("com.ft.possystemapi.server.log.IDeviceLogManager");
            if (iInterface == null || !(iInterface instanceof DeviceLogManager)) {
                return new DeviceLogManagerProxy(obj);
            }

            return (DeviceLogManager) iInterface;
        }



        public static DeviceLogManager getDefaultImpl() {

            return DeviceLogManagerProxy.defaultImpl;
        }



        private static class DeviceLogManagerProxy implements DeviceLogManager {



            /**
             * Fallback shared by all proxies; null unless some caller assigns it.
             */
            public static DeviceLogManager defaultImpl;



            public IBinder remote;



            public DeviceLogManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }



            /**
             * Only an exception can come back, and readException rethrows one the service
             * reported. Both Parcels are recycled in finally on every path, including the
             * delegated one.
             */
            public void setEnabled(boolean enabled) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("com.ft.possystemapi.server.log.IDeviceLogManager");
                    data.writeInt(enabled ? 1 : 0);

                    boolean handled = this.remote.transact(13, data, reply, 0);
                    if (!handled&&DeviceLogManagerStub.getDefaultImpl()!=null) {

                        DeviceLogManagerStub.getDefaultImpl().setEnabled(enabled);
                        return;
                    }
                    reply.readException();


                    return;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
