package wangpos.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elmerex.AmexTlv;
import elmerex.AppListService;
import elmerex.ByteUtils;
import elmerex.CapkRevokeService;
import elmerex.CapkService;
import elmerex.CoreService;
import elmerex.DpasTlv;
import elmerex.ExceptPanService;
import elmerex.ParamService;
import elmerex.TlvMap;
import elmerex.TlvNode;

/**
 * Stand-in for the services of the terminal's EMV SDK (package wangpos.sdk4.emv) that the
 * contactless glue (elmerex) reaches through the binder pool: app list (0), CAPK (1), CAPK revoke
 * (2), parameters (3), exception PAN (4), core (5), pre-processing (7), PayPass configuration (8).
 * It keeps what it is given (contactless AIDs, CA keys, revocations, exception PANs, the
 * transaction parameters) and runs a contactless transaction against the card presented to the
 * reader: a fresh unpredictable number (9F37), selection by AID, the kernel path by RID, reading the card's data, offline
 * authentication against the loaded CA keys, and an outcome from the card's cryptogram type
 * (9F27: ARQC goes online, TC is approved, AAC declined).
 */
public final class EmvServices {
    /** Contactless AIDs (hex) sent by the glue, with the kind of configuration that brought each. */
    public static final Map<String, String> aids = new LinkedHashMap<>();
    /** CA public keys by RID and index (hex, e.g. "A00000000405"). */
    public static final Map<String, TlvMap> capks = new LinkedHashMap<>();
    public static final List<Object[]> revoked = new ArrayList<>();
    public static final List<String> exceptPans = new ArrayList<>();
    public static final List<byte[]> pids = new ArrayList<>();
    public static final Map<String, Object> appList = new HashMap<>();
    public static final Map<Integer, byte[]> tlv = new HashMap<>();
    public static byte[] params = new byte[0];
    public static byte[] termConfig;
    private static Map<Integer, byte[]> card;
    private static String selected;
    private static int path;
    private static byte[] outcome;

    private static final IBinder[] services = {
            new Service(AppListService.DESCRIPTOR), new Service(CapkService.DESCRIPTOR),
            new Service(CapkRevokeService.DESCRIPTOR), new Service(ParamService.DESCRIPTOR),
            new Service(ExceptPanService.DESCRIPTOR), new Service(CoreService.DESCRIPTOR), null,
            new Binder(), new Binder()};

    private EmvServices() {
    }

    /** The binder of a pool code, null for an unknown one. */
    public static IBinder binder(int code) {
        return code >= 0 && code < services.length ? services[code] : null;
    }

    public static synchronized void reset() {
        aids.clear();
        capks.clear();
        revoked.clear();
        exceptPans.clear();
        pids.clear();
        appList.clear();
        tlv.clear();
        params = new byte[0];
        termConfig = null;
        card = null;
        selected = null;
        outcome = null;
    }

    /** A card enters the field, with its data as TLVs in hex (4F AID, 57, 5A, 8F, 9F26, 9F27, ...). */
    public static synchronized void presentCard(String tlvHex) {
        card = new HashMap<>();
        for (Map.Entry<String, byte[]> e : TlvMap.parse(ByteUtils.hexStringToByteArray(tlvHex)).entrySet()) {
            card.put(Integer.parseInt(e.getKey(), 16), e.getValue());
        }
    }

    private static class Service extends Binder {
        private final String descriptor;

