/*
 * Thin pass-through from the contactless kernel's calls to the EMV service binders that
 * EmvBinderManager keeps in static fields. These cover the parameter, AID-list, CAPK,
 * CAPK-revocation, exception-PAN and core transaction services. Every method returns the service's
 * int result unchanged and lets RemoteException propagate to the caller. No state is kept here
 * beyond the context.
 */
package elmerex;

import android.content.Context;
import android.os.RemoteException;

/**
 * Everything the contactless kernel asks of the terminal's EMV service, routed to the service
 * that does it. Each call goes through the service interfaces as they stand, so a rebound service
 * is used at once.
 */
public class TransactionSink {
    public final Context context;

    public TransactionSink(Context context) {
        this.context = context;
        // Called for its effect on EmvBinderManager. The returned instance is not kept, and every
        // method below reads that class's static service fields instead.
        EmvBinderManager.getInstance(context);
    }

    public int configure(boolean enabled) throws RemoteException {
        return EmvBinderManager.paramService.configure(enabled);
    }

    /** The transaction parameters the service holds (TerminalParams), into out. */
    public int fetchConfig(byte[] out, int[] len) throws RemoteException {
        // The filled bytes suit TerminalParams.Config.Builder.load, which stops at zero padding,
        // so a fixed-size out buffer parses cleanly.
        return EmvBinderManager.paramService.fetch(out, len);
    }

    public int setAidData(byte[] params) throws RemoteException {
        // Takes an encoded TLV list, such as the one TerminalParamsTlv.toByteArray builds, and
        // forwards it unchanged.
        return EmvBinderManager.paramService.set(params);
    }

    public int setTermConfig(byte[] config) throws RemoteException {
        return EmvBinderManager.paramService.setTermConfig(config);
    }

    public int setPid(byte[] pid, int length) throws RemoteException {
        // length is passed as given. Nothing here checks it against pid.length.
        return EmvBinderManager.paramService.setPid(pid, length);
    }

    public int deleteAllPids() throws RemoteException {
        return EmvBinderManager.paramService.deletePids();
    }

    public int deleteAllAids() throws RemoteException {
        // AIDs are deleted through the app-list service, while AID data is set through
        // paramService.
        return EmvBinderManager.appListService.deleteAll();
    }

    public int setCapk(byte[] tlv) throws RemoteException {
        return EmvBinderManager.capkService.addCapk(tlv);
    }

    public int deleteAllCapks() throws RemoteException {
        return EmvBinderManager.capkService.deleteAll();
    }

    public int setCapkRevoke(byte[] rid, int index, byte[] serial) throws RemoteException {
        // A revocation entry is given by RID, key index and serial, all forwarded unchanged.
        return EmvBinderManager.capkRevokeService.add(rid, index, serial);
    }

    public int deleteAllCapkRevokes() throws RemoteException {
        return EmvBinderManager.capkRevokeService.deleteAll();
    }

    public int setExceptPan(byte[] pan, int length, int sequence) throws RemoteException {
        // pan and its length go separately, with the sequence number alongside.
        return EmvBinderManager.exceptPanService.add(pan, length, sequence);
    }

    public int deleteAllExceptPans() throws RemoteException {
        return EmvBinderManager.exceptPanService.deleteAll();
    }

    public int reset() throws RemoteException {
        return EmvBinderManager.coreService.reset();
    }

    public int sendTlv(byte[] tlv) throws RemoteException {
        // sendTlv forwards the TLV bytes alone. sendTlvs also passes a template; both are
        // forwarded as given.
        return EmvBinderManager.coreService.sendTlv(tlv);
    }

    public int sendTlvs(byte[] tlv, byte[] template) throws RemoteException {
        return EmvBinderManager.coreService.sendTlvs(tlv, template);
    }

    public int sendAmexTlv(AmexTlv tlv) throws RemoteException {
        return EmvBinderManager.coreService.sendAmexTlv(tlv);
    }

    public int sendDpasTlv(DpasTlv tlv) throws RemoteException {
        return EmvBinderManager.coreService.sendDpasTlv(tlv);
    }

    public int initTransaction() throws RemoteException {
        return EmvBinderManager.coreService.initTransaction();
    }

    public int preProcessForContactless(EmvCallback callback) throws RemoteException {
        // The callback object is handed to the service as is. The same pattern holds for every
        // method below that takes an EmvCallback.
        return EmvBinderManager.coreService.preProcessForContactless(callback);
    }

    public int selectApplication(int mode, int option, EmvCallback callback) throws RemoteException {
        return EmvBinderManager.coreService.selectApplication(mode, option, callback);
    }

    public int getPath() throws RemoteException {
        return EmvBinderManager.coreService.getPath();
    }

    public int setKernelFlag(boolean online) throws RemoteException {
        // The boolean goes to the service unchanged; its effect is the service's.
        return EmvBinderManager.coreService.setKernelFlag(online);
    }

    public int processAmexTransaction(EmvCallback callback) throws RemoteException {
        return EmvBinderManager.coreService.processAmexTransaction(callback);
    }

    public int processDiscoverTransaction(EmvCallback callback) throws RemoteException {
        return EmvBinderManager.coreService.processDiscoverTransaction(callback);
    }

    public int readAppData(EmvCallback callback) throws RemoteException {
        return EmvBinderManager.coreService.readAppData(callback);
    }

    public int authenticateCard() throws RemoteException {
        return EmvBinderManager.coreService.authenticateCard();
    }

    public int processContactlessTransNoBlock(EmvCallback callback) throws RemoteException {
        return EmvBinderManager.coreService.processContactlessTransNoBlock(callback);
    }

    /** The value of an EMV tag (e.g. 0x9F26), into out. */
    public int getTLV(int tag, byte[] out, int[] len) throws RemoteException {
        // tag is an int, so a two-byte tag such as 9F26 is passed as 0x9F26. out and len are
        // caller buffers handed to the service.
        return EmvBinderManager.coreService.getTLV(tag, out, len);
    }

    /** Track 1 (1) or track 2 (2) as the card gave it, track 2 in ASCII hex. */
    public int readTlv(int track, byte[] out, int[] len) throws RemoteException {
        return EmvBinderManager.coreService.readTlv(track, out, len);
    }

    public int setTLV(int tag, byte[] value) throws RemoteException {
        return EmvBinderManager.coreService.setTLV(tag, value);
    }

    /** The outcome TLVs (DF8129 outcome parameter set, DF8116 user interface request), into out. */
    public int getOutcome(byte[] out, int[] len) throws RemoteException {
        // out and len are caller buffers, as with getTLV and fetchConfig.
        return EmvBinderManager.coreService.getOutcome(out, len);
    }
}
