/*
 * Proxy for the exception file of the EMV service, reached through pool code 4, with one
 * transaction for adding an entry and one for clearing all.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's exception file: card numbers (PAN) that the terminal refuses.
 */
public interface ExceptPanService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.IExceptPanService";

    int ADD = 1;
    int DELETE_ALL = 2;

    int add(byte[] pan, int length, int sequence) throws RemoteException;

    int deleteAll() throws RemoteException;

    class ExceptPanStub {
        public static ExceptPanService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements ExceptPanService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public int add(byte[] pan, int length, int sequence) throws RemoteException {
                // pan, length and sequence go as three values; length is sent as given and is not
                // checked against pan.length here.
                return call(ADD, pan, length, sequence);
            }

            @Override
            public int deleteAll() throws RemoteException {
                return call(DELETE_ALL);
            }
        }
    }
}
