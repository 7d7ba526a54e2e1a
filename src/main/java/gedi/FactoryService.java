/*
 * Defines a single-call binder interface that sends ten mixed arguments to a remote factory
 * service and returns its int result. FactoryServiceStub.asInterface hands back the in-process
 * implementation when the binder has one for the descriptor string, and otherwise wraps the binder
 * in a proxy. The proxy flattens the arguments into a Parcel in declaration order and sends
 * transaction code 1. It then reads back an int. If the transaction is not handled and a default
 * implementation is set, it calls that implementation instead.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FactoryService extends IInterface {

    int invokeFactory(
            int first,
            int second,
            int third,
            byte[] firstData,
            byte[] secondData,
            boolean flag,
            int fourth,
            byte[] thirdData,
            String text,
            int fifth) throws RemoteException;

    abstract class FactoryServiceStub extends Binder implements FactoryService {

        public static FactoryService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder.queryLocalInterface("br.com.alvonia.service.IFactoryInterface");
            if (iInterface != null && iInterface instanceof FactoryService) {
                return (FactoryService) iInterface;
            }
            // Each call with a remote binder builds a new proxy; nothing is cached here.
            return new FactoryServiceProxy(iBinder);
        }

        public static FactoryService getDefaultImpl() {
            return FactoryServiceProxy.defaultImpl;
        }

        private static class FactoryServiceProxy implements FactoryService {
            /**
             * Static and shared by all proxies, and read by getDefaultImpl. While it is null, an
             * unhandled transaction goes on to read the reply.
             */
            public static FactoryService defaultImpl;
            private IBinder remote;

            FactoryServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public int invokeFactory(
                    int first,
                    int second,
                    int third,
                    byte[] firstData,
                    byte[] secondData,
                    boolean flag,
                    int fourth,
                    byte[] thirdData,
                    String text,
                    int fifth) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                int result;
                try {
                    parcel.writeInterfaceToken("br.com.alvonia.service.IFactoryInterface");
                    // The receiving side must read the fields in exactly this order and with these
                    // types, or every later value shifts.
                    parcel.writeInt(first);
                    parcel.writeInt(second);
                    parcel.writeInt(third);
                    parcel.writeByteArray(firstData);
                    parcel.writeByteArray(secondData);
                    // The boolean travels as an int: 1 for true, 0 for false.
                    parcel.writeInt(flag ? 1 : 0);
                    parcel.writeInt(fourth);
                    parcel.writeByteArray(thirdData);
                    parcel.writeString(text);
                    parcel.writeInt(fifth);
                    // Falls back to the default implementation when the transaction is not handled
                    if (!this.remote.transact(1, parcel, parcel2, 0) && FactoryServiceStub.getDefaultImpl() != null) {
                        result = FactoryServiceStub.getDefaultImpl().invokeFactory(first, second, third, firstData, secondData, flag, fourth, thirdData, text, fifth);
                    } else {
                        // Only an int comes back. The byte arrays are not read from the reply, so
                        // changes made on the remote side do not reach the caller's arrays.
                        parcel2.readException();
                        result = parcel2.readInt();
                    }
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

    }

}
