/*
 * Proxy for the revoked-certificate list of the EMV service, reached through pool code 2; each
 * method becomes one ServiceProxy transaction keyed by ADD or DELETE_ALL.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's list of revoked issuer certificates (RID, CA key index, certificate serial number).
 */
public interface CapkRevokeService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.ICapkRevokeService";

    /**
     * These are binder transaction codes and must match the codes the service dispatches on.
     */
    int ADD = 1;
    int DELETE_ALL = 2;

    int add(byte[] rid, int index, byte[] serial) throws RemoteException;

    int deleteAll() throws RemoteException;

    class CapkRevokeStub {
        public static CapkRevokeService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements CapkRevokeService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public int add(byte[] rid, int index, byte[] serial) throws RemoteException {
                // Sent as three Parcel values in this order, with the index boxed to Integer by
                // varargs.
                return call(ADD, rid, index, serial);
            }

            @Override
            public int deleteAll() throws RemoteException {
                return call(DELETE_ALL);
            }
        }
    }
}
