/*
 * Passes calls from the GEDI wrappers on to the device service objects obtained from
 * DeviceProvider. The constructor fetches the provider and runs initSdks, which fills every
 * service field; all other methods assume those fields are set. Almost every method is
 * synchronized on the bridge, so only one device call runs at a time, and most forward their
 * arguments unchanged and return the service's int status. A few add logic of their own: the key
 * and crypto calls turn a nonzero status into a GediException, getKsnInto copies out a fixed-size
 * KSN, setSerialNumber validates before writing, and readPrinterPaper broadcasts the paper status
 * it reads.
 */
package gedi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.security.cert.X509Certificate;

public class SdkBridge {
    private SecurityService cryptoDevice;
    private IReaderService systemDevice;
    private CardReaderService counterDevice;
    private ReaderControl pinDevice;
    private IndicatorLed ledDevice;
    private BlockWriter keyStorageDevice;
    private MifareReader3 cardDevice;
    private DeviceService3 printerDevice;
    private RemoteDevice smartDevice;
    private DeviceInfo serialNumberDevice;
    private CertificateService secureStorageDevice;


    private static final Logger LOG = Logger.getLogger(SdkBridge.class.getName());
    private Context context;
    private String className = SdkBridge.class.getName();
    private DeviceProvider sdkProvider;

