package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the remote base service. Each method packs its arguments under the descriptor,
 * sends a numbered transaction and unpacks the reply.
 */
public interface BaseService extends IInterface {
    void setTag(String str) throws RemoteException;

    int configure(boolean z) throws RemoteException;

    int readBuffer(byte[] bArr) throws RemoteException;

    int fetchData(byte[] bArr, int[] iArr)
            throws RemoteException;

    void setOption(int i, boolean z) throws RemoteException;

    int writeData(byte[] bArr) throws RemoteException;

    int queryStatus(int i, int i2) throws RemoteException;

    boolean isSupported(int i) throws RemoteException;

    abstract class BaseServiceStub extends Binder implements BaseService {

        /**
         * A null binder gives null. An implementation in the same process is returned as is;
         * otherwise calls go through a proxy.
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
         * This is the fallback every proxy method uses when the remote does not handle a
         * transaction. Null means there is no fallback.
         */
        public static BaseService getDefaultImpl() {

            return BaseService.BaseServiceStub.BaseServiceProxy.defaultImpl;
        }

        private static class BaseServiceProxy implements BaseService {

            public static BaseService defaultImpl;

            private IBinder remote;

            BaseServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }


            public int writeData(byte[] bArr) throws RemoteException {

                Parcel parcel = Parcel.obtain();

                Parcel parcel2 = Parcel.obtain();

                try {

                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    // A null array is written as length -1.
                    parcel.writeByteArray(bArr);

                    // If the service did not handle code 202 and a fallback is set, the fallback's
                    // result is returned instead.
                    boolean bl = this.remote.transact(202, parcel, parcel2, 0);
                    if (!bl && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().writeData(bArr);
                    }
                    // Exceptions written by the service are rethrown before the result int is
                    // read.
                    parcel2.readException();

                    return parcel2.readInt();
                } finally {

                    // Recycling both parcels in finally returns them to the pool on every path,
                    // including a thrown exception.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public IBinder asBinder() {

                return this.remote;
            }


            public int fetchData(byte[] arrby, int[] arrn) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    // Only the lengths go out, with -1 for null. The arrays' contents are not
                    // sent.
                    if (null == arrby) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(arrby.length);
                    }
                    parcel.writeInt(null == arrn ? -1 : arrn.length);
                    boolean bl = this.remote.transact(40, parcel, parcel2, 0);
                    if (!bl && BaseService.BaseServiceStub.getDefaultImpl() != null) {
                        return BaseService.BaseServiceStub.getDefaultImpl().fetchData(arrby, arrn);
                    }
                    parcel2.readException();
                    int n = parcel2.readInt();
                    // This fills the caller's arrays in place. Each must have the length the
                    // service writes back, or the read throws.
                    parcel2.readByteArray(arrby);
                    parcel2.readIntArray(arrn);
                    return n;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            public void setOption(int n, boolean bl) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    parcel.writeInt(n);
                    parcel.writeInt(bl ? 1 : 0);
                    // Fields go in the order the service reads them: n first, then bl as 1 or 0.
                    boolean bl2 = this.remote.transact(244, parcel, parcel2, 0);
                    if (!(bl2) && (BaseService.BaseServiceStub.getDefaultImpl() != null)) {
                        BaseService.BaseServiceStub.getDefaultImpl().setOption(n, bl);
                        return;
                    }
                    parcel2.readException();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            public int readBuffer(byte[] arrby) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    int n;
                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    // Only the buffer length is sent. The service's bytes are copied into arrby
                    // after the status int.
                    if (null == arrby) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(arrby.length);
                    }
                    boolean bl = this.remote.transact(37, parcel, parcel2, 0);
                    if (!bl && BaseService.BaseServiceStub.getDefaultImpl() != null) {
                        n = BaseService.BaseServiceStub.getDefaultImpl().readBuffer(arrby);
                        return n;
                    }
                    parcel2.readException();
                    n = parcel2.readInt();
                    // readByteArray throws if arrby's length differs from the length in the reply.
                    parcel2.readByteArray(arrby);
                    return n;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            public int queryStatus(int n, int n2) throws RemoteException {

                Parcel parcel = Parcel.obtain();

                Parcel parcel2 = Parcel.obtain();

                try {

                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    parcel.writeInt(n);

                    parcel.writeInt(n2);
                    // Both ints are written in the order given, and the service reads them in that
                    // same order.
                    boolean bl = this.remote.transact(193, parcel, parcel2, 0);
                    if (!bl && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().queryStatus(n, n2);
                    }
                    parcel2.readException();

                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public void setTag(String tag) throws RemoteException {

                Parcel parcel = Parcel.obtain();

                Parcel parcel2 = Parcel.obtain();

                try {

                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    parcel.writeString(tag);

                    boolean bl = this.remote.transact(118, parcel, parcel2, 0);
                    if (!bl && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        BaseService.BaseServiceStub.getDefaultImpl().setTag(tag);
                        return;
                    }
                    parcel2.readException();

                } finally {

                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            public int configure(boolean bl) throws RemoteException {

                Parcel parcel = Parcel.obtain();

                Parcel parcel2 = Parcel.obtain();

                try {

                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");

                    parcel.writeInt(bl ? 1 : 0);

                    // The flag is sent as 1 or 0, and the service's int result is returned.
                    boolean bl2 = this.remote.transact(235, parcel, parcel2, 0);
                    if (!bl2 && BaseService.BaseServiceStub.getDefaultImpl() != null) {

                        return BaseService.BaseServiceStub.getDefaultImpl().configure(bl);
                    }

                    parcel2.readException();

                    return parcel2.readInt();
                } finally {

                    parcel2.recycle();

                    parcel.recycle();
                }
            }

            public boolean isSupported(int n) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("wangpos.sdk4.base.IBaseService");
                    parcel.writeInt(n);
                    boolean bl2 = this.remote.transact(245, parcel, parcel2, 0);
                    if (!(bl2) && (BaseService.BaseServiceStub.getDefaultImpl() != null)) {
                        return BaseService.BaseServiceStub.getDefaultImpl().isSupported(n);
                    }
                    parcel2.readException();
                    // Any nonzero reply counts as supported.
                    return parcel2.readInt() != 0;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
