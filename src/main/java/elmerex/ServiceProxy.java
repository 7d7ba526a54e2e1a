/*
 * Base class for the service proxies. call and bytes both go through read, which writes the
 * descriptor and arguments, runs one synchronous transaction, and unpacks the result code and an
 * optional byte array.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Arrays;

/**
 * Client side of one EMV service binder. A call sends the method code and its arguments (count,
 * then each as a Parcel value); the reply holds the result code and, for reads, the bytes read.
 */
public class ServiceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Passes null buffers, so any bytes in the reply are read and dropped.
     */
    protected int call(int code, Object... args) throws RemoteException {
        return read(code, null, null, args);
    }

    /** Copies the bytes the service answers with into out and their count into len[0]. */
    protected int read(int code, byte[] out, int[] len, Object... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            data.writeInt(args.length);
            for (Object arg : args) {
                // writeValue picks the parcel type for each argument, so the service has to read
                // the same types in the same order.
                data.writeValue(arg);
            }
            remote.transact(code, data, reply, 0);
            reply.readException();
            int result = reply.readInt();
            byte[] bytes = reply.createByteArray();
            if (out != null && bytes != null) {
                // A reply longer than out is cut to out.length: a 10-byte reply into a 4-byte
                // buffer copies 4 bytes and sets len[0] to 4.
                int n = Math.min(bytes.length, out.length);
                System.arraycopy(bytes, 0, out, 0, n);
                if (len != null) len[0] = n;
            }
            return result;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected byte[] bytes(int code, Object... args) throws RemoteException {
        byte[] out = new byte[4096];
        int[] len = new int[1];
        read(code, out, len, args);
        // Returns only the filled part; with no reply bytes, len[0] stays 0 and the array is
        // empty, and the result code is dropped.
        return Arrays.copyOf(out, len[0]);
    }
}
