package com.topwise.cloudpos.aidl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import gedi.AidlICCard;
import gedi.AidlPinpad;
import gedi.DeviceService;
import gedi.DukptKeyType;
import gedi.HexUtils;
import gedi.IncreaseMode;
import gedi.InstructionSendDataCallback;
import gedi.KeyCode;
import gedi.KeyCommandService;
import gedi.KeyEventListener;
import gedi.KeyManager;
import gedi.KeyType2;
import gedi.LedService2;
import gedi.MagneticReader;
import gedi.PermissionService;
import gedi.PinListener;
import gedi.PrintData;
import gedi.PrinterCallback;
import gedi.PrinterService2;
import gedi.ResetMode;
import gedi.RfCard;
import gedi.SystemService;
import terminal.TerminalServices;

/**
 * Stand-in for the GPOS730/740 terminal's device service (ServiceManager
 * "topwise_cloudpos_device_service"; the class carries the service's descriptor as its name, so
 * Robolectric's ServiceManager hands it out under it) and its sub-services: system settings and
 * properties, signature levels, the secure processor's command channel (card detection, tamper),
 * LEDs, the contact and contactless readers, the printer, the magnetic reader, the keypad and the
 * PIN entry. It keeps the
 * terminal's state in memory. {@link #install} registers it under Robolectric, the host here
 * (reached by reflection, as stubs/ is compiled with the app), with the allow-list provider, and
 * starts a fresh terminal, framework (android.device, which Gandi reaches here) included: it is
 * the one call a GPOS730/740 needs.
 */
public final class AidlDeviceService implements DeviceService {
    /** A card put in a reader: its answer to reset (or ATS) and its answer to each APDU. */
    public interface Card {
        byte[] atr();

        byte[] transmit(byte[] apdu);
    }

    public static final AidlDeviceService SERVICE = new AidlDeviceService();

