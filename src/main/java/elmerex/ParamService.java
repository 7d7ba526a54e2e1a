/*
 * Proxy for the parameter service reached through pool code 3. Setters send their byte arrays as
 * single values and return the service's result code. Only fetch reads bytes back, copying them
 * into the caller's buffer through ServiceProxy.read.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's terminal parameters: the transaction parameter set (TerminalParams), the terminal configuration and the pre-processing indicators (PID).
 */
public interface ParamService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.IParamService";

    /**
     * Binder transaction codes, one per method in declaration order.
     */
    int CONFIGURE = 1;
    int FETCH = 2;
    int SET = 3;
    int SET_TERM_CONFIG = 4;
    int SET_PID = 5;
    int DELETE_PIDS = 6;

    int configure(boolean enabled) throws RemoteException;

    int fetch(byte[] out, int[] len) throws RemoteException;

    int set(byte[] params) throws RemoteException;

    int setTermConfig(byte[] config) throws RemoteException;

    int setPid(byte[] pid, int length) throws RemoteException;

    int deletePids() throws RemoteException;

    class ParamStub {
        public static ParamService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements ParamService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public int configure(boolean enabled) throws RemoteException {
                // The flag is boxed to Boolean and written with writeValue.
                return call(CONFIGURE, enabled);
            }

            @Override
            public int fetch(byte[] out, int[] len) throws RemoteException {
                // Sends no arguments; out receives at most out.length bytes and len[0] the count
                // copied, left unchanged when the reply has none.
                return read(FETCH, out, len);
            }

            @Override
            public int set(byte[] params) throws RemoteException {
                return call(SET, params);
            }

            @Override
            public int setTermConfig(byte[] config) throws RemoteException {
                return call(SET_TERM_CONFIG, config);
            }

            @Override
            public int setPid(byte[] pid, int length) throws RemoteException {
                // length travels separately from pid and is not derived from the array here.
                return call(SET_PID, pid, length);
            }

            @Override
            public int deletePids() throws RemoteException {
                return call(DELETE_PIDS);
            }
        }
    }
}
