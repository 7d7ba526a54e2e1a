/*
 * Wraps a set of device modules (smart card, RF, printer, key stores, configuration, licensing)
 * behind one object whose methods forward arguments to a module and return its result. The
 * constructor polls the module registry until it yields an instance, then initManagers copies the
 * modules into fields that every forwarding method dereferences. Every forwarding method except
 * showButtonsDialog is synchronized on the instance, so calls through one driver object reach the
 * modules one at a time. Closing the printer also reads a 4-byte counter and broadcasts its
 * big-endian value with the package name.
 */
package gedi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.widget.Button;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

class CardReaderDriver2 {

    private static final Logger LOGGER = Logger.getLogger(CardReaderDriver2.class.getName());
    /**
     * Each module reference below is assigned once in initManagers, from the registry or from a
     * singleton getInstance, and stays null if the constructor never reaches that call.
     */
    private KeypadRenderer serialManager;
    private SmartCardReader smartCard;
    private Context context;
    private ModuleRegistry factory;
    private DeviceService2 rfidReader;
    private RfModule settings;
    private Command scanner;
    private MileageReader cardReader;
    private BatteryModule2 printer;
    private CardService serialNumbers;
    private KeyManager2 deviceInfo;
    private KeyManager4 core;
    private ResultCallback keyStore;
    private SecurityControl config;
    private SecurityPolicy license;