    SdkBridge(Context context) {
        this.context = context;
        try {
            // An InterruptedException is printed and swallowed. When that happens initSdks has not
            // run, so the service fields remain null.
            sdkProvider = DeviceProvider.getInstance(context);
            do
                Thread.sleep(5L);
            while (sdkProvider == null);
            initSdks();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bytes as a big-endian unsigned number, so {0x00, 0x00, 0x01, 0x02} gives 0x0102,
     * which is 258. Null or empty input gives 0.
     */
    private static int bytesToInt(byte[] value) {
        if ((value == null) || (value.length == 0)) {
            return 0;
        }
        int jc = 0;
        for (int i = 0; i < value.length; ) {
            // Each byte is masked to 0..255 before shifting, so a byte of 0xFF adds 255 rather
            // than -1.
            jc = jc + ((value[i] & 0xff) << (value.length - i - 1) * 8);
            i += 1;
        }
        return jc;
    }

    /**
     * Takes the first comma-separated item of the subject name and returns the text after its '='.
     * For a first item CN=ABC123XYZ the result is ABC123. Returns an empty string for a null
     * certificate, an empty subject, an item without a value, or a value shorter than three
     * characters.
     */
    private String extractCommonName(X509Certificate cert) {
        if (cert != null) {
            String subject = cert.getSubjectX500Principal().getName();
            if (!TextUtils.isEmpty(subject)) {
                String[] subjectItems = subject.split("\\,");
                if ((subjectItems != null) && (subjectItems.length > 0)) {
                    String item = subjectItems[0];
                    if (!TextUtils.isEmpty(item)) {
                        String[] itemValues = item.split("=");
                        if ((itemValues != null) && (itemValues.length > 1)) {
                            String commonName = itemValues[1];
                            if ((!TextUtils.isEmpty(commonName)) && (commonName.length() >= 3))
                                return commonName.substring(0, commonName.length() - 3);// drop the last three characters
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Broadcasts the calling package name together with the given paper status.
     * FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped state receive
     * it as well.
     */
    private void sendPrintInfoBroadcast(int paperStatus) {
        Intent intent = new Intent();
        intent.setAction("br.com.alvonia.gedi.printinfo");
        intent.putExtra("PACKGENAME", this.context.getPackageName());
        intent.putExtra("USEPAPER", paperStatus);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        this.context.sendBroadcast(intent);
    }

    /**
     * Maps a service status to GEDI_e_Ret: 0 becomes OK, 165 becomes KMS_INVALID_KEY, and every
     * other value becomes KMS_ERROR.
     */
    private GEDI_e_Ret mapReturnCode(int code) {
        if (code == 0) {
            return GEDI_e_Ret.OK;
        }
        if (code == 165) {
            return GEDI_e_Ret.KMS_INVALID_KEY;
        }
        return GEDI_e_Ret.KMS_ERROR;
    }

    /**
     * Must run before any other method, because each of them dereferences a field set here; the
     * constructor calls it once.
     */
    private void initSdks() {
        this.ledDevice = this.sdkProvider.getDisplay();
        this.sdkProvider.getKeyboard();
        this.counterDevice = this.sdkProvider.getLed();
        this.cryptoDevice = this.sdkProvider.getEmvCore();
        this.keyStorageDevice = this.sdkProvider.getSystemInfo();
        this.cardDevice = this.sdkProvider.getPrinter();
        this.systemDevice = this.sdkProvider.getMagReader();
        this.pinDevice = this.sdkProvider.getCardReader();
        this.printerDevice = this.sdkProvider.getBeeper();
        this.serialNumberDevice = this.sdkProvider.getPinPad();
        this.secureStorageDevice = this.sdkProvider.getRfidReader();
        this.smartDevice = this.sdkProvider.getScanner();
        Log.d(this.className, "onCreate: initUrovoPosSysSdk");
    }

    /**
     * Holds the bridge lock for the whole card call, so it cannot interleave with printer, crypto
     * or LED calls made through this same bridge.
     */
    synchronized int cardTransmit(byte protocol, int totalLength, int chunkLength, byte[] data, int[] chunk, String packageName)
            throws RemoteException {
        return this.cardDevice.readCard(protocol, totalLength, chunkLength, data, chunk, packageName);
    }

    synchronized int ledControl(int ledIndex, int colorState)
            throws RemoteException {
        return this.pinDevice.operateReader(ledIndex, colorState);
    }

    synchronized int cardCommand(int command, int param1, int param2, int param3)
            throws RemoteException {
        return this.cardDevice.valueOperation(command, param1, param2, param3);
    }

    synchronized int setDeviceFlags(int flag0, int flag1, int flag2, int flag3, int ledColor)
            throws RemoteException {
        // Any nonzero flag switches its LED on; flag0 through flag3 go to the four setLeds
        // arguments in order.
        return this.ledDevice.setLeds(flag0 != 0, flag1 != 0, flag2 != 0, flag3 != 0);
    }

    synchronized int cardCommandWithData(int command, int dataLength, int baudRate, byte[] inputData, int cmd, byte[] outputData)
            throws RemoteException {
        return this.cardDevice.keyAuth(command, inputData, baudRate, dataLength, outputData, cmd);
    }

    synchronized int cardCommandBuffer(int sector, int block, byte[] data)
            throws RemoteException {
        return this.cardDevice.writeBlock(sector, block, data);
    }

    synchronized int cardReadBuffer(int sector, byte[] data)
            throws RemoteException {
        return this.cardDevice.tagWriteBlocks(sector, data);
    }

    synchronized int cardExchange(int command, byte[] inputBuffer, int inputLength, byte[] outputBuffer, int[] outputLength)
            throws RemoteException {
        return this.cardDevice.transceiveFrame(command, inputBuffer, inputLength, outputBuffer, outputLength);
    }

    synchronized int cardExchangeLength(int command, byte[] buffer, int[] inputLength)
            throws RemoteException {
        return this.cardDevice.m0GetSignData(command, buffer, inputLength);
    }

    synchronized int fileListRead(int type, String[] fileNames)
            throws RemoteException {
        return this.cryptoDevice.queryArray(type, fileNames);
    }

    synchronized int printBitmap(Bitmap image, int dataLength, int flags, Alignment alignment, int intensity)
            throws RemoteException {
        return this.printerDevice.printBitmap(image, dataLength, flags, alignment, intensity);
    }

    synchronized int fileCheck(String fileName)
            throws RemoteException {
        return this.cryptoDevice.openDevice(fileName);
    }

    synchronized int fileOpen(String fileName, int param)
            throws RemoteException {
        return this.cryptoDevice.openDeviceWithFlag(fileName, param);
    }

    /**
     * File names beginning with "A0" go to writeData and all others go to readData, with the same
     * arguments either way.
     */
    synchronized int fileExchange(String fileName, int command, int dataSize, byte[] inputData, int[] outputLength)
            throws RemoteException {
        if (fileName.startsWith("A0")) {
            return this.cryptoDevice.writeData(fileName, command, dataSize, inputData, outputLength);
        } else {
            return this.cryptoDevice.readData(fileName, command, dataSize, inputData, outputLength);
        }
    }

    synchronized int printData(String data, BarcodeType3 barcodeType, int barcodeWidth, int barcodeHeight, Alignment alignment, int param)
            throws RemoteException {
        return this.printerDevice.sendCommand(data, barcodeType, barcodeWidth, barcodeHeight, alignment, param);
    }

    /**
     * Reads into a 16-byte buffer and copies its first 10 bytes into ksn whatever length the
     * service reports, so ksn needs room for at least 10 bytes. On a nonzero status it returns
     * that status and leaves ksn untouched.
     */
    synchronized int getKsnInto(String fileName, byte[] ksn)
            throws RemoteException {
        int[] length = new int[1];
        byte[] data = new byte[16];
        int status = this.cryptoDevice.readFile(fileName, data, length);
        if (status != 0) {
            LOG.debug("[GetKSN] GetKSN error. Index:{}; Error:{}", fileName, status);
            return status;
        }
        // Logs only as many bytes as the service reported in length[0].
        LOG.debug("[GetKSN] ksnlen={}; ksn={}", length[0], HexUtils.toHexLimited(data, length[0]));
        System.arraycopy(data, 0, ksn, 0, 10);
        return 0;
    }

    synchronized int cryptoExchange(byte[] inputBuffer, int inputLength, byte[] outputBuffer, int[] outputLength)
            throws RemoteException {
        return this.cardDevice.m0KeyAuth(inputBuffer, inputLength, outputBuffer, outputLength);
    }

    synchronized int cryptoRead(byte[] buffer, int[] length)
            throws RemoteException {
        return this.cardDevice.getCardSN(buffer, length);
    }

    synchronized int cryptoOperate(byte[] cmd, int[] length, byte[] outputBuffer)
            throws RemoteException {
        return this.serialNumberDevice.transmit(cmd, length, outputBuffer);
    }

    synchronized int readCounter(int[] iCountVoiceLen)
            throws RemoteException {
        return this.printerDevice.readValues(iCountVoiceLen);
    }

    synchronized String readSerialNumber()
            throws Exception {
        return this.serialNumberDevice.getFirmwareVersion();
    }

    synchronized void keyLoadSlot(int operationMode, int keyIndex, int position, int mode, int length, int captureQuality)
            throws Exception {
        this.systemDevice.configure(operationMode, keyIndex, position, mode, length, captureQuality);
    }

    synchronized void updateClearPinKey(int method, int versionNumber, int alternate, byte[] rawId,
                                       byte[] metadata, boolean authFlag, int securityLevel,
                                       byte[] authKey, String packageName, int keySlot) throws RemoteException, GediException {
        // The two trailing arguments are always 0 and an empty array. A nonzero result is logged
        // and thrown with the code produced by mapReturnCode.
        int result = this.cryptoDevice.execSecureCommand(method, versionNumber, rawId, metadata, authFlag, securityLevel, authKey, packageName, keySlot, 0, new byte[0]);
        if (result != 0) {
            LOG.error("[updateClearPinWK] updateKeyWithAlgorithm_br ret: {}", result);
            throw new GediException(mapReturnCode(result), String.format("[updateClearPinWK] Error. Package:%s; Ret:%d", packageName, result));
        }
    }

    synchronized void dataEncryptDecrypt(int mode, int algorithm, String reserved, int dataLength, int iv1, byte[] kek, int keyLength, byte[] kekData, int alternate, int length, byte[] abSK, byte[] dataKey, int[] outputLength)
            throws RemoteException, GediException {
        // Logs the numeric parameters but only the lengths of the byte arrays, counting null as
        // length 0, so the array contents never appear in the log.
        LOG.debug("[dataEnDecryptEx] algorithmFlag: {}", mode);
        LOG.debug("[dataEnDecryptEx] operationmode: {}", algorithm);
        LOG.debug("[dataEnDecryptEx] pkgname: {}", reserved);
        LOG.debug("[dataEnDecryptEx] encryptmode: {}", dataLength);
        LOG.debug("[dataEnDecryptEx] vectorlen: {}", iv1);
        LOG.debug("[dataEnDecryptEx] vectordata length: {}", kek == null ? 0 : kek.length);
        LOG.debug("[dataEnDecryptEx] datalen: {}", keyLength);
        LOG.debug("[dataEnDecryptEx] pddmode: {}", alternate);
        LOG.debug("[dataEnDecryptEx] datain length: {}", kekData == null ? 0 : kekData.length);
        LOG.debug("[dataEnDecryptEx] abSK length: {}", abSK == null ? 0 : abSK.length);
        int result = this.cryptoDevice.execCommandFull(mode, algorithm, reserved, dataLength, iv1, kek, keyLength, kekData, alternate, length, abSK, dataKey, outputLength);
        // Any nonzero result becomes KMS_ERROR. Unlike updateKeyWithAlgorithm, the status is not
        // passed through mapReturnCode and is seen only in the log.
        if (result != 0) {
            LOG.error("[dataEnDecryptEx] ret: {}", result);
            throw new GediException(GEDI_e_Ret.KMS_ERROR);
        }
    }

    synchronized void dataEncryptForIpek(int mode, int algorithm, String reserved, int dataLength, int iv1, byte[] kek, int keyLength, byte[] kekData, int alternate, byte[] abSK, int[] length)
            throws RemoteException, GediException {
        // Follows the same rule as dataEncryptDecrypt: any nonzero result throws a GediException
        // carrying KMS_ERROR.
        int result = this.cryptoDevice.execCommand(mode, algorithm, reserved, dataLength, iv1, kek, keyLength, kekData, alternate, abSK, length);
        if (result != 0) {
            LOG.error("[dataEnDecryptForIPEK] ret: {}", result);
            throw new GediException(GEDI_e_Ret.KMS_ERROR);
        }
    }

    synchronized void updateKeyWithAlgorithm(int tr, int ksn, byte[] tik, byte[] eik, boolean dukpt,
                                             int keyData, byte[] mac, String mode, int operationMode, int alternate, byte[] pkgname)
            throws RemoteException, GediException {
        // A nonzero result is mapped through mapReturnCode, and the message shows the mode
        // argument in its Package field.
        int result = this.cryptoDevice.execSecureCommand(tr, ksn, tik, eik, dukpt, keyData, mac, mode, operationMode, alternate, pkgname);
        if (result != 0) {
            GEDI_e_Ret ret = mapReturnCode(result);
            throw new GediException(ret, String.format("[updateKeyWithAlgorithm] Error. Package:%s; Ret:%d", mode, result));
        }
    }

    synchronized void setKeyConfig(Marker2 listener)
            throws Exception {
        this.smartDevice.setListener(listener);
    }

    synchronized void setPrinterConfig(LocationProvider2 locationListener)
            throws Exception {
        this.systemDevice.setCallback(locationListener);
    }

    synchronized void setSmartConfig(PowerAction handler)
            throws Exception {
        this.smartDevice.setHandler(handler);
    }

    synchronized void setSystemFlag(boolean callback)
            throws Exception {
        this.systemDevice.setEnabled(callback);
    }

    synchronized boolean setDefaultApp(String command, String fileName)
            throws Exception {
        return this.secureStorageDevice.importCertificate(command, fileName);
    }

    synchronized int readKeyCount(int counterType)
            throws RemoteException {
        return this.printerDevice.queryState(counterType);
    }

    synchronized int counterRead(int slot, int action)
            throws RemoteException {
        return this.counterDevice.controlReader(slot, action);
    }

    synchronized int cardCommandEx(int command, int data, int param1, int param2)
            throws RemoteException {
        return this.cardDevice.ultralightValueOperation(command, data, param1, param2);
    }

    synchronized int keyStorageRead(int param1, byte[] param2)
            throws RemoteException {
        return this.keyStorageDevice.writeBlock(param1, param2);
    }

    synchronized int counterExchange(int command, byte[] inputData, int inputLength, byte[] outputData, int[] outputLength)
            throws RemoteException {
        return this.counterDevice.transceiveApdu(command, inputData, inputLength, outputData, outputLength);
    }

    synchronized int cardExchangeEx(int command, byte[] inputData, int[] inputLength)
            throws RemoteException {
        return this.cardDevice.tagReadBlock(command, inputData, inputLength);
    }

    /**
     * Forwards to the same sendCommand call as printData, with the arguments in the same order.
     */
    synchronized int printDataAlt(String data, BarcodeType3 card, int scale, int dpi, Alignment alignment, int density)
            throws RemoteException {
        return this.printerDevice.sendCommand(data, card, scale, dpi, alignment, density);
    }

    synchronized int systemRead(byte[] param)
            throws RemoteException {
        return this.systemDevice.transmit(param);
    }

    synchronized int cardReadEx(byte[] inputData, int[] inputLength)
            throws RemoteException {
        return this.cardDevice.readContactlessInfo(inputData, inputLength);
    }

    AccessLevel2 fileFetchConfig(String command)
            throws RemoteException {
        return this.secureStorageDevice.getCertificateInfo(command);
    }

    synchronized String readSerialText()
            throws Exception {
        return this.serialNumberDevice.getSerialNumber();
    }

    synchronized int readCounterValue()
            throws Exception {
        return this.serialNumberDevice.getStatus();
    }

    synchronized int cardCommandRead(int command, byte[] data, int[] length)
            throws RemoteException {
        return this.cardDevice.readBlock(command, data, length);
    }

    synchronized int updateCertificateOu11(String fileName)
            throws Exception {
        return this.secureStorageDevice.verifyCertificate(fileName);
    }

    synchronized int readKeyBytes(byte[] data)
            throws RemoteException {
        return this.printerDevice.writeData(1, data);
    }

    synchronized void setPrinterFlag(int param)
            throws RemoteException {
        this.printerDevice.setTimeout(param);
    }

    synchronized void systemSet(int param1, int param2)
            throws Exception {
        this.systemDevice.setMode(param1, param2);
    }

    synchronized int readPrinterStatus()
            throws RemoteException {
        return this.printerDevice.getVersion();
    }

    synchronized int counterExchangeEx(int command, byte[] inputData, int[] inputLength)
            throws RemoteException {
        return this.counterDevice.readSignature(command, inputData, inputLength);
    }

    synchronized void setSerialNumber(String serialNumber)
            throws Exception {
        // The value must be all digits or exactly sixteen spaces, otherwise a plain Exception is
        // thrown; after that its length must be 16. For example, "12345" passes the digit check
        // but fails here with SN_SIZE_IS_NOT_16_OR_BLANK.
        if ((!serialNumber.matches("[0-9]+")) && (!serialNumber.equals("                ")))
            throw new Exception("[ControlNumberSet] Error: SN IS NOT NUMERIC");
        if ((serialNumber.length() != 16) && (!serialNumber.equals(" "))) {
            throw new GediException(GEDI_e_Ret.SN_SIZE_IS_NOT_16_OR_BLANK, "[ControlNumberSet] Error: SN SIZE IS NOT 16 OR BLANK");
        }
        // The current value comes from readSerialRaw. Writing is refused with CANNOT_OVERWRITE_SN
        // when a current value exists that is neither a single space nor sixteen spaces and is not
        // 14 characters long. A new value of sixteen spaces skips this check and is always
        // written.
        String oldSn = readSerialRaw();
        if ((oldSn != null) && (!oldSn.equals(" ")) && (!oldSn.equals("                ")) && (oldSn.length() != 14) && (!serialNumber.equals("                "))) {
            throw new GediException(GEDI_e_Ret.CANNOT_OVERWRITE_SN, "[ControlNumberSet] Error: CANNOT OVERWRITE THE SN ");
        }
        if (serialNumber.equals("                ")) {
            this.serialNumberDevice.setDeviceName("                ");
        } else
            this.serialNumberDevice.setDeviceName(serialNumber);
    }

    /**
     * Resets the smartDevice service.
     */
    synchronized void systemClose() throws Exception {
        smartDevice.reset();
    }

    synchronized void systemRemove(String cmd)
            throws Exception {
        this.systemDevice.setDeviceName(cmd);
    }

    synchronized int readCardStatus()
            throws RemoteException {
        return this.cryptoDevice.init();
    }

    synchronized int updateCertificateOu22(String param)
            throws Exception {
        return this.secureStorageDevice.getCertificateType(param);
    }

    synchronized int updateCertificateOu33(String param)
            throws Exception {
        return this.secureStorageDevice.getCertificateSize(param);
    }

    synchronized String readSystemVersion()
            throws Exception {
        return this.systemDevice.getVersion();
    }

    synchronized int setPrivateAdbKey(String param)
            throws Exception {
        return this.secureStorageDevice.deleteCertificate(param);
    }

    /**
     * Returns an empty string when there is no certificate or no usable name, as extractCommonName
     * shows.
     */
    synchronized String getCustomerCertificateName()
            throws Exception {
        X509Certificate certificate = this.secureStorageDevice.getDeviceCertificate();
        return extractCommonName(certificate);
    }

    synchronized int installApk(String param)
            throws Exception {
        return this.secureStorageDevice.getCertificateStatus(param);
    }

    /**
     * Also used by setSerialNumber to read the current value before it allows a write.
     */
    synchronized String readSerialRaw()
            throws Exception {
        return this.serialNumberDevice.getModel();
    }

    synchronized String readPrinterInfo()
            throws Exception {
        return this.serialNumberDevice.getManufacturer();
    }

    synchronized boolean uninstallPackage(String param)
            throws Exception {
        return this.secureStorageDevice.isCertificateValid(param);
    }

    synchronized String getEnhancedCertificateName()
            throws Exception {
        X509Certificate certificate = this.secureStorageDevice.getRootCertificate();
        return extractCommonName(certificate);
    }

    synchronized boolean updateFromZip(String param)
            throws Exception {
        return this.secureStorageDevice.hasCertificate(param);
    }

    synchronized int updateFirmwareSp(String param)
            throws Exception {
        return this.secureStorageDevice.updateCertificate(param);
    }

    synchronized String getFactoryCertificateName()
            throws Exception {
        X509Certificate certificate = this.secureStorageDevice.getCaCertificate();
        return extractCommonName(certificate);
    }

    synchronized MifareCardType getMifareType()
            throws RemoteException {
        return this.cardDevice.getMifareType();
    }

    synchronized int getSmartCount()
            throws RemoteException {
        try {
            return this.counterDevice.getReaderStatus();
        } catch (DeadObjectException | NullPointerException e) {

            throw e;
        }
    }

    synchronized PowerAction readSmartState()
            throws Exception {
        return this.smartDevice.getHandler();
    }

    synchronized int readPrinterPaper()
            throws RemoteException {
        // The status returned is this getLastError result, which is read first; the paper query
        // and broadcast that follow do not change it.
        int status = this.printerDevice.getLastError();
        byte[] buffer = new byte[4];
        // readKeyBytes is synchronized too, but Java monitors are reentrant, so calling it while
        // this lock is held does not block. On status 0 the four bytes are read big-endian, so
        // {0,0,0,1} broadcasts 1.
        if (readKeyBytes(buffer) == 0) {
            int paperStatus = bytesToInt(buffer);
            sendPrintInfoBroadcast(paperStatus);
        }
        return status;
    }

    synchronized int readCardCount()
            throws RemoteException {
        return this.printerDevice.getStatus();
    }

    synchronized int readStatusFlags() throws RemoteException {
        // Returns only the status of writeData(0, ...) on a new four-byte buffer.
        byte[] buffer = new byte[4];
        return this.printerDevice.writeData(0, buffer);
    }

    synchronized KeyCode readSmartInfo() throws Exception {
        return this.smartDevice.getStatus();
    }
}
