package emvcl;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import br.com.alvonia.elmerex.Util.AID;
import br.com.alvonia.elmerex.Util.AIDFormat;
import br.com.alvonia.elmerex.Util.CAPK;
import br.com.alvonia.elmerex.Util.CAPKFormat;
import br.com.alvonia.epwp.Main;
import elmerex.ByteUtils;
import elmerex.TlvMap;
import elmerex.TlvNode;

/**
 * Stand-in for the terminal's native EMV contactless kernel (libemvcl; stubs/native/emvcl.c starts
 * it from Main.init()). Like the kernel it calls Main's static methods: it loads the pinpad's AID
 * and CAPK tables (the PPComp register format that AIDFormat and CAPKFormat parse), grouping the
 * AIDs by kernel into the five configuration sets that Main.addAID hands to EmvDataStore and
 * passing each CA key to Main.setCAPK; and it runs a contactless transaction through
 * combinationSelection, kernelActivation, getTLV and getOutcome.
 */
public final class ContactlessKernel {
    /** The kernel of each configuration slot 0 to 4; AIDs of other kernels go to slot 4. */
    private static final int[] SLOT_KERNELS = {2, 3, 4, 6, 1};
    /** The tags the kernel reads after activation for the authorisation message. */
    public static final int[] READ_TAGS = {0x82, 0x57, 0x5A, 0x9F02, 0x9F26, 0x9F27, 0x9F36, 0x9F37};
    private static boolean started;

    private ContactlessKernel() {
    }

    /** Called by libemvcl's init(). */
    static void start() {
        started = true;
    }

    public static boolean started() {
        return started;
    }

    public static void loadTables(List<String> aidRegisters, List<String> capkRegisters) {
        if (!started) throw new IllegalStateException("kernel not started (Main.init)");
        List<List<AID>> slots = new ArrayList<>();
        for (int i = 0; i < SLOT_KERNELS.length; i++) slots.add(new ArrayList<>());
        for (String register : aidRegisters) {
            AID aid = new AIDFormat().getFormatedAID(register);
            int slot = SLOT_KERNELS.length - 1;
            for (int i = 0; i < SLOT_KERNELS.length; i++) {
                if (SLOT_KERNELS[i] == aid.bKernel - '0') slot = i;
            }
            slots.get(slot).add(aid);
        }
        for (int i = 0; i < SLOT_KERNELS.length; i++) {
            Main.addAID(i, configurationSet(SLOT_KERNELS[i], slots.get(i)));
        }
        for (String register : capkRegisters) {
            CAPK capk = new CAPKFormat().getFormatedCAPK(register);
            TlvMap key = new TlvMap();
            key.put("9F06", capk.pbRID);
            key.put("9F22", capk.pbCAPKIdx);
            key.put("DF02", capk.pbCAPKMod);
            key.put("DF04", capk.pbCAPKExp);
            if (capk.pbCheckSumStt[0] != '0') key.put("DF03", capk.pbCAPKCheckSum);
            Main.setCAPK(key.toByteArray());
        }
    }

    /**
     * E1 { E2 { DF01 version, E3 { DF810C kernel }, 70 { DF02 count, E5 { record }... } } }; with no
     * AID, an empty E1.
     */
    private static byte[] configurationSet(int kernel, List<AID> aids) {
        if (aids.isEmpty()) return TlvNode.encode("E1", new byte[0]);
        TlvMap shared = new TlvMap();
        shared.put("DF810C", new byte[]{(byte) kernel});
        TlvMap list = new TlvMap();
        list.put("DF02", new byte[]{(byte) aids.size()});
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        byte[] head = list.toByteArray();
        records.write(head, 0, head.length);
        for (AID aid : aids) {
            byte[] record = TlvNode.encode("E5", record(kernel, aid).toByteArray());
            records.write(record, 0, record.length);
        }
        TlvMap options = new TlvMap();
        options.put("DF01", new byte[]{1});
        options.put("E3", shared.toByteArray());
        options.put("70", records.toByteArray());
        return TlvNode.encode("E1", TlvNode.encode("E2", options.toByteArray()));
    }

    private static TlvMap record(int kernel, AID aid) {
        TlvMap r = new TlvMap();
        r.put("84", Arrays.copyOf(aid.pbAID, aid.iAID_Len));
        r.put("9F09", aid.emv.pbAppVerNum);
        r.put("9F1A", ByteUtils.hexStringToByteArray("0" + new String(aid.emv.pbTerCouCod)));
        r.put("5F2A", ByteUtils.hexStringToByteArray("0" + new String(aid.emv.pbTraCurCod)));
        r.put("9F15", aid.emv.pbMerCatCod);
        r.put("9F33", aid.emv.pbTerCapCtl);
        r.put("9F40", aid.emv.pbAddTerCapCtl);
        r.put("9F35", aid.emv.pbTerTyp);
        r.put("DF8120", aid.emv.pbTerActCodDef);
        r.put("DF8121", aid.emv.pbTerActCodDen);
        r.put("DF8122", aid.emv.pbTerActCodOnl);
        r.put("DF8123", TlvNode.bcd(ByteUtils.byteArrayToInt(aid.emv.pbTerCtlFloLim) & 0xFFFFFFFFL, 6));
        r.put("DF8124", TlvNode.bcd(ByteUtils.byteArrayToInt(aid.emv.pbTerCtlTraLim) & 0xFFFFFFFFL, 6));
        r.put("DF8126", TlvNode.bcd(ByteUtils.byteArrayToInt(aid.emv.pbTerCvmReqLim) & 0xFFFFFFFFL, 6));
        if (kernel == 2) r.put("9F1D", new AIDFormat().BuildMcTRM(aid));
        if (kernel == 3) r.put("9F66", new AIDFormat().buildTTQ(aid));
        return r;
    }

    /** What one transaction gave: the kernel's result codes, the tags read and the outcome. */
    public static class Transaction {
        public int selection;
        public int activation = -1;
        public final Map<Integer, byte[]> tags = new HashMap<>();
        public final byte[] outcome = new byte[8];
        public final byte[] userInterface = new byte[22];
    }

    /** A transaction for amount (cents) in currency (e.g. "0986"), on date YYMMDD at time HHMMSS. */
    public static Transaction transaction(long amount, String currency, String date, String time) {
        TlvMap input = new TlvMap();
        input.put("9F02", TlvNode.bcd(amount, 6));
        input.put("5F2A", ByteUtils.hexStringToByteArray(currency));
        input.put("9A", ByteUtils.hexStringToByteArray(date));
        input.put("9F21", ByteUtils.hexStringToByteArray(time));
        Transaction t = new Transaction();
        t.selection = Main.combinationSelection(input.toByteArray());
        if (t.selection != 0) return t;
        t.activation = Main.kernelActivation();
        for (int tag : READ_TAGS) {
            byte[] value = new byte[256];
            int[] len = new int[1];
            if (Main.getTLV(tag, value, len) == 0) t.tags.put(tag, Arrays.copyOf(value, len[0]));
        }
        Main.getOutcome(t.outcome, new byte[8], t.userInterface);
        return t;
    }
}
