/*
 * Answers whether a named feature is available on a given device model, using a static lookup
 * table from feature name to a comma-separated list of model tokens. populateFeatureTable fills
 * that shared HashMap with fixed entries. isModelSupported looks up the feature, splits its list
 * on commas and compares each token with the model string. The table starts empty, so
 * populateFeatureTable has to run before any query, or every query answers false. A fixed refusal
 * text is kept apart from the check and returned by getUnsupportedMessage, so the boolean and the
 * text come from separate calls.
 */
package br.com.alvonia.gandi;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to process analise the features list to validate if the produt
 * supports a specific feature and return proper message
 */
public class DeviceFeatureSupport {

    /**
     * Fixed text for a refused feature. Nothing in this class reassigns it, so
     * getUnsupportedMessage always returns this same string. isModelSupported does not use it and
     * returns only a boolean, so pairing a false result with this text is left to the caller.
     */
    private static String unsupportedMessage = "This device does not support this feature";

    /**
     * Maps a feature name to the models that offer it, stored as one string of tokens joined by
     * commas with no spaces, for example "Z1018,Z1541". It starts empty and this class fills it
     * only in populateFeatureTable. Being public and static, it is one table shared by the whole
     * process and open to direct reads and writes. HashMap adds no locking, so filling it on one
     * thread while querying on another needs ordering outside this class.
     */
    public static Map<String, String> featureTable = new HashMap<String, String>();

