/*
 * Static bridge between a native EMV contactless library and a bound service object (`emv`, a
 * `TransactionSink`), exposing integer-status calls for configuration, transaction setup, kernel
 * processing and tag reads. `init` must run first: it loads the native library and creates `emv`,
 * `ts` and `capkData`, which every later method uses without null checks. The usual flow is
 * configuration calls (AIDs, CAPKs, PIDs, terminal config), then `combinationSelection`,
 * `kernelActivation`, `getTLV` and `getOutcome`. The shared static fields `kernelID` and
 * `checktag82` carry state between activation and tag reads. Service exceptions are caught and
 * turned into numeric codes, and a dead binder triggers `rebindService`.
 */
package br.com.alvonia.epwp;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;

import java.util.Arrays;
import java.util.Locale;

import elmerex.CapkData;
import elmerex.DataListener;
import elmerex.EmvBinderManager;
import elmerex.EmvCallback;
import elmerex.EmvDataStore;
import elmerex.ByteUtils;
import elmerex.PinCode;
import elmerex.ServiceConnector;
import elmerex.StringCodec;
import elmerex.TerminalParams;
import elmerex.TlvMap;
import elmerex.TransactionInput;
import elmerex.TransactionSink;

public class Main implements DataListener{
    public static final String TAG = StringCodec.builder("EPWP|").append(Main.class.getSimpleName()).toString();
    /**
     * Last transaction input parsed by `combinationSelection`; it is reapplied through
     * `setTransactionInput` during selection.
     */
    public static TransactionInput input;
    public static TransactionSink emv = null;
    public static Context context = null;
    /**
     * One callback instance is passed to every kernel call, so any state it keeps is shared across
     * transactions.
     */
    public static EmvCallback callback = new EmvCallback();
    public static CapkData capkData = null;
    public static EmvDataStore ts = null;
    /**
     * Single-bit masks tested by `deleteConfs`, while `EPWP_CONF_ALL` sets every bit, so it
     * selects all five deletions.
     */
    public static byte EPWP_CONF_AID = (byte) 0x01;
    public static byte EPWP_CONF_CAPK = (byte) 0x02;
    public static byte EPWP_CONF_PID = (byte) 0x04;
    public static byte EPWP_CONF_EXCEPT_PAN = (byte) 0x08;
    public static byte EPWP_CONF_IPKREVOKE = (byte) 0x10;
    public static byte EPWP_CONF_ALL = (byte) 0xFF;
    public static final Logger logger = Logger.getLogger(TAG);
    /**
     * Set by `kernelActivation` from the kernel path; `getTLV` checks for value 4 before
     * rebuilding tag 57. It keeps its previous value when the path maps to no kernel.
     */
    public static int kernelID = 0;
    /**
     * Set to 1 by `getTLV` when the second byte of tag 82 has bit 0x80 set, and to 0 otherwise. A
     * 1 blocks the track 2 rebuild.
     */
    public static int checktag82 = 0;

