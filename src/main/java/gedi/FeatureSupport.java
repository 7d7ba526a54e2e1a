/*
 * Keeps one shared lookup table from feature-name strings to the device model codes that may use
 * each feature, and answers whether a given model may use a given feature. populateSupportTable
 * fills the static map with one comma-separated code list per feature key. isSupported fetches the
 * list for a key, splits it on commas and compares each code with the model by exact string
 * equality. The map starts empty, so populateSupportTable must run before any query or every query
 * answers false. getUnsupportedMessage returns a fixed text that callers can show when the answer
 * is false.
 */
package gedi;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so the table and the message are shared by all code in the process and
 * no instance state exists. Because supportTable is public and mutable, code elsewhere can add,
 * replace or remove entries after population, and that directly changes what isSupported returns.
 * Nothing here synchronizes access to the HashMap, so concurrent writers and readers get no
 * coordination from this class.
 */
public class FeatureSupport {

    /**
     * This is the only text getUnsupportedMessage returns. It is private and never reassigned
     * within this class, so every call hands back this same string. It is not tied to any feature
     * or model; the caller decides when to show it, typically after isSupported returns false.
     */
    private static String unsupportedMessage = "This device does not support this feature";

    // Feature name -> comma-separated list of the device models that support it
    public static Map<String, String> supportTable = new HashMap<>();