    CardReaderDriver2(Context context) {
        this.context = context;
        try {
            // The first lookup's result is replaced inside the loop, so the object kept is always
            // one fetched after a pause.
            this.factory = ModuleRegistry.getInstance(context);
            // waits at least once before checking that the registry is available
            do {
                // Pauses 5 ms between polls; there is no attempt limit, so the constructor blocks
                // until the registry returns a non-null instance.
                Thread.sleep(5);
                this.factory = ModuleRegistry.getInstance(context);
            } while (factory == null);
            this.initManagers();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    // big-endian conversion of the byte array to an int
    private static int bytesToInt(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return 0;
        } else {
            int bytesValue = 0;
            for (int i = 0; i < bytes.length; ++i) {
                // Masking with 255 stops a negative byte from sign-extending, so 0xFF adds 255
                // rather than -1. Example: {0x00, 0x00, 0x01, 0x02} gives (1 << 8) + (2 << 0) =
                // 258. It is called here only with 4-byte buffers, which fill exactly one int.
                bytesValue += (bytes[i] & 255) << (bytes.length - i - 1) * 8;
            }
            return bytesValue;
        }
    }

    private void sendPrintBroadcast(int amount) {
        Intent inte = new Intent();
        inte.setAction("br.com.alvonia.gedi.printinfo");
        // The receiver reads the sender's package name and the paper amount from these two extras;
        // the key strings must match what the receiver looks up.
        inte.putExtra("PACKGENAME", context.getPackageName());
        inte.putExtra("USEPAPER", amount);
        // Receivers in stopped apps also get the broadcast.
        inte.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(inte);
    }

    synchronized int getPrinterStatus() throws RemoteException {
        return printer.getPrinterStatus();
    }

    /**
     * This and the forwarding methods after it pass their arguments through unchanged and return
     * the module's int status or value as is; any RemoteException from the module reaches the
     * caller.
     */
    synchronized int runRfidCommand(byte paramByte, int paramInt1, int paramInt2, byte[] paramArrayOfByte, int[] paramArrayOfInt, String paramString) throws RemoteException {
        return rfidReader.authenticate(paramByte, paramInt1, paramInt2, paramArrayOfByte, paramArrayOfInt, paramString);
    }

    synchronized int readValue(int paramInt1, int paramInt2) throws RemoteException {
        return scanner.sendCommand(paramInt1, paramInt2);
    }

    synchronized int runCoreCommand(int paramInt1, int paramInt2, int paramInt3) throws RemoteException {
        return core.getKeyInfo(paramInt1, paramInt2, paramInt3);
    }

    synchronized int runRfidQuery(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException {
        return rfidReader.setConfig(paramInt1, paramInt2, paramInt3, paramInt4);
    }

    synchronized int setSlotFlags(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5) throws RemoteException {
        // Each int is turned into a flag by comparing with zero, so 2 or -1 become true and only 0
        // becomes false; the first four arguments are the ones passed on.
        return settings.queryStatus(paramInt1 != 0, paramInt2 != 0, paramInt3 != 0, paramInt4 != 0);
    }

    synchronized int runPrinterCommand(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, byte[] paramArrayOfByte1, int paramInt6, byte[] paramArrayOfByte2) throws RemoteException {
        return core.loadSymKey(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramArrayOfByte1, paramInt6, paramArrayOfByte2);
    }

    synchronized int runPrinterCommandWithCallback(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, DataBuffer paramDataBuffer) throws RemoteException {
        return core.loadDukptIpek(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5, paramArrayOfByte1, paramArrayOfByte2, paramDataBuffer);
    }

    synchronized int runPrinterCommandWithCallbackAndSize(int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte[] paramArrayOfByte1, int paramInt5, byte[] paramArrayOfByte2, int paramInt6, int paramInt7, DataBuffer paramDataBuffer) throws RemoteException {
        return core.loadKeyEncrypted(paramInt1, paramInt2, paramInt3, paramInt4, paramArrayOfByte1, paramInt5, paramArrayOfByte2, paramInt6, paramInt7, paramDataBuffer);
    }

    synchronized int runPrinterCommandWithBuffers(int paramInt1, int paramInt2, int paramInt3, int paramInt4, byte[] paramArrayOfByte1, int paramInt5, byte[] paramArrayOfByte2, int paramInt6, int paramInt7, byte[] paramArrayOfByte3, DataBuffer paramDataBuffer) throws RemoteException {
        return core.loadKeyChained(paramInt1, paramInt2, paramInt3, paramInt4, paramArrayOfByte1, paramInt5, paramArrayOfByte2, paramInt6, paramInt7, paramArrayOfByte3, paramDataBuffer);
    }

    synchronized int runCoreCommandWithCallback(int paramInt1, int paramInt2, int paramInt3, DataBuffer paramDataBuffer) throws RemoteException {
        return core.exportKey(paramInt1, paramInt2, paramInt3, paramDataBuffer);
    }

    /**
     * exchangeApduWithTimeout takes paramInt3 before paramInt2, so the two are swapped on the way through.
     * Keep this order if the signature changes.
     */
    synchronized int runRfidCommandWithBuffers(int paramInt1, int paramInt2, int paramInt3, byte[] paramArrayOfByte1, int paramInt4, byte[] paramArrayOfByte2) throws RemoteException {
        return rfidReader.exchangeApduWithTimeout(paramInt1, paramArrayOfByte1, paramInt3, paramInt2, paramArrayOfByte2, paramInt4);
    }

    synchronized int runCoreCallback(int paramInt, int paramInt2, DataBuffer paramDataBuffer) throws RemoteException {
        return core.exportKeyCheck(paramInt, paramInt2, paramDataBuffer);
    }

    synchronized int runRfidCommandWithData(int paramInt1, int paramInt2, byte[] paramArrayOfByte) throws RemoteException {
        return rfidReader.writeBlock(paramInt1, paramInt2, paramArrayOfByte);
    }

    synchronized int runRfidCommandByBuffer(int paramInt, byte[] paramArrayOfByte) throws RemoteException {
        return rfidReader.setKey(paramInt, paramArrayOfByte);
    }

    synchronized int runRfidCommandWithResult(int paramInt1, byte[] paramArrayOfByte1, int paramInt2, byte[] paramArrayOfByte2, int[] paramArrayOfInt) throws RemoteException {
        return rfidReader.exchangeApdu(paramInt1, paramArrayOfByte1, paramInt2, paramArrayOfByte2, paramArrayOfInt);
    }

    synchronized int runCardCommand(int paramInt, byte[] paramArrayOfByte, int[] paramArrayOfInt) throws Exception {
        return rfidReader.writeValue(paramInt, paramArrayOfByte, paramArrayOfInt);
    }

    synchronized int printBitmap(Bitmap bmp, int indent, int alignValue, TextAlign alignType, int useInternalMethod) throws RemoteException {
        return this.printer.printBitmap(bmp, indent, alignValue, alignType, useInternalMethod);
    }

    synchronized int getSlotState(GEDI_SMART_e_Slot slot) throws Exception {
        try {
            // Slot value 0 returns detectCard's result as is; values 1 to 4 are reduced to 1 for a
            // card present and 0 otherwise; any other value yields 0.
            switch (slot.getValue()) {
                case 0:
                    return this.smartCard.detectCard();
                case 1:
                case 2:
                case 3:
                case 4:
                    if (this.smartCard.hasIccCard(slot.getValue())) {
                        return 1;
                    } else {
                        return 0;
                    }
                default:
                    return 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    synchronized int setDeviceName(String pkgName) throws Exception {
        // The returned 1 does not depend on setLabel; failure is reported only through a thrown
        // exception. setLabel and setPrinterName below behave the same way.
        this.config.setLabel(pkgName);
        return 1;
    }

    synchronized int printText(String text, BarcodeType3 barcodeType, int size, int height, int useInternalMethod) throws RemoteException {
        return this.printer.printBarcode(text, barcodeType, size, height, useInternalMethod);
    }

    synchronized int printTextWithAlign(String text, BarcodeType3 barcodeType, int lineCount, int autoCut, TextAlign align, int cutType) throws RemoteException {
        return this.printer.printBarcodeAligned(text, barcodeType, lineCount, autoCut, align, cutType);
    }

    synchronized int runRfidCommandWithOutput(byte[] paramArrayOfByte1, int paramInt1, byte[] paramArrayOfByte2, int[] paramArrayOfInt) throws RemoteException {
        return rfidReader.transceive(paramArrayOfByte1, paramInt1, paramArrayOfByte2, paramArrayOfInt);
    }

    int showButtonsDialog(byte[] buff, Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6, Button btn7, Button btn8, Button btn9, Button btnCancel, Button btnClear, Button btnEnter, Activity view) {
        // Not synchronized, so drawing the keypad does not take the instance lock and can overlap
        // with other calls on this driver.
        return serialManager.drawKeypad(buff, btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnCancel, btnClear, btnEnter, view);
    }

    synchronized int runRfidCommandWithLength(byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException {
        return rfidReader.readSector(paramArrayOfByte, paramArrayOfInt);
    }

    synchronized int runSerialCommand(byte[] paramArrayOfByte1, int[] paramArrayOfInt, byte[] paramArrayOfByte2) throws RemoteException {
        return this.serialNumbers.transceive(paramArrayOfByte1, paramArrayOfInt, paramArrayOfByte2);
    }

    synchronized int getPrinterFlags(int[] paramArrayOfInt) throws RemoteException {
        return printer.getCardStatus(paramArrayOfInt);
    }

    synchronized void setFlag(boolean paramBoolean) throws Exception {
        this.config.setEnabled(paramBoolean);
    }

    synchronized boolean isCoreReady(int keyIndex) throws RemoteException {
        return this.core.isKeyPresent(keyIndex);
    }

    synchronized boolean checkSerial(CardReaderType paramCardReaderType) throws Exception {
        return this.serialNumbers.isReaderReady(paramCardReaderType);
    }

    synchronized boolean checkPair(String paramString1, String paramString2) throws Exception {
        return this.deviceInfo.importKey(paramString1, paramString2);
    }

    synchronized int deleteAllKeys() throws RemoteException {
        return this.core.deleteAllKeys();
    }

    synchronized int runCoreQuery(int paramInt1, int paramInt2) throws RemoteException {
        return this.core.deleteKey(paramInt1, paramInt2);
    }

    synchronized int runPrinterBuffersCommand(int chipProvider, int keyIdentifier, int dataSourceId, int dataLength, byte[] metaData, int metaLength, byte[] payloadData, int payloadLength, int flags, byte[] outputBuffer, DataBuffer callback) throws RemoteException {
        return this.core.loadKeyChainedAlt(chipProvider, keyIdentifier, dataSourceId, dataLength, metaData, metaLength, payloadData, payloadLength, flags, outputBuffer, callback);
    }

    synchronized int runPrinterCallbackCommand(int chipProvider, int keyIdentifier, int dataSourceId, int dataLength, byte[] metaData, int metaLength, byte[] payloadData, int payloadLength, int flags, DataBuffer callback) throws RemoteException {
        return this.core.loadKeyWrapped(chipProvider, keyIdentifier, dataSourceId, dataLength, metaData, metaLength, payloadData, payloadLength, flags, callback);
    }

    synchronized int runCoreCallbackQuery(int chipProvider, int keyIdentifier, DataBuffer callback) throws RemoteException {
        return this.core.readKeyValue(chipProvider, keyIdentifier, callback);
    }

    synchronized int runCardQuery(int address, byte[] outputBuffer) throws RemoteException {
        return this.cardReader.getPrinterMileage(address, outputBuffer);
    }

    synchronized int runCardCommandWithResult(int portNumber, byte[] requestBuffer, int requestLength, byte[] responseBuffer, int[] responseLength) throws RemoteException {
        return this.smartCard.exchangeApdu(portNumber, requestBuffer, requestLength, responseBuffer, responseLength);
    }

    synchronized int runRfidQueryWithResult(int channel, byte[] outputBuffer, int[] returnCode) throws RemoteException {
        return this.rfidReader.readValue(channel, outputBuffer, returnCode);
    }

    synchronized int printBitmapAligned(Bitmap bmp, int indent, int topMargin, TextAlign align, int leftMargin) throws RemoteException {
        return this.printer.printBitmapScaled(bmp, indent, topMargin, align, leftMargin);
    }

    synchronized int getKeyInfo(byte[] buffer) throws RemoteException {
        return this.keyStore.process(buffer);
    }

    synchronized int getSerialLength(byte[] buffer, int[] length) throws RemoteException {
        return this.serialNumbers.sendCommand(buffer, length);
    }

    synchronized void setSerialNumber(String serialNum) throws Exception {
        // Sixteen spaces is the accepted blank value and skips the digit check. Any other string
        // must be all digits, so "" or "12A" throws a plain Exception here.
        if (!serialNum.matches("[0-9]+") && !serialNum.equals("                ")) {
            throw new Exception("[ControlNumberSet] Error: SN IS NOT NUMERIC");
        } else if (serialNum.length() != 16 && !serialNum.equals(" ")) {
            throw new GediException(GEDI_e_Ret.SN_SIZE_IS_NOT_16_OR_BLANK, "[ControlNumberSet] Error: SN SIZE IS NOT 16 OR BLANK");
        } else if (!this.getSerialNumber().equals(" ") && !serialNum.equals("                ")) {
            throw new GediException(GEDI_e_Ret.CANNOT_OVERWRITE_SN, "[ControlNumberSet] Error: CANNOT OVERWRITE THE SN ");
        } else {
            // The sixteen-space blank is stored as a single space, which is exactly the value the
            // overwrite check above treats as empty, so blanking then writing succeeds.
            if (serialNum.equals("                ")) {
                this.serialNumbers.setLabel(" ");
            } else {
                this.serialNumbers.setLabel(serialNum);
            }
        }
    }

    synchronized void setDebugFlag(boolean debugFlag) throws Exception {
        this.config.setLocked(debugFlag);
    }

    synchronized int getCoreState() throws RemoteException {
        return this.core.getKeyCount();
    }

    synchronized int getPrinterValue(int paramInt) throws RemoteException {
        return printer.getParameter(paramInt);
    }

    synchronized int runCardQueryPair(int value, int count) throws RemoteException {
        return this.smartCard.controlCard(value, count);
    }

    synchronized int runRfidQueryByType(int paramInt1, byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException {
        return rfidReader.readBlock(paramInt1, paramArrayOfByte, paramArrayOfInt);
    }

    synchronized int readPrinterStatus(byte[] paramArrayOfByte) throws RemoteException {
        // Index 1 is the value readAndApplyCounter decodes and broadcasts; the caller's array
        // receives the bytes and the return value is the module's status.
        return printer.getValue(1, paramArrayOfByte);
    }

    synchronized int runRfidQueryBySize(byte[] paramArrayOfByte, int[] paramArrayOfInt) throws RemoteException {
        return rfidReader.readUid(paramArrayOfByte, paramArrayOfInt);
    }

    synchronized void setKeyName(String keyName) throws RemoteException {
        this.keyStore.onMessage(keyName);
    }

    synchronized void setDebugMode(boolean debugMode) throws Exception {
        this.config.setLocked(debugMode);
    }

    synchronized int readCardData(int slot, byte[] data, int[] units) throws RemoteException {
        return this.smartCard.readCardData(slot, data, units);
    }

    synchronized int setLabel(String paramString) throws Exception {
        this.config.setModel(paramString);
        return 1;
    }

    synchronized String getSerialText() throws Exception {
        return this.config.getSerial();
    }

    synchronized void setCounter(int slotId, int value) throws Exception {
        // Both arguments pass to setConfig unchanged; no range check on slotId or value happens
        // here.
        this.config.setConfig(slotId, value);
    }

    synchronized int setPrinterName(String paramString) throws Exception {
        this.config.setSerialNumber(paramString);
        return 1;
    }

    synchronized String getDeviceName() throws Exception {
        return this.deviceInfo.getPrivateKey();
    }

    synchronized int getCoreFlag(String coreFlag) throws RemoteException {
        return this.core.getKeyStatus(coreFlag);
    }

    synchronized String getSerialNumber() throws Exception {
        return this.serialNumbers.getLabel();
    }

    synchronized int getDeviceValue(String deviceValue) throws Exception {
        return this.deviceInfo.getKeyStatus(deviceValue);
    }

    synchronized String getDeviceLabel() throws Exception {
        return this.deviceInfo.getCertificate();
    }

    synchronized int getDeviceLength(String length) throws Exception {
        return this.deviceInfo.getKeyLength(length);
    }

    synchronized String getDeviceInfo() throws Exception {
        return this.deviceInfo.getPublicKey();
    }

    synchronized int setDeviceKey(String key) throws Exception {
        return this.deviceInfo.getKeyType(key);
    }

    synchronized MifareType getMifareType() throws RemoteException {
        return this.rfidReader.getMifareType();
    }

    synchronized String getSerialInfo() throws Exception {
        return this.serialNumbers.getVersion();
    }

    synchronized boolean checkDeviceName(String deviceName) throws Exception {
        return this.deviceInfo.deleteKey(deviceName);
    }

    synchronized int getDeviceSize(String deviceSize) throws Exception {
        return this.deviceInfo.getKeyIndex(deviceSize);
    }

    /**
     * Requires factory to be non-null, which the constructor's loop ensures. core and license come
     * from their own getInstance singletons, the other fields from the registry.
     */
    void initManagers() {
        this.core = KeyManager4.getInstance(context);
        this.settings = factory.getRfModule();
        // The registry getter is invoked here although no field receives its result.
        factory.getLedModule();
        this.smartCard = factory.getSystemModule();
        this.serialManager = factory.getPinpadModule();
        this.cardReader = factory.getMagneticModule();
        // Field names are kept as they stand; rfidReader receives the registry's printer module
        // and printer receives the battery module, and the forwarding methods call whatever these
        // fields hold.
        this.rfidReader = factory.getPrinterModule();
        this.keyStore = factory.getScannerModule();
        this.scanner = factory.getSecurityModule();
        this.printer = factory.getBatteryModule();
        this.serialNumbers = factory.getIccModule();
        this.deviceInfo = factory.getCryptoModule();
        this.config = factory.getCertModule();
        this.license = SecurityPolicy.getInstance(context);
    }

    synchronized boolean isPackageLicensed() throws Exception {
        // Checks the caller app's own package name, taken from the Context given to the
        // constructor.
        return this.license.isCustomerApp(context.getPackageName());
    }

    synchronized boolean isLicenseActive() throws Exception {
        // Returns whatever isTierAtLeast reports for the fixed threshold 4; the threshold is not
        // configurable from here.
        return this.license.isTierAtLeast(4);
    }

    synchronized int readAndApplyCounter() throws RemoteException {
        // closeDevice runs first and its result is what this method returns, whether or not the
        // counter read or broadcast succeeds.
        int value = this.printer.closeDevice();
        byte[] counter = new byte[4];
        // Reads value index 1 into a fresh 4-byte buffer through readPrinterStatus, which is safe
        // to call here because the lock is reentrant.
        int status = this.readPrinterStatus(counter);
        // Broadcasts only when the read reports 0; on any other status nothing is sent and no
        // error is raised.
        if (status == 0) {
            // The four bytes are decoded big-endian, e.g. {0, 0, 0, 12} sends USEPAPER = 12.
            this.sendPrintBroadcast(bytesToInt(counter));
        }
        return value;
    }

    synchronized int getPrinterCount() throws RemoteException {
        // The returned int is openDevice's own result, passed through unchanged.
        return this.printer.openDevice();
    }

    synchronized int readPrinterCounter() throws RemoteException {
        byte[] counter = new byte[4];
        // Reads value index 0 into a local 4-byte buffer and returns the status code that getValue
        // reports.
        int status = this.printer.getValue(0, counter);
        return status;
    }
}
