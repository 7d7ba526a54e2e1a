/*
 * Gives the rest of the program one object for four device service wrappers (pin pad, key store,
 * card reader and printer) and a platform manager object reached only through reflection.
 * initialize must run before any other call: it builds the wrappers, loads the manager, binds the
 * factory service when the PPComp class is present, and records whether the firmware image counts
 * as legacy. Almost every service method is synchronized, so calls from several threads reach the
 * services one at a time. Most methods pass their arguments and return codes through unchanged.
 * Others turn nonzero codes into GediException, switch the second card slot type around certain
 * commands on two models, or replace a dead service wrapper before rethrowing.
 */
package gedi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GediServiceClient
{
    private static final Logger logger = Logger.getLogger(GediServiceClient.class.getName());
    
    /**
     * Context used to build every service wrapper, bind the factory service, send the print-info
     * broadcast and reach the PackageManager.
     */
    private Context context;
    /**
     * Set only by onServiceConnected once the factory service binds. It stays null when the PPComp
     * class is absent or the binding has not completed yet, and updateClearPinKey checks for that
     * null before using it as a fallback.
     */
    private FactoryService gediInterface;
    /**
     * keyStoreRetry replaces this with a new wrapper after a DeadObjectException, so the next call
     * starts on the new instance.
     */
    private KeyStoreService keyStoreService;
    /**
     * reconnectingSecurityCommand and securityStatus replace this with a new BankCardReader after
     * a DeadObjectException or NullPointerException.
     */
    private BankCardReader securityService;
    private PinPadClient pinPadService;
    private BarcodePrinter printerService;
    /**
     * Loaded by name in initialize. Every reflective method looks up its target method on
     * wangPosClass and invokes it on wangPosManager, so both must have loaded for those methods to
     * work.
     */
    private Class<?> wangPosClass;
    private Object wangPosManager;
    /**
     * Set to true only by checkImageVersion and never reset; isLegacyImage reports it.
     */
    private boolean legacyImage = false;
    
    GediServiceClient(Context context)
    {
        this.context = context;
    }
    
    /**
     * Builds a big-endian int, with the first byte most significant. Example: {0x00, 0x00, 0x01,
     * 0x02} gives (0x01 << 8) + 0x02 = 258. A null or empty buffer gives 0, and printPaperTrade
     * passes exactly four bytes, so the result fills one int.
     */
    private static int bytesToInt(byte[] buffer)
    {
        int n = 0;
        int ret = 0;
        if (buffer != null && buffer.length != 0) {
            while (n < buffer.length) {
                // Masking with 0xFF keeps a byte such as 0xFF as 255 before the shift instead of
                // letting sign extension turn it into -1.
                ret += (buffer[n] & 0xFF) << (buffer.length - n - 1) * 8;
                ++n;
            }
        }
        return ret;
    }
    
    /**
     * Resolves the implicit intent against installed services and accepts exactly one match. Zero
     * matches or several matches give null, because bindService needs an explicit target on modern
     * Android versions.
     */
    public static Intent getExplicitIntent(final Context context, final Intent implicitIntent) {
        final List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentServices(implicitIntent, 0);
        if (resolveInfoList == null || resolveInfoList.size() != 1) {
            GediServiceClient.logger.debug("[getExplicitIntent] Service not found");
            return null;
        }
        final ResolveInfo serviceInfo = resolveInfoList.get(0);
        final ComponentName component = new ComponentName(serviceInfo.serviceInfo.packageName, serviceInfo.serviceInfo.name);
        // Copies the implicit intent so its action and extras stay, and adds only the resolved
        // component.
        final Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }
    
    /**
     * Binding is asynchronous: the result reaches serviceConnection later, which fills
     * gediInterface. Every exception is logged as a warning and not rethrown, so initialize
     * carries on even when the service cannot be reached.
     */
    private void bindFactoryService() {
        try {
            final Intent intent = new Intent();
            intent.setAction("br.com.alvonia.service.FactoryService");
            final Intent eintent = new Intent(getExplicitIntent(context, intent));
            // BIND_AUTO_CREATE creates the service if it is not already running.
            final boolean flag = context.bindService(eintent, serviceConnection, Context.BIND_AUTO_CREATE);
            // A false flag means the system refused the binding, and gediInterface then stays
            // null.
            GediServiceClient.logger.debug("[bindService] flag={}", flag);
        }
        catch (Exception e) {
            GediServiceClient.logger.warn("[bindService] Error. ", (Throwable)e);
        }
    }
    
    /**
     * Broadcasts the paper-usage value together with this app's own package name. printPaperTrade
     * calls it only after a successful usage read.
     */
    private void sendPrintInfo(int usepaper) {
        final Intent intent = new Intent();
        intent.setAction("br.com.alvonia.gedi.printinfo");
        intent.putExtra("PACKGENAME", context.getPackageName());
        intent.putExtra("USEPAPER", usepaper);
        // Receivers in apps that are in the stopped state still get the broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);
    }
    
    /**
     * Switches the second card slot type through the reflective manager. Reflection failures are
     * printed and swallowed, so the caller's card command still runs with the slot left as it was.
     */
    private void setCard2Type(int deviceType) {
        try {
            final Method m = wangPosClass.getMethod("setCard2Type", int.class);
            m.invoke(wangPosManager, deviceType);
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e2) {
            e2.printStackTrace();
        }
    }
    
    /**
     * The manager receives the string "1" to enable and "0" to disable. Exceptions propagate to
     * setScheduledReboot.
     */
    private void setRebootEnabled(boolean enabled) throws Exception {
        final Method m = wangPosClass.getMethod("enableScheduledReboot", String.class);
        m.invoke(wangPosManager, enabled ? "1" : "0");
    }
    
    /**
     * Marks the image as legacy when Build.DISPLAY is one of two prefixes, then an underscore and
     * six digits, and those digits sort below str3. Both strings are six digits long, so
     * String.compareTo gives the same order as comparing the numbers.
     */
    private void checkImageVersion() {
        final String str1 = "WPOS-3_V1.01";
        final String str2 = "WPOS-MINI_P0_V00.01";
        final String str3 = "180820";
        final String regex = "^(" + str1 + "|" + str2 + ")_(\\d{6}).*";
        final String displayString = Build.DISPLAY;
        GediServiceClient.logger.info("[Kms] Image version=%s", new Object[] { displayString });
        final Pattern pat = Pattern.compile(regex);
        final Matcher mat = pat.matcher(displayString);
        // matches() requires the whole display string to fit the pattern. The trailing .* accepts
        // any suffix after the six digits, and a different prefix leaves legacyImage false.
        if (mat.matches()) {
            final String group = mat.group(2);
            // Example: captured digits "100000" compare below str3 and set the flag. Digits equal
            // to str3 do not, because the comparison is strictly less than.
            if (group.compareTo(str3) < 0) {
                legacyImage = true;
            }
        }
    }
    
    /**
     * Converts a key-store return code to an enum: 0 becomes OK, 165 becomes KMS_INVALID_KEY, and
     * every other value becomes KMS_ERROR. updateKeyWithAlgorithm uses it to choose the exception
     * code.
     */
    private GEDI_e_Ret mapKmsResult(final int kmsRet) {
        switch (kmsRet) {
            case 0: {
                return GEDI_e_Ret.OK;
            }
            case 165: {
                return GEDI_e_Ret.KMS_INVALID_KEY;
            }
            default: {
                return GEDI_e_Ret.KMS_ERROR;
            }
        }
    }
    
    /**
     * Calls a getInstallKey method, found by reflection on the PackageManager, for the package
     * that owns the calling UID. Any failure, such as the method being absent or the invocation
     * throwing, is printed and gives an empty string.
     */
    private String fetchInstallKey() {
        String installKey = "";
        try {
            final PackageManager pm = context.getPackageManager();
            // getNameForUid turns the binder caller's UID into the package name that getInstallKey
            // expects.
            final String callerPkg = pm.getNameForUid(Binder.getCallingUid());
            return (String)pm.getClass().getMethod("getInstallKey", String.class).invoke(pm, callerPkg);
        }
        catch (Exception e) {
            e.printStackTrace();
            return installKey;
        }
    }
    
    /**
     * Reads the current second slot type. It returns 0 when reflection fails, and the transceive
     * methods then restore 0 as the saved value.
     */
    private int getCard2Type() {
        try {
            final Method m = wangPosClass.getMethod("getCard2Type");
            return (int)m.invoke(wangPosManager, new Object[0]);
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e2) {
            e2.printStackTrace();
            return 0;
        }
    }
    
    /**
     * Forwards to securityService.transmit. On the two listed models with command 16640, it saves
     * the second slot type, sets it to 1 for the call and writes the saved value back afterwards.
     * Because the method is synchronized, no other call on this client runs while the slot is
     * switched.
     */
    synchronized int transceiveCard(final byte type, final int command, final int cla, final byte[] data, final int[] protocolAndLen, final String pkgName) throws RemoteException {
        final String modelName = Build.MODEL;
        int savedCard2Type = 0;
        // On GPOS700 MINI/X the second card slot is switched to type 1 for this command and restored afterwards
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && command == 16640) {
            savedCard2Type = this.getCard2Type();
            this.setCard2Type(1);
        }
        final int ret = securityService.transmit(type, command, cla, data, protocolAndLen, pkgName);
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && command == 16640) {
            this.setCard2Type(savedCard2Type);
        }
        return ret;
    }
    
    /**
     * Tries the millisecond call readFromDevice first, and any exception switches to transmit with
     * a whole-second value. Examples: 1500 ms becomes 2, 1000 becomes 1, 1 becomes 1, and 0 stays
     * 0.
     */
    synchronized int transceiveCardMillis(final byte type, final int command, final int timeoutMs, final byte[] data, final int[] protocolAndLen, final String pkgName) throws RemoteException {
        int ret;
        try {
            ret = securityService.readFromDevice(type, command, timeoutMs, data, protocolAndLen, pkgName);
        }
        catch (Exception e) {
            // Retry through the other call with the value divided by 1000, rounded up
            ret = securityService.transmit(type, command, (timeoutMs + 999) / 1000, data, protocolAndLen, pkgName);
        }
        return ret;
    }
    
    /**
     * Sets the print limit with a fixed first argument of 5 and the given type. It then fills a
     * four-byte buffer through getPaperUsage and broadcasts that value only when the read returns
     * 0. The setLimit code is returned whatever the read or broadcast does.
     */
    synchronized int printPaperTrade(final int ptype) throws RemoteException {
        final int ret = printerService.setLimit(5, ptype);
        final byte[] buf = new byte[4];
        if (this.getPaperUsage(buf) == 0) {
            // Example: buffer {0, 0, 0, 7} becomes 7, which goes out as the USEPAPER extra.
            final int printInfoType = bytesToInt(buf);
            this.sendPrintInfo(printInfoType);
        }
        return ret;
    }
    
    /**
     * Uses the same slot switch as transceiveCard, but around openCloseReader and triggered by
     * subCmd 65 on the same two models.
     */
    synchronized int transceiveWithModelFix(final int subCmd, final int param) throws RemoteException {
        final String modelName = Build.MODEL;
        int savedCard2Type = 0;
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && subCmd == 65) {
            savedCard2Type = this.getCard2Type();
            this.setCard2Type(1);
        }
        final int ret = securityService.openCloseReader(subCmd, param);
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && subCmd == 65) {
            this.setCard2Type(savedCard2Type);
        }
        return ret;
    }
    
    /**
     * Passes duration, mode and freq in that order to writeSetting and returns its code unchanged.
     */
    synchronized int beep(final int duration, final int mode, final int freq) throws RemoteException {
        return pinPadService.writeSetting(duration, mode, freq);
    }
    
    synchronized int valueOperation(final int operType, final int blockNum, final int amount, final int writeBlockNum) throws RemoteException {
        return securityService.readBlock(operType, blockNum, amount, writeBlockNum);
    }
    
    /**
     * Passes the four colour values and the on flag, in that order, to configureChannel.
     */
    synchronized int setLeds(final int blue, final int orange, final int green, final int red, final int on) throws RemoteException {
        return pinPadService.configureChannel(blue, orange, green, red, on);
    }
    
    /**
     * Passes the chunk description (phase, total length, offset, length) and the input and output
     * buffers straight to exchangeBuffers.
     */
    synchronized int transferPackage(final int phase, final int totalLength, final int offset, final int length, final byte[] input, final byte[] output, final int[] outLen) throws RemoteException {
        return pinPadService.exchangeBuffers(phase, totalLength, offset, length, input, output, outLen);
    }
    
    /**
     * The callback goes through to startTransaction unchanged. The Alt variant below differs only
     * in calling startTransactionAlt.
     */
    synchronized int pinPadCommandWithCallback(final int mode, final String pkgName, final int index, final int option, final int length, final int timeout, final byte[] data, final int dataLen, final byte[] result, final PinPadCallback callback) throws RemoteException {
        return pinPadService.startTransaction(mode, pkgName, index, option, length, timeout, data, dataLen, result, callback);
    }
    
    synchronized int pinPadCommandWithCallbackAlt(final int mode, final String pkgName, final int index, final int option, final int length, final int timeout, final byte[] data, final int dataLen, final byte[] result, final PinPadCallback callback) throws RemoteException {
        return pinPadService.startTransactionAlt(mode, pkgName, index, option, length, timeout, data, dataLen, result, callback);
    }
    
    synchronized int pinPadCommandKey(final int index, final byte[] data) throws RemoteException {
        return pinPadService.generateRandom(index, data);
    }
    
    synchronized int pinPadCommandBytes(final byte[] data) throws RemoteException {
        return pinPadService.readBytes(data);
    }
    
    synchronized int pinPadCommandBytesInts(final byte[] data, final int[] outLen) throws RemoteException {
        return pinPadService.readModeData(data, outLen);
    }
    
    synchronized int securityCommandBytes(final int command, final int slot, final int length, final byte[] input, final int inputLen, final byte[] output) throws RemoteException {
        return securityService.exchange(command, slot, length, input, inputLen, output);
    }
    
    /**
     * On DeadObjectException or NullPointerException, swaps in a new BankCardReader and rethrows.
     * This call still fails, and the caller must retry to use the new wrapper.
     */
    synchronized int reconnectingSecurityCommand(final int command, final int slot, final int length, final byte[] data, final int[] outLen, final String pkgName) throws RemoteException {
        try {
            return securityService.exchangeWithTag(command, slot, length, data, outLen, pkgName);
        }
        catch (DeadObjectException | NullPointerException e2) {
            securityService = new BankCardReader(context);
            throw e2;
        }
    }
    
    /**
     * Updates the key in two stages. It first tries the key store, and 0 means success. Otherwise
     * it retries with the same arguments through the factory service if that service is bound; if
     * not, the first code is kept. Example: the key store returns 5 and no factory is bound, so
     * the method throws KMS_INVALID_KEY with "ret: 5".
     */
    synchronized void updateClearPinKey(final int keyType, final int nDestKeyIdx, final int encryptKeyType, final byte[] ek, final byte[] enDestKeyData, final boolean isCheck, final int checkValLen, final byte[] checkVal, final String pkgName, final int removable) throws RemoteException, GediException {
        final int ret = this.keyStoreService.updateKeyWithAlgorithmBr(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, pkgName, removable);
        if (ret == 0) {
            return;
        }
        GediServiceClient.logger.error("[updateClearPinWK] updateKeyWithAlgorithm_br ret: {}", ret);
        // The factory call receives exactly the arguments that the key store received.
        final int newRet = gediInterface == null ? ret : gediInterface.invokeFactory(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, pkgName, removable);
        if (newRet != 0) {
            throw new GediException(GEDI_e_Ret.KMS_INVALID_KEY, "[updateClearPinWK] updateKeyWithAlgorithm ret: " + newRet);
        }
    }
    
    /**
     * Logs each parameter at debug level, then runs processPayloadAlt. Any nonzero code is logged
     * and thrown as KMS_ERROR; the exception itself carries only the enum, not the code.
     */
    synchronized void dataEnDecryptEx(final int algorithmFlag, final int operationmode, final String pkgname, final int encryptmode, final int vectorlen, final byte[] vectordata, final int datalen, final byte[] datain, final int pddmode, final byte[] dataout, final int[] outlen) throws RemoteException, GediException {
        GediServiceClient.logger.debug("[dataEnDecryptEx] algorithmFlag: {}", algorithmFlag);
        GediServiceClient.logger.debug("[dataEnDecryptEx] operationmode: {}", operationmode);
        GediServiceClient.logger.debug("[dataEnDecryptEx] pkgname: {}", pkgname);
        GediServiceClient.logger.debug("[dataEnDecryptEx] encryptmode: {}", encryptmode);
        GediServiceClient.logger.debug("[dataEnDecryptEx] vectorlen: {}", vectorlen);
        // The null check lets the length be logged even when no vector is supplied.
        GediServiceClient.logger.debug("[dataEnDecryptEx] vectordata length: {}", vectordata == null ? 0 : vectordata.length);
        GediServiceClient.logger.debug("[dataEnDecryptEx] datalen: {}", datalen);
        GediServiceClient.logger.debug("[dataEnDecryptEx] pddmode: {}", pddmode);
        // Only the size of the input data is logged, never its content
        GediServiceClient.logger.debug("[dataEnDecryptEx] datain: {}", (Object)((datain == null ? 0 : datain.length) + " bytes"));
        final int ret = pinPadService.processPayloadAlt(algorithmFlag, operationmode, pkgname, encryptmode, vectorlen, vectordata, datalen, datain, pddmode, dataout, outlen);
        if (ret == 0) {
            return;
        }
        GediServiceClient.logger.error("[dataEnDecryptEx] ret: {}", ret);
        throw new GediException(GEDI_e_Ret.KMS_ERROR);
    }
    
    synchronized int securityCommandBuf(final int command, final int length, final byte[] data) throws RemoteException {
        return securityService.queryData(command, length, data);
    }
    
    /**
     * Uses the same slot switch as transceiveCard, around sendApdu and triggered by subCmd 37120
     * on the two listed models.
     */
    synchronized int transceiveWithModelFixBuf(final int subCmd, final byte[] data, final int size, final byte[] response, final int[] savec2d) throws RemoteException {
        final String modelName = Build.MODEL;
        int savedCard2Type = 0;
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && subCmd == 37120) {
            savedCard2Type = this.getCard2Type();
            this.setCard2Type(1);
        }
        final int ret = securityService.sendApdu(subCmd, data, size, response, savec2d);
        if ((modelName.equals("GPOS700 MINI") || modelName.equals("GPOS700X")) && subCmd == 37120) {
            this.setCard2Type(savedCard2Type);
        }
        return ret;
    }
    
    synchronized int securityCommandArray(final int index, final byte[] data, final int[] outLen) throws RemoteException {
        return securityService.readTrack(index, data, outLen);
    }
    
    synchronized int securityCommandArrayAlt(final int index, final byte[] data, final int[] outLen) throws RemoteException {
        return securityService.readEncrypted(index, data, outLen);
    }
    
    synchronized int securityCommandKey(final int command, final byte[] data) throws RemoteException {
        return securityService.runCommand(command, data);
    }
    
    synchronized int keyStoreCommand(final int command, final String[] values) throws RemoteException {
        return keyStoreService.keyStoreCommand(command, values);
    }
    
    synchronized int printBitmap(final Bitmap bitmap, final int width, final int height, final BarcodePrinter.TextAlignment alignment, final int offset) throws RemoteException {
        return printerService.printBitmapAligned(bitmap, width, height, alignment, offset);
    }
    
    synchronized int keyStoreLookup(final String pkgName) throws RemoteException {
        return keyStoreService.keyStoreLookup(pkgName);
    }
    
    /**
     * Only DeadObjectException causes the key-store wrapper to be replaced. Unlike the security
     * methods, a NullPointerException passes through and leaves the wrapper as it is.
     */
    synchronized int keyStoreRetry(final String pkgName, final int ret) throws RemoteException {
        try {
            return keyStoreService.keyStoreRetry(pkgName, ret);
        }
        catch (DeadObjectException ex) {
            keyStoreService = new KeyStoreService(context);
            throw ex;
        }
    }
    
    synchronized int printCenteredText(final String text, final int size, final int style, final int spacing) throws RemoteException {
        return printerService.printCenteredText(text, size, style, spacing);
    }
    
    synchronized int keyStoreCommandBuf(final String pkgName, final int index, final int length, final byte[] data, final int[] outLen) throws RemoteException {
        return keyStoreService.keyStoreCommandBuf(pkgName, index, length, data, outLen);
    }
    
    /**
     * Always passes false as the fourth printText argument, so callers cannot set it.
     */
    synchronized int printText(final String text, final int size, final BarcodePrinter.TextAlignment tf) throws RemoteException {
        return printerService.printText(text, size, tf, false);
    }
    
    synchronized int printBarcode(final String text, final BarcodePrinter.BarcodeFormat bc, final BarcodePrinter.ModuleSize ms, final int symbolHeight, final int align) throws RemoteException {
        return printerService.printBarcode(text, bc, ms, symbolHeight, align);
    }
    
    /**
     * Reads up to 16 bytes into a local buffer and copies bytes 2 to 11 into ksn[0..9]. The ksn
     * array must hold at least 10 bytes, or arraycopy throws. A nonzero service code is returned
     * before ksn is touched.
     */
    synchronized int readKsn(final String pkgName, final byte[] ksn) throws RemoteException {
        final byte[] ksnbuffer = new byte[16];
        final int[] ksnlen = { 0 };
        final int ret = keyStoreService.fetchKsn(pkgName, ksnbuffer, ksnlen);
        if (ret != 0) {
            GediServiceClient.logger.debug("[GetKSN] GetKSN error. Index:{}; Error:{}", pkgName, ret);
            return ret;
        }
        // The hex dump is limited to the ksnlen bytes that the service reported.
        GediServiceClient.logger.debug("[GetKSN] ksnlen={}; ksn={}", ksnlen[0], HexUtils.toHexLimited(ksnbuffer, ksnlen[0]));
        System.arraycopy(ksnbuffer, 2, ksn, 0, 10);
        return 0;
    }
    
    /**
     * A nonzero code is written only to the log; the thrown exception carries KMS_ERROR alone.
     */
    synchronized void injectIksn(final String index, final int length, final byte[] iksn) throws RemoteException, GediException {
        final int ret = keyStoreService.injectIksn(index, length, iksn);
        if (ret != 0) {
            GediServiceClient.logger.error("[InjectIKSN] Error. Index:{}; Error:{}", index, ret);
            throw new GediException(GEDI_e_Ret.KMS_ERROR);
        }
    }
    
    synchronized int securityCommandLen(final byte[] input, final int length, final byte[] output, final int[] outLen) throws RemoteException {
        return this.securityService.readSecure(input, length, output, outLen);
    }
    
    /**
     * Not synchronized, so this call does not take the monitor that the service methods share. The
     * thirteen views and the activity go straight to fillPositionsFromActivity.
     */
    int pinPadShowViews(final byte[] data, final View t1, final View t2, final View t3, final View t4, final View t5, final View t6, final View t7, final View t8, final View t9, final View t10, final View t11, final View t12, final View t13, final Activity activity) {
        return pinPadService.fillPositionsFromActivity(data, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, activity);
    }
    
    /**
     * Not synchronized either. It hands the thirteen buttons to buildButtonDataWithRetry.
     */
    int pinPadShowButtons(final byte[] data, final Button t1, final Button t2, final Button t3, final Button t4, final Button t5, final Button t6, final Button t7, final Button t8, final Button t9, final Button t10, final Button t11, final Button t12, final Button t13, final Activity activity) {
        return pinPadService.buildButtonDataWithRetry(data, t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12, t13, activity);
    }
    
    synchronized int pinPadCommandRes(final byte[] data, final int[] outLen) throws RemoteException {
        return securityService.getCardSerial(data, outLen);
    }
    
    synchronized int getPrinterStatus(final int[] values) throws RemoteException {
        return printerService.getDeviceInfo(values);
    }
    
    /**
     * A nonzero code becomes a GediException whose enum comes from mapKmsResult. Example: 165
     * gives KMS_INVALID_KEY, 7 gives KMS_ERROR, and the message holds the package name and the
     * code.
     */
    synchronized void updateKeyWithAlgorithm(final int keyType, final int nDestKeyIdx, final int encryptKeyType, final byte[] ek, final byte[] enDestKeyData, final boolean isCheck, final int checkValLen, final byte[] checkVal, final String pkgName, final int removable) throws RemoteException, GediException {
        final int ret = keyStoreService.updateKeyWithAlgorithm(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, pkgName, removable);
        if (ret != 0) {
            throw new GediException(this.mapKmsResult(ret), String.format("[updateKeyWithAlgorithm] Error. Package:%s; Ret:%d", pkgName, ret));
        }
    }
    
    /**
     * Calls processPayload, not the Alt call that dataEnDecryptEx uses. Any nonzero code is thrown
     * as KMS_ERROR.
     */
    synchronized void dataEnDecryptForIPEK(final int algorithmFlag, final int operationmode, final String pkgname, final int encryptmode, final int vectorlen, final byte[] vectordata, final int datalen, final byte[] datain, final int pddmode, final byte[] dataout, final int[] outlen) throws RemoteException, GediException {
        final int ret = pinPadService.processPayload(algorithmFlag, operationmode, pkgname, encryptmode, vectorlen, vectordata, datalen, datain, pddmode, dataout, outlen);
        if (ret == 0) {
            return;
        }
        GediServiceClient.logger.error("[dataEnDecryptForIPEK] ret: {}", ret);
        throw new GediException(GEDI_e_Ret.KMS_ERROR);
    }
    
    /**
     * Reflection exceptions propagate to the caller here, unlike setAutoTimeZoneEnabled and
     * setNetworkTimeEnabled, which only print them.
     */
    synchronized void setDefaultLauncher(final String packageName, final String className) throws Exception {
        final Method m = wangPosClass.getMethod("setDefaultLauncher", String.class, String.class);
        m.invoke(wangPosManager, packageName, className);
    }
    
    /**
     * Boolean.TYPE is the primitive boolean class, so the lookup matches a method declared with a
     * boolean parameter. Failures are printed and the caller gets no signal.
     */
    synchronized void setAutoTimeZoneEnabled(final boolean enabled) throws RemoteException {
        try {
            final Method m = wangPosClass.getMethod("autoTimeZoneEnable", Boolean.TYPE);
            m.invoke(wangPosManager, enabled);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    synchronized void setPrivateAdbKey(final String adbKey) throws Exception {
        final Method m = wangPosClass.getMethod("setPrivateAdbKey", String.class);
        m.invoke(wangPosManager, adbKey);
    }
    
    synchronized void setNetworkTimeEnabled(final boolean enabled) throws RemoteException {
        try {
            final Method m = wangPosClass.getMethod("networkProvidedTimeEnable", Boolean.TYPE);
            m.invoke(wangPosManager, enabled);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    synchronized int pinPadStatus() throws RemoteException {
        return pinPadService.getRemoteStatus();
    }
    
    synchronized int securityDataOp(final int index, final byte[] data, final int[] outLen) throws RemoteException {
        return securityService.readSecureData(index, data, outLen);
    }
    
    /**
     * The Integer that the invoked method returns is unboxed to the int result.
     */
    synchronized int setCustomerKey(final String customerKey) throws Exception {
        final Method m = wangPosClass.getMethod("setCustomerKey", String.class);
        return (int)m.invoke(wangPosManager, customerKey);
    }
    
    /**
     * Calls writeBuffer with first argument 1. printPaperTrade then decodes the same four-byte
     * buffer as a big-endian count.
     */
    synchronized int getPaperUsage(final byte[] buffer) throws RemoteException {
        return printerService.writeBuffer(1, buffer);
    }
    
    synchronized int pinPadDataStatus(final byte[] data, final int[] outLen) throws RemoteException {
        return pinPadService.readBytesLen(data, outLen);
    }
    
    /**
     * Logs each parameter, but only the size of the key, then makes the same key-store call as the
     * first stage of updateClearPinKey, without any factory fallback. A nonzero code throws
     * KMS_ERROR with the code in the message.
     */
    synchronized void updateKeyWithAlgorithmBr(final int keyType, final int nDestKeyIdx, final int encryptKeyType, final byte[] ek, final byte[] enDestKeyData, final boolean isCheck, final int checkValLen, final byte[] checkVal, final String pkgName, final int removable) throws RemoteException, GediException {
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] KeyType: " + keyType);
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] Algorithm: " + nDestKeyIdx);
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] EncryptKeyType: " + encryptKeyType);
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] CertData: " + HexUtils.toHex(ek));
        // Only the size of the key material is logged, never its content
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] key: " + (enDestKeyData == null ? 0 : enDestKeyData.length) + " bytes");
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] isCheck: " + isCheck);
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] checkvallen: " + checkValLen);
        GediServiceClient.logger.debug("[updateKeyWithAlgorithm_br] checkval: " + HexUtils.toHex(checkVal));
        final int ret = keyStoreService.updateKeyWithAlgorithmBr(keyType, nDestKeyIdx, encryptKeyType, ek, enDestKeyData, isCheck, checkValLen, checkVal, pkgName, removable);
        if (ret != 0) {
            throw new GediException(GEDI_e_Ret.KMS_ERROR, "[updateKeyWithAlgorithm_br] ret: " + ret);
        }
    }
    
    /**
     * The level goes unchanged to printerService.setFont.
     */
    synchronized int setGrayLevel(final int level) throws RemoteException {
        return printerService.setFont(level);
    }
    
    synchronized int pinPadCmac(final byte[] data, final int[] outLen) throws RemoteException {
        return pinPadService.readBytesLenAlt(data, outLen);
    }
    
    synchronized void setCustomerSN(final String customerSN) throws Exception {
        final Method m = wangPosClass.getMethod("setCustomerSN", String.class);
        m.invoke(wangPosManager, customerSN);
    }
    
    synchronized byte[] securityDecrypt(final byte[] data) throws Exception, GediException {
        return securityService.transceive(data);
    }
    
    synchronized int getPrinterState() throws RemoteException {
        return printerService.getPrinterState();
    }
    
    synchronized int setEnhancedKey(final String enhancedKey) throws Exception {
        final Method m = wangPosClass.getMethod("setEnhancedKey", String.class);
        return (int)m.invoke(wangPosManager, enhancedKey);
    }
    
    synchronized int securityDataOpAlt(final byte[] data, final int[] outLen) throws RemoteException {
        return securityService.readContactless(data, outLen);
    }
    
    synchronized int keyStoreCheck() throws RemoteException {
        return keyStoreService.keyStoreCheck();
    }
    
    synchronized int setFactoryKey(final String factoryKey) throws Exception {
        final Method m = wangPosClass.getMethod("setFactoryKey", String.class);
        return (int)m.invoke(wangPosManager, factoryKey);
    }
    
    /**
     * Sets the reboot time first, then enables the scheduled reboot. If setting the time throws,
     * the enable step never runs.
     */
    synchronized void setScheduledReboot(final String time) throws Exception {
        final Method m = wangPosClass.getMethod("setScheduledReboot", String.class);
        m.invoke(wangPosManager, time);
        this.setRebootEnabled(true);
    }
    
    /**
     * Returns the unboxed boolean result; the Ex variant below returns an int code instead.
     */
    synchronized boolean silentInstallKeepUserdata(final String filePath) throws Exception {
        final Method m = wangPosClass.getMethod("silentInstallKeepUserdata", String.class);
        return (boolean)m.invoke(wangPosManager, filePath);
    }
    
    synchronized int silentInstallKeepUserdataEx(final String filePath) throws Exception {
        final Method m = wangPosClass.getMethod("silentInstallKeepUserdataEx", String.class);
        return (int)m.invoke(wangPosManager, filePath);
    }
    
    /**
     * The invoked method's result is cast to X509Certificate, so a result of any other type throws
     * ClassCastException.
     */
    synchronized X509Certificate getCustomerKey() throws Exception {
        final Method m = wangPosClass.getMethod("getCustomerKey");
        return (X509Certificate)m.invoke(wangPosManager, new Object[0]);
    }
    
    synchronized String getCustomerSN() throws Exception {
        final Method m = wangPosClass.getMethod("getCustomerSN");
        return (String)m.invoke(wangPosManager, new Object[0]);
    }
    
    synchronized boolean silentUninstall(final String pkgName) throws Exception {
        final Method m = wangPosClass.getMethod("silentUninstall", String.class);
        return (boolean)m.invoke(wangPosManager, pkgName);
    }
    
    synchronized int silentUninstallEx(final String pkgName) throws Exception {
        final Method m = wangPosClass.getMethod("silentUninstallEx", String.class);
        return (int)m.invoke(wangPosManager, pkgName);
    }
    
    synchronized X509Certificate getEnhancedKey() throws Exception {
        final Method m = wangPosClass.getMethod("getEnhancedKey");
        return (X509Certificate)m.invoke(wangPosManager, new Object[0]);
    }
    
    synchronized X509Certificate getFactoryKey() throws Exception {
        final Method m = wangPosClass.getMethod("getFactoryKey");
        return (X509Certificate)m.invoke(wangPosManager, new Object[0]);
    }
    
    synchronized void systemUpdate(final String imgPath) throws Exception {
        final Method m = wangPosClass.getMethod("systemUpdate", String.class);
        m.invoke(wangPosManager, imgPath);
    }
    
    synchronized String getPinPadVersion() throws Exception {
        return pinPadService.getName();
    }
    
    synchronized String getPinPadSerial() throws Exception {
        return pinPadService.getSerial();
    }
    
    synchronized String getScheduledReboot() throws Exception {
        final Method m = wangPosClass.getMethod("getScheduledReboot");
        return (String)m.invoke(wangPosManager, new Object[0]);
    }
    
    /**
     * Uses the same replace-and-rethrow handling as reconnectingSecurityCommand, so the call after
     * a failure uses a new BankCardReader.
     */
    synchronized int securityStatus() throws RemoteException {
        try {
            return securityService.getStatusCode();
        }
        catch (DeadObjectException | NullPointerException e) {
            securityService = new BankCardReader(context);
            throw e;
        }
    }

    synchronized int getImgVersionNumber() throws Exception {
        final Method m = wangPosClass.getMethod("imgVersionNumberGet");
        return (int)m.invoke(wangPosManager, new Object[0]);
    }

    /**
     * Calls writeBuffer with first argument 0 and a zeroed four-byte buffer, where getPaperUsage
     * uses 1.
     */
    synchronized int resetPaperUsage() throws RemoteException
    {
        byte[] buf = new byte[4];
        return printerService.writeBuffer(0, buf);
    }
    
    /**
     * Must run before any other method, since every forwarding method dereferences the wrappers
     * built here. Not synchronized. If the platform manager class is missing or cannot be
     * instantiated, wangPosClass or wangPosManager stays null and the reflective methods fail when
     * called.
     */
    void initialize() {
        pinPadService = new PinPadClient(context);
        keyStoreService = new KeyStoreService(context);
        securityService = new BankCardReader(context);
        printerService = new BarcodePrinter(context);
        try {
            // newInstance needs an accessible no-argument constructor on the loaded class.
            wangPosClass = Class.forName("android.os.WangPosManager");
            wangPosManager = wangPosClass.newInstance();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
        // Polls every 5 ms until all four service wrappers are non-null. An interrupt is printed and the
        // wait goes on.
        while (pinPadService == null || keyStoreService == null || securityService == null || printerService == null) {
            try {
                Thread.sleep(5L);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The factory service is only bound when the PPComp library is present
        try {
            // The class is loaded only to test whether it is present; its result is not kept.
            Class.forName("br.com.alvonia.ppcomp.PPComp");
            this.bindFactoryService();
        }
        catch (ClassNotFoundException ex) {}
        try {
            // Logs the install key and then runs the image check. An exception from either is
            // printed, and initialize returns normally.
            GediServiceClient.logger.error("Sign Level {}", this.fetchInstallKey());
            this.checkImageVersion();
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
    
    /**
     * True when the install key, upper-cased, contains FACTORY or SYSTEM. The empty key from a
     * failed lookup gives false. fetchInstallKey runs once for each test.
     */
    boolean isFactoryImage() {
        return this.fetchInstallKey().toUpperCase().contains("FACTORY") || this.fetchInstallKey().toUpperCase().contains("SYSTEM");
    }
    
    boolean isLegacyImage() {
        return this.legacyImage;
    }

    synchronized int printFinish() throws RemoteException
    {
        return printerService.cutPaper();
    }
    
    synchronized int startPrint() throws RemoteException
    {
        return printerService.startPrint();
    }
    
    /**
     * Only onServiceConnected stores anything. onServiceDisconnected only logs, so gediInterface
     * keeps its last value after a disconnect.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder binder) {
            GediServiceClient.logger.debug("[onServiceConnected]");
            if (binder != null) {
                GediServiceClient.logger.debug("[onServiceConnected] binder=", binder.toString());
                // asInterface wraps the raw binder in the FactoryService interface that
                // updateClearPinKey calls.
                gediInterface = FactoryService.FactoryServiceStub.asInterface(binder);
            }
        }
        
        @Override
        public void onServiceDisconnected(final ComponentName name) {
            GediServiceClient.logger.debug("[onServiceDisconnected]");
        }
    };
}
