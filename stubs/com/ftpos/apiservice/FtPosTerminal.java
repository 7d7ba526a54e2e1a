package com.ftpos.apiservice;

import android.app.ActivityThread;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.UserHandle;
import android.provider.Telephony;

import java.io.File;
import java.lang.reflect.Field;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import br.com.alvonia.gandi.ApplicationManager;
import br.com.alvonia.gandi.DeviceLogManager;
import br.com.alvonia.gandi.DeviceManager2;
import br.com.alvonia.gandi.ModemToolManager;
import br.com.alvonia.gandi.SystemManager2;

import gedi.BuzzerService;
import gedi.DataParcel;
import gedi.DeviceManager4;
import gedi.ICryptoService;
import gedi.IDevice;
import gedi.IKeyService;
import gedi.IPrinter2;
import gedi.IProduceTest;
import gedi.IServiceManager;
import gedi.IccReader;
import gedi.IntParcelable;
import gedi.LedService;
import gedi.MifareCard;
import gedi.NfcReader;
import gedi.PosSystemService;
import gedi.PrintResult;
import gedi.PsamReader;
import gedi.SystemInsider;
import terminal.TerminalServices;

/**
 * Stand-in for the GPOS720 terminal's services, as both of its SDKs reach them: the FT-POS API
 * service (package com.ftpos.apiservice, action com.pos.aidl.remote.service) with its sub-services
 * (LEDs, buzzer, crypto and key store, contact, SAM and contactless readers, printer, device
 * identity, signature tiers) and the FT-POS system API server (package com.ft.possystemapi.server,
 * action com.ft.possystemapi.server.PosSysapiService: the device manager, the security settings
 * and certificates, the application, log, modem and system managers). GEDI (GediImpl2) and Gandi
 * (GandiServiceImpl) each have their own client interfaces of these services: each service is one
 * local binder that implements the interfaces of both, over one terminal state (the system API
 * server hands its managers out by transaction code, see FtSys). The members that
 * only Gandi calls keep their state in terminal.TerminalServices (see there), with their own
 * answers below: the APN table (DeviceManager2 insertRecord, queryRecords) and its current APN
 * (registerPackage, state "currentApn"), Wi-Fi switched on Android's WifiManager
 * (SystemManager2.setWifiEnabled), a package's restriction (isPackageRestricted, state
 * "restricted:" + package); mobile data (SystemManager2.isReady) reads setKeyTone; the navigation
 * bar flags the server is sent (broadcast action_navigation_button_enable) are kept in the setting
 * disable_nav_bar_flag. The device service's serial number and versions are the same for both.
 * {@link #install} binds both services under Robolectric, the host here (reached by reflection,
 * as stubs/ is compiled with the app), and starts a fresh terminal; it is the one call a GPOS720
 * needs.
 */
public final class FtPosTerminal {
    /** A card put in a reader: its answer to reset (or ATS) and its answer to each APDU. */
    public interface Card {
        byte[] atr();

        byte[] transmit(byte[] apdu);
    }

    /** LED mask last set: bit 8, 1, 4, 2 for the first to fourth flag. */
    public static int leds;
    public static int beeps;
    public static final List<Bitmap> printed = new ArrayList<>();
    public static boolean paper;
    public static int paperUsed;
    public static int density;
    public static String serial;
    public static String hardware;
    public static String firmware;
    /** Signature tier per package: 4 factory, 3 enhanced, 2 customer. */
    public static final Map<String, Integer> tiers = new HashMap<>();
    public static final Map<String, byte[]> keys = new HashMap<>();
    /** Cipher of each stored key. */
    static final Map<String, String> keyTypes = new HashMap<>();
    public static Card contact;
    public static Card contactless;
    public static byte[] contactlessUid;
    public static String timeZone;
    public static String scheduledReboot;
    public static String defaultLauncher;

    private static boolean contactPowered;
    private static int pendingBeeps;
    private static long clockOffset;

    private static final List<ContentValues> APNS = new ArrayList<>();
    private static final Map<String, String> READS = Map.of("isReady", "setKeyTone");

    static final FtApi API = new FtApi();
    static final FtSys SYS = new FtSys();

    private FtPosTerminal() {
    }

