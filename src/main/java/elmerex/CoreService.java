/*
 * Client view of the EMV core service, reached through pool code 5. Each method maps to one of the
 * transaction codes 1 to 21 and goes through ServiceProxy. Plain methods return the service's
 * result code, while getTLV, readTlv and getOutcome also copy the reply bytes into a caller
 * buffer. A transaction is a series of separate calls, each step passing an EmvCallback binder
 * where the service needs to reach back. Nothing here enforces the order of those calls.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's core: the contactless AID configurations and kernel configurations it is sent,
 * and the steps of a transaction (selection, the kernel path, reading and authenticating the card,
 * processing) with the TLVs and outcome they leave.
 */
public interface CoreService extends IInterface {
    String DESCRIPTOR = "wangpos.sdk4.emv.ICoreService";
    /**
     * These values are the binder transaction codes, so renumbering one breaks the match with the
     * service's dispatch.
     */
    int INIT = 1;
    int PRE_PROCESS = 2;
    int SELECT = 3;
    int PATH = 4;
    int KERNEL_FLAG = 5;
    int PROCESS_AMEX = 6;
    int PROCESS_DISCOVER = 7;
    int READ_APP_DATA = 8;
    int AUTHENTICATE = 9;
    int PROCESS = 10;
    int SET_TLV = 11;
    int RESET = 12;
    int SEND_TLV = 13;
    int SEND_TLVS = 14;
    int SEND_AMEX_TLV = 15;
    int SEND_DPAS_TLV = 16;
    int AMEX_CONFIG = 17;
    int DPAS_CONFIG = 18;
    int GET_TLV = 19;
    int READ_TLV = 20;
    int OUTCOME = 21;

    int initTransaction() throws RemoteException;

    int preProcessForContactless(EmvCallback callback) throws RemoteException;

    int selectApplication(int mode, int option, EmvCallback callback) throws RemoteException;

    int getPath() throws RemoteException;

    int setKernelFlag(boolean online) throws RemoteException;

    int processAmexTransaction(EmvCallback callback) throws RemoteException;

    int processDiscoverTransaction(EmvCallback callback) throws RemoteException;

    int readAppData(EmvCallback callback) throws RemoteException;

    int authenticateCard() throws RemoteException;

    int processContactlessTransNoBlock(EmvCallback callback) throws RemoteException;

    int setTLV(int tag, byte[] value) throws RemoteException;

    int reset() throws RemoteException;

    int sendTlv(byte[] tlv) throws RemoteException;

    int sendTlvs(byte[] tlv, byte[] template) throws RemoteException;

    int sendAmexTlv(AmexTlv tlv) throws RemoteException;

    int sendDpasTlv(DpasTlv tlv) throws RemoteException;

    int sendAmexKernelConfig(AmexKernelConfig config) throws RemoteException;

    int sendDpasKernelConfig(DpasKernelConfig config) throws RemoteException;
    /**
     * len[0] receives how many bytes were copied into out, and is left unchanged when the reply
     * carries no bytes.
     */
    int getTLV(int tag, byte[] out, int[] len) throws RemoteException;

    int readTlv(int track, byte[] out, int[] len) throws RemoteException;

    int getOutcome(byte[] out, int[] len) throws RemoteException;

    class CoreStub {
        public static CoreService asInterface(IBinder binder) {
            return binder == null ? null : new Proxy(binder);
        }

        public static class Proxy extends ServiceProxy implements CoreService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public int initTransaction() throws RemoteException {
                // Takes no arguments, so the parcel carries just the descriptor and a count of
                // zero.
                return call(INIT);
            }

            @Override
            public int preProcessForContactless(EmvCallback callback) throws RemoteException {
                // The callback is written with Parcel.writeValue, which sends a Binder as a strong
                // binder reference the service can call back on.
                return call(PRE_PROCESS, callback);
            }

            @Override
            public int selectApplication(int mode, int option, EmvCallback callback) throws RemoteException {
                // mode, option and callback go as three values in that order.
                return call(SELECT, mode, option, callback);
            }

            @Override
            public int getPath() throws RemoteException {
                return call(PATH);
            }

            @Override
            public int setKernelFlag(boolean online) throws RemoteException {
                // The boolean goes through writeValue as a boxed Boolean.
                return call(KERNEL_FLAG, online);
            }

            @Override
            public int processAmexTransaction(EmvCallback callback) throws RemoteException {
                return call(PROCESS_AMEX, callback);
            }

            @Override
            public int processDiscoverTransaction(EmvCallback callback) throws RemoteException {
                return call(PROCESS_DISCOVER, callback);
            }

            @Override
            public int readAppData(EmvCallback callback) throws RemoteException {
                return call(READ_APP_DATA, callback);
            }

            @Override
            public int authenticateCard() throws RemoteException {
                return call(AUTHENTICATE);
            }

            @Override
            public int processContactlessTransNoBlock(EmvCallback callback) throws RemoteException {
                // Uses code PROCESS (10), with the same callback-only layout as readAppData.
                return call(PROCESS, callback);
            }

            @Override
            public int setTLV(int tag, byte[] value) throws RemoteException {
                // tag is boxed to Integer and sent before value.
                return call(SET_TLV, tag, value);
            }

            @Override
            public int reset() throws RemoteException {
                return call(RESET);
            }

            @Override
            public int sendTlv(byte[] tlv) throws RemoteException {
                return call(SEND_TLV, tlv);
            }

            @Override
            public int sendTlvs(byte[] tlv, byte[] template) throws RemoteException {
                // tlv and template travel as two separate byte-array values.
                return call(SEND_TLVS, tlv, template);
            }

            @Override
            public int sendAmexTlv(AmexTlv tlv) throws RemoteException {
                return call(SEND_AMEX_TLV, tlv);
            }

            @Override
            public int sendDpasTlv(DpasTlv tlv) throws RemoteException {
                // DpasTlv is Serializable, so writeValue sends the whole object in Java serialised
                // form, and changing its fields changes what the service receives.
                return call(SEND_DPAS_TLV, tlv);
            }

            @Override
            public int sendAmexKernelConfig(AmexKernelConfig config) throws RemoteException {
                return call(AMEX_CONFIG, config);
            }

            @Override
            public int sendDpasKernelConfig(DpasKernelConfig config) throws RemoteException {
                // DpasKernelConfig also goes over in Java serialised form.
                return call(DPAS_CONFIG, config);
            }
            @Override
            public int getTLV(int tag, byte[] out, int[] len) throws RemoteException {
                // Only tag is sent; out and len stay local and are filled from the reply bytes,
                // cut to out.length.
                return read(GET_TLV, out, len, tag);
            }

            @Override
            public int readTlv(int track, byte[] out, int[] len) throws RemoteException {
                // Same layout as getTLV, with the track number as the one argument.
                return read(READ_TLV, out, len, track);
            }

            @Override
            public int getOutcome(byte[] out, int[] len) throws RemoteException {
                // Sends no arguments; the outcome bytes come back the same way as for getTLV.
                return read(OUTCOME, out, len);
            }
        }
    }
}
