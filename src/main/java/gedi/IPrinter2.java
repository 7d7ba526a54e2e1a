/*
 * Defines a client-side binder interface for a printer service, plus a proxy that turns each call
 * into a Parcel transaction. Callers pass an IBinder to PrinterStub.asInterface. It returns a
 * same-process implementation when one is registered under the descriptor string, and otherwise
 * wraps the binder in PrinterProxy. Each printer call in the proxy writes the descriptor token and
 * its arguments, sends a fixed transaction code and waits, then reads the service's exception
 * marker and an int result. When transact returns false and a default implementation is set, the
 * call goes to that implementation instead. Reply data fills caller-supplied out-parameters in
 * getParams and printWithCallback.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 打印接口
 *
 */
public interface IPrinter2 extends IInterface {

    /**
     * 获取打印机状态
     */
    int getStatus() throws RemoteException;
    /**
     * The proxy sends this as transaction 23 with no arguments; like the other calls here, its int
     * result is read straight from the service's reply.
     */
    int getVersion() throws RemoteException;

    /**
     * 打印机当前状态
     */
    int getState() throws RemoteException;

    /**
     * 获取打印机参数
     *
     * @param values 由服务端填入的参数
     */
    int getParams(int type, int[] values) throws RemoteException;

    /**
     * 打印位图
     *
     * @param bitmap 要打印的位图
     */
    int printBitmap(Bitmap bitmap) throws RemoteException;

    /**
     * 打印位图
     *
     * @param bitmap 要打印的位图
     * @param config 位图的配置
     */
    int printBitmapWithConfig(Bitmap bitmap, Bundle config) throws RemoteException;

    /**
     * @param callback 由服务端的回复填入
     */
    int printWithCallback(PrintResult callback) throws RemoteException;

    /**
     * 打印数据
     * @param cfg 配置参数
     */
    int printData(byte[] data, Bundle cfg) throws RemoteException;

    /**
     * 设置灰度等级
     */
    int setGray(int level, int concentration) throws RemoteException;

    /**
     * 关闭打印机
     */
    int close() throws RemoteException;

    /**
     * 设置行间距
     */
    int setLineSpacing(int lineSpace) throws RemoteException;

    /**
     * 打印机进纸
     *
     * @param lineNumber 进纸行数
     */
    int feedPaper(int lineNumber) throws RemoteException;

    /**
     * 本地客户端调用的基类
     *
     */
    public static abstract class PrinterStub extends Binder implements IPrinter2 {
        /**
         * 将binder代理对象转换成{@link IPrinter2}
         */
        public static IPrinter2 asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            }

            // A non-null local interface means the service object lives in this process and was
            // attached under this descriptor, so calls can skip parceling.
            IInterface iInterface = obj.queryLocalInterface("com.ftpos.apiservice.aidl.printer.IPrinter");
            // The instanceof test covers an object registered under the same descriptor that does
            // not implement IPrinter2; such an object falls through to the proxy.
            if (iInterface != null && iInterface instanceof IPrinter2) {
                return (IPrinter2) iInterface;
            }

