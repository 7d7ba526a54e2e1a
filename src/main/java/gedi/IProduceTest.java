/*
 * Binder interface with a single call, runTest, built on the AIDL stub-and-proxy pattern.
 * ProduceTestStub.asInterface returns the local implementation when the binder lives in this
 * process. Otherwise it wraps the binder in ProduceTestProxy, which marshals each call into a
 * Parcel and sends it with transaction code 3.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProduceTest extends IInterface {
    int runTest(int type, byte[] input, int inputLen, byte[] output, int[] outputLen) throws RemoteException;

    public static abstract class ProduceTestStub extends Binder implements IProduceTest {
        public static IProduceTest asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // A null binder gives null, and a local object that is not an IProduceTest also falls
            // back to the proxy.
            IInterface iin = ibinder.queryLocalInterface("com.ftpos.apiservice.aidl.producetest.IProduceTest");
            if (iin == null || !(iin instanceof IProduceTest)) {
                return new ProduceTestProxy(ibinder);
            }
            return (IProduceTest) iin;
        }

        public static IProduceTest getDefaultImpl() {
            return ProduceTestProxy.defaultImpl;
        }

        private static class ProduceTestProxy implements IProduceTest {
            /**
             * Fallback target used when transact reports the call as unhandled.
             */
            public static IProduceTest defaultImpl;
            private IBinder remote;

            ProduceTestProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int runTest(int type, byte[] input, int inputLen, byte[] output, int[] outputLen) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.producetest.IProduceTest");
                    data.writeInt(type);
                    data.writeByteArray(input);
                    data.writeInt(inputLen);
                    // Only the lengths of output and outputLen are sent, -1 for a null array;
                    // their contents are not sent.
                    data.writeInt(output == null ? -1 : output.length);
                    data.writeInt(outputLen != null ? outputLen.length : -1);
                    // If transact returns false and a default implementation exists, the call is
                    // delegated to it. Otherwise the reply is read as an exception, then the int
                    // result, and then output and outputLen are filled in place. readByteArray
                    // needs output to match the returned length.
                    if (this.remote.transact(3, data, reply, 0) || ProduceTestStub.getDefaultImpl() == null) {
                        reply.readException();
                        int _result = reply.readInt();
                        reply.readByteArray(output);
                        reply.readIntArray(outputLen);
                        return _result;
                    }
                    return ProduceTestStub.getDefaultImpl().runTest(type, input, inputLen, output, outputLen);
                } finally {
                    // Both parcels are recycled in every case, including delegation and
                    // exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
