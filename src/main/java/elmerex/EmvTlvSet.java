/*
 * Parses a nested TLV parameter block into shared root values plus per-application records, and
 * pushes each record into remote services. parse unwraps the outer node, takes the second child of
 * the inner container as the root map, whose DF810C byte picks the kernel, and takes the third
 * child's entries after the first as records. findTlv and findBcdTlv look a tag up in one record
 * and fall back to the root map. dispatchTlvs branches on kernelID and, for every record, fills a
 * kernel-specific parameter object with found values or fixed defaults, then sends it to the
 * TransactionSink, the app list proxy or the core service proxy.
 */
package elmerex;

import android.content.Context;
import android.os.RemoteException;

import br.com.alvonia.elmerex.Logger;

import java.util.ArrayList;
import java.util.List;

public class EmvTlvSet {
    public static final String TAG = StringCodec.builder("EPWP|").append("i").toString();
    public static final Logger logger = Logger.getLogger(TAG);
    /**
     * Stays null when the input is null or the outer node fails to parse; otherwise holds the
     * outer node's value, and an empty value means no settings.
     */
    public byte[] data = null;
    public TlvMap rootTlv;
    /**
     * First byte of DF810C widened to int; stays 0 when parsing stops early, which sends records
     * to the default branch of dispatchTlvs.
     */
    public int kernelID;
    /**
     * One map per application entry; findTlv indexes into this list.
     */
    public List<TlvMap> records = new ArrayList<TlvMap>();