            // Each call with a remote binder creates a new proxy; nothing is cached, so two calls
            // with the same binder return distinct wrappers.
            return new PrinterProxy(obj);
        }

        /**
         * Returns the shared fallback used by every proxy when a transaction reports it was not
         * handled; the static field is null until something assigns it.
         */
        public static IPrinter2 getDefaultImpl() {
            return PrinterProxy.defaultImpl;
        }

        /**
         * Marshals each IPrinter2 call into a Parcel, sends it over the wrapped binder and unpacks
         * the reply; its only per-instance state is the binder.
         */
        private static class PrinterProxy implements IPrinter2 {

            /**
             * Static and public, so one assignment affects every proxy instance; it is consulted
             * only after a transact call returns false.
             */
            public static IPrinter2 defaultImpl;

            private IBinder remote;

            PrinterProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public int getStatus() throws RemoteException {
                // Both parcels come from the system pool and must be handed back with recycle,
                // which the finally block does even when the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    // The token must come first, because the service side checks it against its
                    // descriptor before reading any arguments.
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    // Code 3 with flags 0 makes a blocking two-way call; the code must match the
                    // service's numbering for this method, or the service dispatches to a
                    // different method or to none.
                    boolean _status = remote.transact(3, data, reply, 0);

                    // transact returns false when the service did not handle the code; only then,
                    // and only if a fallback exists, is the call redirected. A false result with
                    // no fallback still goes on to read the reply.
                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().getStatus();
                    } else {
                        // readException rethrows any exception the service wrote into the reply,
                        // so the int result is read only after a successful call.
                        reply.readException();
                        _result = reply.readInt();
                    }

                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    // Code 23; apart from the code, this follows the same token, transact,
                    // fallback and reply steps as getStatus.
                    boolean _status = remote.transact(23, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().getVersion();
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }

                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    boolean _status = remote.transact(1, data, reply, 0);
                    // This unqualified call reaches the same static fallback as the
                    // PrinterStub.getDefaultImpl calls in the other methods.
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().getState();
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }

                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getParams(int type, int[] values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;

                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");
                    // Arguments are written in declaration order: type first, then a length for
                    // the out-array.
                    data.writeInt(type);
                    // Only the array length crosses the binder, not its contents, and -1 is
                    // written for a null array.
                    if (values == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(values.length);
                    }

                    boolean _status = remote.transact(16, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().getParams(type, values);
                    } else {
                        reply.readException();

                        // The return value comes before the array in the reply, so this read order
                        // must match the order in which the service writes them.
                        _result = reply.readInt();

                        // readIntArray copies into the caller's existing array, which is how
                        // service-filled values reach the caller; Parcel throws if the reply's
                        // array length differs from values.length.
                        reply.readIntArray(values);

                    }

                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }

            @Override
            public int printBitmap(Bitmap bitmap) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    // A nullable parcelable is sent as a 1 or 0 presence flag, and the bitmap's
                    // own data follows only after a 1.
                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    boolean _status = remote.transact(10, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().printBitmap(bitmap);
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }
                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }
            @Override
            public int printBitmapWithConfig(Bitmap bitmap, Bundle config) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    if (bitmap != null) {
                        data.writeInt(1);
                        bitmap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The config bundle gets its own flag after the bitmap's, so the service must
                    // read the bitmap, then the bundle, in this order.
                    if (config != null) {
                        data.writeInt(1);
                        config.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Code 26; a null bitmap or bundle still sends a transaction, and any
                    // rejection is left to the service.
                    boolean _status = remote.transact(26, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().printBitmapWithConfig(bitmap, config);
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }
                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }

            @Override
            public int printWithCallback(PrintResult callback) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;

                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    // No arguments are written; callback is an out-parameter that is filled from
                    // the reply rather than sent.
                    boolean _status = remote.transact(15, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().printWithCallback(callback);
                    } else {
                        reply.readException();
                        _result = reply.readInt();

                        // 回复中带有结果对象时读入 callback
                        if (reply.readInt() != 0) {
                            // readFromParcel overwrites the caller's object in place, so callback
                            // must be non-null whenever the service sends a result; after a 0 flag
                            // the object is left untouched.
                            callback.readFromParcel(reply);
                        }
                    }
                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }
            @Override
            public int printData(byte[] data, Bundle cfg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _result;
                try {
                    _data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");
                    // writeByteArray writes the length and then the bytes, and encodes a null
                    // array as length -1, so null data still produces a well-formed request.
                    _data.writeByteArray(data);
                    if (cfg != null) {
                        _data.writeInt(1);
                        cfg.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = remote.transact(19, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        _result = getDefaultImpl().printData(data,cfg);
                    } else {
                        _reply.readException();
                        _result = _reply.readInt();
                    }

                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the wrapped remote binder, not the proxy, so the same binder can be passed
             * back to asInterface or to other binder APIs.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int setGray(int level, int concentration) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;

                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    data.writeInt(level);
                    // Level and concentration are sent as two ints in that order; if they were
                    // swapped, the service would read each value in the other's place.
                    data.writeInt(concentration);

                    boolean _status = remote.transact(7, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().setGray(level, concentration);
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }
                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }

            @Override
            public int close() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    // Code 2; close takes no arguments and returns only the service's int result.
                    boolean _status = remote.transact(2, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().close();
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }

                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }

            @Override
            public int setLineSpacing(int lineSpace) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                int _result;
                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    data.writeInt(lineSpace);

                    // Code 8, carrying the single line-spacing int.
                    boolean _status = remote.transact(8, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().setLineSpacing(lineSpace);
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }

                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }
            }

            @Override
            public int feedPaper(int lineNumber) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;

                try {
                    data.writeInterfaceToken("com.ftpos.apiservice.aidl.printer.IPrinter");

                    data.writeInt(lineNumber);

                    // Code 4; the line count is sent unchecked, so zero or negative values reach
                    // the service as given.
                    boolean _status = remote.transact(4, data, reply, 0);

                    if (!_status && PrinterStub.getDefaultImpl() != null) {
                        _result = PrinterStub.getDefaultImpl().feedPaper(lineNumber);
                    } else {
                        reply.readException();
                        _result = reply.readInt();
                    }
                    return _result;
                } finally {
                    reply.recycle();

                    data.recycle();
                }

            }
        }
    }
}
