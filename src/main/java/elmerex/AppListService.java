/*
 * Talks to the EMV service's application-list interface over Binder. Callers get an AppListService
 * from a binder through AppListStub.asInterface, set the AID's parameters one remote call at a
 * time, then read the TLV template or clear everything with deleteAll. Every Proxy method comes
 * down to one of three action codes passed to ServiceProxy's call or bytes. Every setter sends the
 * same SET code with a key string naming the parameter, so the key is the only thing that tells
 * the setters apart.
 */
package elmerex;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The EMV service's application list: the parameters of the AID being configured, each set by name,
 * and the TLV template the service builds from them.
 */
public interface AppListService extends IInterface {
    /**
     * Interface name that every Proxy hands to ServiceProxy along with the binder.
     */
    String DESCRIPTOR = "wangpos.sdk4.emv.IAppListService";
    /**
     * Action codes sent by the proxy: all setters share SET, getTlvTemplate uses TEMPLATE and
     * deleteAll uses DELETE_ALL.
     */
    int SET = 1;
    int TEMPLATE = 2;
    int DELETE_ALL = 3;

    /**
     * Each setter is a separate remote call and may throw RemoteException; when one fails in a run
     * of setters, the ones before it were already sent and the rest were not.
     */
    void setAdditionalCapabilities(String value) throws RemoteException;

    void setAppVersion(String value) throws RemoteException;

    /**
     * The three TAC setters take raw bytes, as do the DDOL, limit, capability, kernel-mode and
     * flag-byte setters; most others take text.
     */
    void setTacDenial(byte[] value) throws RemoteException;

    void setTacOnline(byte[] value) throws RemoteException;

    void setTacDefault(byte[] value) throws RemoteException;

    void setDefaultDdol(byte[] value) throws RemoteException;

    void setDefaultDdolLength(byte[] value) throws RemoteException;

    void setBatchLimit(byte[] value) throws RemoteException;

    void setReaderCapabilities(byte[] value) throws RemoteException;

    void setCvmLimit(byte[] value) throws RemoteException;

    void setKernelMode(byte[] value) throws RemoteException;

    void setTerminalRiskData(String value) throws RemoteException;

    void setDol(String value) throws RemoteException;

    void setTdol(String value) throws RemoteException;

    void setPartialAid(String value) throws RemoteException;

    /**
     * setOnlineTimeout and setTimeoutDf8125 are the only setters taking a long, and
     * setTerminalType the only one taking an int.
     */
    void setOnlineTimeout(long value) throws RemoteException;

    void setSkipFlag(String value) throws RemoteException;

    void setTimeoutDf8125(long value) throws RemoteException;

    void setPreprocLimit(byte[] value) throws RemoteException;

    /**
     * df8120, df8121 and df8122 each have a primary and a secondary setter, sent under separate
     * keys.
     */
    void setDf8120Primary(String value) throws RemoteException;

    void setDf8120Secondary(String value) throws RemoteException;

    void setDf8121Primary(String value) throws RemoteException;

    void setDf8121Secondary(String value) throws RemoteException;

    void setDf8122Primary(String value) throws RemoteException;

    void setDf8122Secondary(String value) throws RemoteException;

    void setTerminalType(int value) throws RemoteException;

    /**
     * The four letter flags and setFlagBytes are five separate keys.
     */
    void setFlagD(String value) throws RemoteException;

    void setFlagX(String value) throws RemoteException;

    void setFlagV(String value) throws RemoteException;

    void setFlagW(String value) throws RemoteException;

    void setFlagBytes(byte[] value) throws RemoteException;

    void setMerchantName(String value) throws RemoteException;

    void setTerminalTransactionQualifiers(String value) throws RemoteException;

    /**
     * Asks with TEMPLATE and no key, and returns the bytes the service answers with.
     */
    byte[] getTlvTemplate() throws RemoteException;

    int deleteAll() throws RemoteException;

    /**
     * Static entry point that wraps a binder in a Proxy.
     */
    class AppListStub {
        public static AppListService asInterface(IBinder binder) {
            // A null binder gives null; any other gives a new Proxy on each call, so two calls
            // with one binder return distinct objects.
            return binder == null ? null : new Proxy(binder);
        }

        /**
         * Each key is the setter name with set removed and its first letter lowered, as setTdol
         * sends tdol; every setter here follows that rule.
         */
        public static class Proxy extends ServiceProxy implements AppListService {
            /**
             * Package-private, so code outside elmerex gets a Proxy only through asInterface.
             */
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public void setAdditionalCapabilities(String value) throws RemoteException {
                // Passes the value with SET and its key; the proxy does nothing else with it.
                call(SET, "additionalCapabilities", value);
            }