    /**
     * Puts every known feature entry into featureTable. It does not clear the map first: calling
     * it again re-puts the same keys with the same values, so the size does not grow, and any keys
     * added by other code stay. It must run before isModelSupported is relied on, because a
     * missing key makes that method return false.
     */
    public  static void populateFeatureTable() {

    // Many lists below take one of two forms: the eight tokens
    // Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940, or those eight plus Z1018,Z1541. buzzer
    // uses the longer form, so isModelSupported("Z1018", "buzzer") is true. The card entries that
    // follow use the eight-token form and give false for Z1018.
    featureTable.put("buzzer", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    // Keys are matched exactly and case-sensitively by HashMap.get, so a caller must pass the name
    // spelled and cased as it is written here. A near miss finds no entry and reads as
    // unsupported.
    featureTable.put("readCard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getCardSNFunction", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("readContactlessInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m0CardKeyAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m1CardKeyAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m1CardReadBlockData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m1CardWriteBlockData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m1CardValueOperation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("mifareUltralightCardAuth", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("ultralightCardValueOperation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("NFCTagReadBlock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("NFCTagWriteBlock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("m0GetSignData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("CLSendAPDU", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getMifareType", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("closeCL", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("reset", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // setDateTime here, and getCustomerSN and setCustomerSN below, carry Z1018,Z1541, while the
    // other entries in this group use the eight-token list.
    featureTable.put("setDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("timeZoneSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("autoTimeZoneEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setProvidedTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("genereateRandomNum", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getSPID", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getSPBuildTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getCustomerSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setCustomerSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getDevicesVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getTamper", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("enableTamper", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // Every entry from erasePED through loadKeyByTr31Mode uses the eight-token list, so Z1018 and
    // Z1541 are refused for all of them.
    featureTable.put("erasePED", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("checkKeyExist", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("checkKeyExistTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getKeysName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getKeysNameTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getKeyKCV", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getKeyKCVTR31", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getKSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("updateKeyWithAlgorithm", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("increaseKSN", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("dataEnDecryptForIPEK", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("dataEnDecryptEx", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("startPinInput", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("generatePINPrepareData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("startPinInputForIPEK", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("genKBPKKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("loadKeyByTr31Mode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // The four ecc entries also use the eight-token list.
    featureTable.put("eccKeyGen", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("eccSign", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("eccVerify", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("eccKeyExchange", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // The two blind-mode entries list only Z6519,Z6520,Z6532,P3940. isModelSupported("Z3909",
    // "enablePinBlindMode") splits the value into four tokens, finds no match and returns false.
    featureTable.put("enablePinBlindMode", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("getPinBlindModeStatus", "Z6519,Z6520,Z6532,P3940");

    // led adds Z1541 but not Z1018 to the eight-token list, so those two models get different
    // answers: Z1541 gives true and Z1018 gives false.
    featureTable.put("led", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1541");
    // The six marquee entries hold the single token Z1541. Splitting a string with no comma yields
    // a one-element array, so only an exact "Z1541" matches.
    featureTable.put("openMarquee", "Z1541");
    featureTable.put("closeMarquee", "Z1541");
    featureTable.put("showMarquee", "Z1541");
    featureTable.put("powerMarquee", "Z1541");
    featureTable.put("getMarqueeMaxPixels", "Z1541");
    featureTable.put("switchMarqueeSlot", "Z1541");

    // cardReaderDetect uses the eight-token list, while the install, update and key entries after
    // it add Z1018,Z1541. The exceptions are setDefaultLauncher and getAppSignature, which stay on
    // the eight-token list.
    featureTable.put("cardReaderDetect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("silentInstallKeepUserdata", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("systemUpdate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("silentUninstall", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setDefaultLauncher", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setFactoryKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setEnhancedKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setCustomerKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getFactoryKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getEnhancedKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getCustomerKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getFactoryKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getEnhancedKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getCustomerKeyName", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getAppSignature", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // The printing entries list nine tokens in a different order: they include Z1018 and Z1541 but
    // leave out Z6520, so isModelSupported("Z6520", "printInit") returns false. Token order does
    // not affect the result, because the loop scans the whole array.
    featureTable.put("printInit", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("printFinish", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("printImageBase", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("printBarCodeBase", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("clearPrintDataCache", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("PrintPaperGap", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("getPrinterStatus", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("getClearPrinterMileage", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    featureTable.put("setGrayLevel", "Z3909,Z3326,P2606,P2645,Z6519,Z1018,Z1541,Z6532,P3940");
    // These four entries list only Z1018,Z1541, so every model on the eight-token list gets false
    // here.
    featureTable.put("isPosPrinterCoverOpen", "Z1018,Z1541");
    featureTable.put("cuttingPaper", "Z1018,Z1541");
    featureTable.put("setPrintLedState", "Z1018,Z1541");
    featureTable.put("getPosPrintPaperState", "Z1018,Z1541");

    // iccDetect through scSendAPDU use the eight-token list.
    featureTable.put("iccDetect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("openCloseCardReader", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("resetEMV", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("scSendAPDU", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // The entries from versionGet to getCameraDisabled carry the ten-token list, except
    // batteryPercentEnabled, which has the eight-token list, and autoAllowPermissions, which has
    // four tokens.
    featureTable.put("versionGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("navigationButtonEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("apnListGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("apnRestore", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("apnRestoreId", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("apnSwitch", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    // P2645 appears twice in this value. The split keeps both copies and the loop returns on the
    // first match, so the repeat changes no answer; a model that is absent is compared against all
    // eleven tokens before false is returned.
    featureTable.put("apnSet", "Z3909,Z3326,P2606,P2645,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("screenBrightnessSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("locationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("screenTimeOutSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("statusBarEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("bootAnimationSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("doubleTapButtonActionSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("longTapButtonActionSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("fileManagerEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("systemConfigurationMenuVisibilitySet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("clearUserData", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("passwordSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("daydreamEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("daydreamActiveSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("daydreamModeSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("preferredTTSEngineSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getDeviceSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setDeviceSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("adbEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("factoryTestAppEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("systemReset", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("checkStatus", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("ussdMessagesEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("appErrorDialogEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("batteryPercentEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // This key was already put earlier with an equal string. HashMap.put replaces the old value,
    // so the table keeps one setDateTime entry and its answer does not change.
    featureTable.put("setDateTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("factoryResetEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getFactoryResetEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setAirplaneMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getDisplayDensityDpi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setDisplayDensityDpi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setWifiEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getSimSerialNumber", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("isMobileDataEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setMobileDataEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    // autoAllowPermissions lists only Z6519,Z6520,Z6532,P3940, so it is refused on the other six
    // models that appear in this table.
    featureTable.put("autoAllowPermissions", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("getIMSI", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("rebootDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("shutdownDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("set24HourRebootTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("get24HourRebootTime", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setCameraDisabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getCameraDisabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    // From setTamperScreen to installCAcertificate the lists use the eight-token form, except
    // screenLockSet and getIMEI, which add Z1018,Z1541.
    featureTable.put("setTamperScreen", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("galleryEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("lockScreenCameraVisibility", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("rescuePartyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("cameraDoubleTapPowerEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("forgetAllWiFi", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getBatteryLevel", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("uninstallApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("launcherEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("hideLauncher3", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("tetheringSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("screenLockSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("appPowerSaveEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getIMEI", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("scheduledRebootSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getScheduledReboot", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // installCAcertificate here and installCACertificate further down differ only in letter case,
    // so they are two separate keys, and each must be queried by its own spelling.
    featureTable.put("installCAcertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("autoCheckCard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // Names ending in _790 are ordinary keys with their own lists. autoCheckCard_790 lists four
    // models while autoCheckCard above lists eight, so the answer depends on which name the caller
    // passes.
    featureTable.put("autoCheckCard_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("bootFirstAnimation", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // getPosKeyEvent lists Z3909,Z3326,P2606,P3940, so P2645, Z6519, Z6520 and Z6532 get false.
    featureTable.put("getPosKeyEvent", "Z3909,Z3326,P2606,P3940");

    featureTable.put("setPrivateAdbKey", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("adbLogEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("apnUpdate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("rebootModem", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("updateFirmwareSP", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("cameraEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("caNotificationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("installCACertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("uninstallCustomerCACertificate", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("talkbackEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("enableBacklight", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("configLongpressKeyFunction", "Z3909,Z3326,P2606,P3940");

    // enableSound leaves P2645 out of the eight-token list. So do setCleanKeyBehavior, the
    // physical key sound entries and the cancel and clear button behavior entries below.
    featureTable.put("enableSound", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");

    // scan and clearScan list four models while scanBarCode lists eight, so each name is answered
    // on its own list.
    featureTable.put("scan", "Z3909,Z3326,P2606,P3940");

    featureTable.put("getProcStat", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("setCleanKeyBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");

    featureTable.put("scanBarCode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("clearScan", "Z3909,Z3326,P2606,P3940");
    featureTable.put("setPhysicalKeySoundFrequency", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setPhysicalKeySoundDuration", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setAdbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("powerKeyModeSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("powerKeyModeGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("imgVersionNumberGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");

    featureTable.put("appPermissionEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("getWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("enableBluetoothFileTransfer", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("configCancelButtonBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("configClearButtonBehavior", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("enabledDonotDisturbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("getBatteryUsage", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("showClockInStatusbarRight", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setPhysicalKeySoundVolume", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getPhysicalKeySoundVolume", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("removeWIFIInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("clearSdcard", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("apnGetConnectedId", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setWifiLowRssiThreshold", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getAdbMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("simCardEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // These two entries list only Z1018,Z1541.
    featureTable.put("getEquipmentModel", "Z1018,Z1541");
    featureTable.put("getProcessID", "Z1018,Z1541");
    featureTable.put("forceWifiMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // setDrawOverlay lists five tokens and leaves out Z6519, Z6520 and Z6532.
    // enableClipboardOverlay on the next line includes those three plus Z1018,Z1541, but none of
    // Z3909, Z3326, P2606 or P2645.
    featureTable.put("setDrawOverlay", "Z3909,Z3326,P2606,P2645,P3940");
    featureTable.put("enableClipboardOverlay", "Z1018,Z1541,Z6519,Z6520,Z6532,P3940");
    featureTable.put("writeCustomerLog", "Z3909,Z3326,P2606,P2645,P3940");
    featureTable.put("configureGlobalProxy", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // enableNtpService lists only Z3909,Z3326,P2606,P2645.
    featureTable.put("enableNtpService", "Z3909,Z3326,P2606,P2645");
    featureTable.put("smartUpdateApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("setPrintThreshold", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");

    featureTable.put("GetTransitionAnimationScale", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("SetTransitionAnimationScale", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("screenBrightnessPercentSet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getPrinterGrayExt", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setPrinterGrayExt", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setDeviceOwner", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("DarkThemeEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getRandomizedWifiMacAddress", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940,Z1018,Z1541");
    featureTable.put("getPressPhysicalKeySound", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getPCIVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getIFMVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getPCDVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getEmvLibVersion", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setShowWifiPasswordCheckbox", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("RoamingEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setAirplaneModeVisibility", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // setVisibleMenusConfiguration lists Z3909,Z3326,P2606,P2645. setVisibleMenusConfiguration_790
    // further down lists Z6519,Z6520,Z6532,P3940, so the two names split the eight models between
    // them.
    featureTable.put("setVisibleMenusConfiguration", "Z3909,Z3326,P2606,P2645");
    featureTable.put("getCoinBatteryVoltage", "Z6519,Z6520,Z6532,P3940");

    featureTable.put("enableBrightnessReduction", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("USBCommunicationEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("USBCommunicationStatusGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("SecondarySignatureEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("SecondarySignatureStatusGet", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("removeDeviceOwner", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("UpButtonConfig", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("DownButtonConfig", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setPreferredNetworkType", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("isAppForeground", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("useOfSDCards", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("blockHomeButtonEffect", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("switchAppEnable", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("getBatteryUsageOfEachApp", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // orderIconsOfStatusBar and orderIconsOfStatusBar_790 cover disjoint halves of the eight
    // models. Several setVisibleMenus names below follow the same split, so a caller must pass the
    // name that matches its model or it gets false.
    featureTable.put("orderIconsOfStatusBar", "Z3909,Z3326,P2606,P2645");

    featureTable.put("orderIconsOfStatusBar_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("isMenuKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("isBackKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("isHomeKeyEnabled", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // The four small-screen entries list only Z6532.
    featureTable.put("setBitmapForSmallScreen", "Z6532");
    featureTable.put("stopSmallScreenControl", "Z6532");
    featureTable.put("setSmallScreenBrightness", "Z6532");
    featureTable.put("getSmallScreenBrightness", "Z6532");
    // The unsuffixed setVisibleMenus names here list Z3909,Z3326,P2606,P2645, except
    // setVisibleMenusPrintDensity, setVisibleMenusScheduledReboot and setVisibleMenusSystem, which
    // list all eight.
    featureTable.put("setVisibleMenusNetworkInternet", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusAppsNotifications", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusBattery", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusDisplay", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusSound", "Z3909,Z3326,P2606,P2645");
    // For example, isModelSupported("Z6519", "setVisibleMenusSound") finds four tokens with no
    // Z6519 and returns false, while the same model with "setVisibleMenusSound_790" matches its
    // first token and returns true.
    featureTable.put("setVisibleMenusSound_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusStorage", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusStorage_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusLocation", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusLocation_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusPrivacy", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusPrivacy_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusPrintDensity", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusConnectedDevices", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusSecurity", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusSecurity_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusScheduledReboot", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusAccessibility", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusAccessibility_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusSystem", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusAboutDevice", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusStatus", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusWifi", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusConnectionPreference", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    featureTable.put("setEnableMenusStorage", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusSavedNetwork", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleMenusStorageAndCache", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleClock", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleIconAppInfo", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleOptionMobileNetwork", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleOptionBatteryUsage", "Z3909,Z3326,P2606,P2645");
    featureTable.put("setVisibleOptionAppInfoIcon", "Z3909,Z3326,P2606,P2645");
    featureTable.put("changeLabelStatusAboutDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");

    // SetDefaultLanguage holds the same eight tokens in another order. Since every token is
    // compared, the order has no effect on the answer.
    featureTable.put("SetDefaultLanguage", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");

    // queryAppUsageStats adds Z1541 but not Z1018 to the eight models.
    featureTable.put("queryAppUsageStats", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519,Z1541");

    featureTable.put("getUndeletableAppList", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("switchModuleEnable", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("isModuleEnabled","Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("switchDeviceEnable", "Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("isDeviceEnabled","Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("enableStorageFullNotification","Z3909,Z3326,P2606,P2645,Z6532,P3940,Z6520,Z6519");
    featureTable.put("setRadioPower","Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // getTamperStatusCode lists five tokens, leaving out Z6519, Z6520 and Z6532. disableDnsCache,
    // writeUsageStats and getAdbModeStatus use the same five.
    featureTable.put("getTamperStatusCode", "Z3909,Z3326,P2606,P2645,P3940");

    featureTable.put("changeLabelSubTitleStatusAboutDevice", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("disableDnsCache", "Z3909,Z3326,P2606,P2645,P3940");
    featureTable.put("autoCheckMSR", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("writeUsageStats", "Z3909,Z3326,P2606,P2645,P3940");
    featureTable.put("physicalKeySounds", "Z3909,Z3326,P2606,P3940");
    featureTable.put("setWifiMacAddress","Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("checkWifiMacAddress","Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("enableBluetoothDevices","Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    // The two kiosk entries here list Z1018,Z1541, while the kiosk app list entries further down
    // list Z1018 alone.
    featureTable.put("enableKioskMode", "Z1018,Z1541");
    featureTable.put("enableKioskPassword", "Z1018,Z1541");
    /* Service: OTG functions */
    featureTable.put("enableOtgExtvbus", "Z3909,Z3326,P2606,P2645");
    // checkOTGPulledDown and enableOtgExtvbus above list only Z3909,Z3326,P2606,P2645.
    featureTable.put("checkOTGPulledDown", "Z3909,Z3326,P2606,P2645");
    /* end Service: OTG functions */
    featureTable.put("getAdbModeStatus", "Z3909,Z3326,P2606,P2645,P3940");
    featureTable.put("isCITEnabled","Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    featureTable.put("checkPrinterExists", "Z1018,Z1541");
    featureTable.put("startKioskLockTaskMode", "Z1018,Z1541");
    featureTable.put("allowOtaDowngrade", "Z3909,Z3326,P2606,P2645");
    // f1ButtonBehaviorConfig lists the same four models as most _790 entries, in a different
    // order, which does not change the answer.
    featureTable.put("f1ButtonBehaviorConfig", "Z6532,Z6519,Z6520,P3940");
    /* Kiosk functions */
    featureTable.put("isAppAllowedKiosk", "Z1018");
    // Only Z1018 matches isAppAllowedKiosk, addAppAllowedKiosk and removeAppAllowedKiosk. Z1541,
    // listed for the other kiosk entries, gets false here.
    featureTable.put("addAppAllowedKiosk", "Z1018");
    featureTable.put("removeAppAllowedKiosk", "Z1018");
    /* end Kiosk functions */
    featureTable.put("screenBrightnessGet", "Z3909,Z6519,Z6520,Z6532,P3940");
    // The two brightness getters list Z3909 but not Z3326, P2606 or P2645, unlike
    // screenBrightnessSet and screenBrightnessPercentSet above.
    featureTable.put("screenBrightnessPercentGet", "Z3909,Z6519,Z6520,Z6532,P3940");
    // ProximitySensorValueGet lists Z1018 alone, and enableScreenRotation lists Z6520 alone.
    featureTable.put("ProximitySensorValueGet", "Z1018");
    featureTable.put("enableScreenRotation", "Z6520");
    /* Start: Debug mode */
    featureTable.put("adbGetMode", "Z3909,Z3326,P2606,P2645,Z6519,Z6520,Z6532,P3940");
    /* End: Debug mode */
    featureTable.put("setVisibleMenusConfiguration_790", "Z6519,Z6520,Z6532,P3940");

    // Factory Reset
    featureTable.put("FactoryReset", "Z6519,Z6520,Z6532,P3940");
    // FactoryReset and FactoryResetStatusGet are keys distinct from factoryResetEnabled and
    // getFactoryResetEnabled. Those two carry the ten-token list, while these two list only
    // Z6519,Z6520,Z6532,P3940.
    featureTable.put("FactoryResetStatusGet", "Z6519,Z6520,Z6532,P3940");

    featureTable.put("ProductImgVersion", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setSchedulePowerSavingMode", "Z6519,Z6520,Z6532,P3940");

    featureTable.put("setVisibleOptionAppInfoIcon_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusAppsNotifications_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleOptionMobileNetwork_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusSavedNetwork_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setEnableMenusStorage_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusAboutDevice_790","Z6519,Z6520,Z6532,P3940");
    // getMemoryCapacity lists only Z3909,Z3326,P2606,P2645.
    featureTable.put("getMemoryCapacity","Z3909,Z3326,P2606,P2645");

    // isSupportPD lists Z3909 alone, so every other model gets false.
    featureTable.put("isSupportPD", "Z3909");

    featureTable.put("setVisibleOptionWifi_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleOptionStatus_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusBattery_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusDisplay_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("customizeNavigationButtons","Z6519,Z6520,Z6532,P3940");
    // Unlike the _790 entries on the surrounding lines, which list four models, this one lists
    // Z6520 alone.
    featureTable.put("setVisibleMenusNetworkAdvancedOptions_790", "Z6520");

    featureTable.put("setSystemProperty_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusNetworkInternet_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleMenusConnectedDevices_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleSliderOptions_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("switchVolumeSliderSide_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleOptionBatteryUsage_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("alowModifyingSystemSettings","Z6519,Z6520,Z6532,P3940");
    featureTable.put("shutdownWhileBatteryBelow", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setVisibleRecentAppsIcon_790", "Z6519,Z6520,Z6532,P3940");
    featureTable.put("setRebootType", "Z6519,Z6520,Z6532,P3940");

    // The two battery change mode entries list P2645 alone.
    featureTable.put("showBatteryChangeModeMenu","P2645");
    featureTable.put("switchBatteryChangeMode","P2645");

    // Serial port
    featureTable.put("openSerialPort", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    // The serial port entries list seven tokens: the eight-token list without P2645. Z1018 and
    // Z1541 are absent too.
    featureTable.put("closeSerialPort", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("sendData", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("receiveData", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
    featureTable.put("isSerialPortOpen", "Z3909,Z3326,P2606,Z6519,Z6520,Z6532,P3940");
}

    /**
     * Reports whether featureName's entry in featureTable includes SDKModel as one of its
     * comma-separated tokens. It only reads the table and never fills it, so it returns false for
     * every feature until populateFeatureTable has run. For example, ("Z1541", "openMarquee")
     * finds "Z1541", splits it into one token and returns true. ("Z1541", "scan") finds four
     * tokens, none equal, and returns false.
     */
    public static boolean isModelSupported(String SDKModel, String featureName) {
        // Get the feature models
        String models = featureTable.get(featureName);

        // If the feature is not found, return false (feature not supported by default)
        if (models == null) {
            // An unknown name ends here with false before SDKModel is touched. So does a null
            // featureName, since HashMap.get accepts null and no null key is ever put. A null
            // model therefore does not fail for an unknown feature.
            return false;
        }

        // Split the models list by comma
        String[] modelArray = models.split(",");

        // Check if the current SDK model is in the list
        for (int i = 0; i < modelArray.length; i++) {
            // String.equals compares exactly: case matters and no whitespace is trimmed, so
            // "z1541" or " Z1541" gives false. SDKModel is the receiver, so a null model throws
            // NullPointerException once a listed feature is found.
            if (SDKModel.equals(modelArray[i])) {
                // Returns at the first equal token, so a token listed twice, as in apnSet, has no
                // extra effect.
                return true;
            }
        }

        // If not found, return false
        return false;
    }

    /**
     * Returns the fixed refusal text held in unsupportedMessage. It takes no feature or model, so
     * the text is the same for every refusal.
     */
    public static String getUnsupportedMessage() {
        return unsupportedMessage;
    }
}
