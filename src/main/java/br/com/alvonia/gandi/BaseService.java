/*
 * Defines a client for a remote service reached through an IBinder, using the Android
 * stub-and-proxy pattern. BaseServiceStub.asInterface returns the object registered under the
 * interface descriptor when one lives in the same process, and otherwise wraps the binder in
 * BaseServiceProxy. Each proxy method obtains two Parcels, writes the descriptor token and its
 * arguments, and calls transact with its own fixed code. It then reads any remote exception before
 * the result. When transact reports false and the shared static defaultImpl is non-null, the call
 * goes to defaultImpl instead, and both Parcels are recycled in a finally block on every path.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BaseService extends IInterface {
    void setTag(String tag) throws RemoteException;

    int configure(boolean mode) throws RemoteException;

    int readBuffer(byte[] buffer) throws RemoteException;

    int fetchData(byte[] buffer, int[] status)
            throws RemoteException;

    void setOption(int moduleCode, boolean enabled) throws RemoteException;

    int writeData(byte[] payload) throws RemoteException;

    int queryStatus(int command, int ext) throws RemoteException;

    boolean isSupported(int moduleCode) throws RemoteException;

    abstract class BaseServiceStub extends Binder implements BaseService {

        /**
         * Returns null for a null binder. The instanceof check keeps a local object of another
         * type registered under the same descriptor from being cast; such a binder gets a proxy
         * instead.
         */
        public static BaseService asInterface(IBinder obj) {

            if (obj == null) {
                return null;
            }

            IInterface iInterface = obj.queryLocalInterface("wangpos.sdk4.base.IBaseService");
            if (iInterface == null || !(iInterface instanceof BaseService)) {
                return new BaseService.BaseServiceStub.BaseServiceProxy(obj);
            }
            return (BaseService) iInterface;
        }

        /**
         * Reads the proxy's static field, so all proxies share one fallback; it stays null until
         * some caller assigns it.
         */
        public static BaseService getDefaultImpl() {

            return BaseService.BaseServiceStub.BaseServiceProxy.defaultImpl;
        }

        private static class BaseServiceProxy implements BaseService {

            /**
             * Fallback used when transact returns false; shared by every proxy instance and read
             * through getDefaultImpl.
             */
            public static BaseService defaultImpl;

            /**
             * The binder each transaction is sent through; asBinder also returns it.
             */
            private IBinder remote;

            BaseServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }


            /**
             * Sends payload as a length-prefixed byte array under code 202 and returns the int the
             * service writes back.
             */
            public int writeData(byte[] payload) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    data.writeByteArray(payload);

                    boolean handled = this.remote.transact(202, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().writeData(payload);
                    }
                    // readException must come before the result: it consumes the reply's status
                    // header and rethrows any exception the service reported.
                    reply.readException();

                    return reply.readInt();
                } finally {

                    // Recycling returns both Parcels to the pool, so neither may be touched after
                    // this block, including on the delegated return.
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {

                return this.remote;
            }


            /**
             * Sends only the capacities of buffer and status, with -1 for a null array; the data
             * itself comes back in the reply. For example, a 256-byte buffer and a one-element
             * status send 256 and then 1.
             */
            public int fetchData(byte[] buffer, int[] status) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    if (null == buffer) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(buffer.length);
                    }
                    data.writeInt(null == status ? -1 : status.length);
                    boolean handled = this.remote.transact(40, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {
                        return BaseService.BaseServiceStub.getDefaultImpl().fetchData(buffer, status);
                    }
                    reply.readException();
                    // The reply holds the result int, then the byte array, then the int array;
                    // reading in another order would misparse it.
                    int result = reply.readInt();
                    reply.readByteArray(buffer);
                    // Like readByteArray, readIntArray throws when status's length differs from
                    // the length written in the reply.
                    reply.readIntArray(status);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Sends under code 244; only a possible exception is read back, so there is no result
             * to return.
             */
            public void setOption(int moduleCode, boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    data.writeInt(moduleCode);
                    data.writeInt(enabled ? 1 : 0);
                    // Fields go in the order the service reads them: moduleCode first, then enabled
                    // as 1 or 0.
                    boolean handled = this.remote.transact(244, data, reply, 0);
                    if (!(handled) && (BaseService.BaseServiceStub.getDefaultImpl() != null)) {
                        BaseService.BaseServiceStub.getDefaultImpl().setOption(moduleCode, enabled);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Uses code 37; when the call is delegated to defaultImpl, buffer is filled by that
             * object rather than from the reply.
             */
            public int readBuffer(byte[] buffer) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    int result;
                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    // Only the buffer length is sent. The service's bytes are copied into buffer
                    // after the status int.
                    if (null == buffer) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(buffer.length);
                    }
                    boolean handled = this.remote.transact(37, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {
                        result = BaseService.BaseServiceStub.getDefaultImpl().readBuffer(buffer);
                        return result;
                    }
                    reply.readException();
                    result = reply.readInt();
                    // readByteArray throws if buffer's length differs from the length in the reply.
                    reply.readByteArray(buffer);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            /**
             * Sends command and ext as two ints under code 193 and returns the service's int reply
             * unchanged.
             */
            public int queryStatus(int command, int ext) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    data.writeInt(command);

                    data.writeInt(ext);
                    boolean handled = this.remote.transact(193, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().queryStatus(command, ext);
                    }
                    reply.readException();

                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends tag as a Parcel string under code 118; only a possible exception is read back.
             */
            public void setTag(String tag) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    data.writeString(tag);

                    boolean handled = this.remote.transact(118, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        BaseService.BaseServiceStub.getDefaultImpl().setTag(tag);
                        return;
                    }
                    reply.readException();

                } finally {

                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Encodes mode as 1 for true and 0 for false, sends it under code 235 and returns the
             * service's int.
             */
            public int configure(boolean mode) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                try {

                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    data.writeInt(mode ? 1 : 0);

                    boolean handled = this.remote.transact(235, data, reply, 0);
                    if (!handled && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().configure(mode);
                    }

                    reply.readException();

                    return reply.readInt();
                } finally {

                    reply.recycle();

                    data.recycle();
                }
            }

            /**
             * Sends moduleCode under code 245 and turns the reply int into a boolean.
             */
            public boolean isSupported(int moduleCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    data.writeInt(moduleCode);
                    boolean handled = this.remote.transact(245, data, reply, 0);
                    if (!(handled) && (BaseService.BaseServiceStub.getDefaultImpl() != null)) {
                        return BaseService.BaseServiceStub.getDefaultImpl().isSupported(moduleCode);
                    }
                    reply.readException();
                    // Any non-zero reply counts as supported: 2 gives true and 0 gives false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