            @Override
            public void setAppVersion(String value) throws RemoteException {
                call(SET, "appVersion", value);
            }

            @Override
            public void setTacDenial(byte[] value) throws RemoteException {
                call(SET, "tacDenial", value);
            }

            @Override
            public void setTacOnline(byte[] value) throws RemoteException {
                call(SET, "tacOnline", value);
            }

            @Override
            public void setTacDefault(byte[] value) throws RemoteException {
                call(SET, "tacDefault", value);
            }

            @Override
            public void setDefaultDdol(byte[] value) throws RemoteException {
                call(SET, "defaultDdol", value);
            }

            @Override
            public void setDefaultDdolLength(byte[] value) throws RemoteException {
                call(SET, "defaultDdolLength", value);
            }

            @Override
            public void setBatchLimit(byte[] value) throws RemoteException {
                call(SET, "batchLimit", value);
            }

            @Override
            public void setReaderCapabilities(byte[] value) throws RemoteException {
                call(SET, "readerCapabilities", value);
            }

            @Override
            public void setCvmLimit(byte[] value) throws RemoteException {
                call(SET, "cvmLimit", value);
            }

            @Override
            public void setKernelMode(byte[] value) throws RemoteException {
                call(SET, "kernelMode", value);
            }

            @Override
            public void setTerminalRiskData(String value) throws RemoteException {
                call(SET, "terminalRiskData", value);
            }

            @Override
            public void setDol(String value) throws RemoteException {
                // dol and tdol are separate keys that differ by one letter.
                call(SET, "dol", value);
            }

            @Override
            public void setTdol(String value) throws RemoteException {
                call(SET, "tdol", value);
            }

            @Override
            public void setPartialAid(String value) throws RemoteException {
                call(SET, "partialAid", value);
            }

            @Override
            public void setOnlineTimeout(long value) throws RemoteException {
                call(SET, "onlineTimeout", value);
            }

            @Override
            public void setSkipFlag(String value) throws RemoteException {
                call(SET, "skipFlag", value);
            }

            @Override
            public void setTimeoutDf8125(long value) throws RemoteException {
                call(SET, "timeoutDf8125", value);
            }

            @Override
            public void setPreprocLimit(byte[] value) throws RemoteException {
                call(SET, "preprocLimit", value);
            }

            @Override
            public void setDf8120Primary(String value) throws RemoteException {
                call(SET, "df8120Primary", value);
            }

            @Override
            public void setDf8120Secondary(String value) throws RemoteException {
                call(SET, "df8120Secondary", value);
            }

            @Override
            public void setDf8121Primary(String value) throws RemoteException {
                call(SET, "df8121Primary", value);
            }

            @Override
            public void setDf8121Secondary(String value) throws RemoteException {
                call(SET, "df8121Secondary", value);
            }

            @Override
            public void setDf8122Primary(String value) throws RemoteException {
                call(SET, "df8122Primary", value);
            }

            @Override
            public void setDf8122Secondary(String value) throws RemoteException {
                call(SET, "df8122Secondary", value);
            }

            @Override
            public void setTerminalType(int value) throws RemoteException {
                call(SET, "terminalType", value);
            }

            @Override
            public void setFlagD(String value) throws RemoteException {
                call(SET, "flagD", value);
            }

            @Override
            public void setFlagX(String value) throws RemoteException {
                call(SET, "flagX", value);
            }

            @Override
            public void setFlagV(String value) throws RemoteException {
                call(SET, "flagV", value);
            }

            @Override
            public void setFlagW(String value) throws RemoteException {
                call(SET, "flagW", value);
            }

            @Override
            public void setFlagBytes(byte[] value) throws RemoteException {
                // Sent under flagBytes, apart from the four text flags above it.
                call(SET, "flagBytes", value);
            }

            @Override
            public void setMerchantName(String value) throws RemoteException {
                call(SET, "merchantName", value);
            }

            @Override
            public void setTerminalTransactionQualifiers(String value) throws RemoteException {
                call(SET, "terminalTransactionQualifiers", value);
            }

            @Override
            public byte[] getTlvTemplate() throws RemoteException {
                // Uses bytes rather than call because the answer is a byte array.
                return bytes(TEMPLATE);
            }

            @Override
            public int deleteAll() throws RemoteException {
                // Returns the int from call unchanged; no key or value goes with DELETE_ALL.
                return call(DELETE_ALL);
            }
        }
    }
}