    public static EmvTlvSet parse(byte[] tlvBytes) {
        EmvTlvSet set = new EmvTlvSet();
        // A null input returns an empty set with null data and no records.
        if (tlvBytes == null) return set;
        try {
            TlvNode root = TlvNode.parseNode(tlvBytes, 0);
            set.data = root.value;
            // An empty outer value returns early with data set to an empty array, which
            // EmvDataStore.update treats as nothing to apply.
            if (root.value.length <= 0) return set;

            // The first node inside the outer value holds the list; its children are read by
            // position, so index 1 is the root map and index 2 the record list.
            TlvNode options = TlvNode.parseNode(root.value, 0);
            List<TlvNode> nodes = TlvNode.parseList(options.value);
            set.rootTlv = TlvMap.parseMap(nodes.get(1).value);
            // A byte above 0x7F becomes a negative int here, matches none of the kernel branches,
            // and so falls to the default branch.
            set.kernelID = set.rootTlv.get("DF810C")[0];
            List<TlvNode> tag70 = TlvNode.parseList(nodes.get(2).value);

            // Starts at 1, so the first entry of the record list is never turned into a record.
            for (int i = 1; i < tag70.size(); i++) {
                set.records.add(TlvMap.parseMap(tag70.get(i).value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return set;
    }

    /**
     * Record values win over root values: if record i lacks 9F1A but the root map has it, the root
     * bytes are returned. An index beyond records, or a null root map, ends in the catch and
     * yields null, so callers apply their defaults.
     */
    public byte[] findTlv(int index, String key) {
        byte[] value;
        try {
            if (records.get(index).containsKey(key)) {
                value = records.get(index).get(key);
            } else {
                value = rootTlv.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        }
        return value;
    }

    /**
     * The fallback is used only when the tag is absent from both the record and the root; for
     * example, findBcdTlv(i, "DF8123", 5000L) returns 5000 only when neither record i nor the root
     * map has DF8123.
     */
    public long findBcdTlv(int index, String key, long fallback) {
        byte[] result = findTlv(index, key);
        if (result != null) {
            return ByteUtils.byteArrayToBcd(result, 0, result.length);
        }
        return fallback;
    }


    /**
     * Chooses one of five paths from kernelID: 3, 2, 4 and 6 each have their own handling, and any
     * other value, including the 0 left by a failed parse, uses sendEmvRecord. Every path walks
     * the records in order and looks each tag up with findTlv, so record values override root
     * values.
     */
    public static void dispatchTlvs(EmvTlvSet set, Context context, TransactionSink sink) {
        // Kernel 3 sends one TerminalParamsTlv per record through sink.sendTlv; unlike
        // sendEmvRecord, merchant name and transaction qualifiers are set on the object itself,
        // and the qualifier default differs.
        if (set.kernelID == 3) {
            for (int i = 0; i < set.records.size(); ++i) {
                try {
                    TerminalParamsTlv tlv = new TerminalParamsTlv(context);
                    byte[] dfName = set.findTlv(i, "84");
                    // A missing 84 tag leaves the DF name null rather than substituting a default.
                    tlv.setDfName(dfName != null ? ByteUtils.byteArrayToHexString(dfName) : null);
                    byte[] country = set.findTlv(i, "9F1A");
                    tlv.setCountryCode(country != null ? ByteUtils.byteArrayToHexString(country) : "0978");
                    byte[] currency = set.findTlv(i, "5F2A");
                    tlv.setCurrencyCode(currency != null ? ByteUtils.byteArrayToHexString(currency) : "0986");
                    byte[] merchant = set.findTlv(i, "9F4E");
                    tlv.setMerchantName(merchant != null ? ByteUtils.byteArrayToHexString(merchant) : "54455354204d45524348204252415A494C");
                    byte[] ttq = set.findTlv(i, "9F66");
                    tlv.setTerminalTransactionQualifiers(ttq != null ? ByteUtils.byteArrayToHexString(ttq) : "A2004000");
                    // Timeouts fall back to 5000, 20000 and 7500 when the tag is absent from both
                    // record and root.
                    tlv.setTimeoutDf8123(set.findBcdTlv(i, "DF8123", 5000L));
                    tlv.setTimeoutDf8124(set.findBcdTlv(i, "DF8124", 20000L));
                    tlv.setTimeoutDf8126(set.findBcdTlv(i, "DF8126", 7500L));
                    byte[] caps = set.findTlv(i, "9F33");
                    tlv.setTerminalCapabilities(caps != null ? ByteUtils.byteArrayToInt(caps) : 14704840);
                    // The remaining flags and levels are fixed constants, not read from the
                    // record.
                    tlv.setFlagI("00");
                    tlv.setKernelLevel(1);
                    tlv.setFlagF("1");
                    tlv.setFlagC("0");
                    tlv.setFlagD("1");
                    tlv.setFlagE("1");
                    tlv.setFlagG("1");
                    tlv.setLevelE(1);
                    sink.sendTlv(tlv.toByteArray());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (set.kernelID == 2) {
            // Kernel 2 configures the app list service one setter at a time, then sends the
            // TerminalParamsTlv together with the template fetched from that service. The cast to
            // AppListStub.Proxy requires appListService to be that proxy type.
            for (int i = 0; i < set.records.size(); ++i) {
                try {
                    TerminalParamsTlv tlv = new TerminalParamsTlv(context);
                    byte[] byAid = set.findTlv(i, "84");
                    tlv.setDfName(byAid != null ? ByteUtils.byteArrayToHexString(byAid) : null);
                    byte[] addCaps = set.findTlv(i, "9F40");
                    String addCapsHex = addCaps != null ? ByteUtils.byteArrayToHexString(addCaps) : "6900F0B001";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setAdditionalCapabilities(addCapsHex);
                    byte[] appVer = set.findTlv(i, "9F09");
                    String appVerHex = appVer != null ? ByteUtils.byteArrayToHexString(appVer) : "0002";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setAppVersion(appVerHex);
                    // tacD is set to its default before each lookup, so a tag missing from both
                    // record and root gets that setter's own default rather than the previous
                    // tag's bytes.
                    byte[] tacD = {0};
                    byte[] td = set.findTlv(i, "DF8117");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTacDenial(tacD);
                    tacD = new byte[]{0};
                    td = set.findTlv(i, "DF8118");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTacOnline(tacD);
                    tacD = new byte[]{0};
                    td = set.findTlv(i, "DF8119");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTacDefault(tacD);
                    tacD = new byte[]{-97, 106, 4};
                    td = set.findTlv(i, "DF811A");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDefaultDdol(tacD);
                    // two-byte big-endian length of the DDOL
                    byte[] ddolLen = new byte[2];
                    // The three-byte default gives {0, 3}; a 300-byte DDOL would give {1, 44}.
                    ddolLen[0] = (byte)(tacD.length >> 8 & 255);
                    ddolLen[1] = (byte)(tacD.length & 255);
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDefaultDdolLength(ddolLen);
                    tacD = new byte[]{0};
                    td = set.findTlv(i, "DF811B");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setBatchLimit(tacD);
                    tacD = new byte[]{0, 1};
                    td = set.findTlv(i, "9F6D");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setReaderCapabilities(tacD);
                    tacD = new byte[]{96};
                    td = set.findTlv(i, "DF811E");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setCvmLimit(tacD);
                    tacD = new byte[]{8};
                    td = set.findTlv(i, "DF812C");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setKernelMode(tacD);
                    byte[] trd = set.findTlv(i, "9F1D");
                    String trdHex = trd != null ? ByteUtils.byteArrayToHexString(trd) : "4400000000000000";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTerminalRiskData(trdHex);
                    byte[] dol = set.findTlv(i, "1F03");
                    String dolHex = dol != null ? ByteUtils.byteArrayToHexString(dol) : "9F02065F2A029A039C0195059F3704";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDol(dolHex);
                    byte[] tdol = set.findTlv(i, "1F02");
                    String tdolHex = tdol != null ? ByteUtils.byteArrayToHexString(tdol) : "09F37040";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTdol(tdolHex);
                    String partialAid = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setPartialAid(partialAid);
                    // Here absent timeouts fall back to 0, not the 5000, 20000 and 7500 used by
                    // other kernels; DF8124 is read twice, once for the service and once for the
                    // TLV object.
                    long onlineTimeout = set.findBcdTlv(i, "DF8124", 0L);
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setOnlineTimeout(onlineTimeout);
                    tlv.setTimeoutDf8124(set.findBcdTlv(i, "DF8124", 0L));
                    String skipFlag = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setSkipFlag(skipFlag);
                    // DF8125 is the only timeout in this branch with a non-zero fallback, 5000.
                    long timeoutDf8125 = set.findBcdTlv(i, "DF8125", 5000L);
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTimeoutDf8125(timeoutDf8125);
                    tlv.setTimeoutDf8123(set.findBcdTlv(i, "DF8123", 0L));
                    tlv.setTimeoutDf8126(set.findBcdTlv(i, "DF8126", 0L));
                    tacD = new byte[]{0};
                    td = set.findTlv(i, "DF811F");
                    if (td != null) tacD = td;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setPreprocLimit(tacD);
                    td = set.findTlv(i, "DF8120");
                    String dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "840000000C";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8120Primary(dfA);
                    td = set.findTlv(i, "DF8120");
                    dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "F45084800C";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8120Secondary(dfA);
                    td = set.findTlv(i, "DF8121");
                    dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "840000000C";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8121Primary(dfA);
                    td = set.findTlv(i, "DF8121");
                    dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "0000000000";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8121Secondary(dfA);
                    td = set.findTlv(i, "DF8122");
                    dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "840000000C";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8122Primary(dfA);
                    td = set.findTlv(i, "DF8122");
                    dfA = td != null ? ByteUtils.byteArrayToHexString(td) : "0000000000";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setDf8122Secondary(dfA);
                    byte[] country = set.findTlv(i, "9F1A");
                    tlv.setCountryCode(country != null ? ByteUtils.byteArrayToHexString(country) : "0000");
                    byte[] currency = set.findTlv(i, "5F2A");
                    tlv.setCurrencyCode(currency != null ? ByteUtils.byteArrayToHexString(currency) : "0986");
                    byte[] orig22 = set.findTlv(i, "9F35");
                    // 9F35 bytes become an int through byteArrayToInt; when the tag is absent, the
                    // terminal type is 34.
                    int ft = orig22 != null ? ByteUtils.byteArrayToInt(orig22) : 34;
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTerminalType(ft);
                    byte[] taCaps = set.findTlv(i, "9F33");
                    tlv.setTerminalCapabilities(taCaps != null ? ByteUtils.byteArrayToInt(taCaps) : 14704840);
                    String flagValue = "00";
                    tlv.setFlagI(flagValue);
                    String flagD = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setFlagD(flagD);
                    String flagX = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setFlagX(flagX);
                    String flagV = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setFlagV(flagV);
                    String flagW = "1";
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setFlagW(flagW);
                    tlv.setKernelLevel(1);
                    tlv.setFlagF("1");
                    // flagValue and flagD are reused locals; the TLV object still gets C 0, D 0
                    // and E 1, so D differs from kernel 3, where it is 1.
                    flagValue = "0";
                    tlv.setFlagC(flagValue);
                    flagD = "0";
                    tlv.setFlagD(flagD);
                    flagValue = "1";
                    tlv.setFlagE(flagValue);
                    tlv.setFlagG("1");
                    byte[] flagBytes = new byte[]{1};
                    ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setFlagBytes(flagBytes);
                    tlv.setLevelE(1);
                    // Fetched only after every setter above has been called for this record.
                    byte[] template = ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).getTlvTemplate();
                    sink.sendTlvs(tlv.toByteArray(), template);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (set.kernelID == 4) {
            // Kernel 4 sends two objects per record: an AmexTlv through the sink and an
            // AmexKernelConfig to the core service proxy, each filled from the same tag lookups
            // with its own defaults.
            for (int i = 0; i < set.records.size(); ++i) {
                logger.debug("AMEX TLVs");
                try {
                    AmexTlv amexTlv = new AmexTlv();
                    byte[] dfName = set.findTlv(i, "84");
                    amexTlv.dfName = dfName != null ? ByteUtils.byteArrayToHexString(dfName) : null;
                    byte[] mcc = set.findTlv(i, "9F15");
                    // An absent 9F15 becomes an empty string rather than null.
                    amexTlv.merchantCategoryCode = mcc != null ? ByteUtils.byteArrayToHexString(mcc) : "";
                    byte[] ver = set.findTlv(i, "9F09");
                    amexTlv.appVersion = ver != null ? ByteUtils.byteArrayToHexString(ver) : "0002";
                    byte[] merchantName = set.findTlv(i, "9F4E");
                    amexTlv.merchantName = merchantName != null ? ByteUtils.byteArrayToHexString(merchantName) : "54455354204d45524348204252415A494C";
                    amexTlv.timeoutDf8126 = set.findBcdTlv(i, "DF8126", 7500L);
                    amexTlv.timeoutDf8123 = set.findBcdTlv(i, "DF8123", 5000L);
                    amexTlv.timeoutDf8124 = set.findBcdTlv(i, "DF8124", 20000L);
                    byte[] ttq = set.findTlv(i, "9F66");
                    amexTlv.ttq = ttq != null ? ByteUtils.byteArrayToHexString(ttq) : "26000000";
                    byte[] iacDefault = set.findTlv(i, "9F0D");
                    amexTlv.iacDefault = iacDefault != null ? ByteUtils.byteArrayToHexString(iacDefault) : "0000000000";
                    byte[] iacDenial = set.findTlv(i, "9F0E");
                    amexTlv.iacDenial = iacDenial != null ? ByteUtils.byteArrayToHexString(iacDenial) : "0000000000";
                    byte[] iacOnline = set.findTlv(i, "9F0F");
                    amexTlv.iacOnline = iacOnline != null ? ByteUtils.byteArrayToHexString(iacOnline) : "0000000000";
                    byte[] limite8120 = set.findTlv(i, "DF8120");
                    amexTlv.df8120 = limite8120 != null ? ByteUtils.byteArrayToHexString(limite8120) : "0000000000";
                    byte[] z8120 = set.findTlv(i, "DF8121");
                    amexTlv.df8121 = z8120 != null ? ByteUtils.byteArrayToHexString(z8120) : "0000000000";
                    byte[] z8121 = set.findTlv(i, "DF8122");
                    amexTlv.df8122 = z8121 != null ? ByteUtils.byteArrayToHexString(z8121) : "0000000000";
                    amexTlv.flags = "00";
                    byte[] caps = set.findTlv(i, "9F33");
                    // Builds a hex TLV string by putting tag 9F33 and length byte 03 in front of
                    // the value hex; the default gives 9F3303E078C8.
                    amexTlv.terminalCapabilitiesTlv = "9F3303" + (caps != null ? ByteUtils.byteArrayToHexString(caps) : "E078C8");
                    sink.sendAmexTlv(amexTlv);

                    AmexKernelConfig config = new AmexKernelConfig();
                    config.kernelId = 4;
                    // kernelOptions here, statusFlags, and ttqBytes below are fixed for every
                    // record; ttqBytes is not read from 9F66 the way amexTlv.ttq was.
                    config.kernelOptions = ByteUtils.hexStringToByteArray("013C5000");
                    config.statusFlags = (byte) 0xC0;
                    config.timeoutDf8123 = set.findBcdTlv(i, "DF8123", 5000L);
                    config.timeoutDf8124 = set.findBcdTlv(i, "DF8124", 20000L);
                    config.timeoutDf8126 = set.findBcdTlv(i, "DF8126", 7500L);
                    byte[] caps2 = set.findTlv(i, "9F33");
                    config.terminalCapabilitiesValue = caps2 != null ? ByteUtils.byteArrayToInt(caps2) : 14710984;
                    byte[] type = set.findTlv(i, "9F35");
                    config.terminalType = type != null ? ByteUtils.byteArrayToInt(type) : 34;
                    config.ttqBytes = ByteUtils.hexStringToByteArray("D8E04000");
                    // timeoutDf8123Alt repeats the DF8123 lookup with the same fallback, so both
                    // fields always hold the same value.
                    config.timeoutDf8123Alt = set.findBcdTlv(i, "DF8123", 5000L);
                    byte[] country = set.findTlv(i, "9F1A");
                    config.countryCode = country != null ? ByteUtils.byteArrayToHexString(country) : "0076";
                    byte[] capAdd = set.findTlv(i, "9F40");
                    config.additionalCapabilities = capAdd != null ? ByteUtils.byteArrayToHexString(capAdd) : "7000F0A001";
                    ((CoreService.CoreStub.Proxy) EmvBinderManager.coreService).sendAmexKernelConfig(config);
                } catch (RemoteException e) {
                }
            }
        } else if (set.kernelID == 6) {
            // Kernel 6 hands each record to sendDpasRecord, which needs no Context.
            for (int i = 0; i < set.records.size(); ++i) {
                sendDpasRecord(set, i, sink);
            }
        } else {
            // Every other kernelID, including 0 and negative values, uses sendEmvRecord for each
            // record.
            for (int i = 0; i < set.records.size(); ++i) {
                sendEmvRecord(set, i, context, sink);
            }
        }
    }

    /**
     * Builds a TerminalParamsTlv from record index of set, sends merchant name and transaction
     * qualifiers to the app list service instead of the TLV object, then passes the TLV bytes to
     * sink.sendTlv.
     */
    public static void sendEmvRecord(EmvTlvSet set, int index, Context context, TransactionSink sink) {
        try {
            TerminalParamsTlv tlv = new TerminalParamsTlv(context);
            byte[] dfName = set.findTlv(index, "84");
            tlv.setDfName(dfName != null ? ByteUtils.byteArrayToHexString(dfName) : null);
            byte[] country = set.findTlv(index, "9F1A");
            tlv.setCountryCode(country != null ? ByteUtils.byteArrayToHexString(country) : "0978");
            byte[] currency = set.findTlv(index, "5F2A");
            tlv.setCurrencyCode(currency != null ? ByteUtils.byteArrayToHexString(currency) : "0986");
            byte[] merchant = set.findTlv(index, "9F4E");
            // Merchant name and TTQ go to appListService here, not onto tlv; the TTQ default
            // A7004000 differs from kernel 3's A2004000.
            String hexValue = merchant != null ? ByteUtils.byteArrayToHexString(merchant) : "54455354204d45524348204252415A494C";
            ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setMerchantName(hexValue);
            byte[] ttq = set.findTlv(index, "9F66");
            hexValue = ttq != null ? ByteUtils.byteArrayToHexString(ttq) : "A7004000";
            ((AppListService.AppListStub.Proxy) EmvBinderManager.appListService).setTerminalTransactionQualifiers(hexValue);
            tlv.setTimeoutDf8123(set.findBcdTlv(index, "DF8123", 5000L));
            tlv.setTimeoutDf8124(set.findBcdTlv(index, "DF8124", 20000L));
            tlv.setTimeoutDf8126(set.findBcdTlv(index, "DF8126", 7500L));
            byte[] caps = set.findTlv(index, "9F33");
            tlv.setTerminalCapabilities(caps != null ? ByteUtils.byteArrayToInt(caps) : 14704840);
            tlv.setFlagI("00");
            tlv.setKernelLevel(1);
            tlv.setFlagF("1");
            tlv.setFlagC("0");
            tlv.setFlagD("1");
            tlv.setFlagE("1");
            tlv.setFlagG("1");
            tlv.setLevelE(1);
            sink.sendTlv(tlv.toByteArray());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends two objects for one record: a DpasTlv through the sink, then a DpasKernelConfig
     * through the core service proxy. A RemoteException before the second send skips the config,
     * and any RemoteException ends this record without a log.
     */
    public static void sendDpasRecord(EmvTlvSet set, int index, TransactionSink sink) {
        logger.debug("DPAS TLVs");
        try {
            DpasTlv dpas = new DpasTlv();
            byte[] dfName = set.findTlv(index, "84");
            dpas.dfName = dfName != null ? ByteUtils.byteArrayToHexString(dfName) : null;
            byte[] df8120 = set.findTlv(index, "DF8120");
            dpas.df8120 = df8120 != null ? ByteUtils.byteArrayToHexString(df8120) : "0000000000";
            byte[] df8121 = set.findTlv(index, "DF8121");
            dpas.df8121 = df8121 != null ? ByteUtils.byteArrayToHexString(df8121) : "0000000000";
            byte[] df8122 = set.findTlv(index, "DF8122");
            dpas.df8122 = df8122 != null ? ByteUtils.byteArrayToHexString(df8122) : "0000000000";
            dpas.flags = "00";
            byte[] caps = set.findTlv(index, "9F33");
            byte[] ttqTlv = set.findTlv(index, "9F66");
            // Concatenates two hex TLVs, 9F33 with length 03 and 9F66 with length 04; with both
            // tags absent the string is 9F3303E0E8089F6604B600C000.
            dpas.terminalCapabilitiesTlv = "9F3303" + (caps != null ? ByteUtils.byteArrayToHexString(caps) : "E0E808")
                    + "9F6604" + (ttqTlv != null
                            ? ByteUtils.byteArrayToHexString(ttqTlv) : "B600C000");
            sink.sendDpasTlv(dpas);

            DpasKernelConfig dpasConfig = new DpasKernelConfig();
            dpasConfig.kernelId = 6;
            byte[] type = set.findTlv(index, "9F35");
            // The cast keeps only the low eight bits, so a 9F35 value decoding to 0x122 would
            // become 0x22; the default 34 is unchanged.
            dpasConfig.terminalType = (byte)(type != null ? ByteUtils.byteArrayToInt(type) : 34);
            // timeoutDf8123Alt and timeoutDf8123 below are read with the same tag and fallback, so
            // they always match.
            dpasConfig.timeoutDf8123Alt = set.findBcdTlv(index, "DF8123", 5000L);
            byte[] country = set.findTlv(index, "9F1A");
            dpasConfig.countryCode = country != null ? ByteUtils.byteArrayToHexString(country) : "0076";
            dpasConfig.mode = "0840";
            byte[] caps2 = set.findTlv(index, "9F33");
            dpasConfig.terminalCapabilities = caps2 != null ? ByteUtils.byteArrayToHexString(caps2) : "E0E808";
            dpasConfig.flagY = 1;
            dpasConfig.flagX = 1;
            dpasConfig.timeoutSeconds = 30;
            byte[] ttq = set.findTlv(index, "9F66");
            dpasConfig.ttqHex = ttq != null ? ByteUtils.byteArrayToHexString(ttq) : "B600C000";
            byte[] ver = set.findTlv(index, "9F09");
            dpasConfig.appVersion = ver != null ? ByteUtils.byteArrayToHexString(ver) : "0002";
            dpasConfig.timeoutDf8123 = set.findBcdTlv(index, "DF8123", 5000L);
            dpasConfig.timeoutDf8126 = set.findBcdTlv(index, "DF8126", 7500L);
            dpasConfig.timeoutDf8124 = set.findBcdTlv(index, "DF8124", 20000L);
            dpasConfig.flagRa = 1;
            dpasConfig.flagSa = 1;
            ((CoreService.CoreStub.Proxy) EmvBinderManager.coreService).sendDpasKernelConfig(dpasConfig);
        } catch (RemoteException e) {
        }
    }
}
