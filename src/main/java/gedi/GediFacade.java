/*
 * Exposes a device manager obtained from DeviceManager3 through one class. The constructor blocks
 * until getInstance returns a handle, then initSubsystems caches handles for the LED, smart card,
 * key manager, random device, card reader, clock, buzzer, printer, info, package manager and
 * system modules, and most methods forward to one of them. Most methods are synchronized on the
 * instance, so remote calls made through the facade run one at a time. Key update and encryption
 * calls turn nonzero codes into GediException, while the other calls hand raw codes back. Local
 * logic covers firmware version parsing, certificate common names, serial number writing rules and
 * a paper-usage broadcast.
 */
package gedi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.security.cert.X509Certificate;
import java.util.TimeZone;
import java.util.regex.Pattern;

class GediFacade {
    private static final Logger LOG = Logger.getLogger(GediFacade.class.getName());

    /**
     * Device manager handle from DeviceManager3.getInstance. The constructor keeps polling until
     * it is non-null, and initSubsystems reads every module handle from it.
     */
    private DeviceManager3 sdk;
    private Context context;
    private String TAG = GediFacade.class.getName();
    /**
     * The module handles below are assigned once in initSubsystems and not reassigned anywhere in
     * this class. If construction was interrupted before that call, they stay null.
     */
    private PolicyService ledModule;
    private ApiDevice smartCardModule;
    private KeypadCallbacks keyModule;
    private CardTransceiver randomModule;
    private MifareReader2 cardModule;
    private ValueOperationService buzzerModule;
    private SecureDeviceRemote clockModule;
    private IPrinterService printerModule;
    private PinpadApi infoModule;
    private CardDevice systemModule;
    private CertificateService2 securityModule;
    synchronized void setConfigFlag(boolean value)throws Exception{
        systemModule.setBeep(value);
    }

    synchronized int iccDetect() throws RemoteException {
        // DeadObjectException and NullPointerException are caught only to be rethrown unchanged,
        // so a dead remote service or a missing smart card handle reaches the caller as is. The
        // detection code itself is returned untranslated.
        try {
            return smartCardModule.iccDetect();
        }catch(DeadObjectException | NullPointerException e){
            throw e;
        }
    }

    synchronized int beep(int freq, int duration) throws RemoteException {
        return buzzerModule.beep(freq, duration);
    }

    synchronized int setLeds(int a0, int a1, int a2, int a3, int a4) throws RemoteException {
        return ledModule.configure(a0 != 0, a1 != 0, a2 != 0, a3 != 0);
    }

    synchronized void updateClearPin(int algorithmFlag, int operationmode, int encryptmode, byte[] vectordata, byte[] datain, boolean vaultFlag, int vaultId, byte[] pinBlock, String pkgname, int nKeySk) throws RemoteException, GediException {
        // Passes keylen 0 and an empty kek. As in updateKeyWithAlgorithm, a nonzero return is
        // logged and thrown.
        int ret = keyModule.updateKey(algorithmFlag, operationmode, encryptmode, vectordata, datain, vaultFlag, vaultId, pinBlock, pkgname, nKeySk,0, new byte[0]);
        if (ret != 0) {
            LOG.error("[updateClearPinWK] updateKeyWithAlgorithm_br ret: {}", ret);
            throw new GediException(toGediRet(ret),
                    String.format("[updateClearPin] Error. Package:%s; Ret:%d", pkgname, ret));
        }
    }

    /**
     * Makes the same key-manager call as updateClearPin, but with the caller's key length and
     * key-encryption key and without logging. A nonzero return becomes a GediException whose code
     * comes from toGediRet and whose message names the package and the raw code.
     */
    synchronized void updateKeyWithAlgorithm(int algorithmFlag, int operationmode, int encryptmode,
                                             byte[] vectordata, byte[] datain, boolean vaultFlag,
                                             int vaultId, byte[] pinBlock, String pkgname,
                                             int nKeySk, int keylen, byte[] kek)
            throws RemoteException, GediException {
        int ret = keyModule.updateKey(algorithmFlag, operationmode, encryptmode,
                vectordata, datain, vaultFlag, vaultId, pinBlock, pkgname, nKeySk, keylen, kek);

        if (ret != 0)
            throw new GediException(toGediRet(ret),
                    String.format("[updateKeyWithAlgorithm] Error. Package:%s; Ret:%d", pkgname, ret));
    }