    /**
     * Each put maps one feature key to one comma-separated list of model codes. HashMap.put
     * replaces any earlier value for an equal key, so when a key appears twice the later list
     * wins, and calling this method again rewrites every key with the same lists. Nothing clears
     * the map first, so entries that other code added under keys not written here survive a
     * repeated call. Keys are compared with String.equals, so spelling and letter case must match
     * exactly what callers pass to isSupported.
     */
    public static void populateSupportTable() {
        // Shows the list format every entry uses: codes joined by commas with no spaces.
        // isSupported splits only on the comma and compares each piece exactly, so a space beside
        // a comma would become part of a code and that model would never match. With this list,
        // isSupported("Z3909", "buzzer") matches at the first element and returns true, while
        // isSupported("Z1018", "buzzer") matches at the ninth of ten elements.
        supportTable.put("buzzer", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("readCard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getCardSNFunction", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("readContactlessInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m0CardKeyAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m1CardKeyAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m1CardReadBlockData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m1CardWriteBlockData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m1CardValueOperation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("mifareUltralightCardAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("ultralightCardValueOperation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("NFCTagReadBlock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("NFCTagWriteBlock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("m0GetSignData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("CLSendAPDU", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getMifareType", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("closeCL", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("reset", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The setDateTime key is written again further down with an identical list, so the map
        // holds one entry for it, and whichever put runs last leaves the same string in place.
        supportTable.put("setDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("timeZoneSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("autoTimeZoneEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setProvidedTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("genereateRandomNum", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getSPID", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getSPBuildTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getCustomerSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setCustomerSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getDevicesVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getTamper", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("enableTamper", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("erasePED", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("checkKeyExist", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("checkKeyExistTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getKeysName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getKeysNameTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getKeyKCV", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getKeyKCVTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getKSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("updateKeyWithAlgorithm", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("increaseKSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("dataEnDecryptForIPEK", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("dataEnDecryptEx", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("startPinInput", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("generatePINPrepareData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("startPinInputForIPEK", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("genKBPKKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("loadKeyByTr31Mode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("eccKeyGen", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("eccSign", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("eccVerify", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("eccKeyExchange", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // These two pin-blind-mode keys list only four codes. Asking about any other model, such
        // as isSupported("Z3909", "enablePinBlindMode"), finds the list, scans all four codes
        // without a match and returns false.
        supportTable.put("enablePinBlindMode", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("getPinBlindModeStatus", "Z6519,Z6520,Z6532,P3940");
        // The led list includes Z1541 but not Z1018. isSupported("Z1541", "led") returns true at
        // the last element, while isSupported("Z1018", "led") scans all nine codes and returns
        // false.
        supportTable.put("led", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1541");
        // The marquee keys each map to a single code. split yields a one-element array, so only
        // the exact string "Z1541" makes these keys return true.
        supportTable.put("openMarquee", "Z1541");
        supportTable.put("closeMarquee", "Z1541");
        supportTable.put("showMarquee", "Z1541");
        supportTable.put("powerMarquee", "Z1541");
        supportTable.put("getMarqueeMaxPixels", "Z1541");
        supportTable.put("switchMarqueeSlot", "Z1541");
        supportTable.put("cardReaderDetect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("silentInstallKeepUserdata", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("systemUpdate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("silentUninstall", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setDefaultLauncher", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setFactoryKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setEnhancedKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setCustomerKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getFactoryKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getEnhancedKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getCustomerKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getFactoryKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getEnhancedKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getCustomerKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getAppSignature", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The print entries place Z1018 and Z1541 in the middle of the list and leave out Z6520.
        // Order never matters, because isSupported scans every element until one matches. So
        // isSupported("Z1541", "printInit") is true at the seventh element, and
        // isSupported("Z6520", "printInit") is false after all nine comparisons.
        supportTable.put("printInit", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("printFinish", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("printImageBase", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("printBarCodeBase", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("clearPrintDataCache", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("PrintPaperGap", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("getPrinterStatus", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("getClearPrinterMileage", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        supportTable.put("setGrayLevel", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
        // These printer-related keys list only Z1018 and Z1541, so every other model code gets
        // false for them even though most of those models appear on the general print keys above.
        supportTable.put("isPosPrinterCoverOpen", "Z1018,Z1541");
        supportTable.put("cuttingPaper", "Z1018,Z1541");
        supportTable.put("setPrintLedState", "Z1018,Z1541");
        supportTable.put("getPosPrintPaperState", "Z1018,Z1541");
        supportTable.put("iccDetect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("openCloseCardReader", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("resetEMV", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("scSendAPDU", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("versionGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("navigationButtonEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("apnListGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("apnRestore", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("apnRestoreId", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("apnSwitch", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        // The apnSet list names P2645 twice. split keeps both copies, and isSupported returns at
        // the first match, so the repeat cannot change the answer. For a model not in the list it
        // only adds one more comparison before false.
        supportTable.put("apnSet", "Z3909,Z3326,P2606,P2645,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("screenBrightnessSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("locationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("screenTimeOutSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("statusBarEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("bootAnimationSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("doubleTapButtonActionSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("longTapButtonActionSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("fileManagerEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("systemConfigurationMenuVisibilitySet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("clearUserData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("passwordSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("daydreamEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("daydreamActiveSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("daydreamModeSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("preferredTTSEngineSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getDeviceSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setDeviceSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("adbEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("factoryTestAppEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("systemReset", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("checkStatus", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("ussdMessagesEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("appErrorDialogEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        // Unlike most neighbouring keys, batteryPercentEnabled stops at P3940 and does not list
        // Z1018 or Z1541, so those two codes get false here.
        supportTable.put("batteryPercentEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // This rewrites the setDateTime key with the same string stored earlier. The map keeps one
        // value per key, so this put only replaces that value with an equal one.
        supportTable.put("setDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("factoryResetEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getFactoryResetEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setAirplaneMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getDisplayDensityDpi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setDisplayDensityDpi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setWifiEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getSimSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("isMobileDataEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setMobileDataEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("autoAllowPermissions", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("getIMSI", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("rebootDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("shutdownDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("set24HourRebootTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("get24HourRebootTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setCameraDisabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getCameraDisabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setTamperScreen", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("galleryEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("lockScreenCameraVisibility", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("rescuePartyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("cameraDoubleTapPowerEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("forgetAllWiFi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getBatteryLevel", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("uninstallApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("launcherEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("hideLauncher3", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("tetheringSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("screenLockSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("appPowerSaveEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getIMEI", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("scheduledRebootSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getScheduledReboot", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The key installCAcertificate and the later key installCACertificate differ only in the
        // case of one letter. Because HashMap compares keys with the case-sensitive String.equals,
        // they are two separate entries, and a caller gets a list only when it passes one of the
        // two exact spellings.
        supportTable.put("installCAcertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("autoCheckCard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // A key ending in "_790" is a separate entry from the key without the suffix. isSupported
        // does not strip or interpret the suffix, so the caller chooses which key to ask about.
        // For example, isSupported("Z3909", "autoCheckCard") is true, but isSupported("Z3909",
        // "autoCheckCard_790") is false because that list holds only four other codes.
        supportTable.put("autoCheckCard_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("bootFirstAnimation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // This list has four codes and leaves out P2645, Z6519, Z6520 and Z6532, so those models
        // get false here.
        supportTable.put("getPosKeyEvent", "Z3909,Z3326,P2606,P3940");
        supportTable.put("setPrivateAdbKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("adbLogEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("apnUpdate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("rebootModem", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("updateFirmwareSP", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("cameraEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("caNotificationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("installCACertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("uninstallCustomerCACertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("talkbackEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("enableBacklight", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("configLongpressKeyFunction", "Z3909,Z3326,P2606,P3940");
        // The enableSound list leaves out P2645, which appears on most nearby keys.
        // isSupported("P2645", "enableSound") therefore scans all seven codes and returns false.
        supportTable.put("enableSound", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("scan", "Z3909,Z3326,P2606,P3940");
        supportTable.put("getProcStat", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setCleanKeyBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("scanBarCode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("clearScan", "Z3909,Z3326,P2606,P3940");
        supportTable.put("setPhysicalKeySoundFrequency", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setPhysicalKeySoundDuration", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setAdbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("powerKeyModeSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("powerKeyModeGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("imgVersionNumberGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("appPermissionEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("enableBluetoothFileTransfer", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("configCancelButtonBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("configClearButtonBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("enabledDonotDisturbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getBatteryUsage", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("showClockInStatusbarRight", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setPhysicalKeySoundVolume", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getPhysicalKeySoundVolume", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("removeWIFIInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("clearSdcard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("apnGetConnectedId", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setWifiLowRssiThreshold", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getAdbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("simCardEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // These two keys list only Z1018 and Z1541. Every other model code scans both entries and
        // returns false.
        supportTable.put("getEquipmentModel", "Z1018,Z1541");
        supportTable.put("getProcessID", "Z1018,Z1541");
        supportTable.put("forceWifiMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setDrawOverlay", "Z3909,Z3326,P2606,P2645,P3940");
        // Z1018 and Z1541 are listed here together with the Z65xx codes and P3940, while Z3909,
        // Z3326, P2606 and P2645 are absent. Membership is decided by presence alone, not by
        // position in the string.
        supportTable.put("enableClipboardOverlay", "Z1018,Z1541,Z6519,Z6520,Z6532,P3940");
        supportTable.put("writeCustomerLog", "Z3909,Z3326,P2606,P2645,P3940");
        supportTable.put("configureGlobalProxy", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // enableNtpService lists only Z3909, Z3326, P2606 and P2645, so P3940 and the Z65xx codes
        // get false for it.
        supportTable.put("enableNtpService", "Z3909,Z3326,P2606,P2645");
        supportTable.put("smartUpdateApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("setPrintThreshold", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("GetTransitionAnimationScale", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("SetTransitionAnimationScale", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("screenBrightnessPercentSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getPrinterGrayExt", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setPrinterGrayExt", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setDeviceOwner", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("DarkThemeEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getRandomizedWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
        supportTable.put("getPressPhysicalKeySound", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getPCIVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getIFMVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getPCDVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getEmvLibVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setShowWifiPasswordCheckbox", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("RoamingEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setAirplaneModeVisibility", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusConfiguration", "Z3909,Z3326,P2606,P2645");
        supportTable.put("getCoinBatteryVoltage", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("enableBrightnessReduction", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("USBCommunicationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("USBCommunicationStatusGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("SecondarySignatureEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("SecondarySignatureStatusGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("removeDeviceOwner", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("UpButtonConfig", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("DownButtonConfig", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setPreferredNetworkType", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("isAppForeground", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("useOfSDCards", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("blockHomeButtonEffect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("switchAppEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getBatteryUsageOfEachApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The plain key and the "_790" key that follows list disjoint model sets. For any of these
        // eight codes, exactly one of the two keys returns true. For example, Z6519 is true only
        // for orderIconsOfStatusBar_790, and Z3909 is true only for orderIconsOfStatusBar.
        supportTable.put("orderIconsOfStatusBar", "Z3909,Z3326,P2606,P2645");
        supportTable.put("orderIconsOfStatusBar_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("isMenuKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("isBackKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("isHomeKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The small-screen keys map to the single code Z6532, so no other model gets true for
        // them.
        supportTable.put("setBitmapForSmallScreen", "Z6532");
        supportTable.put("stopSmallScreenControl", "Z6532");
        supportTable.put("setSmallScreenBrightness", "Z6532");
        supportTable.put("getSmallScreenBrightness", "Z6532");
        // The setVisibleMenus keys without a suffix mostly list the first four codes, and most
        // have a "_790" twin listing the other four. Some, such as setVisibleMenusSystem, carry
        // all eight codes under one key. Checking both spellings is the caller's job, because
        // nothing here falls back from one key to the other.
        supportTable.put("setVisibleMenusNetworkInternet", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusAppsNotifications", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusBattery", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusDisplay", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusSound", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusSound_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusStorage", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusStorage_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusLocation", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusLocation_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusPrivacy", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusPrivacy_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusPrintDensity", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusConnectedDevices", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusSecurity", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusSecurity_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusScheduledReboot", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusAccessibility", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusAccessibility_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusSystem", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusAboutDevice", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusStatus", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusWifi", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusConnectionPreference", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setEnableMenusStorage", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusSavedNetwork", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleMenusStorageAndCache", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleClock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleIconAppInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleOptionMobileNetwork", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleOptionBatteryUsage", "Z3909,Z3326,P2606,P2645");
        supportTable.put("setVisibleOptionAppInfoIcon", "Z3909,Z3326,P2606,P2645");
        supportTable.put("changeLabelStatusAboutDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The codes here appear in a different order than in most entries. This has no effect on
        // results, because isSupported compares the model against every element until a match.
        supportTable.put("SetDefaultLanguage", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        // queryAppUsageStats adds Z1541 to the eight common codes but not Z1018.
        // isSupported("Z1541", "queryAppUsageStats") is true at the ninth element, and Z1018 gets
        // false.
        supportTable.put("queryAppUsageStats", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519,Z1541");
        supportTable.put("getUndeletableAppList", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("switchModuleEnable", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("isModuleEnabled", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("switchDeviceEnable", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("isDeviceEnabled", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("enableStorageFullNotification", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
        supportTable.put("setRadioPower", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("getTamperStatusCode", "Z3909,Z3326,P2606,P2645,P3940");
        supportTable.put("changeLabelSubTitleStatusAboutDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("disableDnsCache", "Z3909,Z3326,P2606,P2645,P3940");
        supportTable.put("autoCheckMSR", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("writeUsageStats", "Z3909,Z3326,P2606,P2645,P3940");
        supportTable.put("physicalKeySounds", "Z3909,Z3326,P2606,P3940");
        supportTable.put("setWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("checkWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("enableBluetoothDevices", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        // The kiosk keys here list only Z1018 and Z1541, and the app-allowed kiosk keys further
        // down list Z1018 alone. A Z1541 query for those later keys therefore returns false.
        supportTable.put("enableKioskMode", "Z1018,Z1541");
        supportTable.put("enableKioskPassword", "Z1018,Z1541");
        supportTable.put("enableOtgExtvbus", "Z3909,Z3326,P2606,P2645");
        supportTable.put("checkOTGPulledDown", "Z3909,Z3326,P2606,P2645");
        supportTable.put("getAdbModeStatus", "Z3909,Z3326,P2606,P2645,P3940");
        supportTable.put("isCITEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("checkPrinterExists", "Z1018,Z1541");
        supportTable.put("startKioskLockTaskMode", "Z1018,Z1541");
        supportTable.put("allowOtaDowngrade", "Z3909,Z3326,P2606,P2645");
        supportTable.put("f1ButtonBehaviorConfig", "Z6532,Z6519,Z6520,P3940");
        supportTable.put("isAppAllowedKiosk", "Z1018");
        supportTable.put("addAppAllowedKiosk", "Z1018");
        supportTable.put("removeAppAllowedKiosk", "Z1018");
        // These two brightness getters list Z3909 but not Z3326, P2606 or P2645, so those three
        // codes get false while the setter keys above include them.
        supportTable.put("screenBrightnessGet", "Z3909,Z6519,Z6520,Z6532,P3940");
        supportTable.put("screenBrightnessPercentGet", "Z3909,Z6519,Z6520,Z6532,P3940");
        supportTable.put("ProximitySensorValueGet", "Z1018");
        // enableScreenRotation maps only to Z6520. Every other code, including the other Z65xx
        // codes, returns false.
        supportTable.put("enableScreenRotation", "Z6520");
        supportTable.put("adbGetMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusConfiguration_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("FactoryReset", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("FactoryResetStatusGet", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("ProductImgVersion", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setSchedulePowerSavingMode", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleOptionAppInfoIcon_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusAppsNotifications_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleOptionMobileNetwork_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusSavedNetwork_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setEnableMenusStorage_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusAboutDevice_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("getMemoryCapacity", "Z3909,Z3326,P2606,P2645");
        // isSupportPD maps to the single code Z3909, so it is the only model for which this key
        // answers true.
        supportTable.put("isSupportPD", "Z3909");
        supportTable.put("setVisibleOptionWifi_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleOptionStatus_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusBattery_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusDisplay_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("customizeNavigationButtons", "Z6519,Z6520,Z6532,P3940");
        // This "_790" key lists only Z6520, unlike the other "_790" keys around it, which list
        // four codes.
        supportTable.put("setVisibleMenusNetworkAdvancedOptions_790", "Z6520");
        supportTable.put("setSystemProperty_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusNetworkInternet_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleMenusConnectedDevices_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleSliderOptions_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("switchVolumeSliderSide_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleOptionBatteryUsage_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("alowModifyingSystemSettings", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("shutdownWhileBatteryBelow", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setVisibleRecentAppsIcon_790", "Z6519,Z6520,Z6532,P3940");
        supportTable.put("setRebootType", "Z6519,Z6520,Z6532,P3940");
        // The battery-change-mode keys map only to P2645, so they answer true for that one code.
        supportTable.put("showBatteryChangeModeMenu", "P2645");
        supportTable.put("switchBatteryChangeMode", "P2645");
        // The serial-port keys list seven codes but leave out P2645. isSupported("P2645",
        // "openSerialPort") scans all seven codes and returns false.
        supportTable.put("openSerialPort", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("closeSerialPort", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("sendData", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("receiveData", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
        supportTable.put("isSerialPortOpen", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    }

    /**
     * The result depends only on whether the exact model string appears in the list stored under
     * the exact feature key. An unknown or misspelled feature, or a table that was never
     * populated, makes the lookup return null and the method returns false instead of throwing. A
     * null model is dereferenced only when a list exists, so it throws NullPointerException in
     * that case and returns false otherwise. Each call re-splits the stored string, which
     * allocates a fresh array and costs time linear in the list length.
     */
    public static boolean isSupported(String model, String feature) {
        // HashMap.get accepts a null key, so a null feature simply finds no entry here unless some
        // code stored a value under null.
        String value = supportTable.get(feature);
        // A missing entry skips the scan and falls through to false. This is how features absent
        // from the table are treated as unsupported for every model.
        if (value != null) {
            // String.split treats "," as a regular expression, which matches a literal comma. A
            // list like "Z1018,Z1541" yields {"Z1018", "Z1541"}, and no whitespace is trimmed from
            // the pieces.
            String[] codes = value.split(",");
            for (int i = 0; i < codes.length; i++) {
                // The comparison is exact and case-sensitive, so "z1541" does not match "Z1541".
                // Calling equals on model rather than on the code is why a null model throws here.
                if (model.equals(codes[i]))
                    return true;
            }
        }
        // Reached when the feature has no entry or when no code in its list equals the model.
        return false;
    }

    /**
     * Returns the shared message field unchanged. The text is the same whichever model or feature
     * was queried.
     */
    public static String getUnsupportedMessage() {
        return unsupportedMessage;
    }

}
