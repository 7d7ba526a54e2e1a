/*
 * Binder glue for a log manager interface. asInterface returns null for a null binder, the object
 * itself when it lives in this process under the descriptor, and otherwise a proxy that only keeps
 * and returns the binder.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface DeviceLogManager extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class DeviceLogManagerStub extends Binder implements DeviceLogManager {
        /**
         * The interface token that queryLocalInterface matches against; it must equal the token
         * the serving side registers.
         */
        private static final String DESCRIPTOR = "com.ft.possystemapi.server.log.IDeviceLogManager";

        /**
         * Cast an IBinder object into an com.ft.possystemapi.server.log.IDeviceLogManager interface,
         * generating a proxy if needed.
         */
        public static DeviceLogManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof DeviceLogManager) {
                return ((DeviceLogManager) iin);
            }
            return new DeviceLogManagerProxy(obj);
        }

        private static class DeviceLogManagerProxy implements DeviceLogManager {
            public IBinder remote;

            public DeviceLogManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
        }

    }

}