    /**
     * Maps a key-manager return code to a GEDI_e_Ret: 0 gives OK, 165 gives KMS_INVALID_KEY and
     * any other value gives KMS_ERROR, so for example ret 7 gives KMS_ERROR. Its callers here only
     * reach it with nonzero codes.
     */
    private GEDI_e_Ret toGediRet(int ret) {
        if (ret != 0) {
            if (ret != 165) {
                return GEDI_e_Ret.KMS_ERROR;
            }
            return GEDI_e_Ret.KMS_INVALID_KEY;
        }
        return GEDI_e_Ret.OK;
    }

    synchronized void dataEnDecryptEx(int algorithmFlag, int operationmode, String pkgname,
                                      int encryptmode, int vectorlen, byte[] vectordata,
                                      int datalen, byte[] datain, int pddmode, byte[] abSK,
                                      byte[] caipher, int[] dataoutlen)
            throws RemoteException, GediException {
        // Only the lengths of the IV, the input data and abSK are logged, with 0 for null.
        LOG.debug("[dataEnDecryptEx] algorithmFlag: {}", algorithmFlag);
        LOG.debug("[dataEnDecryptEx] operationmode: {}", operationmode);
        LOG.debug("[dataEnDecryptEx] pkgname: {}", pkgname);
        LOG.debug("[dataEnDecryptEx] encryptmode: {}", encryptmode);
        LOG.debug("[dataEnDecryptEx] vectorlen: {}", vectorlen);
        LOG.debug("[dataEnDecryptEx] vectordata length: {}", vectordata == null ? 0 : vectordata.length);
        LOG.debug("[dataEnDecryptEx] datalen: {}", datalen);
        LOG.debug("[dataEnDecryptEx] pddmode: {}", pddmode);
        LOG.debug("[dataEnDecryptEx] datain length: {}", datain == null ? 0 : datain.length);
        LOG.debug("[dataEnDecryptEx] abSK length: {}", abSK == null ? 0 : abSK.length);

        // Arguments pass through in the same order. Unlike updateKeyWithAlgorithm, any nonzero
        // code collapses to KMS_ERROR, and the raw value appears only in the error log, not in the
        // exception.
        int ret = keyModule.dataEnDecrypt(algorithmFlag, operationmode, pkgname, encryptmode,
                vectorlen, vectordata, datalen, datain, pddmode, abSK, caipher, dataoutlen);
        if (ret != 0) {
            LOG.error("[dataEnDecryptEx] ret: {}", ret);
            throw new GediException(GEDI_e_Ret.KMS_ERROR);
        }
    }

