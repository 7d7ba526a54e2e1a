package wangpos.sdk4.base.service;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WangPosManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import gedi.IBaseService;
import gedi.ITransactionCallback;

/**
 * Stand-in for the base service (pool code -1) of the GPOS780/700 terminal's WangPOS binder pool:
 * a printer that keeps what it is sent, a PIN pad with its beeper, LEDs and clock, and a key
 * store that keeps keys by name and enciphers with them (DES, 3DES, AES; ECB or CBC). The card
 * reader resets the card in the user slot and polls the contactless field (Cards); its other
 * calls answer that there is no card.
 * Codes: 0 is success; a printer without paper answers 0x8A.
 * Gandi's client transacts with it instead: those calls keep what they are told in the
 * terminal's state (WangPosManager.state): the caller's tag, the log mode, each module's enabled
 * flag, the card check and the side print button; the battery voltage comes from the battery
 * broadcast (or the state "batteryVoltage", in mV) and the device version is Build.DISPLAY.
 */
public class BaseService extends IBaseService.Stub {
    /** Printer status of an empty paper roll. */
    public static final int NO_PAPER = 0x8A;
    /** Answer of the card reader calls: no card. */
    public static final int NO_CARD = -1;
    /** Answer of the key store for a name it does not hold. */
    public static final int NO_KEY = -2;

    /** One thing the printer printed. */
    public static class Printed {
        public final String kind;
        public final String text;
        public final Bitmap bitmap;
        public final int align;

        Printed(String kind, String text, Bitmap bitmap, int align) {
            this.kind = kind;
            this.text = text;
            this.bitmap = bitmap;
            this.align = align;
        }
    }

    private static class Key {
        final int algorithm;
        final byte[] value;
        byte[] ksn;

        Key(int algorithm, byte[] value) {
            this.algorithm = algorithm;
            this.value = value;
        }
    }

    public final List<Printed> printed = new ArrayList<Printed>();
    public boolean paper = true;
    public int grayLevel;
    private int paperUsage;
    private String label;
    /** LED state: blue, orange, green, red. */
    public final boolean[] leds = new boolean[4];
    /** Beeps as {frequency, duration}; the default beep is {0, 0}. */
    public final List<int[]> beeps = new ArrayList<int[]>();
    public String firmwareVersion = "SP_V1.30_B0T0_200101";
    public String serialNumber = "WP00000001";
    private final Map<String, Key> keys = new HashMap<String, Key>();
    private final List<byte[]> firmware = new ArrayList<byte[]>();

    // ---- card reader

    /** Contactless polling (command 0x0200): 71, an ISO 14443-4 type A card, or no card. */
    @Override
    public int readBlock(byte type, int command, int cla, byte[] data, int[] protocolAndLen, String pkgName) {
        if (command != 0x0200 || Cards.contactless == null) {
            return NO_CARD;
        }
        data[0] = 71;
        protocolAndLen[0] = 1;
        return 0;
    }

    @Override
    public int readBlockAlt(byte type, int command, int timeoutMs, byte[] data, int[] protocolAndLen, String pkgName) {
        return NO_CARD;
    }

    @Override
    public int readBuffer(int cardType, int prefix, int index, int length, byte[] out, int[] outLen) {
        return NO_CARD;
    }

    @Override
    public int transferData(int command, int slot, int length, byte[] input, int inputLen, byte[] output, byte[] reply, int[] replyLen) {
        return NO_CARD;
    }

    /** Resets the card in the user slot: 5 and its answer to reset, or 0 with no card. */
    @Override
    public int readTagged(int command, int slot, int length, byte[] data, int[] outLen, String pkgName) {
        Cards.Card card = Cards.contact;
        if (card == null) {
            outLen[0] = 0;
            return 0;
        }
        byte[] atr = card.atr();
        System.arraycopy(atr, 0, data, 0, atr.length);
        outLen[0] = atr.length;
        Cards.contactPowered = true;
        return 5;
    }

    @Override
    public int verifyBlock(int command, int length, byte[] data, byte[] reply, int[] replyLen) {
        return NO_CARD;
    }

    @Override
    public int readIndexedLen(int index, byte[] data, int[] outLen) {
        return NO_CARD;
    }

