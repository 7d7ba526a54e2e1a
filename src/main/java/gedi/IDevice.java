/*
 * Declares a remote device interface and the client proxy that sends each call as a Binder
 * transaction under one interface descriptor. asInterface returns the in-process object when the
 * binder has one; otherwise it wraps the binder in DeviceProxy. Each proxy method writes its
 * arguments into a pooled Parcel, transacts with a fixed code, reads the reply and recycles both
 * Parcels. When transact returns false and a default implementation is registered, the call goes
 * to that implementation instead.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDevice extends IInterface

{

    int exchangeBuffers(byte[] firstBuffer, int[] intBuffer, byte[] secondBuffer) throws RemoteException;


    int checkCode(String code) throws RemoteException;


    String getModel() throws RemoteException;


    String getSerialNumber() throws RemoteException;


    abstract class DeviceStub extends Binder implements IDevice

    {

        private static class DeviceProxy implements IDevice {

            /**
             * Static fallback that every proxy method reaches through getDefaultImpl when transact
             * returns false.
             */
            public static IDevice defaultImpl;
            private IBinder remote;

            DeviceProxy(IBinder remote) {

                this.remote = remote;

            }


            @Override

            public int exchangeBuffers(byte[] firstBuffer, int[] intBuffer, byte[] secondBuffer) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                int _result;

                try {

                    // Every proxy method writes this same descriptor first, and the service side
                    // checks it, so it must match the service exactly.
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");

                    // Only each array's length is sent, with -1 for null. The contents are not
                    // marshalled, so the arrays act as output buffers sized by the caller.
                    if (firstBuffer == null) {

                        data.writeInt(-1);

                    } else {

                        data.writeInt(firstBuffer.length);

                    }
                    if (intBuffer == null) {

                        data.writeInt(-1);

                    } else {

                        data.writeInt(intBuffer.length);

                    }
                    if (secondBuffer == null) {

                        data.writeInt(-1);

                    } else {

                        data.writeInt(secondBuffer.length);

                    }

                    // This code and the codes 19, 18 and 13 must match the service's numbering;
                    // changing one sends the call to a different remote method.
                    if (!this.remote.transact(24, data, reply, 0) && DeviceStub.getDefaultImpl() != null) {

                        return DeviceStub.getDefaultImpl().exchangeBuffers(firstBuffer, intBuffer, secondBuffer);

                    }

                    // readException rethrows any exception the service reported, before the result
                    // is read.
                    reply.readException();

                    _result = reply.readInt();

                    // The reply's arrays are copied in place into the caller's arrays, in the
                    // order they were sent. Parcel throws when a reply array's length differs from
                    // the caller's array.
                    reply.readByteArray(firstBuffer);

                    reply.readIntArray(intBuffer);

                    reply.readByteArray(secondBuffer);

                } finally {

                    // Recycling in finally also runs when the call returns early through the
                    // default implementation or throws.
                    reply.recycle();

                    data.recycle();

                }

                return _result;

            }


            @Override

            public IBinder asBinder() {

                return remote;

            }


            @Override

            public int checkCode(String code) throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                int _result;

                try {

                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");

                    data.writeString(code);

                    // The code string is the only argument, and the service's int answer is
                    // returned unchanged.
                    if (!this.remote.transact(19, data, reply, 0) && DeviceStub.getDefaultImpl() != null) {

                        return DeviceStub.getDefaultImpl().checkCode(code);

                    }

                    reply.readException();

                    _result = reply.readInt();

                } finally {

                    reply.recycle();

                    data.recycle();

                }

                return _result;

            }


            @Override

            public String getModel() throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                String _result;

                try {

                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");

                    // No arguments follow the descriptor, and the reply carries just a string,
                    // which may be null.
                    if (!this.remote.transact(18, data, reply, 0) && DeviceStub.getDefaultImpl() != null) {

                        return DeviceStub.getDefaultImpl().getModel();

                    }

                    reply.readException();

                    _result = reply.readString();

                } finally {

                    reply.recycle();

                    data.recycle();

                }

                return _result;

            }


            @Override

            public String getSerialNumber() throws RemoteException {

                Parcel data = Parcel.obtain();

                Parcel reply = Parcel.obtain();

                String _result;

                try {

                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.device.IDevice");

                    if (!this.remote.transact(13, data, reply, 0) && DeviceStub.getDefaultImpl() != null) {

                        return DeviceStub.getDefaultImpl().getSerialNumber();

                    }

                    reply.readException();

                    _result = reply.readString();

                } finally {

                    reply.recycle();

                    data.recycle();

                }

                return _result;

            }

        }


        public static IDevice asInterface(IBinder binder) {

            if (binder == null) {

                return null;

            }

            // queryLocalInterface finds an object only when the binder lives in this process under
            // this descriptor. An object of another type also falls back to a proxy.
            IInterface iIn = binder.queryLocalInterface("com.ftpos.apiservice.aidl.device.IDevice");

            if (iIn == null || !(iIn instanceof IDevice)) {

                return new DeviceProxy(binder);

            }

            return (IDevice) iIn;

        }


        public static IDevice getDefaultImpl() {

            return DeviceProxy.defaultImpl;

        }

    }

}