        Service(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 0x00ffffff) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(descriptor);
            Object[] args = new Object[data.readInt()];
            for (int i = 0; i < args.length; i++) {
                args[i] = data.readValue(EmvServices.class.getClassLoader());
            }
            byte[][] out = new byte[1][];
            int result;
            synchronized (EmvServices.class) {
                result = handle(descriptor, code, args, out);
            }
            reply.writeNoException();
            reply.writeInt(result);
            reply.writeByteArray(out[0]);
            return true;
        }
    }

    private static int handle(String service, int code, Object[] a, byte[][] out) {
        switch (service) {
            case AppListService.DESCRIPTOR:
                if (code == AppListService.SET) {
                    appList.put((String) a[0], a[1]);
                } else if (code == AppListService.TEMPLATE) {
                    out[0] = template();
                } else {
                    aids.clear();
                }
                return 0;
            case CapkService.DESCRIPTOR:
                if (code == CapkService.ADD) {
                    TlvMap key = TlvMap.parse((byte[]) a[0]);
                    capks.put(ByteUtils.byteArrayToHexString(key.get("9F06")) + ByteUtils.byteArrayToHexString(key.get("9F22")), key);
                } else {
                    capks.clear();
                }
                return 0;
            case CapkRevokeService.DESCRIPTOR:
                if (code == CapkRevokeService.ADD) revoked.add(a); else revoked.clear();
                return 0;
            case ExceptPanService.DESCRIPTOR:
                if (code == ExceptPanService.ADD) {
                    exceptPans.add(ByteUtils.byteArrayToHexString((byte[]) a[0], (Integer) a[1]));
                } else {
                    exceptPans.clear();
                }
                return 0;
            case ParamService.DESCRIPTOR:
                switch (code) {
                    case ParamService.FETCH:
                        out[0] = params;
                        break;
                    case ParamService.SET:
                        params = (byte[]) a[0];
                        break;
                    case ParamService.SET_TERM_CONFIG:
                        termConfig = (byte[]) a[0];
                        break;
                    case ParamService.SET_PID:
                        pids.add((byte[]) a[0]);
                        break;
                    case ParamService.DELETE_PIDS:
                        pids.clear();
                        break;
                    default:
                        break;
                }
                return 0;
            default:
                return core(code, a, out);
        }
    }

    /** The app-list parameters that have an EMV tag, as TLVs. */
    private static byte[] template() {
        String[][] tags = {{"additionalCapabilities", "9F40"}, {"appVersion", "9F09"}, {"terminalRiskData", "9F1D"},
                {"readerCapabilities", "9F6D"}, {"terminalType", "9F35"}};
        TlvMap map = new TlvMap();
        for (String[] t : tags) {
            Object v = appList.get(t[0]);
            if (v instanceof String) map.put(t[1], ByteUtils.hexStringToByteArray((String) v));
            else if (v instanceof byte[]) map.put(t[1], (byte[]) v);
            else if (v instanceof Integer) map.put(t[1], new byte[]{((Integer) v).byteValue()});
        }
        return map.toByteArray();
    }

    private static int core(int code, Object[] a, byte[][] out) {
        switch (code) {
            case CoreService.SEND_TLV:
            case CoreService.SEND_TLVS:
                byte[] aid = TlvMap.parse((byte[]) a[0]).get("9F06");
                if (aid == null) return -1;
                aids.put(ByteUtils.byteArrayToHexString(aid), "EMV");
                return 0;
            case CoreService.SEND_AMEX_TLV:
                aids.put(((AmexTlv) a[0]).dfName, "AMEX");
                return 0;
            case CoreService.SEND_DPAS_TLV:
                aids.put(((DpasTlv) a[0]).dfName, "DPAS");
                return 0;
            case CoreService.AMEX_CONFIG:
            case CoreService.DPAS_CONFIG:
            case CoreService.KERNEL_FLAG:
                return 0;
            case CoreService.RESET:
                aids.clear();
                return 0;
            case CoreService.INIT:
                tlv.clear();
                byte[] unpredictable = new byte[4];
                new SecureRandom().nextBytes(unpredictable);
                tlv.put(0x9F37, unpredictable);
                selected = null;
                path = 0;
                outcome = null;
                return 0;
            case CoreService.PRE_PROCESS:
                return aids.isEmpty() ? -1 : 0;
            case CoreService.SELECT:
                return select();
            case CoreService.PATH:
                return path;
            case CoreService.READ_APP_DATA:
                return readAppData();
            case CoreService.AUTHENTICATE:
                byte[] index = tlv.get(0x8F);
                // This stub only checks that a CA public key with the selected AID's RID and the
                // card's index (8F) is loaded. It does not verify any certificate or signature, so
                // a card passes whenever the key is present. In EMV, offline data authentication
                // uses that key to recover and check the issuer and ICC certificates.
                return index != null && capks.containsKey(selected.substring(0, 10) + ByteUtils.byteArrayToHexString(index)) ? 0 : -1;
            case CoreService.PROCESS:
            case CoreService.PROCESS_AMEX:
            case CoreService.PROCESS_DISCOVER:
                return process();
            case CoreService.SET_TLV:
                tlv.put((Integer) a[0], (byte[]) a[1]);
                return 0;
            case CoreService.GET_TLV:
                out[0] = tlv.get((Integer) a[0]);
                return out[0] != null ? 0 : -1;
            case CoreService.READ_TLV:
                byte[] track = tlv.get((Integer) a[0] == 2 ? 0x57 : 0x56);
                if (track == null) return -1;
                out[0] = (Integer) a[0] == 2 ? ByteUtils.byteArrayToHexString(track).getBytes() : track;
                return 0;
            case CoreService.OUTCOME:
                out[0] = outcome;
                return outcome != null ? 0 : -1;
            default:
                return -1;
        }
    }

    /** -21: no card in the field; -2: none of the card's applications is configured. */
    private static int select() {
        if (card == null) return -21;
        String cardAid = ByteUtils.byteArrayToHexString(card.get(0x4F));
        for (String aid : aids.keySet()) {
            if (cardAid.startsWith(aid)) {
                selected = cardAid;
                tlv.put(0x4F, card.get(0x4F));
                tlv.put(0x84, card.get(0x4F));
                TlvMap p = TlvMap.parse(params);
                if (p.get("9F02") != null) tlv.put(0x9F02, p.get("9F02"));
                if (p.get("5F2A") != null) tlv.put(0x5F2A, p.get("5F2A"));
                String rid = cardAid.substring(0, 10);
                path = rid.equals("A000000004") ? 6 : rid.equals("A000000003") ? 3 : rid.equals("A000000025") ? 7
                        : rid.equals("A000000152") ? 8 : 1;
                return 0;
            }
        }
        return -2;
    }

    private static int readAppData() {
        if (selected == null) return -1;
        for (Map.Entry<Integer, byte[]> e : card.entrySet()) {
            tlv.putIfAbsent(e.getKey(), e.getValue());
        }
        return 0;
    }

    /** Outcome from the cryptogram type: 0x30 online request, 0x10 approved, 0x20 declined. */
    private static int process() {
        if (readAppData() != 0) return -1;
        // The cryptogram type comes straight from the 9F27 value in the presented card's TLV data,
        // and no command is sent to any card. In an EMV kernel, the card returns the cryptogram
        // and its type in reply to the kernel's GENERATE AC command.
        byte[] cid = tlv.get(0x9F27);
        int type = cid == null ? 0 : cid[0] & 0xC0;
        byte status = type == 0x80 ? (byte) 0x30 : type == 0x40 ? (byte) 0x10 : (byte) 0x20;
        byte message = type == 0x80 ? (byte) 0x1B : type == 0x40 ? (byte) 0x03 : (byte) 0x07;
        byte[] ui = new byte[22];
        ui[0] = message;
        TlvMap result = new TlvMap();
        result.put("DF8129", new byte[]{status, (byte) 0xF0, (byte) 0xF0, 0, (byte) 0xF0, 0, 0, (byte) 0xFF});
        result.put("DF8116", ui);
        outcome = result.toByteArray();
        return 0;
    }
}