    @Override
    public int writeBuffer(int command, byte[] data) {
        return NO_CARD;
    }

    @Override
    public int transferDataAlt(byte[] input, int length, byte[] output, int[] outLen) {
        return NO_CARD;
    }

    @Override
    public int readWithLength(int index, byte[] data, int[] outLen) {
        return NO_CARD;
    }

    @Override
    public int readWithLengthAlt(int index, byte[] data, int[] outLen) {
        return NO_CARD;
    }

    // ---- printer

    private int printerStatus() {
        return paper ? 0 : NO_PAPER;
    }

    private int print(String kind, String text, Bitmap bitmap, int align) {
        if (!paper) {
            return NO_PAPER;
        }
        printed.add(new Printed(kind, text, bitmap, align));
        paperUsage += bitmap != null ? bitmap.getHeight() : 24;
        return 0;
    }

    /** Ends the print job. */
    @Override
    public int getMode() {
        return 0;
    }

    /** Starts a print job. */
    @Override
    public int getError() {
        return printerStatus();
    }

    @Override
    public int getCount() {
        return printerStatus();
    }

    @Override
    public int readInts(int[] values) {
        values[0] = printerStatus();
        return 0;
    }

    /** Offset 0 resets the paper used; offset 1 reads it, in dots, as four big-endian bytes. */
    @Override
    public int readIndexed(int offset, byte[] buffer) {
        if (offset == 0) {
            paperUsage = 0;
        } else {
            for (int i = 0; i < 4; i++) {
                buffer[i] = (byte) (paperUsage >> (8 * (3 - i)));
            }
        }
        return 0;
    }

    @Override
    public int queryItem(int level) {
        grayLevel = level;
        return 0;
    }

    /** Feeds the paper out at the end of a job and answers the printer status. */
    @Override
    public int setLimit(int offset, int value) {
        return printerStatus();
    }

    @Override
    public int sendCommand(String text, String charset, int size, int align, boolean bold) {
        return print("QR_CODE", text, null, align);
    }

    @Override
    public int printText(String text, int centeringMode, int centeringWidth, int align, int module) {
        return print("PDF_417", text, null, align);
    }

    @Override
    public int printTextAlt(String text, int format, int moduleSize, int height, int align) {
        return print("BARCODE_" + format, text, null, align);
    }

    @Override
    public int printImage(Bitmap bitmap, int offset, int option, int align, int contrast) {
        return print("IMAGE", null, bitmap.copy(bitmap.getConfig(), false), align);
    }

    // ---- PIN pad: beeper, LEDs, clock, versions

    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int writeSetting(int duration, int index, int frequency) {
        beeps.add(new int[] {frequency, duration});
        return 0;
    }

    @Override
    public int getStatus() {
        beeps.add(new int[] {0, 0});
        return 0;
    }

    @Override
    public int configureChannel(int blue, int orange, int green, int red, int on) {
        int[] chosen = {blue, orange, green, red};
        for (int i = 0; i < 4; i++) {
            if (chosen[i] == 1) {
                leds[i] = on == 1;
            }
        }
        return 0;
    }

    /** Firmware upload in three phases: first block, further blocks, end. */
    @Override
    public int exchangeBuffers(int mode, int index, int value, int flags, byte[] input, byte[] output, int[] outLen) {
        if (input != null) {
            firmware.add(input.clone());
        }
        outLen[0] = 0;
        return 0;
    }