    /** LED digits last set: power, orange, EFC, blue. */
    public static String leds;
    public static final List<Bitmap> printed = new ArrayList<>();
    public static boolean paper;
    /** Printed dot lines since the counter was cleared. */
    public static long printedDots;
    public static int density;
    /** The control number (SN); one space when unset. */
    public static String controlNumber;
    /** The daily reboot time, "H:m" and whether it is on. */
    public static String scheduledReboot;
    /** Signature level per package, as AccessLevel codes: 1 customer, 2 enhanced, 3 factory. */
    public static final Map<String, Integer> levels = new HashMap<>();
    public static Card contact;
    public static Card contactless;
    public static byte[] contactlessUid;
    public static boolean tampered;
    public static final Map<String, String> properties = new HashMap<>();
    /** The secure processor's keys by type and index ("0/54": the TMK at index 54). */
    public static final Map<String, byte[]> keys = new HashMap<>();
    /** Each stored key's header byte (algorithm and purpose). */
    static final Map<String, Byte> headers = new HashMap<>();
    /**
     * The transport key the terminal is made with, at TMK 0: the GEDI library wraps its clear-PIN
     * key under it (PinPadKeyManager.DEFAULT_KEY).
     */
    private static final byte[] TRANSPORT_KEY = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88,
            0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88};
    /** Keys pressed on the terminal's keypad and not yet read. */
    public static final BlockingQueue<KeyCode> keypad = new LinkedBlockingQueue<>();

    private static ResetMode powerKey;
    private static boolean contactPowered;

    private final Sys system = new Sys();
    private final Pm pm = new Pm();
    private final Commands commands = new Commands();
    private final Leds ledService = new Leds();
    private final Icc icc = new Icc();
    private final Rf rf = new Rf();
    private final Printer printer = new Printer();
    private final Mag mag = new Mag();
    private final Pinpad pinpad = new Pinpad();
    private final Dukpt dukpt = new Dukpt();

    private AidlDeviceService() {
    }

    /** Fresh terminal state, the service registered, and the allow-list provider in place. */
    public static void install(Application app) throws ReflectiveOperationException {
        leds = "0000";
        printed.clear();
        paper = true;
        printedDots = 0;
        density = 0;
        controlNumber = " ";
        scheduledReboot = "3:0,false";
        levels.clear();
        contact = null;
        contactPowered = false;
        contactless = null;
        contactlessUid = null;
        tampered = false;
        properties.clear();
        // The terminal's board project, by which the SDK decides what the terminal supports.
        properties.put("ro.device.project", "Z3909");
        keys.clear();
        headers.clear();
        keys.put(KeyType2.KEY_TYPE_TMK.getCode() + "/0", TRANSPORT_KEY.clone());
        keypad.clear();
        powerKey = ResetMode.NONE;
        // Gandi's backend on these models (GandiImpl2) reaches the terminal's framework instead.
        android.device.DeviceManager.reset();

        Class.forName("org.robolectric.shadows.ShadowServiceManager")
                .getMethod("addBinderService", String.class, Class.class, IInterface.class)
                .invoke(null, "topwise_cloudpos_device_service", AidlDeviceService.class, SERVICE);
        TerminalServices.allowList(app);
    }

    /**
     * A card swiped through the magnetic reader: the reader broadcasts its tracks with their
     * sentinels (com.tpos.cardinfo.callback, extra "cardInfo": 2, 0, the three track lengths, then
     * the tracks; '%' or ';' before a track, '?' after it, an absent track empty).
     */
    public static void swipe(Context context, byte[] track1, byte[] track2, byte[] track3) {
        byte[][] tracks = {framed('%', track1), framed(';', track2), framed(';', track3)};
        byte[] info = new byte[5 + tracks[0].length + tracks[1].length + tracks[2].length];
        info[0] = 2;
        int offset = 5;
        for (int i = 0; i < 3; i++) {
            info[2 + i] = (byte) tracks[i].length;
            System.arraycopy(tracks[i], 0, info, offset, tracks[i].length);
            offset += tracks[i].length;
        }
        context.sendBroadcast(new Intent("com.tpos.cardinfo.callback").putExtra("cardInfo", info));
    }

    private static byte[] framed(char start, byte[] track) {
        if (track.length == 0) {
            return track;
        }
        byte[] framed = new byte[track.length + 2];
        framed[0] = (byte) start;
        System.arraycopy(track, 0, framed, 1, track.length);
        framed[framed.length - 1] = '?';
        return framed;
    }

    private static int level(String packageName) {
        Integer level = levels.get(packageName);
        return level == null ? 1 : level;
    }

    @Override
    public IBinder asBinder() {
        // This stub's asBinder gives null, where an AIDL interface handed out by the service
        // manager gives the binder that its calls go through.
        return null;
    }

    @Override
    public IBinder getSystemService() {
        return system;
    }

    @Override
    public IBinder getPM() {
        return pm;
    }

    @Override
    public IBinder getKeyCommandService() {
        return commands;
    }

    @Override
    public IBinder getKeyManager() {
        return dukpt;
    }

    @Override
    public IBinder getLedService() {
        return ledService;
    }

    @Override
    public IBinder getMagneticReaderBinder() {
        return mag;
    }

    @Override
    public IBinder getIccCardBinder() {
        return icc;
    }

    @Override
    public IBinder getRfCard() {
        return rf;
    }

    @Override
    public IBinder getPrinterBinder() {
        return printer;
    }

    @Override
    public IBinder getPinpadService(int slot) {
        return pinpad;
    }

    /** The SAM slots are empty. */
    @Override
    public IBinder getSamCardBinder(int slot) {
        return null;
    }

    /** Properties (unset ones give the default), settings and the control number. */
    static final class Sys extends SystemService.Stub {
        @Override
        public String getProperty(String key, String defaultValue) {
            return properties.getOrDefault(key, defaultValue);
        }

        @Override
        public void setProperty(String key, String value) {
            properties.put(key, value);
        }

        @Override
        public void reset() {
        }

        @Override
        public float getVoltage() {
            return 100f;
        }

        @Override
        public void setTag(String timeZoneId) {
            properties.put("persist.sys.timezone", timeZoneId);
        }

        @Override
        public int getCount() {
            return 100;
        }

        @Override
        public void setCallback(KeyEventListener listener) {
        }

        @Override
        public void setLevel(int level) {
            properties.put("persist.sys.print.threshold", String.valueOf(level));
        }

        @Override
        public void configure(int year, int month, int day, int hour, int minute, int second) {
            properties.put("rtc", String.format("%04d%02d%02d%02d%02d%02d", year, month, day, hour, minute, second));
        }

        @Override
        public void setMode(int mode) {
            properties.put("mode", String.valueOf(mode));
        }

        @Override
        public void setListener(ResetMode mode) {
            powerKey = mode;
        }

        @Override
        public void setBeep(boolean enabled) {
            properties.put("beep", String.valueOf(enabled));
        }

        @Override
        public void setLight(boolean enabled) {
            properties.put("light", String.valueOf(enabled));
        }

        @Override
        public void setAutoDetect(boolean enabled) {
            properties.put("auto_time", String.valueOf(enabled));
        }

        @Override
        public void setTimeoutMs(int timeoutMs) {
            properties.put("timeout", String.valueOf(timeoutMs));
        }

        @Override
        public void setDebug(boolean enabled) {
            properties.put("debug", String.valueOf(enabled));
        }

        @Override
        public void cancel() {
        }

        /** The next key pressed on the keypad, NONE when there is none. */
        @Override
        public KeyCode getInfo() {
            KeyCode key = keypad.poll();
            return key == null ? KeyCode.NONE : key;
        }

        @Override
        public String getVersion() {
            return controlNumber;
        }

        @Override
        public String getSerial() {
            return scheduledReboot;
        }

        @Override
        public ResetMode getState() {
            return powerKey;
        }

        @Override
        public int queryProperty(String name) {
            return properties.containsKey(name) ? 0 : 1;
        }

        @Override
        public void writeString(String text) {
            controlNumber = text;
        }

        @Override
        public void setEnabled(boolean enabled) {
            properties.put("auto_time_zone", String.valueOf(enabled));
        }

        @Override
        public void setParams(int hour, int minute) {
            scheduledReboot = hour + ":" + minute + ",true";
        }

        @Override
        public byte[] readData() {
            return new byte[0];
        }

        @Override
        public void setPolling(boolean enabled) {
        }

        @Override
        public int sendRequest(String request) {
            return 0;
        }
    }

    /** Signature levels: a call is allowed when the package's level reaches the role asked. */
    static final class Pm extends PermissionService.PmStub {
        Pm() {
            attachInterface(this, "com.topwise.cloudpos.aidl.pm.AidlPM");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean checkAccess(String packageName, String role) {
            int needed = "factory".equals(role) ? 3 : "enhanced".equals(role) ? 2 : 1;
            return level(packageName) >= needed;
        }

        @Override
        public int deleteItem(String packageName) {
            return level(packageName);
        }

        @Override
        public int getCount(String packageName) {
            return 0;
        }

        @Override
        public int queryStatus(String path) {
            return 0;
        }

        @Override
        public int queryValue(String caller, String path) {
            return 0;
        }

        @Override
        public int getPriority(String caller, String path) {
            return 0;
        }

        @Override
        public boolean isSupported(String path) {
            return true;
        }

        @Override
        public int updateOption(String caller, String path) {
            return 0;
        }

        @Override
        public boolean hasPermission(String packageName, String activity) {
            properties.put("launcher", packageName + "/" + activity);
            return true;
        }

        @Override
        public gedi.CertInfo getConfig() {
            return null;
        }

        @Override
        public gedi.CertInfo getCurrentInfo() {
            return null;
        }

        @Override
        public gedi.CertInfo getInfo() {
            return null;
        }

        @Override
        public int clearItem(String path) {
            properties.put("sys.app_install.result", "0");
            return 0;
        }
    }

    /**
     * The secure processor's command channel. 0x66 reports the card in the contactless field (its
     * kind, 65 for ISO 14443-4 type A, then its UID); 0x6C 0x01 the tamper state and 0x6C 0x20
     * the sensors' events; 0xA1 0x0E stores a key (type, index, length, key, algorithm, the type and
     * index of the key it arrives enciphered under, 0xFF for none, ..., its header byte); 0xE1 with
     * attribute query 4 (type, index) answers that header, with query 7 (type) the (index, header)
     * pairs of that type's keys; 0x62 runs a cipher under a
     * stored key (type, index, mode, IV for CBC, length, data): modes 1 to 4 are DES/TDES CBC and
     * ECB encrypt and decrypt (3 and 4 ECB), 5 to 8 the same for AES. Every other command is
     * refused with status 1.
     */
    static final class Commands extends KeyCommandService.Stub {
        private void answer(byte command, byte param1, byte[] data, InstructionSendDataCallback callback) throws android.os.RemoteException {
            if (command == 0x66 && contactless != null) {
                byte[] status = new byte[contactlessUid.length + 1];
                status[0] = 65;
                System.arraycopy(contactlessUid, 0, status, 1, contactlessUid.length);
                callback.onInstruction((byte) 0, status);
            } else if (command == 0x6c && param1 == 0x01) {
                // Bits 0 and 1: the security processor armed and its sensors in place.
                callback.onInstruction((byte) 0, new byte[]{(byte) (tampered ? 0 : 3)});
            } else if (command == 0x6c && param1 == 0x20) {
                // The sensors' event flags (bytes 2 to 5): none.
                callback.onInstruction((byte) 0, new byte[7]);
            } else if (command == (byte) 0xA1 && param1 == 14) {
                int length = data[2] & 0xFF;
                byte[] key = Arrays.copyOfRange(data, 3, 3 + length);
                if (data[length + 4] != (byte) 0xFF) {
                    key = ecb(data[length + 8] >> 4 == 4, keys.get(data[length + 4] + "/" + (data[length + 5] & 0xFF)), false, key);
                }
                if (key != null) {
                    keys.put(data[0] + "/" + (data[1] & 0xFF), key);
                    headers.put(data[0] + "/" + (data[1] & 0xFF), data[length + 8]);
                }
                callback.onInstruction((byte) (key == null ? 1 : 0), new byte[0]);
            } else if (command == (byte) 0xE1 && data[0] == 4 && headers.containsKey(data[2] + "/" + (data[3] & 0xFF))) {
                callback.onInstruction((byte) 0, new byte[]{headers.get(data[2] + "/" + (data[3] & 0xFF)), 0, 0, 0, 0});
            } else if (command == (byte) 0xE1 && data[0] == 7) {
                ByteArrayOutputStream list = new ByteArrayOutputStream();
                for (int index = 0; index < 256; index++) {
                    Byte header = headers.get(data[2] + "/" + index);
                    if (header != null) {
                        list.write(index);
                        list.write(header);
                    }
                }
                callback.onInstruction((byte) 0, list.toByteArray());
            } else if (command == 0x62) {
                byte[] result = cipher(data);
                callback.onInstruction((byte) (result == null ? 1 : 0), result == null ? new byte[0] : result);
            } else {
                callback.onInstruction((byte) 1, new byte[0]);
            }
        }

        private static byte[] cipher(byte[] command) {
            return cipher(keys.get(command[0] + "/" + (command[1] & 0xFF)), command);
        }

        /** A 0x62 command's cipher under this key; null without a key. */
        private static byte[] cipher(byte[] key, byte[] command) {
            int mode = command[2];
            boolean aes = mode >= 5;
            boolean cbc = mode % 4 == 1 || mode % 4 == 2;
            boolean encrypt = mode % 2 == 1;
            int ivLength = cbc ? (aes ? 16 : 8) : 0;
            int length = command[3 + ivLength] & 0xFF;
            byte[] data = Arrays.copyOfRange(command, 4 + ivLength, 4 + ivLength + length);
            if (key == null) {
                return null;
            }
            if (length == 0) {
                return data;
            }
            try {
                String algorithm = aes ? "AES" : key.length == 8 ? "DES" : "DESede";
                if (key.length == 16 && !aes) {
                    key = Arrays.copyOf(key, 24);
                    System.arraycopy(key, 0, key, 16, 8);
                }
                Cipher cipher = Cipher.getInstance(algorithm + (cbc ? "/CBC/NoPadding" : "/ECB/NoPadding"));
                SecretKeySpec spec = new SecretKeySpec(key, algorithm);
                int opmode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
                if (cbc) {
                    cipher.init(opmode, spec, new IvParameterSpec(Arrays.copyOfRange(command, 3, 3 + ivLength)));
                } else {
                    cipher.init(opmode, spec);
                }
                return cipher.doFinal(data);
            } catch (GeneralSecurityException e) {
                return null;
            }
        }

        /** ECB under a key (AES, else DES or TDES by its length); null without a key. */
        static byte[] ecb(boolean aes, byte[] key, boolean encrypt, byte[] data) {
            byte[] command = new byte[4 + data.length];
            command[2] = (byte) (aes ? (encrypt ? 7 : 8) : (encrypt ? 3 : 4));
            command[3] = (byte) data.length;
            System.arraycopy(data, 0, command, 4, data.length);
            return cipher(key, command);
        }

        @Override
        public void execute(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws android.os.RemoteException {
            answer(command, param1, data, callback);
        }

        @Override
        public void sendCommand(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws android.os.RemoteException {
            answer(command, param1, data, callback);
        }

        @Override
        public void sendInstruction(int channel, byte command, byte param1, byte param2, byte[] data, InstructionSendDataCallback callback) throws android.os.RemoteException {
            answer(command, param1, data, callback);
        }
    }

    static final class Leds extends LedService2.Stub {
        Leds() {
            attachInterface(this, "com.topwise.cloudpos.aidl.led.AidlLed");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean checkLed(String mode) {
            leds = mode;
            return true;
        }
    }

    /** The contact reader: readData powers the card and gives its ATR, then APDUs go to it. */
    static final class Icc extends AidlICCard.Stub {
        Icc() {
            attachInterface(this, "com.topwise.cloudpos.aidl.iccard.AidlICCard");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean close() {
            contactPowered = false;
            return true;
        }

        @Override
        public byte[] exchangeApdu(byte[] apdu) {
            return contact != null && contactPowered ? contact.transmit(apdu) : null;
        }

        @Override
        public boolean isCardPresent() {
            return contact != null;
        }

        @Override
        public byte[] readData(int type) {
            if (contact == null) {
                return null;
            }
            contactPowered = true;
            return contact.atr();
        }

        @Override
        public boolean reset() {
            return contact != null;
        }
    }

    /** The contactless reader: presence, ATQA and ATS, the card's APDU answers; no MIFARE memory. */
    static final class Rf extends RfCard.Stub {
        Rf() {
            attachInterface(this, "com.topwise.cloudpos.aidl.rfcard.AidlRFCard");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int exchangeData(byte mode, byte[] data) {
            return 1;
        }

        /** The ATQA of the card in the field (a type A card with a 4-byte UID). */
        @Override
        public byte[] getUid() {
            return contactless == null ? null : new byte[]{0x04, 0x00};
        }

        @Override
        public boolean isPresent() {
            return contactless != null;
        }

        @Override
        public int updateBlock(byte mode, byte[] data) {
            return 1;
        }

        @Override
        public boolean close() {
            return true;
        }

        @Override
        public int verify(byte mode, byte[] data) {
            return 1;
        }

        /** The ATS of the card in the field. */
        @Override
        public byte[] readBlock(int mode) {
            return contactless == null ? null : contactless.atr();
        }

        @Override
        public int writeBlock(byte mode, byte[] data) {
            return 1;
        }

        @Override
        public int setParameters(byte[] parameters) {
            return 1;
        }

        @Override
        public byte[] transceive(byte[] data) {
            return contactless == null ? null : contactless.transmit(data);
        }

        @Override
        public int sendCommand(int cardType, byte tag, byte[] subcommand, byte[] reply) {
            return 1;
        }
    }

    /**
     * The printer: the page is kept when printed and the registered listener told it is done;
     * getCounter(1) reads the printed dot lines, getCounter(0) reads and clears them.
     */
    static final class Printer extends PrinterService2.Stub {
        Printer() {
            attachInterface(this, "com.topwise.cloudpos.aidl.printer.AidlPrinter");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean printBitmap(Bitmap bitmap, int offset) {
            if (!paper) {
                return false;
            }
            printed.add(bitmap);
            printedDots += bitmap.getHeight();
            return true;
        }

        @Override
        public void registerCallback(PrinterCallback callback) throws android.os.RemoteException {
            callback.onDone();
        }

        @Override
        public int getPrinterStatus() {
            return 0;
        }

        /** 0 ready, 1 out of paper. */
        @Override
        public int getPaperStatus() {
            return paper ? 0 : 1;
        }

        @Override
        public void feedPaper(int level) {
            density = level;
        }

        @Override
        public void close() {
        }

        @Override
        public long getCounter(int clear) {
            long dots = printedDots;
            if (clear == 0) {
                printedDots = 0;
            }
            return dots;
        }
    }

    /**
     * The PIN pad: its random source (getInfo gives 8 random bytes), its keypad's random digit
     * layout (getVersion), the check value of a key in the secure processor (readData: type,
     * index) and the PIN entry (startOperation).
     */
    static final class Pinpad extends AidlPinpad.Stub {
        private final SecureRandom random = new SecureRandom();

        Pinpad() {
            attachInterface(this, "com.topwise.cloudpos.aidl.pinpad.AidlPinpad");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The PIN entry, on its own thread: it takes the keys pressed on the keypad, reporting the
         * digit count after each digit or CLEAR (onFailure), until ENTER at an allowed length
         * ("input_pin_mode"; 0 when an empty PIN may be bypassed) gives the PIN block (onPinData,
         * null for a bypass), CANCEL cancels (onCancel) or the timeout (seconds) passes (onEnter).
         */
        @Override
        public void startOperation(Bundle input, PinListener listener) {
            new Thread(() -> {
                try {
                    List<String> lengths = Arrays.asList(input.getString("input_pin_mode").split(","));
                    StringBuilder pin = new StringBuilder();
                    long end = System.currentTimeMillis() + input.getInt("timeout") * 1000L;
                    KeyCode key;
                    while ((key = keypad.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
                        int digits = pin.length();
                        if (key == KeyCode.KEY_CANCEL) {
                            listener.onCancel();
                            return;
                        } else if (key == KeyCode.KEY_ENTER && lengths.contains(String.valueOf(digits))) {
                            byte[] block = digits == 0 ? null : pinBlock(input, pin.toString());
                            if (digits > 0 && block == null) {
                                listener.onInput(0);
                            } else {
                                listener.onPinData(block);
                            }
                            return;
                        } else if (key == KeyCode.KEY_CLEAR && digits > 0) {
                            pin.setLength(digits - 1);
                        } else if (key.compareTo(KeyCode.KEY_0) >= 0 && key.compareTo(KeyCode.KEY_9) <= 0 && digits < input.getInt("maxlength")) {
                            pin.append(key.ordinal() - KeyCode.KEY_0.ordinal());
                        }
                        if (pin.length() != digits) {
                            listener.onFailure(pin.length(), "");
                        }
                    }
                    listener.onEnter();
                } catch (InterruptedException | android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            }).start();
        }

        /**
         * The PIN block under the key the entry names: a DUKPT IPEK's current PIN key (key_type
         * 22), else the slot's working PIN key (PEK) when one is loaded, else its master key.
         * Under an AES key it is ISO format 4, else the format of "algorithm" (13, 14, 16: ISO 0,
         * 1, 3). Null without the key.
         */
        private byte[] pinBlock(Bundle input, String pin) {
            int slot = input.getInt("wkeyid");
            int dukpt = KeyType2.KEY_TYPE_DUKPT_DES_IPEK.getCode();
            int pek = KeyType2.KEY_TYPE_PEK.getCode();
            int type = input.getInt("key_type") == dukpt ? dukpt : keys.containsKey(pek + "/" + slot) ? pek : KeyType2.KEY_TYPE_TMK.getCode();
            String name = type + "/" + slot;
            byte[] key = keys.get(name);
            if (key == null || !headers.containsKey(name)) {
                return null;
            }
            String pan = input.getString("pan");
            if (headers.get(name) >> 4 == 4) {
                // ISO 4: the PIN field enciphered, added to the PAN field, enciphered again
                String panField = (pan.length() < 12 ? "0" + "000000000000".substring(pan.length()) : (pan.length() - 12) + "") + pan;
                byte[] field = HexUtils.fromHex(pinField(4, pin, 0) + fill(16, 0));
                byte[] intermediate = Commands.ecb(true, key, true, field);
                return Commands.ecb(true, key, true, xor(intermediate, HexUtils.fromHex((panField + "00000000000000000000000000000000").substring(0, 32))));
            }
            if (type == dukpt) {
                key = dukptPinKey(key);
            }
            int format = input.getInt("algorithm") == 14 ? 1 : input.getInt("algorithm") == 16 ? 3 : 0;
            String panDigits = "000000000000" + pan.substring(0, Math.max(0, pan.length() - 1));
            byte[] panField = HexUtils.fromHex(format == 1 ? "0000000000000000" : "0000" + panDigits.substring(panDigits.length() - 12));
            return Commands.ecb(false, key, true, xor(HexUtils.fromHex(pinField(format, pin, format == 3 ? 10 : 0)), panField));
        }

        /** Format, length, digits, filled to 16 nibbles: F for ISO 0, A for ISO 4, random nibbles from fillFrom up for ISO 1 and 3. */
        private String pinField(int format, String pin, int fillFrom) {
            String field = format + Integer.toHexString(pin.length()).toUpperCase() + pin;
            return field + (format == 0 ? "FFFFFFFFFFFFFFFF".substring(field.length()) : format == 4 ? "AAAAAAAAAAAAAAAA".substring(field.length()) : fill(16 - field.length(), fillFrom));
        }

        /** Random nibbles from this value up to F. */
        private String fill(int nibbles, int from) {
            StringBuilder fill = new StringBuilder();
            while (fill.length() < nibbles) {
                fill.append(Integer.toHexString(from + random.nextInt(16 - from)).toUpperCase());
            }
            return fill.toString();
        }

        private static byte[] xor(byte[] a, byte[] b) {
            byte[] result = a.clone();
            for (int i = 0; i < result.length; i++) {
                result[i] ^= b[i];
            }
            return result;
        }

        /**
         * The PIN key of a DUKPT IPEK (16 bytes, then its KSN) at its KSN's transaction counter
         * (ANSI X9.24-1): the key reached from the IPEK through the counter's set bits, with the
         * PIN variant.
         */
        private static byte[] dukptPinKey(byte[] ipekAndKsn) {
            byte[] key = Arrays.copyOf(ipekAndKsn, 16);
            long ksn = ByteBuffer.wrap(ipekAndKsn, ipekAndKsn.length - 8, 8).getLong();
            long register = ksn & ~0x1FFFFFL;
            for (long bit = 0x100000; bit > 0; bit >>= 1) {
                if ((ksn & bit) != 0) {
                    register |= bit;
                    byte[] masked = key.clone();
                    for (int i : new int[]{0, 1, 2, 3, 8, 9, 10, 11}) {
                        masked[i] ^= (byte) 0xC0;
                    }
                    byte[] right = derive(key, register);
                    key = Arrays.copyOf(derive(masked, register), 16);
                    System.arraycopy(right, 0, key, 8, 8);
                }
            }
            key[7] ^= (byte) 0xFF;
            key[15] ^= (byte) 0xFF;
            return key;
        }

        /** Half a derived key: the register added to the key's right half, DES under its left half, added again. */
        private static byte[] derive(byte[] key, long register) {
            byte[] right = Arrays.copyOfRange(key, 8, 16);
            byte[] data = xor(ByteBuffer.allocate(8).putLong(register).array(), right);
            return xor(Commands.ecb(false, Arrays.copyOf(key, 8), true, data), right);
        }

        /** The keypad's digits in their shuffled order, as the PIN entry lays them out. */
        @Override
        public byte[] getVersion() {
            List<Byte> digits = new ArrayList<>();
            for (byte digit = 0; digit < 10; digit++) {
                digits.add(digit);
            }
            Collections.shuffle(digits, random);
            byte[] layout = new byte[10];
            for (int i = 0; i < 10; i++) {
                layout[i] = digits.get(i);
            }
            return layout;
        }

        @Override
        public byte[] getInfo() {
            byte[] bytes = new byte[8];
            random.nextBytes(bytes);
            return bytes;
        }

        @Override
        public boolean checkState(int state) {
            return true;
        }

        /** The first 3 bytes of a zero block encrypted under the key (ECB, AES by its header). */
        @Override
        public byte[] readData(int type, int index, int mode) {
            Byte header = headers.get(type + "/" + index);
            boolean aes = header != null && header >> 4 == 4;
            byte[] block = Commands.ecb(aes, keys.get(type + "/" + index), true, new byte[aes ? 16 : 8]);
            return block == null ? null : Arrays.copyOf(block, 3);
        }

        @Override
        public void writeData(byte[] value) {
        }
    }

    /**
     * The DUKPT key manager: loadKey reads a key's KSN (the 10 bytes loaded after its IPEK),
     * advancing its transaction counter before or after as asked; getKeyVersion erases the keys.
     */
    static final class Dukpt extends KeyManager.Stub {
        Dukpt() {
            attachInterface(this, "com.topwise.cloudpos.aidl.keymanager.AidlKeyManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int loadKey(DukptKeyType type, int index, IncreaseMode mode, PrintData ksn) {
            byte[] key = keys.get(KeyType2.KEY_TYPE_DUKPT_DES_IPEK.getCode() + "/" + index);
            if (key == null) {
                return 1;
            }
            if (mode == IncreaseMode.INCREASE_MODE_BEFORE) {
                advance(key);
            }
            ksn.setData(Arrays.copyOfRange(key, key.length - 10, key.length));
            if (mode == IncreaseMode.INCREASE_MODE_AFTER) {
                advance(key);
            }
            return 0;
        }

        /** Adds one to the counter in the KSN's last three bytes. */
        private static void advance(byte[] key) {
            // Adds one to the counter, carrying across only the KSN's last three bytes, where an
            // ANSI X9.24-1 originating device skips every counter value with more than ten bits
            // set.
            int i = key.length - 1;
            while (++key[i] == 0 && i > key.length - 3) {
                i--;
            }
        }

        @Override
        public int getKeyVersion() {
            keys.clear();
            headers.clear();
            return 0;
        }
    }

    static final class Mag extends MagneticReader.Stub {
        @Override
        public boolean open() {
            return true;
        }

        @Override
        public boolean close() {
            return true;
        }
    }
}
