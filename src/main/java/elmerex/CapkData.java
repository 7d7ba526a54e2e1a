/*
 * Checks a CA public key's TLVs for the fields the service needs, then passes the unchanged bytes
 * to the EMV service through the TransactionSink.
 */
package elmerex;

import android.content.Context;
import android.os.RemoteException;

import br.com.alvonia.elmerex.Logger;

/**
 * Hands the CA public keys the kernel loads (TLVs: 9F06 RID, 9F22 index, DF02 modulus, DF04
 * exponent, DF03 checksum) to the EMV service.
 */
public class CapkData {
    private static final Logger logger = Logger.getLogger("EPWP|CapkData");
    public final Context context;
    public final TransactionSink emv;

    public CapkData(Context context, TransactionSink emv) {
        this.context = context;
        this.emv = emv;
    }

    /** Returns the service's result, or -1 when the key lacks its RID, index or modulus. */
    public int setCapk(byte[] tlv) {
        TlvMap capk = TlvMap.parse(tlv);
        // Only RID, index and modulus are required, so a key without exponent or checksum still
        // goes through.
        if (capk.get("9F06") == null || capk.get("9F22") == null || capk.get("DF02") == null) {
            logger.error("setCapk: incomplete key " + ByteUtils.byteArrayToHexString(tlv));
            return -1;
        }
        try {
            return emv.setCapk(tlv);
        } catch (RemoteException e) {
            logger.error("setCapk: " + e);
            return -1;
        }
    }
}