    /** The clock as 14 ASCII digits, yyyyMMddHHmmss. */
    @Override
    public int readBytes(byte[] data) {
        Calendar now = Calendar.getInstance();
        String text = String.format("%04d%02d%02d%02d%02d%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        System.arraycopy(text.getBytes(StandardCharsets.US_ASCII), 0, data, 0, 14);
        return 0;
    }

    /** Device status: all zero, nothing tampered. */
    @Override
    public int readModeData(byte[] data, int[] mode) {
        java.util.Arrays.fill(data, (byte) 0);
        mode[0] = 0;
        return 0;
    }

    /** Tamper flags: none. */
    @Override
    public int readBytesLenAlt(byte[] data, int[] outLen) {
        java.util.Arrays.fill(data, (byte) 0);
        outLen[0] = data.length;
        return 0;
    }

    @Override
    public int readBytesLen(byte[] data, int[] outLen) {
        byte[] version = firmwareVersion.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(version, 0, data, 0, version.length);
        outLen[0] = version.length;
        return 0;
    }

    /** Versions of the secure processor, as the JSON the INFO module reads. */
    @Override
    public String getName() {
        return "{\"L1\":{\"Contact\":{\"Hardware\":{\"name\":\"WPOS-3-HW\",\"version\":\"P1\"},"
                + "\"Software\":{\"name\":\"WPOS-3-SW\",\"version\":\"V1.1\"}}},"
                + "\"PCI\":{\"Hardware\":{\"name\":\"WPOS-3-HW\",\"version\":\"P1\"}}}";
    }

    @Override
    public String getSerial() {
        return firmwareVersion;
    }

    /** PIN entry is not offered by this stand-in. */
    @Override
    public int startTransaction(int mode, String keyName, int index, int option, int length, int timeout, byte[] data, int dataLen, byte[] result, ITransactionCallback callback) {
        return -1;
    }

    @Override
    public int startTransactionAlt(int mode, String keyName, int index, int option, int length, int timeout, byte[] data, int dataLen, byte[] result, ITransactionCallback callback) {
        return -1;
    }

    // ---- key store

    @Override
    public int updateKeyWithAlgorithm(int keyType, int algorithm, int encryptKeyType, byte[] ek, byte[] keyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) {
        byte[] value = keyData;
        if (encryptKeyType != 0) {
            Key wrapping = ek == null ? null : keys.get(new String(ek, StandardCharsets.UTF_8));
            if (wrapping == null) {
                return NO_KEY;
            }
            value = cipher(wrapping, false, false, null, keyData);
            if (value == null) {
                return -1;
            }
        }
        Key old = keys.get(keyName);
        Key key = new Key(algorithm, value.clone());
        key.ksn = old == null ? null : old.ksn;
        keys.put(keyName, key);
        return 0;
    }

    @Override
    public int updateKeyWithAlgorithmBr(int keyType, int algorithm, int encryptKeyType, byte[] ek, byte[] keyData, boolean isCheck, int checkValLen, byte[] checkVal, String keyName, int removable) {
        return updateKeyWithAlgorithm(keyType, algorithm, encryptKeyType, ek, keyData, isCheck, checkValLen, checkVal, keyName, removable);
    }

    /** Command 0 removes the keys named in values. */
    @Override
    public int keyStoreCommand(int command, String[] values) {
        for (String name : values) {
            keys.remove(name);
        }
        return 0;
    }

    @Override
    public int keyStoreLookup(String keyName) {
        return keys.containsKey(keyName) ? 0 : NO_KEY;
    }

    @Override
    public int keyStoreRetry(String keyName, int ret) {
        return keyStoreLookup(keyName);
    }

    /** Reads the key's check value: the first bytes of zeros enciphered with it. */
    @Override
    public int keyStoreCommandBuf(String keyName, int index, int length, byte[] data, int[] outLen) {
        Key key = keys.get(keyName);
        if (key == null) {
            return NO_KEY;
        }
        byte[] check = cipher(key, true, false, null, new byte[key.algorithm == 4 ? 16 : 8]);
        outLen[0] = Math.min(length, check.length);
        System.arraycopy(check, 0, data, 0, outLen[0]);
        return 0;
    }

    /** The KSN at offset 2 of ksn, behind two length bytes. */
    @Override
    public int fetchKsn(String keyName, byte[] ksn, int[] ksnLen) {
        Key key = keys.get(keyName);
        if (key == null || key.ksn == null) {
            return NO_KEY;
        }
        ksn[0] = 0;
        ksn[1] = (byte) key.ksn.length;
        System.arraycopy(key.ksn, 0, ksn, 2, key.ksn.length);
        ksnLen[0] = key.ksn.length + 2;
        return 0;
    }

    @Override
    public int injectIksn(String keyName, int length, byte[] iksn) {
        Key key = keys.get(keyName);
        if (key == null) {
            key = new Key(-1, new byte[0]);
            keys.put(keyName, key);
        }
        key.ksn = java.util.Arrays.copyOf(iksn, length);
        return 0;
    }

    @Override
    public int keyStoreCheck() {
        return 0;
    }

    /** Enciphers with a stored key (operation 0) or deciphers (1); mode 1 is CBC. */
    @Override
    public int processPayloadAlt(int algorithm, int operation, String keyName, int mode, int ivLen, byte[] iv, int dataLen, byte[] data, int padding, byte[] out, int[] outLen) {
        Key key = keys.get(keyName);
        if (key == null) {
            return NO_KEY;
        }
        byte[] result = cipher(key, operation == 0, mode == 1, iv, java.util.Arrays.copyOf(data, dataLen));
        if (result == null) {
            return -1;
        }
        System.arraycopy(result, 0, out, 0, result.length);
        outLen[0] = result.length;
        return 0;
    }

    /** DUKPT keys are not derived by this stand-in. */
    @Override
    public int processPayload(int algorithm, int operation, String keyName, int mode, int ivLen, byte[] iv, int dataLen, byte[] data, int padding, byte[] out, int[] outLen) {
        return -1;
    }

    private static byte[] cipher(Key key, boolean encrypt, boolean cbc, byte[] iv, byte[] data) {
        try {
            String algorithm = key.algorithm == 4 ? "AES" : key.value.length > 8 ? "DESede" : "DES";
            byte[] value = key.value;
            if (algorithm.equals("DESede") && value.length == 16) {
                value = java.util.Arrays.copyOf(value, 24);
                System.arraycopy(key.value, 0, value, 16, 8);
            }
            Cipher cipher = Cipher.getInstance(algorithm + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
            int op = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            SecretKeySpec spec = new SecretKeySpec(value, algorithm);
            if (cbc) {
                cipher.init(op, spec, new IvParameterSpec(iv != null ? iv : new byte[algorithm.equals("AES") ? 16 : 8]));
            } else {
                cipher.init(op, spec);
            }
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 0x00ffffff) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("wangpos.sdk4.base.IBaseService");
        switch (code) {
            case 118: // setTag
                WangPosManager.state("sdk4.tag", data.readString());
                reply.writeNoException();
                return true;
            case 235: // configure
                WangPosManager.state("sdk4.logMode", data.readInt() != 0);
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 244: // setOption: module enabled
                WangPosManager.state("sdk4.module:" + data.readInt(), data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 245: { // isSupported: module enabled
                Object enabled = WangPosManager.state("sdk4.module:" + data.readInt());
                reply.writeNoException();
                reply.writeInt(enabled == null || (Boolean) enabled ? 1 : 0);
                return true;
            }
            case 193: // queryStatus: card check command and parameter
                WangPosManager.state("sdk4.command:" + data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 202: { // writeData: flag command
                byte[] command = data.createByteArray();
                WangPosManager.state("sdk4.flag:" + command[0] + "," + command[1] + "," + command[2], command[3] != 0);
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 37: { // readBuffer: battery voltage as three digits, e.g. "372" for 3.72 V
                byte[] buffer = new byte[Math.max(data.readInt(), 0)];
                int millivolts = batteryVoltage();
                byte[] digits = String.valueOf(millivolts / 10).getBytes();
                boolean ok = millivolts > 0 && digits.length == 3 && buffer.length >= 3;
                if (ok) {
                    System.arraycopy(digits, 0, buffer, 0, 3);
                }
                reply.writeNoException();
                reply.writeInt(ok ? 0 : -1);
                reply.writeByteArray(buffer);
                return true;
            }
            case 40: { // fetchData: device version and its length
                byte[] buffer = new byte[Math.max(data.readInt(), 0)];
                int[] length = new int[Math.max(data.readInt(), 0)];
                byte[] version = Build.DISPLAY.getBytes();
                int n = Math.min(version.length, buffer.length);
                System.arraycopy(version, 0, buffer, 0, n);
                if (length.length > 0) {
                    length[0] = n;
                }
                reply.writeNoException();
                reply.writeInt(0);
                reply.writeByteArray(buffer);
                reply.writeIntArray(length);
                return true;
            }
            default:
                return false;
        }
    }

    private static int batteryVoltage() {
        Object millivolts = WangPosManager.state("batteryVoltage");
        if (millivolts != null) {
            return (Integer) millivolts;
        }
        Intent battery = android.app.ActivityThread.currentApplication()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
    }
}
