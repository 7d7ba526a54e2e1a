/*
 * Client proxy for a device service exposing four string queries, each a transaction with no
 * arguments beyond the interface token. asInterface picks the in-process object or a Proxy. Each
 * Proxy method obtains two parcels, writes the token, sends its own transaction code, rethrows any
 * remote exception and reads a string, recycling both parcels in finally. When transact reports
 * the code unhandled and sDefaultImpl is set, the call is forwarded there.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDevice extends IInterface {
    String M() throws RemoteException;

    String s();

    String y() throws RemoteException;

    String z();

    abstract class Stub extends Binder implements IDevice {
        public static IDevice asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface("com.ftpos.apiservice.aidl.device.IDevice");
            if (iin != null && iin instanceof IDevice) {
                return (IDevice) iin;
            }

            return new Proxy(obj);
        }

        public static IDevice getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements IDevice {
            /**
             * Fallback used only when transact returns false; nothing in this interface assigns
             * it, so it stays null unless set externally.
             */
            public static IDevice sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String M() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");
                    // Each method's code (6 here, then 22, 13 and 10) must equal the number the
                    // service assigns to it.
                    if (!mRemote.transact(6, data, reply, 0) &&
                            getDefaultImpl() != null) {
                        return getDefaultImpl().M();
                    }
                    // Rethrows an exception the service wrote into the reply before the result is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels come from a pool and are recycled on every path, the fallback
                    // return included.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String s() {
                // s and z declare no RemoteException, so the whole exchange is wrapped and any
                // throwable, RemoteException included, is rethrown unchecked through sneakyThrow.
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");
                        if (!mRemote.transact(22, data, reply, 0) &&
                                getDefaultImpl() != null) {
                            return getDefaultImpl().s();
                        }
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public String y() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");
                    if (!mRemote.transact(13, data, reply, 0) &&
                            getDefaultImpl() != null) {
                        return getDefaultImpl().y();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String z() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");
                        if (!mRemote.transact(10, data, reply, 0) &&
                                getDefaultImpl() != null) {
                            return getDefaultImpl().z();
                        }
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast is unchecked at run time, so the original throwable propagates
                // unchanged; the declared RuntimeException return type only lets callers write
                // throw.
                throw (T) thrown;
            }
        }
    }
}