    /**
     * Native entry point; it can only be called after `System.loadLibrary("emvcl")` in the
     * overload below has loaded the library.
     */
    public static native void init();
    /**
     * Synchronized and guarded by `emv == null`, so only the first call does the setup and later
     * calls are no-ops, even with a different Context.
     */
    public static synchronized void init(Context context) {
        if(emv == null) {
            logger.debug("Init.");
            // The library must be loaded before the native `init()` call further down, or that
            // call fails to link.
            System.loadLibrary("emvcl");

            // Storing the application context, not the caller's, keeps a short-lived Activity from
            // being held by this static field.
            Main.context = context.getApplicationContext();
            emv = new TransactionSink(context.getApplicationContext());
            try {
                // A RemoteException here is only printed, so initialization continues with an
                // unconfigured service.
                emv.configure(true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            init();

            // `ts` and `capkData` are built after `emv` because both take it in their
            // constructors.
            if(ts == null){
                ts = new EmvDataStore(context, emv);
            }

            if(capkData == null){
                capkData = new CapkData(context, emv);
            }
        }
    }

    /**
     * Loads the service's current terminal config into the shared builder in
     * `EmvBinderManager.params`, feeds the AID blob to `ts`, then forces amount 0, capabilities
     * 0xE0F8C8 and mode 1 before writing the result back as AID data.
     */
    public static synchronized int addAID(int i, byte[] bArr) {
        try {
            logger.debug("addAID. "+i +" "+ ByteUtils.byteArrayToHexString(bArr));

            // The config read is limited to this 1024-byte buffer, and the whole buffer is handed
            // to `load`.
            byte[] temp = new byte[1024];
            int len[] = new int[1];
            new ServiceConnector(context);
            emv.fetchConfig(temp, len);
            ((TerminalParams.Config.Builder) EmvBinderManager.params).load(temp);
            // `ts` receives the AID blob between load and the overrides, so the three setters
            // below win over any matching values it writes into the builder.
            ts.onDataReceived(i,bArr);
            ((TerminalParams.Config.Builder) EmvBinderManager.params).setAmount(0L);
            ((TerminalParams.Config.Builder) EmvBinderManager.params).setTerminalCapabilities(0xE0F8C8);
            ((TerminalParams.Config.Builder) EmvBinderManager.params).setMode(1);
            emv.setAidData(((TerminalParams.Config.Builder) EmvBinderManager.params).toByteArray());
        } catch (Exception e) {
            logger.error(StringCodec.builder("addAID-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Passes the CAPK TLV blob straight to `capkData`; a failure there is not caught here.
     */
    public static synchronized int setCAPK(byte[] bArr) {
        logger.debug(StringCodec.builder("setCAPK. capkTLVs: ").append(ByteUtils.byteArrayToHexString(bArr)).toString());
        capkData.setCapk(bArr);
        return 0;
    }

    public static int deleteAIDs() {
        try {
            logger.debug("deleteAIDs.");
            return emv.deleteAllAids();
        } catch (Exception e) {
            logger.error(StringCodec.builder("deleteAIDs-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
            return -1;
        }
    }

    public static int deleteCAPKs() {
        try {
            logger.debug("deleteCAPKs.");
            return emv.deleteAllCapks();
        } catch (Exception e) {
            logger.error(StringCodec.builder("deleteCAPKs-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Example: b = 0x03 deletes AIDs and CAPKs only, and b = 0x18 deletes except-PANs and CAPK
     * revocations. The individual delete results are not checked, and an exception stops the
     * remaining deletions.
     */
    public static int deleteConfs(byte b) {
        try {
            logger.debug("deleteConfs." + b);
            if ((EPWP_CONF_AID & b) != 0) {
                emv.deleteAllAids();
            }
            if ((EPWP_CONF_CAPK & b) != 0) {
                emv.deleteAllCapks();
            }
            if ((EPWP_CONF_PID & b) != 0) {
                emv.deleteAllPids();
            }
            if ((EPWP_CONF_EXCEPT_PAN & b) != 0) {
                emv.deleteAllExceptPans();
            }
            if ((b & EPWP_CONF_IPKREVOKE) != 0) {
                emv.deleteAllCapkRevokes();
            }
        } catch (Exception e) {
            logger.error(StringCodec.builder("deleteConfs-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }
        return 0;
    }

    public static int setCAPKRevoke(byte[] bArr, int i, byte[] bArr2) {
        try {
            int ret = emv.setCapkRevoke(bArr, i, bArr2);
            logger.debug("setCAPKRevoke. " + ret + " " + ByteUtils.byteArrayToHexString(bArr) + " " + i + " " + ByteUtils.byteArrayToHexString(bArr2));
        } catch (RemoteException e) {
            logger.error(StringCodec.builder("setCAPKRevoke-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }
        return -1000;
    }

    public static int setTermConfig(byte[] bArr) {
        try {
            int i = emv.setTermConfig(bArr);
            logger.debug(StringCodec.builder("setTermConfig. ").append(i).append(" ").append(ByteUtils.byteArrayToHexString(bArr)).toString());
        } catch (RemoteException e) {
            logger.error(StringCodec.builder("setTermConfig-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only `bArr` and its length reach the service; the return value is logged.
     */
    public static int setPID(byte[] bArr) {
        try {
            int[] iArr = new int[]{17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};
            int i = 0;
            byte[] bArr2 = new byte[iArr[0]];
            byte[] bArr3 = new byte[iArr[1]];
            byte[] bArr4 = new byte[iArr[2]];
            byte[] bArr5 = new byte[iArr[3]];
            byte[] bArr6 = new byte[iArr[4]];
            byte[] bArr7 = new byte[iArr[5]];
            byte[] bArr8 = new byte[iArr[6]];
            byte[] bArr9 = new byte[iArr[7]];
            byte[] bArr10 = new byte[iArr[8]];
            byte[] bArr11 = new byte[iArr[9]];
            byte[] bArr12 = new byte[iArr[10]];
            byte[] bArr13 = new byte[iArr[11]];
            byte[] bArr14 = new byte[iArr[12]];
            byte[] bArr15 = new byte[iArr[13]];
            for (int i2 : iArr) {
                i += i2;
            }
            byte[] bArr16 = new byte[i];
            int capLength = emv.setPid(bArr,bArr.length);
            logger.debug("setPID. "+capLength +" "+ ByteUtils.byteArrayToHexString(bArr));

        } catch (RemoteException e) {
            logger.error(StringCodec.builder("setTermConfig-Error: ").append(e.getCause()).toString());
            e.printStackTrace();

        }

        return 0;
    }

    /**
     * Sends the whole array as a single except-PAN entry, with its length and a fixed third
     * argument of 1.
     */
    public static int setExceptPAN(byte[] bArr) {
        try {
            logger.debug(StringCodec.builder("setExceptPAN. ").append(ByteUtils.byteArrayToHexString(bArr)).toString());
            emv.setExceptPan(bArr, bArr.length, 1);
        } catch (RemoteException e) {
            logger.error(StringCodec.builder("setExceptPAN-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Parses the raw input, resets the service transaction, applies the input, pre-processes,
     * applies it again, then selects an application. The selection status is mapped to a small set
     * of codes, and any unlisted status gives 2.
     */
    public static int combinationSelection(byte[] bArr) {
        try {
            logger.debug(TAG, "transaction input: " + ByteUtils.byteArrayToHexString(bArr));
            logger.debug("combinationSelection.");

            // A parse failure throws into the generic catch below, which gives 2.
            input = TransactionInput.parse(bArr);
            logger.debug(TAG, "transaction input return: " + input);
            emv.initTransaction();
            if (setTransactionInput(input) != 0) {
                return 2;
            }
            int i = emv.preProcessForContactless(callback);
            if (i != 0) {
                Log.e(TAG, "[combinationSelection] preProcessForContactless ret=" + i);
                return 2;
            }
            // The input is applied again after pre-processing so that selection runs with this
            // transaction's amount, currency, date and time in the config.
            if (setTransactionInput(input) != 0) {
                return 2;
            }

            i = emv.selectApplication(2, 1, callback);
            logger.debug("appSel. " + i);
            // Selection statuses map in pairs: -40 or -8 give 7, -34 or -27 give 0 (as does 0),
            // -24 gives 27, -21 gives 39, -6 or -3 give 35, and -2 gives 40.
            if (i == -40 || i == -8) {
                return 7;
            }
            if (i == -34 || i == -27) {
                return 0;
            }
            if (i == -24) {
                return 27;
            }
            if (i == -21) {
                return 39;
            }
            if (i == -6 || i == -3) {
                return 35;
            }
            if (i == 0) {
                return 0;
            }
            if (i == -2) {
                return 40;
            }
            return 2;
        } catch (DeadObjectException e) {
            logger.error(StringCodec.builder("combinationSelection-DeadObjectException: ").append(e.getCause()).toString());
            rebindService();
        } catch (Exception e2) {
            logger.error(StringCodec.builder("combinationSelection-Exception: ").append(e2.getCause()).toString());
            e2.printStackTrace();
        }
        return 2;
    }

    /** A configuration blob handed to Main goes to the shared EmvDataStore. */
    @Override
    public void onDataReceived(int pos, byte[] data) {
        ts.onDataReceived(pos, data);
    }

    /**
     * Starts a new `PinCode` on each call, so repeated dead-binder failures start one per failure.
     */
    public static void rebindService() {
        new PinCode().start();
    }

    /**
     * Reads one tag into `value` and sets `length[0]`. It returns 0 on success, 24 when the
     * service reports any failure and 2 on an exception, and zeroes the length on both failure
     * paths.
     */
    public static int getTLV(int tag, byte[] value, int[] length) {
        int result;
        byte[] cid = new byte[1];
        int[] cidLength = new int[1];
        try {
            length[0] = 0;
            logger.debug(StringCodec.builder("getTLV. ").append(tag).toString());
            // 86 (0x56) and 40811 (0x9F6B) are routed to the track helpers, which first try
            // `readTlv` and then fall back to a plain tag read. Every other tag goes straight to
            // the service.
            if (tag != 86) {
                if (tag != 40811) {
                    result = emv.getTLV(tag, value, length);
                } else {
                    result = getTrack2Data(value, length);
                }
            } else {
                result = getTrack1Data(value, length);
            }

            // Tag 84 missing: fall back to tag 4F
            if (tag == 132 && result != 0) {
                // 132 is 0x84 and 79 is 0x4F, so a missing tag 84 is answered with tag 4F in the
                // same buffers, and the fallback's status replaces the first one.
                result = emv.getTLV(79, value, length);
                logger.debug("getTLV-Error: " + result + " " + Integer.toHexString(tag));
            }
            if(tag == 130){
                logger.debug("getTLV-tag 82: Magstripe"+result+" "+130);

                // Reading tag 82 (130) has the side effect of recording bit 0x80 of its second
                // byte. `value` must therefore hold at least two bytes, and tag 82 has to be read
                // before tag 57 for the rebuild check to see the right flag.
                int j = ((value[1] & 0x80) == 0) ? 0 : 1;
                setCheckTag82(j);
            }
            // Tag 57 on kernel 4: rebuild track 2 data when the cryptogram is an ARQC
            if(tag==87 && getKernelID() == 4){
                    // 40743 is 0x9F27, which is read into its own one-byte buffer so the tag 57
                    // data already in `value` is kept. From here on, `result` is the status of
                    // this read or of the rebuild.
                    result = emv.getTLV(40743,cid,cidLength);
                    System.out.println("9F27 "+(cid[0]&0xff));
                    logger.debug("mountTrack2Data. getTLV 9F27 "+ByteUtils.byteArrayToHexString(cid,cidLength[0]));
                    // Example: CID 0x80 with `checktag82` 0 rebuilds track 2, while CID 0x40, or a
                    // tag 82 with bit 0x80 set, leaves the plain tag 57 value in place.
                    if((cid[0]&0xff) == 0x80 && checktag82 == 0){

                            result = mountTrack2Data(value, length);
                            logger.debug("getTLV-EMVTag.Track2Data && (getKernelID(): "+result+" "+Integer.toHexString(tag));

                    }

            }

            // Any nonzero service result is reported as 24 and an exception as 2. In both cases
            // length[0] is zeroed so the caller never sees a stale length.
            if (result != 0) {
                logger.error("getTLV-Error: TagNotFoundError" + " " + 24 + " " + Integer.toHexString(tag));
                result = 24;
            }
        } catch (Exception e) {
            logger.error(StringCodec.builder("getTLV-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
            result = 2;
        }
        if (result != 0) {
            length[0] = 0;
        }
        return result;
    }

    /**
     * Tries reader index 1 first; only if that fails is tag 0x56 read from the kernel, whose
     * status is then returned.
     */
    public static int getTrack1Data(byte[] value, int[] length) throws RemoteException  {


        logger.debug(StringCodec.builder("getTrack1Data. ").toString());
        int ret = emv.readTlv(1, value, length);
        if (ret!=0) {
            return emv.getTLV(86, value, length);
        }


        return 0;
    }

    /**
     * Reader index 2 returns track 2 as hex text, which is decoded to bytes so that both paths
     * fill `value` in the same binary form. Example: text "4761…D2512" of 38 characters becomes 19
     * bytes.
     */
    public static int getTrack2Data(byte[] value, int[] length) throws RemoteException {
        byte[] hexText = new byte[40];

        // The text buffer is 40 bytes, so `length[0]` from this read has to stay within 40 for the
        // `String` constructor below.
        int ret = emv.readTlv(2, hexText, length);
        if (ret == 0) {
            byte[] track2 = ByteUtils.hexStringToByteArray(new String(hexText, 0, length[0]));
            length[0] = track2.length;
            System.arraycopy(track2, 0, value, 0, length[0]);
            return 0;
        }

        // On a reader failure the binary tag 0x9F6B is read directly into the caller's buffer.
        return emv.getTLV(40811, value, length);

    }

    public static int getKernelID(){
        logger.debug(StringCodec.builder("getKernelID: ").append(kernelID).toString());
        return kernelID;
    }

    public static int setKernelID(int i){
        kernelID = i;
        logger.debug(StringCodec.builder("setKernelID: ").append(kernelID).toString());
        return 0;
    }

    public static int getCheckTag82(){
        return checktag82;
    }

    public static int setCheckTag82(int i){
        checktag82 = i;
        return 0;
    }
    /**
     * Reads at most 128 bytes of outcome TLVs. When any are present, the first 8 bytes of DF8129
     * go to `bArr` and the first 22 of DF8116 go to `bArr3`, which must be at least that long or
     * the copy throws and 2 is returned.
     */
    public static int getOutcome(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        byte[] bArr4 = new byte[128];
        int[] iArr = new int[1];
        try {
            int i = emv.getOutcome(bArr4, iArr);
            logger.debug(StringCodec.builder("getOutcome. ").append(i).toString());
            if (Arrays.copyOf(bArr4, iArr[0]).length > 0) {
                // The whole 128-byte buffer is parsed, not just the `iArr[0]` bytes the service
                // filled.
                TlvMap parse = TlvMap.parse(bArr4);
                System.arraycopy(parse.get("DF8129", new byte[8]), 0, bArr, 0, 8);
                System.arraycopy(parse.get("DF8116", new byte[22]), 0, bArr3, 0, 22);
            }
            return i;
        } catch (Exception e) {
            logger.error(StringCodec.builder("getOutcome-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
            return 2;
        }
    }

    /**
     * Writes one tag and returns the service status unchanged, or -1 if the binder call fails.
     */
    public static int setTLV(int i, byte[] bArr) {
        try {
            logger.debug(StringCodec.builder("setTLV. ").append(i).append(" ").append(ByteUtils.byteArrayToHexString(bArr)).toString());
            return emv.setTLV(i, bArr);
        } catch (RemoteException e) {
            logger.error(StringCodec.builder("setTLV-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same read-modify-write of the shared config builder as `addAID`, but with this transaction's
     * amount and currency. Date and time then go in as tags 0x9A (154) and 0x9F21 (40737) after
     * the AID data is written.
     */
    public static int setTransactionInput(TransactionInput txn) {
        byte[] temp = new byte[1024];
        int len[] = new int[1];
        try {
            logger.debug("setTransactionInput.");
            new ServiceConnector(context);
            emv.fetchConfig(temp, len);

            ((TerminalParams.Config.Builder) EmvBinderManager.params).load(temp);
            long amount = txn.amount;
            ((TerminalParams.Config.Builder) EmvBinderManager.params).setAmount(amount);

            String currency = txn.currency;
            ((TerminalParams.Config.Builder) EmvBinderManager.params).setCurrencyCode(currency);

            emv.setAidData(((TerminalParams.Config.Builder) EmvBinderManager.params).toByteArray());
            emv.setTLV(154, txn.date);
            emv.setTLV(40737, txn.time);
            return 0;

        } catch (Exception e) {
            logger.error(StringCodec.builder("setTransactionInput-Error: ").append(e.getCause()).toString());
            e.printStackTrace();
        }

        return -1;
    }

    public static int kernelActivation() {
        // Last result obtained before a DeadObjectException is returned
        int cardAuth = 2;
        // The kernel path chosen during selection decides the flow. Paths 7 and 10 (Amex) and path
        // 8 (Discover) use their own processing calls, and paths 2, 12, 13 and 15 stop with 2.
        // Every other path runs read, authenticate and process.
        try {
            int i = emv.getPath();
            logger.debug("kernalPath = " + i);
            if (i == 7 || i == 10) {
                logger.debug("kernelPath Process.PATH_AMEX ");
                // Kernel 4 is set before processing so a later `getTLV` of tag 57 applies the
                // track 2 rebuild.
                setKernelID(4);
                cardAuth = emv.setKernelFlag(true);
                logger.debug("TransProcess setAppOnlineStatus_AMEX: " + cardAuth);
                cardAuth = emv.processAmexTransaction(callback);
                logger.debug("TransProcess procCLTrans_AMEX: " + cardAuth);
                return cardAuth;
            }
            if (i == 8) {
                logger.debug("kernalPath = Process.PATH_DISCOVER");
                emv.setKernelFlag(true);
                cardAuth = emv.processDiscoverTransaction(callback);
                logger.debug("procCLTrans_DPAS: " + cardAuth);
                setKernelID(6);
                // These two Discover statuses are mapped to 27, the same code selection uses for
                // -24. Any other Discover status is returned unchanged.
                if (cardAuth == 100672794 || cardAuth == 100691971) {
                    return 27;
                }
                return cardAuth;
            }
            if (i == 13 || i == 12 || i == 2 || i == 15) {
                return 2;
            }
            // Paths 1, 3 and 6 set kernels 7, 3 and 2; other paths leave `kernelID` from the
            // previous transaction.
            if (i == 1) {
                setKernelID(7);
            } else if (i == 3) {
                setKernelID(3);
            } else if (i == 6) {
                setKernelID(2);
            }
            logger.debug("kernalPath: " + i);
            cardAuth = emv.readAppData(callback);
            logger.debug("kernelActivation|readAppData result = " + cardAuth);
            // -40 gives 7, as in selection, and every other read failure gives 2.
            if (cardAuth == -40) {
                return 7;
            }
            if (cardAuth != 0) {
                return 2;
            }

            // Offline card authentication has to succeed before the no-block processing call is
            // made.
            cardAuth = emv.authenticateCard();
            logger.debug("kernelActivation|cardAuth result = " + cardAuth);
            if (cardAuth != 0) {
                return 2;
            }

            cardAuth = emv.processContactlessTransNoBlock(callback);
            logger.debug("kernelActivation|procContactlessTransNoBlock:" + cardAuth);
            if (cardAuth != 0) {
                logger.debug("kernelActivation|procContactlessTransNoBlock:" + cardAuth);
                return 0;
            }
            return cardAuth;
        } catch (DeadObjectException e) {
            Log.e(TAG, StringCodec.builder("[kernelActivation] Error: ").append(e.toString()).toString());
            rebindService();
            return cardAuth;
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
        return 2;
    }

    // Builds track 2 data from tag 57 with the unpredictable number, cryptogram and ATC spliced in after the separator
    public static int mountTrack2Data(byte[] out, int[] outLength) throws RemoteException{
        int separatorIndex;
        int atcResult;
        String track2Hex = new String();
        String strAC = new String();
        String strATC = new String();
        byte[] tagValue = new byte[40];
        byte[] track2 = new byte[40];
        String unpredictableNumber = "";
        byte[] atc = new byte[40];
        int[] tagLength = new int[1];

        emv.getTLV(87, track2, tagLength);

        track2Hex = ByteUtils.byteArrayToHexString(track2, tagLength[0]);
        // Offsets are counted in hex characters from the first "D" separator. Example: with "D" at
        // 16, the unpredictable number goes at 24–27, the AC at 28–32 and the ATC from 36.
        separatorIndex = track2Hex.indexOf("D");

        emv.getTLV(40759, tagValue, tagLength);

        // 40759 is 0x9F37; hex characters 4 to 7 are its third and fourth bytes, so the read must
        // return at least 4 bytes.
        unpredictableNumber = ByteUtils.byteArrayToHexString(tagValue, tagLength[0]).substring(4,8);

        track2Hex = ByteUtils.splice(separatorIndex+8,separatorIndex+8+unpredictableNumber.length(), track2Hex,unpredictableNumber);

        logger.debug("mountTrack2Data. getTLV 9F37 "+unpredictableNumber);
        logger.debug("mountTrack2Data. getTLV 0x57 auxString length "+track2Hex.length());
        // fim valor numerico aleatorio

        emv.getTLV(40742, tagValue, tagLength);
        strAC = convertAC(tagValue);
        logger.debug("mountTrack2Data. getTLV 9F26 "+strAC);
        // 40742 is 0x9F26; the AC goes right after the unpredictable number, five decimal digits
        // wide.
        track2Hex = ByteUtils.splice(separatorIndex+8+unpredictableNumber.length(),separatorIndex+8+unpredictableNumber.length()+strAC.length(), track2Hex,strAC);
        logger.debug("mountTrack2Data. getTLV 0x57 auxString length "+track2Hex.length());

        atcResult = emv.getTLV(40758, atc, tagLength);
        logger.debug("mountTrack2Data. getTLV 9F36 "+ByteUtils.byteArrayToHexString(atc, tagLength[0]));
        strATC = convertATC(atc);

        // The ATC starts 3 characters past the end of the AC (offset +11 instead of +8), and its
        // width follows the decimal string, which can be two to five digits long.
        track2Hex = ByteUtils.splice(separatorIndex+11+unpredictableNumber.length()+strAC.length(),separatorIndex+11+unpredictableNumber.length()+strAC.length()+strATC.length(), track2Hex,strATC);
        logger.debug("mountTrack2Data. getTLV 0x57 auxString length "+track2Hex.length());

        // The result is packed back into bytes and copied to `out`, which must hold that many
        // bytes. The return value is the ATC read status, so failures of the other reads do not
        // show here.
        byte[] tmp = ByteUtils.hexStringToByteArray(track2Hex);
        System.arraycopy(tmp, 0,  out, 0, tmp.length);
        outLength[0] = tmp.length;

        return atcResult;
    }
    /**
     * Takes bytes 5 to 7 of the cryptogram as an integer and renders it as exactly five decimal
     * digits.
     */
    public static String convertAC(byte[] bArr){
        byte[] byteAC = new byte[3];
        String strAC = new String();
        System.arraycopy(bArr, 5, byteAC,0, 3);
        logger.debug("mountTrack2Data. getTLV 9F26 byteAC " + ByteUtils.byteArrayToHexString(byteAC, 3));
        long valueAC = ByteUtils.byteArrayToInt(byteAC);
        logger.debug("mountTrack2Data. getTLV 9F26 valueAC " + valueAC);
        // `%05d` pads small values and the substring drops the extra leading digits. Example: 42
        // gives "00042", and 1234567 gives "34567".
        strAC = String.format(Locale.US, "%05d", valueAC);
        logger.debug("mountTrack2Data. getTLV 9F26 strAC "+strAC);
        strAC = strAC.substring(strAC.length() - 5);
        logger.debug("mountTrack2Data. getTLV 9F26 strAC "+strAC);

        return strAC;
    }
    /**
     * Renders the first two ATC bytes in decimal, with a leading zero only for single digits.
     * Example: 7 gives "07", 42 gives "42" and 300 gives "300".
     */
    public static String convertATC(byte[] bArr){
        byte[] byteATC = new byte[(2)];
        String strATC = new String();

        System.arraycopy(bArr, 0, byteATC,0, 2);
        int valueATC = ByteUtils.byteArrayToInt(byteATC);
        logger.debug("mountTrack2Data. getTLV 9F36 valueATC "+valueATC);
        strATC = Integer.toString(valueATC);

        if(valueATC < 10)
        {
            StringBuilder buffer = new StringBuilder(strATC);
            buffer.insert(0, "0");
            strATC = buffer.toString();
        }
        logger.debug("mountTrack2Data. getTLV 9F36 strATC "+strATC);

        return strATC;
    }

}
