/*
 * Proxy for the CA public key store of the EMV service, reached through pool code 1; adding a key
 * and clearing all keys take one transaction each.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's CA public keys, each given as TLVs (9F06 RID, 9F22 index, DF02 modulus, DF04 exponent, DF03 checksum).
 */
public interface CapkService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.ICapkService";

    int ADD = 1;
    int DELETE_ALL = 2;

    int addCapk(byte[] tlv) throws RemoteException;

    int deleteAll() throws RemoteException;

    class CapkStub {
        public static CapkService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements CapkService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public int addCapk(byte[] tlv) throws RemoteException {
                // The whole TLV blob goes as one byte-array value; this proxy neither parses nor
                // checks it.
                return call(ADD, tlv);
            }

            @Override
            public int deleteAll() throws RemoteException {
                // Sends only the descriptor and an argument count of zero.
                return call(DELETE_ALL);
            }
        }
    }
}