    /** Fresh terminal state, and both services bound for the app. */
    public static void install(Application app) throws ReflectiveOperationException {
        leds = 0;
        beeps = 0;
        pendingBeeps = 0;
        printed.clear();
        paper = true;
        paperUsed = 0;
        density = 0;
        serial = " ";
        hardware = "PCI5";
        firmware = "FT_V1.0.3";
        tiers.clear();
        keys.clear();
        keyTypes.clear();
        contact = null;
        contactPowered = false;
        contactless = null;
        contactlessUid = null;
        timeZone = TimeZone.getDefault().getID();
        scheduledReboot = "3:0,false";
        defaultLauncher = null;
        clockOffset = 0;
        TerminalServices.reset();
        synchronized (APNS) {
            APNS.clear();
        }

        Object shadowApp = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", Application.class).invoke(null, app);
        // The SDK waits on a latch for onServiceConnected, so the connection is delivered at once.
        shadowApp.getClass().getMethod("setBindServiceCallsOnServiceConnectedDirectly", boolean.class).invoke(shadowApp, true);
        bind(shadowApp, new Intent("com.pos.aidl.remote.service").setPackage("com.ftpos.apiservice"), API);
        bind(shadowApp, new Intent("com.ft.possystemapi.server.PosSysapiService").setPackage("com.ft.possystemapi.server"), SYS);

        // The system API server keeps the navigation bar flags it is sent where the app reads them.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                android.provider.Settings.System.putInt(context.getContentResolver(), "disable_nav_bar_flag",
                        intent.getIntExtra("enable_navigation_button", 0));
            }
        }, new IntentFilter("action_navigation_button_enable"), Context.RECEIVER_EXPORTED);

        Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        if (!(app.getBaseContext() instanceof HostContext)) {
            base.set(app, new HostContext(app.getBaseContext()));
        }
    }

    /**
     * The terminal's framework binds a service for a user with a Handler for the callbacks (the
     * hidden Context.bindServiceAsUser that Gandi's system API client calls); the host here has no
     * route for it, so it takes the ordinary bind route, where the services above are bound.
     */
    static class HostContext extends ContextWrapper {
        HostContext(Context base) {
            super(base);
        }

        @Override
        public boolean bindServiceAsUser(Intent service, ServiceConnection conn, int flags, Handler handler, UserHandle user) {
            return bindService(service, conn, flags);
        }
    }

    private static void bind(Object shadowApp, Intent intent, IBinder binder) throws ReflectiveOperationException {
        shadowApp.getClass().getMethod("setComponentNameAndServiceForBindServiceForIntent", Intent.class, ComponentName.class, IBinder.class)
                .invoke(shadowApp, intent, new ComponentName(intent.getPackage(), intent.getAction()), binder);
    }

    /**
     * A card swiped through the magnetic reader: the reader broadcasts its tracks (com.fpos.cardinfo.callback,
     * extra "cardInfo": 2, 0, the three track lengths, then the tracks).
     */
    public static void swipe(Context context, byte[] track1, byte[] track2, byte[] track3) {
        byte[] info = new byte[5 + track1.length + track2.length + track3.length];
        info[0] = 2;
        info[2] = (byte) track1.length;
        info[3] = (byte) track2.length;
        info[4] = (byte) track3.length;
        System.arraycopy(track1, 0, info, 5, track1.length);
        System.arraycopy(track2, 0, info, 5 + track1.length, track2.length);
        System.arraycopy(track3, 0, info, 5 + track1.length + track2.length, track3.length);
        context.sendBroadcast(new Intent("com.fpos.cardinfo.callback").putExtra("cardInfo", info));
    }

    private static void writeInt(IntParcelable target, int value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInt(value);
        parcel.setDataPosition(0);
        target.readFromParcel(parcel);
        parcel.recycle();
    }

    private static int copyOut(byte[] data, byte[] out, int[] outLen) {
        System.arraycopy(data, 0, out, 0, data.length);
        outLen[0] = data.length;
        return 0;
    }

    private static String keyName(int purpose, int index) {
        return purpose + "/" + index;
    }

    /** Key type 1 is DES, 2 and 3 TDES, any other AES. */
    static String algorithm(int keyType) {
        return keyType == 1 ? "DES" : keyType == 2 || keyType == 3 ? "DESede" : "AES";
    }

    /** Mode 2 is CBC, any other ECB; a double-length TDES key is used as K1 K2 K1. */
    static byte[] cipher(int opmode, String algorithm, byte[] key, int mode, byte[] iv, byte[] data) throws GeneralSecurityException {
        if (algorithm.equals("DESede") && key.length == 16) {
            key = Arrays.copyOf(key, 24);
            System.arraycopy(key, 0, key, 16, 8);
        }
        Cipher c = Cipher.getInstance(algorithm + (mode == 2 ? "/CBC/NoPadding" : "/ECB/NoPadding"));
        SecretKeySpec spec = new SecretKeySpec(key, algorithm);
        if (mode == 2) {
            c.init(opmode, spec, new IvParameterSpec(iv));
        } else {
            c.init(opmode, spec);
        }
        return c.doFinal(data);
    }

    private static byte[] kcv(String algorithm, byte[] key) throws GeneralSecurityException {
        return Arrays.copyOf(cipher(Cipher.ENCRYPT_MODE, algorithm, key, 1, null, new byte[algorithm.equals("AES") ? 16 : 8]), 3);
    }

    /** The FT-POS API service: hands out its sub-services (Gandi asks for the device service by R). */
    static final class FtApi extends IServiceManager.Stub implements br.com.alvonia.gandi.IServiceManager {
        final Leds leds = new Leds();
        final Buzzer buzzer = new Buzzer();
        final Crypto crypto = new Crypto();
        final Keys keyStore = new Keys();
        final Icc icc = new Icc();
        final Psam psam = new Psam();
        final Nfc nfc = new Nfc();
        final Mifare mifare = new Mifare();
        final Printer printer = new Printer();
        final Device device = new Device();
        final Insider insider = new Insider();
        final Versions versions = new Versions();

        FtApi() {
            attachInterface(this, "com.ftpos.apiservice.aidl.IServiceManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public IBinder getCertService() {
            return leds;
        }

        @Override
        public IBinder getCardService() {
            return device;
        }

        @Override
        public IBinder getCryptoService() {
            return crypto;
        }

        @Override
        public IBinder getDukptService() {
            return versions;
        }

        @Override
        public IBinder getKeyLoadService() {
            return keyStore;
        }

        @Override
        public IBinder getKeyService() {
            return mifare;
        }

        @Override
        public IBinder getMacService() {
            return icc;
        }

        @Override
        public IBinder getPinService() {
            return psam;
        }

        @Override
        public IBinder getRandomService() {
            return nfc;
        }

        @Override
        public IBinder R() {
            return device;
        }

        @Override
        public void registerCallback(Bundle bundle, IBinder token) {
        }

        @Override
        public void a(Bundle bundle, IBinder token) {
        }

        @Override
        public IBinder getSecurityService() {
            return buzzer;
        }

        @Override
        public IBinder getSystemService() {
            return insider;
        }

        @Override
        public IBinder getTamperService() {
            return printer;
        }
    }

    static final class Leds extends LedService.Stub {
        Leds() {
            attachInterface(this, "com.ftpos.apiservice.aidl.led.ILED");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int controlLed(int mask) {
            leds = mask;
            return 0;
        }
    }

    /** getBuzzerState sets how many beeps the next startBuzzer sounds. */
    static final class Buzzer extends BuzzerService.BuzzerServiceStub {
        Buzzer() {
            attachInterface(this, "com.ftpos.apiservice.aidl.buzzer.IBuzzer");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getBuzzerState(int times) {
            pendingBeeps = times;
            return 0;
        }

        @Override
        public int startBuzzer(int first, int interval, int third, int fourth) {
            beeps += pendingBeeps;
            return 0;
        }
    }

    /** Random bytes; runCipher encrypts and runCipherAlt decrypts data under the key handed in. */
    static final class Crypto extends ICryptoService.CryptoStub {
        private final SecureRandom random = new SecureRandom();

        Crypto() {
            attachInterface(this, "com.ftpos.apiservice.aidl.crypto.ICrypto");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private int run(int opmode, int type, byte[] key, int mode, byte[] iv, byte[] data, int dataLen, DataParcel result) {
            try {
                result.setData(cipher(opmode, algorithm(type), key, mode, iv, Arrays.copyOf(data, dataLen)));
                return 0;
            } catch (GeneralSecurityException e) {
                return 7;
            }
        }

        @Override
        public int runCipher(int type, int mode, byte[] key, int keyLen, byte[] iv, int ivLen, byte[] data, int dataLen, int tag, DataParcel result) {
            return run(Cipher.ENCRYPT_MODE, type, Arrays.copyOf(key, keyLen), mode, iv, data, dataLen, result);
        }

        @Override
        public int runCipherAlt(int type, int mode, byte[] key, int keyLen, byte[] iv, int ivLen, byte[] data, int dataLen, int tag, DataParcel result) {
            return run(Cipher.DECRYPT_MODE, type, Arrays.copyOf(key, keyLen), mode, iv, data, dataLen, result);
        }

        @Override
        public int getStatus(int count, DataParcel result) {
            byte[] bytes = new byte[count];
            random.nextBytes(bytes);
            result.setData(bytes);
            return 0;
        }
    }

    /**
     * The key store: keys by purpose (2 working keys, 9 KEK/KBPK, 1 DUKPT) and index. A session key
     * comes out of loadKeyEncrypted decrypted under the stored key; DUKPT keys keep their KSN
     * (exportKeyCheck); readKeyValue and exportKey give a key's check value.
     */
    static final class Keys extends IKeyService.Stub {
        Keys() {
            attachInterface(this, "com.ftpos.apiservice.aidl.keymanager.IKeyManager");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int deleteAllKeys() {
            keys.clear();
            keyTypes.clear();
            return 0;
        }

        @Override
        public int deleteKey(int purpose, int index) {
            return keys.remove(keyName(purpose, index)) == null ? 1 : 0;
        }

        @Override
        public int exportKey(int purpose, int index, int order, DataParcel result) {
            byte[] key = keys.get(keyName(purpose, index));
            if (key == null) {
                return 1;
            }
            try {
                result.setData(kcv(keyTypes.get(keyName(purpose, index)), key));
                return 0;
            } catch (GeneralSecurityException e) {
                return 7;
            }
        }

        @Override
        public int exportKeyCheck(int index, DataParcel result) {
            byte[] ksn = keys.get("ksn/" + index);
            if (ksn == null) {
                return 1;
            }
            result.setData(ksn.clone());
            return 0;
        }

        @Override
        public int getKeyCount() {
            return keys.size();
        }

        /** 0 when a key of that purpose, type and index is stored, else 113. */
        @Override
        public int getKeyInfo(int purpose, int keyType, int index) {
            String name = keyName(purpose, index);
            return keys.containsKey(name) && algorithm(keyType).equals(keyTypes.get(name)) ? 0 : 113;
        }

        @Override
        public int getKeyStatus(String group) {
            return 0;
        }

        @Override
        public int keyPresence(int purpose, int index) {
            return keys.containsKey(keyName(purpose, index)) ? 0 : 1;
        }

        @Override
        public int loadDukptIpek(int algorithm, int index, int keyType, int keyIndex, byte[] ipek, byte[] ksn, DataParcel checkValue) {
            keys.put(keyName(1, index), ipek.clone());
            keyTypes.put(keyName(1, index), "DESede");
            keys.put("ksn/" + index, ksn.clone());
            try {
                checkValue.setData(kcv("DESede", ipek));
                return 0;
            } catch (GeneralSecurityException e) {
                return 7;
            }
        }

        @Override
        public int loadKeyEncrypted(int purpose, int index, int keyType, int mode, byte[] iv, int ivLen, byte[] keyData, int keyDataLen, int keyIndex, DataParcel out) {
            byte[] key = keys.get(keyName(purpose, index));
            if (key == null) {
                return 1;
            }
            try {
                out.setData(cipher(Cipher.DECRYPT_MODE, keyTypes.get(keyName(purpose, index)), key, 1, null, Arrays.copyOf(keyData, keyDataLen)));
                return 0;
            } catch (GeneralSecurityException e) {
                return 7;
            }
        }

        @Override
        public int loadKeyWrapped(int purpose, int index, int keyType, int targetIndex, byte[] iv, int ivLen, byte[] keyData, int keyDataLen, int keyIndex, DataParcel checkValue) {
            DataParcel clear = new DataParcel();
            int ret = loadKeyEncrypted(purpose, index, keyType, 1, iv, ivLen, keyData, keyDataLen, keyIndex, clear);
            if (ret == 0) {
                keys.put(keyName(purpose, targetIndex), clear.getData());
                keyTypes.put(keyName(purpose, targetIndex), algorithm(keyType));
                return exportKey(purpose, targetIndex, 0, checkValue);
            }
            return ret;
        }

        @Override
        public int loadSymKey(int purpose, int index, int keyType, int keyIndex, byte[] key, int keyLen, DataParcel checkValue) {
            byte[] value = Arrays.copyOf(key, keyLen);
            keys.put(keyName(purpose, index), value);
            keyTypes.put(keyName(purpose, index), algorithm(keyType));
            try {
                checkValue.setData(kcv(algorithm(keyType), value));
                return 0;
            } catch (GeneralSecurityException e) {
                keys.remove(keyName(purpose, index));
                return 7;
            }
        }

        @Override
        public int readKeyValue(int purpose, int index, DataParcel result) {
            return exportKey(purpose, index, 0, result);
        }
    }

    /** The contact reader: the card's ATR on power-up, then its APDU answers. */
    static final class Icc extends IccReader.Stub {
        @Override
        public int getCardStatus(IntParcelable present) {
            writeInt(present, contact != null ? 1 : 0);
            return 0;
        }

        @Override
        public int open(int voltage, DataParcel atr) {
            return readCardData(atr);
        }

        @Override
        public int close() {
            contactPowered = false;
            return 0;
        }

        @Override
        public int exchangeApdu(byte[] command, int commandLen, byte[] response, int[] responseLen) {
            if (contact == null || !contactPowered) {
                return 1;
            }
            return copyOut(contact.transmit(Arrays.copyOf(command, commandLen)), response, responseLen);
        }

        @Override
        public int readCardData(DataParcel atr) {
            if (contact == null) {
                return 1;
            }
            contactPowered = true;
            atr.setData(contact.atr());
            return 0;
        }
    }

    /** The SAM slots are empty. */
    static final class Psam extends PsamReader.Stub {
        Psam() {
            attachInterface(this, "com.ftpos.apiservice.aidl.psamreader.IPsamReader");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int exchangeApdu(int slot, IntParcelable status) {
            writeInt(status, 0);
            return 0;
        }

        @Override
        public int getStatus(int slot) {
            return 1;
        }

        @Override
        public int selectSlot(int slot, DataParcel out) {
            return 1;
        }

        @Override
        public int getResponse(int slot, DataParcel response) {
            return 1;
        }

        @Override
        public int transceive(int slot, byte[] in, int inLen, byte[] out, int[] outLen) {
            return 1;
        }
    }

    /** The contactless field: readData activates the card (ATS), then APDUs go to it. */
    static final class Nfc extends NfcReader.Stub {
        private boolean active;

        Nfc() {
            attachInterface(this, "com.ftpos.apiservice.aidl.nfcreader.INfcReader");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getStatus() {
            return contactless != null ? 0 : 1;
        }

        @Override
        public int exchangeApdu(int type, byte[] command, int commandLen, byte[] response, int[] responseLen) {
            return transceive(command, commandLen, response, responseLen);
        }

        @Override
        public int transceive(byte[] command, int commandLen, byte[] response, int[] responseLen) {
            if (contactless == null || !active) {
                return 1;
            }
            return copyOut(contactless.transmit(Arrays.copyOf(command, commandLen)), response, responseLen);
        }

        @Override
        public int close() {
            active = false;
            return 0;
        }

        @Override
        public int readData(int index, byte[] buffer, int[] length) {
            if (contactless == null) {
                return 1;
            }
            active = true;
            return copyOut(contactless.atr(), buffer, length);
        }
    }

    /**
     * Polling and the MIFARE commands. readCard answers 0x07 (an ISO 14443-4 type A card) or 0x01
     * (no card); the card has 64 blocks of 16 bytes.
     */
    static final class Mifare extends MifareCard.Stub {
        private final byte[][] blocks = new byte[64][16];

        private int read(int block, byte[] data, int[] length) {
            if (contactless == null || block < 0 || block >= blocks.length) {
                return 1;
            }
            return copyOut(blocks[block], data, length);
        }

        @Override
        public int readBlock(int blockNo, byte[] data, int[] dataLen) {
            return read(blockNo, data, dataLen);
        }

        @Override
        public int readSector(byte[] data, int[] dataLen) {
            return read(0, data, dataLen);
        }

        @Override
        public int setKey(int mode, byte[] key) {
            return contactless == null ? 1 : 0;
        }

        @Override
        public int writeValue(int blockNo, byte[] value, int[] result) {
            return writeBlock(blockNo, 1, value);
        }

        @Override
        public int getCardType() {
            return 9;
        }

        @Override
        public int writeBlock(int block, int count, byte[] data) {
            if (contactless == null || block < 0 || block >= blocks.length) {
                return 1;
            }
            System.arraycopy(data, 0, blocks[block], 0, Math.min(16, data.length));
            return 0;
        }

        @Override
        public int readUid(byte[] uid, int[] uidSize) {
            if (contactless == null) {
                return 1;
            }
            return copyOut(contactlessUid, uid, uidSize);
        }

        @Override
        public int readCard(byte cardType, int cardMode, int isoMode, byte[] info, int[] infoLen, String caller) {
            info[0] = (byte) (contactless != null ? 0x07 : 0x01);
            infoLen[0] = 1;
            return 0;
        }

        @Override
        public int readValue(int blockNo, byte[] value, int[] result) {
            return read(blockNo, value, result);
        }

        @Override
        public int exchangeApduWithTimeout(int cardType, byte[] command, int commandLen, int timeout, byte[] response, int responseLen) {
            return API.nfc.transceive(command, commandLen, response, new int[1]);
        }

        @Override
        public int setConfig(int configType, int param1, int param2, int param3) {
            return 0;
        }
    }

    /**
     * The printer: what is printed is kept; the counter counts printed dot lines; no paper or
     * overheating show in the printWithCallback state.
     */
    static final class Printer extends IPrinter2.PrinterStub {
        private boolean open;

        Printer() {
            attachInterface(this, "com.ftpos.apiservice.aidl.printer.IPrinter");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private int print(Bitmap bitmap) {
            if (!open) {
                return 6;
            }
            if (!paper) {
                return 138;
            }
            printed.add(bitmap);
            paperUsed += bitmap.getHeight();
            return 0;
        }

        @Override
        public int getStatus() {
            return paper ? 0 : 138;
        }

        /** Finishes the job: 's' when the paper ran out. */
        @Override
        public int getVersion() {
            return paper ? 0 : 's';
        }

        @Override
        public int getState() {
            open = true;
            return 0;
        }

        /** Type 0 reads the used-paper counter, type 1 reads and resets it. */
        @Override
        public int getParams(int type, int[] values) {
            values[0] = paperUsed;
            if (type == 1) {
                paperUsed = 0;
            }
            return 0;
        }

        @Override
        public int printBitmap(Bitmap bitmap) {
            return print(bitmap);
        }

        @Override
        public int printBitmapWithConfig(Bitmap bitmap, Bundle config) {
            return print(bitmap);
        }

        @Override
        public int printWithCallback(PrintResult callback) {
            Parcel parcel = Parcel.obtain();
            parcel.writeInt(paper ? 1 : 0);
            parcel.writeInt(30);
            parcel.writeInt(0);
            parcel.setDataPosition(0);
            callback.readFromParcel(parcel);
            parcel.recycle();
            return 0;
        }

        @Override
        public int printData(byte[] data, Bundle cfg) {
            return print(Bitmap.createBitmap(Math.max(1, cfg.getInt("width")), Math.max(1, cfg.getInt("height")), Bitmap.Config.ALPHA_8));
        }

        @Override
        public int setGray(int level, int concentration) {
            return 0;
        }

        @Override
        public int close() {
            open = false;
            return 0;
        }

        @Override
        public int setLineSpacing(int lineSpace) {
            return 0;
        }

        /** Sets the print density (1 low to 3 high). */
        @Override
        public int feedPaper(int level) {
            density = level;
            return 0;
        }
    }

    /**
     * Identity: serial number (one space when unset), hardware model and tamper state; Gandi reads
     * the serial number (s, and z in its place), the hardware (M) and the firmware version (y).
     */
    static final class Device extends IDevice.DeviceStub implements br.com.alvonia.gandi.IDevice {
        Device() {
            attachInterface(this, "com.ftpos.apiservice.aidl.device.IDevice");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** Tamper query: command[1] gets the tamper flags (none), the reply its status (0). */
        @Override
        public int exchangeBuffers(byte[] command, int[] length, byte[] reply) {
            command[1] = 0;
            Arrays.fill(reply, (byte) 0);
            length[0] = reply.length;
            return 0;
        }

        @Override
        public int checkCode(String code) {
            serial = code;
            return 0;
        }

        @Override
        public String getModel() {
            return hardware;
        }

        @Override
        public String getSerialNumber() {
            return serial;
        }

        @Override
        public String s() {
            return serial;
        }

        @Override
        public String z() {
            return serial;
        }

        @Override
        public String M() {
            return hardware;
        }

        @Override
        public String y() {
            return firmware;
        }
    }

    /** Signature tier of a package, and which CardReaderType capabilities the terminal has. */
    static final class Insider extends SystemInsider.Stub {
        Insider() {
            attachInterface(this, "com.ftpos.apiservice.aidl.systeminsider.ISystemInsider");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int getStatusCode(String packageName) {
            Integer tier = tiers.get(packageName);
            return tier == null ? 2 : tier;
        }

        /** Everything but the cameras (ordinals 6 and 7). */
        @Override
        public boolean isEnabled(int capability) {
            return capability >= 0 && capability <= 8 && capability != 6 && capability != 7;
        }
    }

    /** Type 0 answers the firmware version. */
    static final class Versions extends IProduceTest.ProduceTestStub {
        Versions() {
            attachInterface(this, "com.ftpos.apiservice.aidl.producetest.IProduceTest");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public int runTest(int type, byte[] input, int inputLen, byte[] output, int[] outputLen) {
            return type == 0 ? copyOut(firmware.getBytes(), output, outputLen) : 1;
        }
    }

    /**
     * The FT-POS system API server. GEDI and Gandi name its calls differently, so it hands out its
     * managers by transaction code, as a remote server does, and each SDK reaches it through its
     * own ServiceManager proxy: 2 the device manager (card presence for GEDI; APNs, identity and
     * settings for Gandi), 3 the application manager, 4 the system settings (GEDI's security
     * settings and Gandi's system manager, one binder answering both descriptors), 5 the log
     * manager and 8 the modem tool manager.
     */
    static final class FtSys extends Binder {
        final IBinder devices = TerminalServices.local(new Class<?>[] {DeviceManager4.class, DeviceManager2.class},
                "com.ft.possystemapi.server.device.IDeviceManager", READS, FtPosTerminal::call);
        final IBinder applications = local(ApplicationManager.class, ApplicationManager.ApplicationManagerStub.DESCRIPTOR);
        final Settings settings = new Settings();
        final IBinder logs = local(DeviceLogManager.class, "com.ft.possystemapi.server.log.IDeviceLogManager");
        final IBinder modem = local(ModemToolManager.class, "com.ft.possystemapi.server.modem.IModemToolManager");

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder service = code == 2 ? devices : code == 3 ? applications : code == 4 ? settings
                    : code == 5 ? logs : code == 8 ? modem : null;
            if (service == null) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("com.ft.possystemapi.server.IServiceManager");
            reply.writeNoException();
            reply.writeStrongBinder(service);
            return true;
        }
    }

    private static IBinder local(Class<? extends IInterface> type, String descriptor) {
        return TerminalServices.local(type, descriptor, READS, FtPosTerminal::call);
    }

    /** The members of the system API server's managers that answer on their own (see the top). */
    private static Object call(String name, Object[] args) {
        switch (name) {
            case "isIccCardPresent":
                return (Integer) args[0] == 0 && contact != null;
            case "insertRecord":
                synchronized (APNS) {
                    ContentValues apn = new ContentValues((ContentValues) args[0]);
                    apn.put(Telephony.Carriers._ID, APNS.size() + 1);
                    APNS.add(apn);
                    return Uri.withAppendedPath(Telephony.Carriers.CONTENT_URI, String.valueOf(APNS.size()));
                }
            case "queryRecords":
                synchronized (APNS) {
                    List<ContentValues> list = new ArrayList<>();
                    for (ContentValues apn : APNS) {
                        list.add(new ContentValues(apn));
                    }
                    return list;
                }
            case "registerPackage":
                TerminalServices.state("currentApn", args[0]);
                return null;
            case "isPackageRestricted":
                TerminalServices.state("restricted:" + args[0], args[1]);
                return true;
            case "setWifiEnabled":
                ((WifiManager) ActivityThread.currentApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled((Boolean) args[0]);
                return null;
            default:
                return TerminalServices.NONE;
        }
    }

    /**
     * Settings: clock (offset from the host clock), time zone, scheduled reboot, default launcher,
     * installed files and the certificates of the signature chain (by OU: 11 factory, 22 enhanced,
     * 33 customer). The same binder gives Gandi the system manager.
     */
    static final class Settings extends PosSystemService.Stub {
        final IInterface system = local(SystemManager2.class, SystemManager2.DESCRIPTOR).queryLocalInterface(SystemManager2.DESCRIPTOR);
        final Set<String> installed = new HashSet<>();
        final Map<String, String> certificates = new HashMap<>();
        boolean autoTime;
        boolean autoTimeZone;

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return descriptor.equals(SystemManager2.DESCRIPTOR) ? system : super.queryLocalInterface(descriptor);
        }

        @Override
        public void setConfig(int hour, int minute) {
            scheduledReboot = hour + ":" + minute + ",true";
        }

        @Override
        public void setParameters(int year, int month, int day, int hour, int minute, int second) {
            try {
                Date date = new SimpleDateFormat("yyyy-M-d H:m:s", Locale.US).parse(year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + second);
                clockOffset = date.getTime() - System.currentTimeMillis();
            } catch (java.text.ParseException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public String getSerial() {
            return scheduledReboot;
        }

        @Override
        public void setEnabled(boolean enabled) {
            autoTimeZone = enabled;
        }

        @Override
        public void setLocked(boolean locked) {
            autoTime = locked;
        }

        @Override
        public void setSerialNumber(String file) {
            certificates.put("11", file);
        }

        @Override
        public void setModel(String file) {
            certificates.put("22", file);
        }

        @Override
        public void setLabel(String file) {
            certificates.put("33", file);
        }

        @Override
        public int getKeyStatus(String file) {
            return installed.add(file) ? 0 : 1;
        }

        @Override
        public String getPublicKey() {
            return certificates.getOrDefault("11", "");
        }

        @Override
        public boolean importKey(String packageName, String activity) {
            defaultLauncher = packageName + "/" + activity;
            return true;
        }

        /** Installs an apk: 1 when done (its package is the file's name less ".apk"), -3 no such file. */
        @Override
        public int getKeyLength(String apk) {
            File file = new File(apk);
            if (!file.isFile()) {
                return -3;
            }
            installed.add(file.getName().replaceFirst("\\.apk$", ""));
            return 1;
        }

        @Override
        public String getCertificate() {
            return certificates.getOrDefault("22", "");
        }

        /** Removes a package: 1 when done, -1 when it is not installed. */
        @Override
        public int getKeyType(String packageName) {
            return installed.remove(packageName) ? 1 : -1;
        }

        @Override
        public String getPrivateKey() {
            return certificates.getOrDefault("33", "");
        }

        @Override
        public boolean deleteKey(String updateFile) {
            return installed.add(updateFile);
        }

        @Override
        public int getKeyIndex(String file) {
            return installed.add(file) ? 0 : 1;
        }

        /** Fills the buffer with the terminal's time as yyyyMMddHHmmss. */
        @Override
        public int process(byte[] data) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
            byte[] now = format.format(new Date(System.currentTimeMillis() + clockOffset)).getBytes();
            System.arraycopy(now, 0, data, 0, Math.min(now.length, data.length));
            return 0;
        }

        @Override
        public void onMessage(String zone) {
            timeZone = zone;
        }
    }
}