    synchronized void dataEnDecryptForIpek(int mode, int nKeyId, String pkgname, int nKeySkDataLen,
                                            int nKeySkLenBitS, byte[] abKeyData, int nDataLen,
                                            byte[] abData, int nDataMode, byte[] rbAbData,
                                            final int[] rpnDataRet)
            throws RemoteException, GediException {
        // A nonzero return collapses to KMS_ERROR as in dataEnDecryptEx, with the raw code only in
        // the error log.
        int ret = keyModule.dataEncryptIpek(mode, nKeyId, pkgname, nKeySkDataLen,
                nKeySkLenBitS, abKeyData, nDataLen, abData, nDataMode, rbAbData, rpnDataRet);
        if (ret != 0) {
            LOG.error("[dataEnDecryptForIPEK] ret: {}", ret);
            throw new GediException(GEDI_e_Ret.KMS_ERROR);
        }
    }
    /**
     * Announces this app's paper usage through an implicit broadcast carrying the package name and
     * the usage value. It is called from getPrinterStatus only after a successful usage read.
     */
    private void sendPrintBroadcast(int usePaper) {
        Intent intent = new Intent();
        intent.setAction("br.com.alvonia.gedi.printinfo");
        intent.putExtra("PACKGENAME", context.getPackageName());
        intent.putExtra("USEPAPER", usePaper);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in applications that are in the stopped
        // state also receive the broadcast.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(intent);//发送广播
    }
    synchronized void setCallback(LocationProvider callback)throws Exception{
        clockModule.setCallback(callback);
    }
    synchronized void setListener(ResetMode listener)throws Exception{
        systemModule.setListener(listener);
    }
    /**
     * Returns true when the string holds only digits (an empty string counts as numeric).
     */
    private boolean isNumeric (String string) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(string).matches();
    }
    /**
     * Derives an int from Build.DISPLAY. An empty display string, or one without an underscore,
     * gives -1. A parsed version gives its digits. A piece without a dot, or a parse failure,
     * gives 0.
     */
    synchronized int getFirmwareVersion() throws Exception {
        int updateVersion = 0;
        String firefime = Build.DISPLAY;
        if (firefime == null || firefime.length() <= 0) {
            return -1;
        }
        // The display string is split on underscores and the second-to-last piece is taken, so at
        // least two pieces are needed. For example, X_V1.2.3_Y gives V1.2.3.
        String[] check = firefime.split("_");
        if (check == null || check.length == 0) {
            return -1;
        }else if (check.length <= 1) {
            return -1;
        }
        String versoion = check[check.length - 2];
        try {
            // Only pieces containing a dot are parsed; otherwise updateVersion keeps its initial
            // 0. V1.2.3 becomes 123 after V, the dots and any other letters are removed.
            if (!TextUtils.isEmpty(versoion) && versoion.contains(".")) {
                ///Remove non-digital
                versoion = versoion.replace("V", "");
                versoion = versoion.replace(".", "");
                String regEx = "[a-zA-Z]";
                versoion = versoion.replaceAll(regEx, "");
                // isNumeric also accepts the empty string, so a piece such as V. reduces to an
                // empty string, parseInt throws, and the catch gives 0. Leftover non-digits such
                // as a hyphen give -1.
                if (isNumeric(versoion)) {
                    updateVersion = Integer.parseInt(versoion);
                }else{
                    updateVersion = -1;
                }
            }
        } catch (Exception exception) {
            // Also reached when the digits overflow int, for example an eleven-digit piece, which
            // again yields 0.
            updateVersion = 0;
        }
        return updateVersion;
    }

    /**
     * Reports true when the card reader returns a non-null UID. computeChecksumAlt checks this
     * after its write.
     */
    synchronized boolean hasResetModule() throws RemoteException {
        return cardModule.getUid()  != null;
    }

    synchronized void setSecurityPair(int a1, int a2) throws Exception{
        systemModule.setParams(a1, a2);
    }

    synchronized void setSecurityFlagAlt(boolean value) throws Exception{
        systemModule.setDebug(value);
    }

    synchronized byte[] getRawData() throws Exception {
        return systemModule.readData();
    }

    synchronized String getSerialNumber() throws Exception {
        return systemModule.getSerial();
    }

    synchronized void setControlNumber(String controlNumber) throws Exception {
        // Accepted input is either all digits or exactly sixteen spaces. Anything else, including
        // an empty string, fails with a plain Exception rather than a GediException.
        if (controlNumber.matches("[0-9]+") || controlNumber.equals("                ")) {
            // Digit strings must be exactly 16 long, so for example 123 fails with
            // SN_SIZE_IS_NOT_16_OR_BLANK. Sixteen spaces pass because their length is also 16.
            if (controlNumber.length() == 16 || controlNumber.equals(" ")) {
                // A numeric value is written only while getVendorName returns a single space;
                // otherwise CANNOT_OVERWRITE_SN is thrown. The sixteen-space input skips this
                // check. Calling the synchronized getVendorName from here works because Java
                // monitors are reentrant.
                if (!getVendorName().equals(" ") && !controlNumber.equals("                ")) {
                    throw new GediException(GEDI_e_Ret.CANNOT_OVERWRITE_SN, "[ControlNumberSet] Error: CANNOT OVERWRITE THE SN ");
                } else {
                    // The blank input is stored as a single space, which is the stored value that
                    // lets a numeric one be written afterwards.
                    if (controlNumber.equals("                ")) {
                        this.systemModule.writeString(" ");
                    } else {
                        this.systemModule.writeString(controlNumber);
                    }

                }
            } else {
                throw new GediException(GEDI_e_Ret.SN_SIZE_IS_NOT_16_OR_BLANK, "[ControlNumberSet] Error: SN SIZE IS NOT 16 OR BLANK");
            }
        } else {
            throw new Exception("[ControlNumberSet] Error: SN IS NOT NUMERIC");
        }
    }


    synchronized String getVendorName() throws Exception {
        return systemModule.getVersion();
    }

    synchronized KeyCode getClockInfo() throws Exception {
        return systemModule.getInfo();
    }


    GediFacade(Context context) {
        this.context = context;
        try {
            sdk = DeviceManager3.getInstance(context);

            // sdk is fetched again inside this loop until it is available.
            do {
                // The do-while sleeps 5 ms and refetches even when the first getInstance already
                // returned a handle. Construction therefore always sleeps at least once and blocks
                // the calling thread until a handle appears.
                Thread.sleep(5);
                sdk = DeviceManager3.getInstance(context);
            } while (sdk == null);

            // Runs only once sdk is non-null. If the sleep is interrupted, the exception is
            // printed, initSubsystems is skipped, and every module field stays null.
            initSubsystems();

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    synchronized ResetMode getSecurityConfig() throws Exception {
        return this.systemModule.getState();
    }


    /**
     * Returns a shortened common-name value from a certificate subject, or an empty string when
     * any step finds nothing to use.
     */
    private String getCertificateCommonName(X509Certificate certificate) {
        if (certificate != null) {
            String subject = certificate.getSubjectX500Principal().getName();

            if (!TextUtils.isEmpty(subject)) {
                // Only the first comma-separated element of the subject name is examined. Its
                // value is the text between the first and any second equals sign: for
                // CN=ABC123XYZ,O=Org the item is CN=ABC123XYZ and the value is ABC123XYZ.
                String[] subjectItems = subject.split("\\,");

                if (subjectItems != null && subjectItems.length > 0) {
                    String item = subjectItems[0];

                    if (!TextUtils.isEmpty(item)) {
                        String[] itemValues = item.split("=");

                        if (itemValues != null && itemValues.length > 1) {
                            String commonName = itemValues[1];

                            // The last three characters are dropped, so ABC123XYZ yields ABC123. A
                            // value of exactly three characters yields an empty string, and
                            // shorter values fall through to the empty-string return.
                            if (!TextUtils.isEmpty(commonName) && commonName.length() >= 3) {
                                commonName = commonName.substring(0, commonName.length() - 3);

                                return commonName;
                            }
                        }
                    }
                }
            }
        }

        // Returned for a null certificate and for every subject shape that the checks above
        // reject.
        return "";
    }

    /**
     * getSerialName, getVersionName and getModelName share this parsing, using the device, root
     * and issuer certificates respectively.
     */
    synchronized String getSerialName() throws Exception {
        return getCertificateCommonName(securityModule.getDeviceCertificate());
    }
    synchronized String getVersionName() throws Exception {
        return getCertificateCommonName(securityModule.getRootCertificate());
    }

    /**
     * Caches one handle per subsystem from sdk. It must run after sdk is non-null, and every
     * facade method that touches a module depends on it having run.
     */
    private void initSubsystems() {
        ledModule = sdk.getLed();
        // The result of getServiceManager is not kept.
        sdk.getServiceManager();
        smartCardModule = sdk.getSmartCard();
        keyModule = sdk.getKeyManager();
        randomModule = sdk.getRandomDevice();
        cardModule = sdk.getCardReader();
        clockModule = sdk.getClock();
        buzzerModule = sdk.getBuzzer();
        printerModule = sdk.getPrinter();
        infoModule = sdk.getInfo();
        securityModule = sdk.getPackageManager();
        systemModule = sdk.getSystem();
        Log.d(TAG, "onCreate: initTopwisePosSysSdk");
    }

    /**
     * Method names on this facade and on the module calls do not match; for example, transceive
     * here calls authenticateBlock. Behaviour is set by the module method that is called.
     */
    synchronized int transceive(byte nBlockNumber, int nKeyType, int keyLength, byte[] pbKey, int[] pnErrorCode, String szServiceName) throws RemoteException {
        return cardModule.authenticateBlock(nBlockNumber, nKeyType, keyLength, pbKey, pnErrorCode, szServiceName);
    }
    synchronized int readBytes(int index, byte[] data, int[] length) throws RemoteException {
        return cardModule.loadKey(index, data, length);
    }
    synchronized int exchangeData(int index, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException {
        return cardModule.transceive(index, command, commandLength, response, responseLength);
    }
    /**
     * Parameters are reordered on the way through: data and length come before flag, and outData
     * comes before outLength, unlike this method's own signature.
     */
    synchronized int operateBlock(int index, int flag, int length, byte[] data, int outLength, byte[] outData) throws RemoteException {
        return cardModule.exchangeApdu(index, data, length, flag, outData, outLength);
    }
    synchronized int transmitCardData(int mode, byte[] data) throws RemoteException {
        return cardModule.readBlock(mode, data);
    }
    synchronized int listNames(int index, String[] names) throws RemoteException {
        return keyModule.getKeysName(index, names);
    }
    synchronized int executeCrypto(int mode, String pkgname, int keyIndex, int param1, int param2, int param3, byte[] data, int dataLength, byte[] extra, CallbackListener callback) throws RemoteException {
        return keyModule.startPinInput(mode, pkgname, keyIndex, param1, param2, param3, data, dataLength, extra, callback);
    }
    synchronized int executeCryptoAlt(int mode, String pkgname, int keyIndex, int param1, int param2, int param3, byte[] data, int dataLength, byte[] extra, CallbackListener callback) throws RemoteException {
        return keyModule.startPinInputIpek(mode, pkgname, keyIndex, param1, param2, param3, data, dataLength, extra, callback);
    }
    synchronized int printBitmap(Bitmap bitmap, int offset, int height, Alignment2 listener, int flag) throws RemoteException {
        return printerModule.printBitmap(bitmap, offset, height, listener, flag);
    }
    synchronized int increaseKsn(String name) throws RemoteException {
        return keyModule.increaseKsn(name);
    }
    synchronized int checkKeyExist(String name, int value) throws RemoteException {
        return keyModule.checkKeyExist(name, value);
    }
    synchronized int getKeyKcv(String name, int index, int type, byte[] data, int[] length) throws RemoteException {
        return keyModule.getKeyKcv(name, index, type, data, length);
    }
    synchronized int printBarCode(String text, BarcodeType format, int width, int height, Alignment2 listener, int flag) throws RemoteException {
        return printerModule.printBarCode(text, format, width, height, listener, flag);
    }
    synchronized int printBarCodeSized(String text, BarcodeType format, PrintSize barWidth, int barHeight, Alignment2 listener, int flag) throws RemoteException {
        return printerModule.printBarCodeSized(text, format, barWidth, barHeight, listener, flag);
    }
    synchronized int computeChecksum(byte[] data) throws RemoteException {
        return cardModule.sendCommand(data);
    }
    synchronized int readRtc(byte[] data) throws RemoteException {
        return clockModule.fillBuffer(data);
    }
    synchronized int getDevicesVersion(byte[] data, int[] length) throws RemoteException {
        return infoModule.getDevicesVersion(data, length);
    }
    synchronized int getTamper(byte[] data, int[] length) throws RemoteException {
        return infoModule.getTamper(data, length);
    }

    /**
     * The write is issued first and its code is kept. Only then is the UID checked, so when no UID
     * is present the write has already been sent and an Exception replaces its return value.
     */
    synchronized int computeChecksumAlt(byte[] data, int[] length)throws Exception {
        int value = cardModule.writeBytes(data, length);
        if (!hasResetModule()){
            throw new  Exception("resetCL == null");
        }
        return value;
    }

    /**
     * Uses selector 1 with the caller's buffer. getPrinterStatus passes a fresh four-byte buffer
     * and decodes it with bytesToInt.
     */
    synchronized int getPaperUsage(byte[] data) throws RemoteException {
        return printerModule.readData(1, data);
    }

    synchronized int setSettingPair(int key, int value) throws RemoteException {
        return smartCardModule.setConfig(key, value);
    }

    /**
     * Returns the code from printerModule.getPaperState as is.
     */
    synchronized int printFinish() throws RemoteException {
        return printerModule.getPaperState();
    }

    synchronized int eraseKeys() throws RemoteException {
        return keyModule.eraseKeys();
    }

    synchronized int getSlotIndex(String szServiceName) throws Exception {
        return this.systemModule.sendRequest(szServiceName);
    }
    synchronized int readCardData(byte[] pbCommand, int[] pnRetLength) throws RemoteException {
        return cardModule.sendRawCommand(pbCommand, pnRetLength);
    }

    synchronized int getCheckIndex(String szServiceName) throws Exception {
        return securityModule.getKeyVersion(szServiceName);
    }
    synchronized int getStatusCode(String szServiceName) throws Exception {
        return securityModule.getKeyStatus(szServiceName);
    }

    synchronized int readDisplayBytes(int index, byte[] data, int[] length) throws RemoteException {
        return smartCardModule.readData(index, data, length);
    }
    synchronized int readBytesAlt(int index, byte[] data, int[] length) throws RemoteException {
        return cardModule.readTagBlock(index, data, length);
    }
    synchronized int exchangeDataAlt(int index, byte[] command, int commandLength, byte[] response, int[] responseLength) throws RemoteException {
        return smartCardModule.exchangeData(index, command, commandLength, response, responseLength);
    }
    synchronized int writeBlock(int index, int block, byte[] data) throws RemoteException {
        return cardModule.writeBlock(index, block, data);
    }
    synchronized int getPrinterStatus(int[] counters) throws RemoteException {
        return printerModule.readCounters(counters);
    }
    synchronized void resetSecurity() throws Exception {
        systemModule.cancel();
    }


    synchronized void setConfigFlagAlt(boolean value) throws Exception{
        systemModule.setPolling(value);
    }
    synchronized void setSecurityFlag(boolean value) throws Exception{
        systemModule.setEnabled(value);
    }
    synchronized void setSecureFlag(boolean value) throws Exception{
        systemModule.setLight(value);
    }
    synchronized void applyDeviceCallback(KeyEventListener bean) throws Exception {
        this.systemModule.setCallback(bean);
    }
    /**
     * Not synchronized, unlike most methods here, so isSystemApp reaches the package manager
     * through it without taking the facade's lock.
     */
    AccessLevel getSecurityInfo(String secuName) throws RemoteException {
        return this.securityModule.getKeyInfo(secuName);
    }
    synchronized int getConfigLength(String secuName) throws Exception {
        return securityModule.getKeyUsage(secuName);
    }
    synchronized int getFileLength(String secuName) throws Exception {
        return securityModule.getKeyLength(secuName);
    }
    synchronized String getModelName() throws Exception {
        return getCertificateCommonName(securityModule.getIssuerCertificate());
    }
    synchronized int getKeyLength(String secuName) throws Exception {
        return securityModule.getKeyType(secuName);
    }

    synchronized boolean checkPair(String strKey, String secuName) throws Exception {
        return securityModule.verifySignature(strKey, secuName);
    }
    /**
     * Big-endian byte array to int.
     */
    private static int bytesToInt(byte[] byteNum) {
        if (byteNum != null && byteNum.length != 0) {
            int result = 0;
            byte[] bytes = byteNum;
            int length = byteNum.length;

            for(int index = 0; index < length; ++index) {
                // Each byte is masked to 0..255 and shifted left by eight times its distance from
                // the end. For {0x00,0x00,0x01,0x02} that is 256 + 2 = 258. Null or empty input
                // returns 0.
                result += (bytes[index] & 255) << (length - index - 1) * 8;
            }

            return result;
        } else {
            return 0;
        }
    }

    synchronized int getKsn(String szServiceName, byte[] rbKsn) throws RemoteException {
        // Only the first ten bytes of the sixteen-byte scratch buffer are copied out, whatever
        // length the key manager reports. rbKsn must hold at least ten bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        final int ksnLEN = 10;
        byte[] abKsn = new byte[16];
        int[] rpnKsnLen = new int[1];

        int rc = keyModule.getKsn(szServiceName, abKsn, rpnKsnLen);
        // On failure the code is returned unchanged and rbKsn is left untouched, unlike the key
        // methods that throw GediException.
        if (rc != 0) {
            LOG.debug("[GetKSN] GetKSN error. Index:{}; Error:{}", szServiceName, rc);
            return rc;
        }

        LOG.debug("[GetKSN] ksnlen={}; ksn={}", rpnKsnLen[0], HexUtil3.toHexString(abKsn, rpnKsnLen[0]));
        System.arraycopy(abKsn, 0, rbKsn, 0, ksnLEN);
        return 0;
    }

    int initPinKeyboard(byte[] data, Button button, Button button1, Button button2, Button button3, Button button4,
                        Button button5, Button button6, Button button7, Button button8, Button button9,
                        Button button10, Button button11, Button button12, Activity activity) throws RemoteException {
        // Not synchronized. It passes the data array, the thirteen buttons and the activity to
        // generatePinPrepareData in the same order and returns its code.
        return keyModule.generatePinPrepareData(data, button, button1, button2, button3, button4, button5, button6,
                button7, button8, button9, button10, button11, button12, activity);
    }

    synchronized MifareType getMifareType() throws RemoteException {
        return cardModule.getMifareType();
    }

    synchronized int getKbdVolume() throws RemoteException {
        return systemModule.getCount();
    }

    /**
     * Calls the printer module's setBrightness with the line count. The printer's setMode is
     * reached through setBrightness on this facade instead.
     */
    synchronized int printPaperGap(int lines) throws RemoteException {
        return printerModule.setBrightness(lines);
    }

    synchronized boolean isValidName(String name) throws Exception {
        return securityModule.isKeyPresent(name);
    }

    synchronized int getPowerState() throws RemoteException {
        return printerModule.getWidth();
    }

    /**
     * Uses selector 0 with a throwaway four-byte buffer, so only the return code reaches the
     * caller. getPaperUsage uses selector 1 and the caller's buffer.
     */
    synchronized int resetPaperUsage() throws RemoteException {
        byte[] flag = new byte[4];
        return printerModule.readData(0, flag);
    }

    boolean isSystemApp()  {
        try {
            // True only when this app's package has the SYSTEM or FACTORY access level, and a
            // RemoteException gives false. When the first answer is not SYSTEM, the level is
            // queried a second time.
            if (getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.SYSTEM ||
                    getSecurityInfo(context.getApplicationContext().getPackageName()) == AccessLevel.FACTORY) {
                return true;
            } else {
                return false;
            }
        }catch (RemoteException e){
            e.printStackTrace();
            return false;
        }

    }


    synchronized int getPrinterStatus() throws RemoteException {
        // The printer state is read first and returned as is. The usage read and broadcast are a
        // side effect, skipped when readData returns nonzero. Usage bytes {0,0,1,0} broadcast 256.
        int state = printerModule.getState();
        byte[] usedPaper = new byte[4];
        if (getPaperUsage(usedPaper) == 0) {
            sendPrintBroadcast(bytesToInt(usedPaper));
        }
        return state;
    }
    synchronized int setPrinterGray(int param) throws RemoteException {
        return printerModule.queryStatus(param);
    }

    synchronized int readCardBytes(int index, byte[] pbCommand, int[] pnPhoneType) throws RemoteException {
        return cardModule.readData(index, pbCommand, pnPhoneType);
    }
    synchronized int getHashIndex(String name) throws Exception {
        return systemModule.queryProperty(name);
    }
    synchronized void setPrintThreshold(int value) throws RemoteException {
        systemModule.setLevel(value);
    }
    synchronized void setBrightness(int mode) throws RemoteException {
        printerModule.setMode(mode);
    }
    synchronized void setLockFlag(boolean flag) throws Exception {
        systemModule.setAutoDetect(flag);
    }
    /**
     * The date and time fields go to systemModule.configure unchanged, with no range checks here.
     */
    synchronized void setRtc(int year, int month, int date, int hour, int minute, int second) throws Exception {
        systemModule.configure(year, month, date, hour, minute, second);
    }
    synchronized void setKeyIndex(int keyIndex) throws Exception {
        systemModule.setMode(keyIndex);
    }

    synchronized void setConfigValue(int keyIndex) throws Exception {
        systemModule.setTimeoutMs(keyIndex);
    }
    synchronized void setTimeZone(TimeZone timeZone) throws Exception {
        // The time zone and its automatic flag go to the clock module, not to the system module
        // that setRtc uses.
        clockModule.configureTimeZone(timeZone);
    }
    synchronized void setAutoTimeZoneFlag(boolean flag) throws Exception {
        clockModule.setEnabled(flag);
    }
    synchronized int runCommand(int index, int tag, int flag, int value) throws RemoteException {
        return cardModule.configure(index, tag, flag, value);
    }
    synchronized int runCommandAlt(int index, int tag, int flag, int value) throws RemoteException {
        return cardModule.setTimeout(index, tag, flag, value);
    }
    synchronized int getRandomBytes(int length, byte[] out) throws RemoteException {
        // Random bytes come from the random-device handle; the length and the output buffer pass
        // through unchecked.
        return randomModule.transceive(length, out);
    }
}
