/*
 * Stand-in for the terminal's native PPComp library (the JNI side of PPCompBase), which only the
 * terminal has. It does the pinpad's work in Java: open/close, general info, table load and time
 * stamps, card reading from cards a test hands it (swipe, chip, contactless), check event, chip
 * processing with EMV data, application choice through the menu callbacks, PIN entry from the keys tapped on
 * GEDI's keypad (which PPCompBase.PP_SetKbd sets) or handed by a test (ISO format 0 PIN block under a
 * master key / working key pair), remove card, encrypt buffer, display and abort, and it calls the
 * display callbacks of the registered PPCompBase as the native library does.
 * Return codes are PPComp's: 0 OK, 1 processing, 10 invalid call, 11 invalid parameter, 13
 * cancelled, 15 not open, 18 not available, 35 data not found, 42 no key, 43 no
 * card.
 */
package br.com.alvonia.gpos780.ppcomp;

import br.com.alvonia.gedi.GEDI;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PPCompNative {

    /** Display flags of the Text callback. */
    static final long DSP_PIN = 512L, DSP_INSERT_SWIPE = 131072L, DSP_TAP_INSERT_SWIPE = 196608L,
            DSP_REMOVE = 720896L, DSP_START_PIN = 917504L;
    private static final long POLL_MILLIS = 20;
    /** The keys of GEDI's keypad as pressed keys, by their GEDI_KBD_e_Key values. */
    private static final String KEYPAD = "0123456789EXB";

    /** A card handed to the reader. */
    private static final class Card {
        String track1, track2, pan, expiry, name, serviceCode, aid;
        String[] aids;
        boolean chip;
    }

    private enum Op { NONE, CHECK_EVENT, GET_CARD, GET_PIN, GO_ON_CHIP, REMOVE_CARD, CHIP_DIRECT, GET_KEY }

    /** The PPCompBase whose Clear/Text/MenuStart/MenuShow the library calls back, as JNI does. */
    private static Object callbacks;
    private static String directory;
    private static boolean open;
    private static Op op = Op.NONE;
    private static boolean aborted;
    private static String param;
    private static final Map<String, String> parameters = new HashMap<>();

    private static Card swiped, inserted, tapped;
    private static final ArrayDeque<Character> keys = new ArrayDeque<>();
    private static final Map<Integer, byte[]> masterKeys = new HashMap<>();
    private static int atc;

    private static final Map<String, String> tableVersions = new HashMap<>();
    private static final Map<String, List<String>> tables = new HashMap<>();
    private static String loadingAcquirer, loadingVersion;
    private static List<String> loadingRecords;

    private static StringBuilder pin = new StringBuilder();
    private static String pinMessage, pinPan, pinWorkingKey;
    private static int pinMethod, pinKeyIndex, pinMin, pinMax;
    private static String gocOutputHead, gocEmvData;

    private PPCompNative() {
    }

    // ---- what a test hands the terminal ----

    /** Swipes a magnetic card; track 2 is "PAN=YYMM" followed by the service code. */
    public static synchronized void swipeCard(String track1, String track2) {
        swiped = card(track1, track2, false);
        PPCompNative.class.notifyAll();
    }

    /**
     * Inserts a chip card holding the applications given, comma separated; with more than one, the
     * card read asks which through the menu callbacks.
     */
    public static synchronized void insertCard(String track1, String track2, String aids) {
        inserted = card(track1, track2, true);
        inserted.aids = aids.split(",");
        inserted.aid = inserted.aids.length == 1 ? aids : null;
        PPCompNative.class.notifyAll();
    }

    /** Taps a contactless card holding one application. */
    public static synchronized void tapCard(String track1, String track2, String aid) {
        tapped = card(track1, track2, true);
        tapped.aid = aid;
        PPCompNative.class.notifyAll();
    }

    public static synchronized void removeCard() {
        inserted = null;
        PPCompNative.class.notifyAll();
    }

    /** Presses keys: digits, 'E' confirm, 'X' cancel, 'B' clear. */
    public static synchronized void pressKeys(String sequence) {
        for (char c : sequence.toCharArray()) {
            keys.add(c);
        }
        PPCompNative.class.notifyAll();
    }

    /** Loads a double-length 3DES master key at an index. */
    public static synchronized void loadMasterKey(int index, byte[] key) {
        masterKeys.put(index, key.clone());
    }

    /** Powers the terminal off and on: no card, key, table or session survives. */
    public static synchronized void reset() {
        callbacks = null;
        open = false;
        op = Op.NONE;
        aborted = false;
        swiped = inserted = tapped = null;
        keys.clear();
        masterKeys.clear();
        tableVersions.clear();
        tables.clear();
        parameters.clear();
        loadingRecords = null;
    }

    private static Card card(String track1, String track2, boolean chip) {
        Card c = new Card();
        c.track1 = track1 == null ? "" : track1;
        c.track2 = track2;
        int sep = track2.indexOf('=');
        c.pan = track2.substring(0, sep);
        c.expiry = track2.substring(sep + 1, sep + 5);
        c.serviceCode = track2.substring(sep + 5, sep + 8);
        String[] parts = c.track1.split("\\^");
        c.name = parts.length > 1 ? parts[1].trim() : "";
        c.chip = chip;
        return c;
    }

    // ---- session ----

    /** An open port stays open: PPCompBase.PP_Close reopens it at once, and a later open must still succeed. */
    public static synchronized int PP_Open(String port) {
        open = true;
        return 0;
    }

    public static synchronized int PP_Close(String message) {
        if (!open) {
            return 15;
        }
        open = false;
        op = Op.NONE;
        return 0;
    }

    public static synchronized int PP_Abort() {
        if (op != Op.NONE) {
            aborted = true;
            PPCompNative.class.notifyAll();
        }
        return 0;
    }

    public static synchronized int PP_DspCallbacks(Object base) {
        callbacks = base;
        return 0;
    }

    public static synchronized int PP_SetDirectory(String path) {
        directory = path;
        return 0;
    }

    public static String GetVersion() {
        return "1.00";
    }

    public static synchronized int PP_SelectLanguage(int language) {
        parameters.put("LANGUAGE", String.valueOf(language));
        return 0;
    }

    public static synchronized int PP_SetGPinTout(int timeout) {
        parameters.put("PIN_TIMEOUT", String.valueOf(timeout));
        return 0;
    }

    public static synchronized int PP_ChangeParameter(String parameter) {
        if (!open) {
            return 15;
        }
        parameters.put("CNG", parameter);
        return 0;
    }

    public static synchronized int PP_GetParameter(String name, byte[] output) {
        String value = parameters.get(name);
        if (value == null) {
            return 35;
        }
        return put(output, value);
    }

    public static synchronized int PP_SendCmd(String command, byte[] output) {
        return put(output, "");
    }

    public static synchronized int PP_Display(String message) {
        if (!open) {
            return 15;
        }
        text(0L, message, "");
        return 0;
    }

    public static synchronized int PP_DisplayEx(String message) {
        return PP_Display(message);
    }

    // ---- information and tables ----

    public static synchronized int PP_GetInfo(String parameter, byte[] output) {
        if (!open) {
            return 15;
        }
        if (parameter.equals("00")) {
            return put(output, String.format("%-20s%-19s%s%-20s%-4s%-16s%-20s", "ALVONIA", "GPOS780", "C",
                    "PPCOMP " + GetVersion(), "2.12", "001.00 230101", "0000000000000780"));
        }
        if (!parameter.matches("\\d\\d")) {
            return 11;
        }
        return put(output, String.format("%-13s%-4s%-3s", "REDE " + parameter, "0100", ""));
    }

    public static synchronized int PP_GetCtlsVersion(byte[] output) {
        StringBuilder versions = new StringBuilder("0008");
        String[] kernels = {"EMV L2 4.3", "PAYPASS 3.1", "PAYWAVE 2.2", "EXPRESSPAY 3.1", "DPAS 1.0",
                "PURE 1.0", "JCB 1.4", "ELO 1.0"};
        for (int i = 0; i < kernels.length; i++) {
            versions.append(i == 0 ? "" : "  ").append(String.format("%-16s", kernels[i]));
        }
        byte[] text = versions.toString().getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(text, 0, output, 0, Math.min(text.length, output.length));
        return 0;
    }

    public static synchronized int PP_GetTimeStamp(String acquirer, byte[] output) {
        if (!open) {
            return 15;
        }
        String version = tableVersions.get(acquirer);
        byte[] text = (version == null ? "0000000000" : version).getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(text, 0, output, 0, Math.min(text.length, output.length));
        return 0;
    }

    public static synchronized int PP_TableLoadInit(String parameter) {
        if (!open) {
            return 15;
        }
        if (parameter.length() != 12) {
            return 11;
        }
        loadingAcquirer = parameter.substring(0, 2);
        loadingVersion = parameter.substring(2);
        loadingRecords = new ArrayList<>();
        return 0;
    }

    /** Records: a count of two digits, then each with a three-digit length that counts itself. */
    public static synchronized int PP_TableLoadRec(String parameter) {
        if (loadingRecords == null) {
            return 10;
        }
        try {
            int count = Integer.parseInt(parameter.substring(0, 2));
            String rest = parameter.substring(2);
            for (int i = 0; i < count; i++) {
                int length = Integer.parseInt(rest.substring(0, 3));
                loadingRecords.add(rest.substring(3, length));
                rest = rest.substring(length);
            }
        } catch (RuntimeException e) {
            return 11;
        }
        return 0;
    }

    public static synchronized int PP_TableLoadEnd() {
        if (loadingRecords == null) {
            return 10;
        }
        tables.put(loadingAcquirer, loadingRecords);
        tableVersions.put(loadingAcquirer, loadingVersion);
        loadingRecords = null;
        return 0;
    }

    // ---- events and cards ----

    /** Parameter: keys, magnetic, chip (1 insertion, 2 removal) and contactless, a digit each. */
    public static synchronized int PP_StartCheckEvent(String parameter) {
        if (!open) {
            return 15;
        }
        if (parameter.length() < 4) {
            return 11;
        }
        return start(Op.CHECK_EVENT, parameter);
    }

    public static synchronized int PP_CheckEvent(byte[] output) {
        int res = poll(Op.CHECK_EVENT);
        if (res != 0) {
            return res;
        }
        if (param.charAt(1) == '1' && swiped != null) {
            Card c = swiped;
            swiped = null;
            return finish(output, "1" + tracks(c));
        }
        if (param.charAt(2) == '1' && inserted != null) {
            return finish(output, "21");
        }
        if (param.charAt(2) == '2' && inserted == null) {
            return finish(output, "20");
        }
        if (param.charAt(3) == '1' && tapped != null) {
            return finish(output, "31");
        }
        if (param.charAt(0) == '1' && !keys.isEmpty()) {
            return finish(output, "0" + keys.poll());
        }
        return 1;
    }

    /** Parameter: acquirer 2, type 2, amount 12, date 6, time 6, tables 10, list 2 (+4 each), CTLS 1. */
    public static synchronized int PP_StartGetCard(String parameter) {
        if (!open) {
            return 15;
        }
        if (parameter.length() < 41 || !parameter.substring(4, 16).matches("\\d{12}")) {
            return 11;
        }
        int res = start(Op.GET_CARD, parameter);
        boolean ctls = parameter.charAt(parameter.length() - 1) == '1';
        text(ctls ? DSP_TAP_INSERT_SWIPE : DSP_INSERT_SWIPE,
                ctls ? "APROXIME, INSIRA\rOU PASSE CARTAO" : "INSIRA OU\rPASSE O CARTAO", "");
        return res;
    }

    public static synchronized int PP_ResumeGetCard() {
        if (op != Op.GET_CARD) {
            return 10;
        }
        return 0;
    }

    public static synchronized int PP_GetCard(byte[] output, byte[] message) {
        int res = poll(Op.GET_CARD);
        if (res != 0) {
            return res;
        }
        String type;
        Card c;
        if (inserted != null) {
            c = inserted;
            type = "03";
            if (c.aid == null) {
                int chosen = menu("SELECIONE", c.aids);
                if (chosen < 0 || chosen >= c.aids.length) {
                    op = Op.NONE;
                    return 13;
                }
                c.aid = c.aids[chosen];
            }
        } else if (swiped != null) {
            c = swiped;
            swiped = null;
            type = "00";
        } else if (tapped != null && param.charAt(param.length() - 1) == '1') {
            c = tapped;
            tapped = null;
            type = "06";
        } else {
            return 1;
        }
        return finish(output, type + "0" + "99" + "01" + "01" + tracks(c)
                + String.format(Locale.US, "%02d%-19s", c.pan.length(), c.pan) + "00"
                + String.format("%-16s", c.chip ? "CREDITO" : "") + c.serviceCode
                + String.format("%-26.26s", c.name) + c.expiry + "31");
    }

    public static synchronized int PP_StartRemoveCard(String message) {
        if (!open) {
            return 15;
        }
        int res = start(Op.REMOVE_CARD, message);
        if (inserted != null) {
            text(DSP_REMOVE, message, "");
        }
        return res;
    }

    public static synchronized int PP_RemoveCard(byte[] message) {
        int res = poll(Op.REMOVE_CARD);
        if (res != 0) {
            return res;
        }
        if (inserted != null) {
            return 1;
        }
        op = Op.NONE;
        return 0;
    }

    public static synchronized int PP_StartGetKey() {
        if (!open) {
            return 15;
        }
        return start(Op.GET_KEY, "");
    }

    /** 0 for confirm, 13 for cancel, 1 while no such key was pressed. */
    public static synchronized int PP_GetKey() {
        int res = poll(Op.GET_KEY);
        if (res != 0) {
            return res;
        }
        while (!keys.isEmpty()) {
            char key = keys.poll();
            if (key == 'E' || key == 'X') {
                op = Op.NONE;
                return key == 'E' ? 0 : 13;
            }
        }
        return 1;
    }

    // ---- PIN ----

    /** Parameter: method 1, key index 2, working key 32, PAN (2 + 19), entries 1, min 2, max 2, message 32. */
    public static synchronized int PP_StartGetPIN(String parameter) {
        if (!open) {
            return 15;
        }
        try {
            int panLength = Integer.parseInt(parameter.substring(35, 37));
            int res = startPin(parameter.charAt(0) - '0', Integer.parseInt(parameter.substring(1, 3)),
                    parameter.substring(3, 35), parameter.substring(37, 37 + panLength),
                    Integer.parseInt(parameter.substring(57, 59)), Integer.parseInt(parameter.substring(59, 61)),
                    parameter.substring(61).trim());
            return res != 0 ? res : start(Op.GET_PIN, parameter);
        } catch (RuntimeException e) {
            return 11;
        }
    }

    public static synchronized int PP_GetPIN(byte[] output, byte[] message) {
        int res = poll(Op.GET_PIN);
        if (res != 0) {
            return res;
        }
        res = readPin();
        if (res != 0) {
            if (res != 1) {
                op = Op.NONE;
            }
            return res;
        }
        try {
            return finish(output, pinBlock() + "00000000000000000000");
        } catch (Exception e) {
            op = Op.NONE;
            return 42;
        }
    }

    private static int startPin(int method, int keyIndex, String workingKey, String pan, int min, int max,
                                String message) {
        if (method > 1 || !masterKeys.containsKey(keyIndex)) {
            return 42;
        }
        pinMethod = method;
        pinKeyIndex = keyIndex;
        pinWorkingKey = workingKey;
        pinPan = pan;
        pinMin = min;
        pinMax = max;
        pinMessage = message.isEmpty() ? "SENHA:" : message;
        pin = new StringBuilder();
        text(DSP_START_PIN, pinMessage, "");
        return 0;
    }

    /** Takes the pressed keys: 0 when the PIN is confirmed, 13 on cancel, 1 while waiting. */
    private static int readPin() {
        keypadKey();
        while (!keys.isEmpty()) {
            char key = keys.poll();
            if (key == 'X') {
                return 13;
            } else if (key == 'B') {
                pin.setLength(0);
            } else if (key == 'E') {
                if (pin.length() >= pinMin) {
                    return 0;
                }
            } else if (Character.isDigit(key) && pin.length() < pinMax) {
                pin.append(key);
            }
            text(DSP_PIN, pinMessage, "****************".substring(0, pin.length()));
        }
        return 1;
    }

    /** A key tapped on GEDI's keypad joins the pressed keys, as on the terminal, where the PIN is typed on it. */
    private static void keypadKey() {
        try {
            int key = GEDI.getInstance().getKBD().Get(0, false).getValue();
            if (key < KEYPAD.length()) {
                keys.add(KEYPAD.charAt(key));
            }
        } catch (Exception e) {
            // no GEDI or no keypad on this terminal: only the handed keys count
        }
    }

    /** ISO 9564 format 0, encrypted with the working key that the master key deciphers. */
    private static String pinBlock() throws Exception {
        String block = String.format("0%X%s", pin.length(), pin) + "FFFFFFFFFFFFFF";
        String digits = pinPan.substring(0, pinPan.length() - 1);
        String panBlock = "0000" + ("000000000000" + digits).substring(digits.length());
        byte[] clear = xor(hex(block.substring(0, 16)), hex(panBlock));
        byte[] workingKey = tdes(Cipher.DECRYPT_MODE, masterKeys.get(pinKeyIndex),
                hex(pinMethod == 0 ? pinWorkingKey.substring(0, 16) : pinWorkingKey));
        return hex(tdes(Cipher.ENCRYPT_MODE, workingKey, clear));
    }

    // ---- chip ----

    /**
     * Parameter: amount 12, cashback 12, exception list 1, force online 1, method 1, key index 2,
     * working key 32, risk management 1, floor limit 8 (hex), target 2, threshold 8, max target 2.
     * Tags: the EMV tags to return (length 3 + hex).
     */
    public static synchronized int PP_StartGoOnChip(String parameter, String tags, String encrypted) {
        if (!open) {
            return 15;
        }
        if (inserted == null) {
            return 43;
        }
        try {
            long amount = Long.parseLong(parameter.substring(0, 12));
            long cashback = Long.parseLong(parameter.substring(12, 24));
            boolean online = parameter.charAt(25) == '1'
                    || (parameter.charAt(61) == '1' && amount > Long.parseLong(parameter.substring(62, 70), 16));
            boolean onlinePin = online && masterKeys.containsKey(Integer.parseInt(parameter.substring(27, 29)));
            atc++;
            Map<String, String> values = emvValues(inserted, amount, cashback, online ? "80" : "40");
            values.put("9F34", onlinePin ? "420300" : "1F0302");
            gocEmvData = emvData(values, tags);
            gocOutputHead = (online ? "2" : "0") + "0000" + (onlinePin ? "1" : "0");
            int res = start(Op.GO_ON_CHIP, parameter);
            if (onlinePin) {
                res = startPin(parameter.charAt(26) - '0', Integer.parseInt(parameter.substring(27, 29)),
                        parameter.substring(29, 61), inserted.pan, 4, 12, "SENHA:");
            }
            return res;
        } catch (RuntimeException e) {
            return 11;
        }
    }

    public static synchronized int PP_GoOnChip(byte[] output, byte[] message) {
        int res = poll(Op.GO_ON_CHIP);
        if (res != 0) {
            return res;
        }
        String pinData = "0000000000000000" + "00000000000000000000";
        if (gocOutputHead.endsWith("1")) {
            res = readPin();
            if (res != 0) {
                if (res != 1) {
                    op = Op.NONE;
                }
                return res;
            }
            try {
                pinData = pinBlock() + "00000000000000000000";
            } catch (Exception e) {
                op = Op.NONE;
                return 42;
            }
        }
        return finish(output, gocOutputHead + pinData + gocEmvData + "000");
    }

    /** Input: result 1 (0 approved), response code 2, issuer data (3 + hex). Tags: 3 + hex. */
    public static synchronized int PP_FinishChip(String input, String tags, byte[] output) {
        if (!open) {
            return 15;
        }
        if (inserted == null) {
            return 43;
        }
        boolean approved = input.startsWith("000");
        Map<String, String> values = emvValues(inserted, 0, 0, approved ? "40" : "00");
        values.put("8A", hex(input.substring(1, 3).getBytes(StandardCharsets.ISO_8859_1)));
        return put(output, (approved ? "0" : "1") + emvData(values, tags));
    }

    /** Parameter: slot 2, operation 1 (0 off, 1 on, 2 command), command (3 + hex). */
    public static synchronized int PP_StartChipDirect(String parameter) {
        if (!open) {
            return 15;
        }
        Card card = parameter.startsWith("09") ? tapped : parameter.startsWith("00") ? inserted : null;
        if (card == null) {
            return 43;
        }
        return start(Op.CHIP_DIRECT, parameter);
    }

    public static synchronized int PP_ChipDirect(byte[] output) {
        int res = poll(Op.CHIP_DIRECT);
        if (res != 0) {
            return res;
        }
        Card card = param.startsWith("09") ? tapped : inserted;
        String answer;
        switch (param.charAt(2)) {
            case '0':
                answer = "";
                break;
            case '1':
                answer = "3B6800000073C84013009000";
                break;
            case '2':
                String apdu = param.substring(6);
                answer = apdu.startsWith("00A40400") && card.aid != null && apdu.substring(10).startsWith(card.aid) ? "9000" : "6A82";
                break;
            default:
                answer = "6D00";
        }
        return finish(output, String.format(Locale.US, "%03d", answer.length() / 2) + answer);
    }

    public static synchronized int PP_StartGenericCmd(String parameter) {
        return open ? 18 : 15;
    }

    public static synchronized int PP_GenericCmd(byte[] output, byte[] message) {
        return 10;
    }

    // ---- keys and crypto ----

    /** Input: method 1, key index 2, working key 32 and an 8-byte block in hex. */
    public static synchronized int PP_EncryptBuffer(String input, byte[] output) {
        if (!open) {
            return 15;
        }
        try {
            int method = input.charAt(0) - '0';
            byte[] master = masterKeys.get(Integer.parseInt(input.substring(1, 3)));
            if (method > 1 || master == null) {
                return 42;
            }
            byte[] workingKey = tdes(Cipher.DECRYPT_MODE, master,
                    hex(method == 0 ? input.substring(3, 19) : input.substring(3, 35)));
            return put(output, hex(tdes(Cipher.ENCRYPT_MODE, workingKey, hex(input.substring(35, 51)))));
        } catch (Exception e) {
            return 11;
        }
    }

    public static synchronized int PP_EncryptBufferEx(String input, byte[] output) {
        return 18;
    }

    /** No DUKPT key is ever loaded in this terminal. */
    public static synchronized int PP_GetDUKPT(String index, byte[] output) {
        return open ? 42 : 15;
    }

    public static synchronized int PP_DefineWKPAN(String parameter, byte[] output) {
        return open ? 18 : 15;
    }

    // ---- helpers ----

    private static int start(Op operation, String parameter) {
        op = operation;
        param = parameter;
        aborted = false;
        return 0;
    }

    /**
     * 13 after an abort, 10 when this operation was not started, 0 to go on. A running operation
     * is first given up to POLL_MILLIS for a card, key or abort, as the terminal's call takes a
     * while, so that a caller polling in a loop does not spin.
     */
    private static int poll(Op operation) {
        if (op == operation && !aborted) {
            try {
                PPCompNative.class.wait(POLL_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (aborted) {
            aborted = false;
            op = Op.NONE;
            return 13;
        }
        return op == operation ? 0 : 10;
    }

    private static int finish(byte[] output, String value) {
        op = Op.NONE;
        return put(output, value);
    }

    private static int put(byte[] output, String value) {
        byte[] text = value.getBytes(StandardCharsets.ISO_8859_1);
        if (text.length >= output.length) {
            return 45;
        }
        System.arraycopy(text, 0, output, 0, text.length);
        output[text.length] = 0;
        return 0;
    }

    /** Calls the registered object's Text(long, byte[], byte[]) by name, as the JNI side does. */
    private static void text(long flags, String line1, String line2) {
        Object base = callbacks;
        if (base == null) {
            return;
        }
        try {
            base.getClass().getMethod("Text", long.class, byte[].class, byte[].class).invoke(base, flags,
                    line1.getBytes(StandardCharsets.ISO_8859_1), line2.getBytes(StandardCharsets.ISO_8859_1));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** MenuStart then MenuShow on the registered object; the chosen option from 0, or -1. */
    private static int menu(String title, String[] options) {
        Object base = callbacks;
        if (base == null) {
            return -1;
        }
        try {
            base.getClass().getMethod("MenuStart", byte[].class, long[].class).invoke(base,
                    (title + "\0").getBytes(StandardCharsets.ISO_8859_1), new long[]{0});
            return (Integer) base.getClass().getMethod("MenuShow", long.class, byte[].class, int.class).invoke(base,
                    0L, String.join("\r", options).getBytes(StandardCharsets.ISO_8859_1), 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String tracks(Card c) {
        return String.format(Locale.US, "%02d%-76s%02d%-37s%03d%-104s", c.track1.length(), c.track1,
                c.track2.length(), c.track2, 0, "");
    }

    private static Map<String, String> emvValues(Card c, long amount, long cashback, String cid) {
        Map<String, String> v = new HashMap<>();
        String date = new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
        String unpredictable = String.format("%08X", new Random().nextInt());
        String atcHex = String.format("%04X", atc & 0xFFFF);
        v.put("5A", c.pan.length() % 2 == 0 ? c.pan : c.pan + "F");
        v.put("5F24", c.expiry + "31");
        v.put("5F20", hex(c.name.getBytes(StandardCharsets.ISO_8859_1)));
        v.put("57", (c.track2.replace('=', 'D') + (c.track2.length() % 2 == 0 ? "" : "F")));
        v.put("4F", c.aid);
        v.put("82", "5800");
        v.put("95", "0000000000");
        v.put("9F02", String.format(Locale.US, "%012d", amount));
        v.put("9F03", String.format(Locale.US, "%012d", cashback));
        v.put("9A", date);
        v.put("9C", "00");
        v.put("5F2A", "0986");
        v.put("9F1A", "0076");
        v.put("9F36", atcHex);
        v.put("9F37", unpredictable);
        v.put("9F27", cid);
        v.put("9F26", cryptogram(c.pan + amount + atcHex + unpredictable + cid));
        return v;
    }

    /** The card's application cryptogram: the first 8 bytes of a digest of the transaction data. */
    private static String cryptogram(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.ISO_8859_1));
            return hex(java.util.Arrays.copyOf(digest, 8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** TLV data of the requested tags (length 3 + hex list); unknown tags are left out. */
    private static String emvData(Map<String, String> values, String tagList) {
        StringBuilder tlv = new StringBuilder();
        String list = tagList.length() > 3 ? tagList.substring(3) : "";
        int i = 0;
        while (i < list.length()) {
            int tagLength = (Integer.parseInt(list.substring(i, i + 2), 16) & 0x1F) == 0x1F ? 4 : 2;
            String tag = list.substring(i, i + tagLength);
            i += tagLength;
            String value = values.get(tag);
            if (value != null) {
                tlv.append(tag).append(String.format("%02X", value.length() / 2)).append(value);
            }
        }
        return String.format(Locale.US, "%03d", tlv.length() / 2) + tlv;
    }

    private static byte[] tdes(int mode, byte[] key, byte[] data) throws Exception {
        byte[] key24 = new byte[24];
        System.arraycopy(key, 0, key24, 0, 16);
        System.arraycopy(key, 0, key24, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(data);
    }

    private static byte[] xor(byte[] a, byte[] b) {
        byte[] r = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            r[i] = (byte) (a[i] ^ b[i]);
        }
        return r;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }
}
