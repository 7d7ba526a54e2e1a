/*
 * Manages keys held in a secure element through SEManager: loading keys, listing and checking
 * them, reading and advancing DUKPT KSNs, computing check values, and encrypting or decrypting
 * data. Keys are named by a package string that parseKeyPackages splits into crypt type, purpose
 * and index, and each entry point acts on the first package only. toKeyUsage turns purpose and
 * crypt type into the SE's numeric key usage, adding 9 for AES types. DUKPT keys are addressed
 * instead by the slot from getDukptIndex plus one via convertIndex. Results are the SE's integer
 * return codes, with negative values from local checks.
 */
package gedi;

import android.device.SEManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SecureKeyManager implements SecurityService {

    /**
     * Static and replaced by every constructor call, so all instances, including the one
     * getInstance holds, share whichever SEManager was created last.
     */
    private static SEManager seManager;
    private static SecureKeyManager instance;

    /**
     * Builds the shared instance on the first call; the public constructor can still create
     * others.
     */
    public static SecureKeyManager getInstance() {
        if (null == instance) {
            instance = new SecureKeyManager();
        }
        return instance;
    }

    public SecureKeyManager() {
        seManager = new SEManager();
    }

    @Override
    public int execCommand(int algorithmFlag, int operationMode, String pkgName, int encryptMode, int vectorLen, byte[] vectorData, int dataLen, byte[] dataIn, int pddMode, byte[] outData, int[] pwOutLen) throws RemoteException {
        logDebug("dataEnDecryptForIPEK() algorithmFlag=" + algorithmFlag
                + ",operationMode=" + operationMode + ",pkgName=" + pkgName
                + ",encryptMode=" + encryptMode + ",vectorLen=" + vectorLen + ",vectorData=" + hexOrNull(vectorData)
                + ",dataLen=" + dataLen + ",dataIn len=" + lengthOrNull(dataIn) + ",pddMode=,pwOutLen:" + (pwOutLen == null ? "null" : pwOutLen.length)
        );
        int ret = -1;
        // Only the first package parsed from pkgName is used; a name that yields no package
        // returns -1 before any SE call.
        List<KeyPackage> keyPackages = parseKeyPackages(pkgName);
        if (keyPackages.isEmpty()) {
            return ret;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        // A null pwOutLen is replaced with a local array so the SE calls have somewhere to write
        // the length; the caller then gets no length back.
        if (pwOutLen == null) {
            pwOutLen = new int[1];
        }
        // encMode adds 16 for any non-zero operationMode and 1 for encryptMode 2, giving 0, 1, 16
        // or 17; e.g. operationMode 1 with encryptMode 2 gives 17.
        int encMode = 0;
        if (operationMode != 0) {
            encMode += 16;
        }
        if (encryptMode == 2) {
            encMode++;
        }
        logDebug("encMode:" + encMode);
        int keyIndex = keyPackage.getIndex();
        // The DUKPT slot is computed for every crypt type here; an index of 128 or more returns -1
        // before the SE is called.
        int purpose = getDukptIndex(keyPackage.getPurpose(), keyIndex);
        if (purpose < 0) {
            return purpose;
        }
        // AES and DUKPT AES packages go to the AES data call; of the rest, AUTH keys go to the
        // DUKPT MAC call and all others to the DES data call. Each helper adds one to the slot
        // itself.
        if (isAesType(keyPackage.getCryptType())) {
            int keyUse;
            // Purpose becomes key use: PIN 1, AUTH 2, anything else 3, so DATA and SRED keys use
            // 3.
            switch (keyPackage.getPurpose()) {
                case AUTH:
                    keyUse = 2;
                    break;
                case PIN:
                    keyUse = 1;
                    break;
                case KEK:
                default:
                    keyUse = 3;
                    break;
            }
            ret = calcDukptAesData(keyUse, purpose, encMode, dataIn, dataLen, outData, pwOutLen);
        } else if (keyPackage.getPurpose() == KeyType4.AUTH) {
            ret = calcMacDukptExtend(purpose, encMode, dataIn, dataLen, outData, pwOutLen);
        } else {
            logDebug("keyPackage.getKeypurpose()==" + keyPackage.getPurpose());
            int keyUse;
            switch (keyPackage.getPurpose()) {
                case AUTH:
                    keyUse = 2;
                    break;
                case PIN:
                    keyUse = 1;
                    break;
                case KEK:
                default:
                    keyUse = 3;
                    break;
            }
            ret = calcDukptDes(keyUse, purpose, encMode, dataIn, dataLen, outData, pwOutLen);
        }
        logDebug("ret:" + ret);
        // pwOutLen[0] holds a length only when the call returned 0.
        if (ret == 0) {
            logDebug("pbOut len:" + pwOutLen[0]);
        }
        return ret;
    }

    @Override
    public int execSecureCommand(int keyFilter, int algorithm, byte[] certData, byte[] keyData, boolean isCheck, int checkValLen, byte[] checkVal, String packageName, int specifyId, int iksnLength, byte[] iksnData) throws RemoteException {
        logDebug("updateKeyWithAlgorithm() keyFilter=" + keyFilter
                + ",algorithm=" + algorithm + ",certData=" + hexOrNull(certData) + ",isCheck=" + isCheck
                + ",checkValLen=" + checkValLen + ",checkVal=" + hexOrNull(checkVal) + ",packageName=" + packageName
                + ",specifyId=" + specifyId + ",IKSNLength=" + iksnLength + ",IKSNData=" + hexOrNull(iksnData)
        );
        // The administrator privilege check runs before any parsing or SE access.
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        int ret = -1;
        // The filter is only validated: an unknown code returns -1, but the filter does not steer
        // the download.
        PinpadOption keyTypeFilter = keyRequestFromCode(keyFilter);
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyTypeFilter == null || keyPackages.isEmpty()) {
            return ret;
        }
        logDebug("keyTypeFilter:" + keyTypeFilter);
        KeyPackage keyPackage = keyPackages.get(0);
        int keyIndex = keyPackage.getIndex();
        // A working copy, so wrapping the key further down overwrites this copy and never keyData;
        // keyData must be non-null or its length access throws.
        byte[] keyClone = new byte[keyData.length];
        System.arraycopy(keyData, 0, keyClone, 0, keyData.length);
        KeyType3 keyType = keyPackage.getCryptType();
        // DUKPT packages load the initial key into the DUKPT slot together with iksnData; other
        // types go through check value, delete, optional wrapping and download.
        boolean isDukpt = isDukptType(keyType);
        if (isDukpt) {
            int dukptIndex = getDukptIndex(keyPackage.getPurpose(), keyPackage.getIndex());
            if (dukptIndex < 0) {
                return dukptIndex;
            }
            if (isAesType(keyType)) {
                // The AES transfer mode is chosen from the key blob length: 144 bytes or more
                // gives 4, under 104 gives 2, anything between gives 3; e.g. a 112-byte blob uses
                // 3.
                int aesTransMode = 3;
                if (keyClone.length >= 144) {
                    aesTransMode = 4;
                } else if (keyClone.length < 104) {
                    aesTransMode = 2;
                }
                ret = seManager.DukptAesInitial(convertIndex(dukptIndex), null, 0, keyClone, keyClone.length, aesTransMode, iksnData, iksnLength);
            } else {
                ret = seManager.downloadKeyDukpt(convertIndex(dukptIndex), null, 0, iksnData, iksnLength, keyClone, keyClone.length);
            }
            logDebug("downloadKeyDukpt ret:" + ret);
        } else {
            PinpadOption keyRequest = toKeyRequest(keyPackage.getPurpose());
            // The check value is verified only when requested, supplied with a positive length,
            // and the key is not AES; AES keys skip it.
            if (isCheck && checkVal != null && checkValLen > 0 && !isAesType(keyPackage.getCryptType())) {
                byte[] dataIn = new byte[16];
                Arrays.fill(dataIn, (byte) 0);
                byte[] calCv;
                // The check value is a MAC over 16 zero bytes under the clear key: algorithm 3
                // uses DesCmac over 16 bytes, any other algorithm DesCipher2.
                if (algorithm == 3) {//DES/3DES
                    calCv = DesCmac.computeMac(keyClone, dataIn, 16);
                } else {
                    calCv = DesCipher2.computeMac(keyClone, dataIn);
                }
                logDebug("checkVal:" + hexOrNull(checkVal) + "\n" + "calCv:" + hexOrNull(calCv));
                // Only the first min(checkValLen, calCv.length) bytes are compared, so a 3-byte
                // check value is matched against the first 3 computed bytes; any mismatch returns
                // -1024 before the slot is touched.
                int cmpRet = ArrayUtils.compareBytes(checkVal, calCv, Math.min(checkValLen, calCv.length));
                if (cmpRet != 0) {
                    return -1024;
                }
            }
            byte[] pbOut = new byte[1];
            byte[] kcv = new byte[16];
            int keyUsage = toKeyUsage(keyRequest, keyPackage.getCryptType());
            // The slot is cleared before loading; this result is only logged because ret is
            // overwritten below, so a missing key does not stop the load.
            ret = seManager.deleteKey(keyUsage, keyIndex, kcv, pbOut);
            logDebug("deleteKey ret:" + ret);
            // Keys other than KEKs are loaded wrapped: a fresh random 16-byte master key goes into
            // KEK slot 0 (usage 13 for AES, 4 otherwise), the clear key is ECB-encrypted under it,
            // and the ciphertext replaces keyClone.
            if (keyUsage != KS_USE_KEK && keyUsage != KS_USE_AES_KEK) {
                boolean isAes = isAesType(keyPackage.getCryptType());
                byte[] mk = new byte[16];
                new SecureRandom().nextBytes(mk);
                ret = seManager.downloadKey(isAes ? KS_USE_AES_KEK : KS_USE_KEK, 0, 0, mk, 16, new byte[16], new byte[1]);
                logDebug("download Master Key:" + ret);
                // A return of 22 from the master key download is let through as well as 0.
                if (ret != 0 && ret != 22) {
                    return ret;
                }
                byte[] encKey = new byte[keyClone.length];
                byte[] encLen = new byte[1];
                if (isAes) {
                    ret = encryptAes(KS_USE_AES_KEK, 0, true, null, keyClone, encKey, encLen);
                    logDebug("encryptAES:" + ret);
                } else {
                    ret = encryptDes(KS_USE_KEK, 0, true, null, keyClone, encKey, encLen);
                    logDebug("encryptDES:" + ret);
                }
                if (ret != 0) {
                    return ret;
                }
                System.arraycopy(encKey, 0, keyClone, 0, keyClone.length);
            }
            logDebug("keyusage:" + keyUsage + ",keyIndex:" + keyIndex);
            // AES crypt types force algorithm 4 whatever the caller passed.
            if (isAesType(keyPackage.getCryptType())) {
                algorithm = 4;
            }
            // Algorithms 4 and 3 load through downloadKeyEx, naming KEK slot 0 of the matching
            // usage with modes 7 and 3; any other algorithm uses plain downloadKey.
            if (algorithm == 4) {//AES
                ret = seManager.downloadKeyEx(keyUsage, keyIndex, KS_USE_AES_KEK, 0, 7, keyClone, keyClone.length, 0, new byte[8], 8, kcv, pbOut);
            } else if (algorithm == 3) {
                ret = seManager.downloadKeyEx(keyUsage, keyIndex, KS_USE_KEK, 0, 3, keyClone, keyClone.length, 0, new byte[8], 8, kcv, pbOut);
            } else {
                ret = seManager.downloadKey(keyUsage, keyIndex, 0, keyClone, keyClone.length, kcv, pbOut);
            }
            logDebug("downloadKey ret:" + ret);
        }
        return ret;
    }

    @Override
    public int queryArray(int keyFilter, String[] packageNames) throws RemoteException {
        logDebug("getKeysName() keyFilter=" + keyFilter + ",packageNames size():" + (packageNames == null ? 0 : packageNames.length));
        // packageNames is the output: names of keys found are written into its empty slots, so a
        // null or empty array returns -1.
        if (packageNames == null || packageNames.length == 0) {
            return -1;
        }
        PinpadOption keyTypeFilter = keyRequestFromCode(keyFilter);
        if (keyTypeFilter == null) {
            return -1;
        }
        logDebug("keyTypeFilter:" + keyTypeFilter);
        // These prefixes and purpose letters are the ones parseKeyPackages reads, so a name
        // written here parses back to the same key.
        String[] cryptTypes = new String[]{"3D", "A0", "DK"};
        String[] keypurposes = new String[]{
                "P",
                "D",
                "A",
                "K"
        };
        for (String cryptType : cryptTypes) {
            // DUKPT keys are listed for the IPEK filter alone, the others where their use is the filter's.
            if (cryptType.equals("DK") != (keyTypeFilter == PinpadOption.KEY_REQUEST_IPEK)) {
                continue;
            }
            for (String keypurpose : keypurposes) {
                byte[] keyNumBuffer = new byte[1];
                byte[] outData = new byte[32];
                int[] resLen = new int[1];
                byte[] outLen = new byte[1];
                // The default 2 stands for "P"; the switch below sets A to 3, K to 4 and D to 1,
                // the numbers toKeyUsage gives MAK, KEK and DEK.
                int keyUse = 2;
                switch (cryptType) {
                    case "DK":
                        byte[] outData1 = new byte[600];
                        // All DUKPT slots come from one query: the first 300 bytes hold one byte
                        // per slot, non-zero meaning present. Slots 128 and up are listed as "D"
                        // at keyNo - 128, the rest as "P"; e.g. byte 133 set gives DKD00005.
                        int ret = seManager.DukptCheckKeyExist(outData1, resLen);
                        logDebug("DukptCheckKeyExist:" + ret);
                        logDebug("outData:" + hexOrNull(outData1));
                        if (0 == ret) {
                            for (int keyNo = 0; keyNo < 300; keyNo++) {
                                if (outData1[keyNo] != 0) {
                                    logDebug("exist KeyNo:" + keyNo);
                                    boolean isDuk = keyNo >= 128;
                                    fillKeyName(packageNames, cryptType, isDuk ? "D" : "P", isDuk ? keyNo - 128 : keyNo);
                                }
                            }
                        }
                        // Returns right after the DUKPT scan, so for the IPEK filter the purpose
                        // loop runs once and the result is 0 even when the query failed.
                        return 0;
                }
                switch (keypurpose) {
                    case "A":
                        keyUse = 3;
                        break;
                    case "K":
                        keyUse = 4;
                        break;
                    case "D":
                        keyUse = 1;
                        break;
                    case "P":
                    default:
                        break;
                }
                // Only the purpose whose key use equals the filter's TDES usage is queried; e.g.
                // filter code 10 (MAK) gives 3, so only "A" goes on.
                if (keyUse != toKeyUsage(keyTypeFilter, KeyType3.TDES)) {
                    continue;
                }
                // AES keys sit at usage plus 9, the same shift toKeyUsage applies; "A0" with "A"
                // queries usage 12.
                if (cryptType.equals("A0")) {
                    keyUse += 9;
                }
                logDebug("keyusage:" + keyUse);
                if (0 == seManager.getKeyExistInfo(keyUse, keyNumBuffer, outData, outLen)) {
                    logDebug("keyNums:" + hexOrNull(keyNumBuffer) + ",outData:" + hexOrNull(outData) + ",resLen:" + hexOrNull(outLen));
                    // outData is a 256-bit map read low bit first: key i is bit i % 8 of byte i /
                    // 8, since % binds tighter than <<; e.g. key 10 is bit 2 of byte 1.
                    for (int i = 0; i < 256; i++) {
                        if ((outData[i / 8] & (1 << (i) % 8)) != 0) {
                            logDebug("keyNo " + i + " exist");
                            fillKeyName(packageNames, cryptType, keypurpose, i);
                        }
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int openDevice(String packageName) throws RemoteException {
        logDebug("increaseKSN() packageName=" + packageName);
        int ret = -1;
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyPackages.isEmpty()) {
            return ret;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        // Receives the KSN from the update call; only the return code reaches the caller.
        byte[] ksnBuff = new byte[10];
        int purpose = getDukptIndex(keyPackage.getPurpose(), keyPackage.getIndex());
        if (purpose < 0) {
            return purpose;
        }
        // AES types use the AES KSN update and all others the DES one, both on the slot plus one.
        if (isAesType(keyPackage.getCryptType())) {
            ret = seManager.DukptAesUpdateKsn(convertIndex(purpose), ksnBuff);
        } else {
            ret = seManager.DukptUpdateKsn(convertIndex(purpose), ksnBuff);
        }
        logDebug("ret:" + ret);
        return ret;
    }

    @Override
    public int openDeviceWithFlag(String packageName, int keyFilter) throws RemoteException {
        logDebug("checkKeyExist() packageName=" + packageName + ",keyFilter=" + keyFilter);
        PinpadOption keyTypeFilter = keyRequestFromCode(keyFilter);
        // A null name or unknown filter returns 1, while a name that parses to nothing returns -1;
        // past this check the filter is not used.
        if (packageName == null || keyTypeFilter == null) {
            return 1;
        }
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyPackages.isEmpty()) {
            return -1;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        int ret = -1;
        if (isDukptType(keyPackage.getCryptType())) {
            int purpose = getDukptIndex(keyPackage.getPurpose(), keyPackage.getIndex());
            if (purpose < 0) {
                return purpose;
            }
            // The KSN is read without advancing it; a successful read of all 0x00 or all 0xFF
            // bytes counts as no key.
            byte[] ksnBuff = new byte[10];
            if (isAesType(keyPackage.getCryptType())) {
                ret = seManager.DukptAesGetKsn(convertIndex(purpose), ksnBuff);
            } else {
                ret = seManager.DukptGetKsnNoInc(convertIndex(purpose), ksnBuff);
            }
            if (ret == 0) {
                logDebug("ksnBuff:" + hexOrNull(ksnBuff));
                if (isBlankKey(ksnBuff)) {
                    ret = -1;
                }
            }
        } else {
            PinpadOption keyRequest = toKeyRequest(keyPackage.getPurpose());
            byte[] pbOut = new byte[1];
            byte[] kcv = new byte[16];
            int keyUsage = toKeyUsage(keyRequest, keyPackage.getCryptType());
            int keyIndex = keyPackage.getIndex();
            logDebug("seManager.checkKeyExist  keyusage:" + keyUsage + ",keyIndex:" + keyIndex);
            // Non-DUKPT keys are checked directly at the usage and index taken from the package.
            ret = seManager.checkKeyExist(keyUsage, keyIndex, kcv, pbOut);
        }
        logDebug("ret:" + ret);
        // 0 and 22 both count as present; any other SE code becomes -1.
        if (ret == 0 || ret == 22) {
            ret = 0;
        } else {
            ret = -1;
        }
        return ret;
    }

    @Override
    public int readData(String packageName, int keyFilter, int specifyId, byte[] outData, int[] outDataLen) throws RemoteException {
        logDebug("getKeyKCV() packageName=" + packageName
                + ",keyFilter=" + keyFilter + ",specifyId=" + specifyId + ",outDataLen:" + Arrays.toString(outDataLen));
        PinpadOption keyTypeFilter = keyRequestFromCode(keyFilter);
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyTypeFilter == null || keyPackages.isEmpty()) {
            return -1;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        int ret;
        boolean isAes = isAesType(keyPackage.getCryptType());
        boolean isDuk = isDukptType(keyPackage.getCryptType());
        // AES and DUKPT keys get their check value from calcMacWithKey: AES CMAC for AES types,
        // PCI_CALMAC_ANSI9X (ordinal 1) for DUKPT DES and TDES.
        if (isAes || isDuk) {
            return calcMacWithKey(keyPackage, isDuk, isAes, isAes ? CalMacMode.PCI_CALMAC_AES_CMAC : CalMacMode.PCI_CALMAC_ANSI9X, outData, outDataLen);
        }
        // Other keys: the check value is the stored key's ECB encryption of 8 zero bytes, run
        // through execCommandFull with algorithmFlag 2 (not AES), operationMode 0 (encrypt),
        // encryptMode 1 (ECB) and no session key.
        byte[] dataIn = new byte[8];
        ret = execCommandFull(2, 0, packageName, 1, 0, null, 8, dataIn, 0, 1, null, outData, outDataLen);
        logDebug("ret:" + ret);
        if (ret == 0) {
            // Only the first 3 bytes are reported; outDataLen must be non-null here because it is
            // read after the call.
            if (outDataLen[0] > 3) {
                outDataLen[0] = 3;
            }
            logDebug("outData:" + HexUtils.toHexLimited(outData, outDataLen[0]));
        }
        return ret;
    }

    @Override
    public int readFile(String packageName, byte[] outKsn, int[] ksnLen) throws RemoteException {
        logDebug("getKSN() packageName=" + packageName);
        int ret = -1;
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyPackages.isEmpty()) {
            return ret;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        int purpose = getDukptIndex(keyPackage.getPurpose(), keyPackage.getIndex());
        if (purpose < 0) {
            return purpose;
        }
        if (isAesType(keyPackage.getCryptType())) {
            ret = seManager.DukptAesGetKsn(convertIndex(purpose), outKsn);
        } else {
            ret = seManager.DukptGetKsnNoInc(convertIndex(purpose), outKsn);
        }
        // ksnLen[0] receives outKsn's capacity, not a count from the SE; e.g. a 10-byte buffer
        // reports 10 whatever was written.
        if (ksnLen != null) {
            int[] outLen = new int[]{outKsn.length};
            System.arraycopy(outLen, 0, ksnLen, 0, 1);
        }
        logDebug("ret:" + ret);
        if (ret == 0) {
            logDebug("getKSN outData:" + HexUtils.toHex(outKsn));
        }
        return ret;
    }

    @Override
    public int writeData(String packageName, int keyType, int specifyId, byte[] pbOut, int[] pwOutLen) throws RemoteException {
        logDebug("getKeyKCV() packageName=" + packageName
                + ",keyType=" + keyType + ",specifyId=" + specifyId + ",outDataLen:" + Arrays.toString(pwOutLen));
        PinpadOption keyTypeFilter = keyRequestFromCode(keyType);
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyTypeFilter == null || keyPackages.isEmpty()) {
            return -1;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        KeyType3 keyType2 = keyPackage.getCryptType();
        boolean isAes = isAesType(keyType2);
        boolean isDuk = isDukptType(keyType2);
        // Unlike readData, this always goes through calcMacWithKey with TDES CMAC for non-AES
        // keys, so a TDES key reports the first 5 bytes of a CMAC over 16 zero bytes.
        return calcMacWithKey(keyPackage, isDuk, isAes, isAes ? CalMacMode.PCI_CALMAC_AES_CMAC : CalMacMode.PCI_CALMAC_TDES_CMAC, pbOut, pwOutLen);
    }

    @Override
    public int init() throws RemoteException {
        logDebug("erasePED()");
        // The administrator privilege is checked first; clearKey's return code is passed straight
        // back.
        PrivilegeChecker.checkPrivilege(PrivilegeChecker.levelAdmin);
        byte[] outData = new byte[16];
        byte[] outLen = new byte[2];
        int iRet = seManager.clearKey(outData, outLen);

        logDebug("erasePED() iRet=" + iRet);
        return iRet;
    }

    private int convertIndex(int memoryIndex) {
        // Adds one to turn the slot from getDukptIndex into the number passed to the SE; e.g. DATA
        // key 5 gives slot 133, sent as 134.
        memoryIndex = memoryIndex + 1;
        logDebug("==convertIndex==" + memoryIndex);
        return memoryIndex;
    }

    private int calcDukptAesData(int keyUsage, int keyNo, int encmode, byte[] pbData,
                                 int inLength, byte[] pbOut, int[] pwOutLen) {
        logDebug("calcuDukptAES type:" + keyUsage + ",keyIndex=" + keyNo + ",encMode=" + encmode + ",dataIn len=" + lengthOrNull(pbData));
        int result;
        // The IV is 8 zero bytes; the 12-byte buffer and the int pair receive extra outputs that
        // are dropped. keyUsage is the 1, 2 or 3 chosen in execCommand.
        byte[] ipek = new byte[12];
        int[] intKsnLen = new int[2];
        byte[] iv = new byte[8];
        result = seManager.DukptAesEncryptDataIV(keyUsage, convertIndex(keyNo), encmode, 2, iv, 8, pbData, inLength, pbOut, pwOutLen, ipek, intKsnLen);
        return result;
    }

    private int decryptAes(int keyUse, int keyNo, boolean isEcb, byte[] iv, byte[] dataIn, byte[] output, byte[] outLen) {
        logDebug("decryptAES KeyUsage:" + keyUse + ",KeyNo=" + keyNo + ",isECB=" + isEcb + ",iv:" + hexOrNull(iv) + ",data=" + hexOrNull(dataIn));
        int aesMode;
        int ret = -1;
        byte[] ksnBuff;
        // ECB is AES mode 7 and anything else 8, the same numbers execCommandFull hands
        // CryptoHelper; a null iv becomes 8 zero bytes.
        if (isEcb) {
            aesMode = 7;
        } else {
            aesMode = 8;
        }
        ksnBuff = iv == null ? new byte[8] : iv;
        ret = seManager.decryptData(keyUse, keyNo, aesMode, ksnBuff, ksnBuff.length, 0, dataIn, dataIn.length, output, outLen);
        return ret;
    }

    private int calcMacDukptExtend(int purpose, int encMode, byte[] pbData, int inLength, byte[] pbOut, int[] pwOutLen) {
        logDebug("calcuMACOfDUKPTExtend keyIndex=" + purpose + ",encMode=" + encMode + ",dataIn len=" + lengthOrNull(pbData));
        // The MAC is made with the DUKPT key at slot purpose + 1; the 10-byte buffer receives a
        // KSN that is only logged.
        byte[] ipek = new byte[10];
        int[] intKsnLen = new int[2];
        int result = seManager.calculateMACOfDUKPTExtend(convertIndex(purpose), pbData, inLength, pbOut, pwOutLen, ipek, intKsnLen);
        logDebug("outKsn:" + HexUtils.toHex(ipek));
        return result;
    }

    /**
     * Holds one parsed package, namely crypt type, purpose and index; parseKeyPackages fills it
     * and the entry points read it.
     */
    public static class KeyPackage {
        private KeyType3 cryptType;
        private KeyType4 purpose;
        private int index;

        public KeyType3 getCryptType() {
            return cryptType;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setCryptType(KeyType3 cryptType) {
            this.cryptType = cryptType;
        }

        public void setPurpose(KeyType4 purpose) {
            this.purpose = purpose;
        }

        public int getIndex() {
            return index;
        }

        public KeyType4 getPurpose() {
            return purpose;
        }

        @Override
        public String toString() {
            return "KeyPackage{" +
                    "cryptType=" + cryptType +
                    ", keypurpose=" + purpose +
                    ", keyIndex=" + index +
                    '}';
        }
    }

    private int calcDukptDes(int keyUse, int keyNo, int enmode, byte[] pbData,
                             int inLength, byte[] pbOut, int[] pwOutLen) {
        logDebug("calcuDukptDES type:" + keyUse + ",keyIndex=" + keyNo + ",encMode=" + enmode + ",dataIn len=" + lengthOrNull(pbData));
        int result;
        byte[] ksnBuff = new byte[10];
        int[] intKsnLen = new int[2];
        // The IV is 8 zero bytes, and the KSN written to ksnBuff is only logged.
        byte[] iv = new byte[8];
        result = seManager.DukptEncryptDataIV(keyUse, convertIndex(keyNo), enmode, iv, iv.length, pbData, inLength, pbOut, pwOutLen, ksnBuff, intKsnLen);
        logDebug("outKsn:" + HexUtils.toHex(ksnBuff));
        return result;
    }

    private int decryptDes(int keyUse, int keyNo, boolean isEcb, byte[] iv, byte[] dataIn, byte[] output, byte[] outLen) {
        logDebug("decryptDES KeyUsage:" + keyUse + ",KeyNo=" + keyNo + ",isECB=" + isEcb + ",iv:" + hexOrNull(iv) + ",data=" + hexOrNull(dataIn));
        int desMode;
        int ret = -1;
        byte[] ksnBuff;
        // ECB is DES mode 1 and anything else 2; a null iv becomes 8 zero bytes.
        if (isEcb) {
            desMode = 1;
        } else {
            desMode = 2;
        }
        ksnBuff = iv == null ? new byte[8] : iv;
        ret = seManager.decryptData(keyUse, keyNo, desMode, ksnBuff, ksnBuff.length, 0, dataIn, dataIn.length, output, outLen);
        return ret;
    }

    /**
     * Only the ordinal reaches the SE, as the bundle's "mode" in calcMacWithKey, so order matters:
     * ANSI9X is 1, AES_CMAC 4, TDES_CMAC 5, and reordering changes the value sent.
     */
    private enum CalMacMode {
        PCI_CALMAC_M0,
        PCI_CALMAC_ANSI9X,
        PCI_CALMAC_M2,
        PCI_CALMAC_M3,
        PCI_CALMAC_AES_CMAC,
        PCI_CALMAC_TDES_CMAC,
        PCI_CALMAC_AES_ECB,
        PCI_CALMAC_DES_ECB,
        PCI_CALMAC_MODE_MAX
    }

    private int calcMacWithKey(KeyPackage kp, boolean isDuk, boolean isAes, CalMacMode calcMACMode, byte[] pbOut, int[] pwOutLen) throws RemoteException {
        int keyIndex = kp.getIndex();
        // DUKPT keys are addressed by their DUKPT slot plus one with usage 9 for AES and 8
        // otherwise; other keys use the package index and a usage derived from purpose.
        if (isDuk) {
            int purpose = getDukptIndex(kp.getPurpose(), kp.getIndex());
            if (purpose < 0) {
                return purpose;
            }
            keyIndex = convertIndex(purpose);
        }
        int keyUsage;
        if (isDuk) {
            keyUsage = isAes ? 9 : 8;
        } else {
            KeyType5 keytype;
            // PIN maps to PEK, AUTH to MEK, KEK to MK, and DATA and SRED to DEK.
            switch (kp.getPurpose()) {
                case PIN:
                    keytype = KeyType5.KEY_TYPE_PEK;
                    break;
                case AUTH:
                    keytype = KeyType5.KEY_TYPE_MEK;
                    break;
                case KEK:
                    keytype = KeyType5.KEY_TYPE_MK;
                    break;
                case SRED:
                default:
                    keytype = KeyType5.KEY_TYPE_DEK;
                    break;
            }
            keyUsage = toKeyUsage(keytype, kp.getCryptType());

        }
        // CMAC modes take 16 zero bytes in, other modes 8; e.g. ANSI9X feeds 8 bytes.
        boolean isCmac = calcMACMode == CalMacMode.PCI_CALMAC_AES_CMAC
                || calcMACMode == CalMacMode.PCI_CALMAC_TDES_CMAC;
        int dukMacLen = isCmac ? 16 : 8;
        byte[] pbIn = new byte[dukMacLen];
        Arrays.fill(pbIn, (byte) 0);
        if (pwOutLen == null) {
            pwOutLen = new int[1];
        }
        Bundle bundle = new Bundle();
        bundle.putInt("KbpkUsage", keyUsage);
        bundle.putInt("KbpkKeyNo", keyIndex);
        bundle.putInt("mode", calcMACMode.ordinal());
        bundle.putInt("inlen", dukMacLen);
        bundle.putByteArray("indata", pbIn);
        int ret = seManager.getKcv(bundle, pbOut);
        // pwOutLen[0] is set to the input length even on failure; on success it is cut to 5 bytes
        // for CMAC or 3 otherwise, e.g. 16 becomes 5.
        pwOutLen[0] = dukMacLen;
        logDebug("ret:" + ret);
        if (ret == 0) {
            int maxLen = isCmac ? 5 : 3;
            if (pwOutLen[0] > maxLen) {
                pwOutLen[0] = maxLen;
            }
            logDebug("outData:" + HexUtils.toHexLimited(pbOut, pwOutLen[0]));
        }
        return ret;
    }

    /**
     * 13 is the DES KEK usage 4 plus the 9 that toKeyUsage adds for AES types.
     */
    private static final int KS_USE_AES_KEK = 13;
    private static final int KS_USE_KEK = 4;

    private int toKeyUsage(PinpadOption keyRequest, KeyType3 keyType3) throws RemoteException {
        int usage;
        // KEK-type requests give 4, PEK and IPEK 2, DEK and DDEK 1, MAK and DMAK 3, each plus 9
        // for AES types; e.g. PEK with AES gives 11. Other requests throw RemoteException to the
        // entry point's caller.
        switch (keyRequest) {
            case KEY_REQUEST_TR31_KBPK:
            case KEY_REQUEST_KBPK:
            case KEY_REQUEST_TMK:
            case KEY_REQUEST_TLK:
                usage = KS_USE_KEK;
                break;
            case KEY_REQUEST_IPEK:
            case KEY_REQUEST_PEK:
                usage = 2;
                break;
            case KEY_REQUEST_DDEK:
            case KEY_REQUEST_DEK:
                usage = 1;
                break;
            case KEY_REQUEST_DMAK:
            case KEY_REQUEST_MAK:
                usage = 3;
                break;
            default:
                throw new RemoteException("Error,Not support key :" + keyRequest);
        }
        if (isAesType(keyType3)) {
            usage += 9;
        }
        logDebug("toKeyusage:" + usage);
        return usage;
    }

    private int toKeyUsage(KeyType5 keyType, KeyType3 keyType3) throws RemoteException {
        int usage;
        // Same numbers as the PinpadOption form: KBPK, BDK and MK 4, IPEK and PEK 2, DEK 1, MEK 3,
        // plus 9 for AES types.
        switch (keyType) {
            case KEY_TYPE_KBPK:
            case KEY_TYPE_BDK:
            case KEY_TYPE_MK:
                usage = KS_USE_KEK;
                break;
            case KEY_TYPE_IPEK:
            case KEY_TYPE_PEK:
                usage = 2;
                break;
            case KEY_TYPE_DEK:
                usage = 1;
                break;
            case KEY_TYPE_MEK:
                usage = 3;
                break;
            default:
                throw new RemoteException("Error,Not support keytype :" + keyType);
        }
        if (isAesType(keyType3)) {
            usage += 9;
        }
        logDebug("toKeyusage:" + usage);
        return usage;
    }

    private int getDukptIndex(KeyType4 keyType, int iIndex) {
        logDebug("==getDukptIndexWithPurpose purpose:" + keyType + ",keyIndex:" + iIndex);
        int ret;
        // Indexes stay below 128 because DATA keys are placed 128 higher: DATA 5 gives 133 and PIN
        // 5 gives 5, the split queryArray reads back.
        if (iIndex >= 128) {
            logDebug("Key index[" + iIndex + "] cannot exceed 127");
            return -1;
        }
        ret = keyType == KeyType4.DATA ? iIndex + 128 : iIndex;
        return ret;
    }

    /**
     * @param keyType KeyType
     * @return PinpadOption
     */
    private PinpadOption toKeyRequest(KeyType4 keyType) {
        PinpadOption keyRequest;
        // AUTH maps to MAK, KEK to TMK, PIN to PEK, and DATA, SRED and anything else to DEK.
        switch (keyType) {
            case AUTH:
                keyRequest = PinpadOption.KEY_REQUEST_MAK;
                break;
            case KEK:
                keyRequest = PinpadOption.KEY_REQUEST_TMK;
                break;
            case PIN:
                keyRequest = PinpadOption.KEY_REQUEST_PEK;
                break;
            case SRED:
            default:
                keyRequest = PinpadOption.KEY_REQUEST_DEK;
                break;
        }
        return keyRequest;
    }

    private PinpadOption keyRequestFromCode(int keyTypeCode) {
        // Codes 5 and 6 both give TR31_KBPK; any code not listed returns null, which each caller
        // treats as a failure.
        switch (keyTypeCode) {
            case 1:
                return PinpadOption.KEY_REQUEST_TLK;
            case 3:
                return PinpadOption.KEY_REQUEST_TMK;
            case 4:
                return PinpadOption.KEY_REQUEST_IPEK;
            case 5:
            case 6:
                return PinpadOption.KEY_REQUEST_TR31_KBPK;
            case 8:
                return PinpadOption.KEY_REQUEST_PEK;
            case 9:
                return PinpadOption.KEY_REQUEST_DEK;
            case 10:
                return PinpadOption.KEY_REQUEST_MAK;
            case 25:
                return PinpadOption.KEY_REQUEST_DDEK;
            default:
                return null;
        }
    }

    private void fillKeyName(String[] packageNames, String cryptType, String keypurpuse, int keyIndex) {
        // Writes into the first null or empty slot and stops; with no free slot the name is
        // dropped. The name is prefix, purpose, "0" and a four-digit index, e.g. "A0", "K", 12
        // gives "A0K00012", the 8 characters parseKeyPackages reads.
        for (int i = 0; i < packageNames.length; i++) {
            if (TextUtils.isEmpty(packageNames[i])) {
                packageNames[i] = cryptType + keypurpuse + "0" + String.format(Locale.getDefault(), "%04d", keyIndex);
                break;
            }
        }
    }

    /**
     * @param crypttype KeyType
     * @return boolean if Aes type
     */
    private boolean isAesType(KeyType3 crypttype) {
        // DUKPT_AES counts as AES, so DUKPT AES keys take the AES paths everywhere.
        boolean isAes = crypttype == KeyType3.AES || crypttype == KeyType3.DUKPT_AES;
        logDebug("isAES:" + isAes);
        return isAes;
    }

    private static boolean isBlankKey(byte[] dukptKsn) {
        // Both flags start true, so an empty array counts as blank.
        boolean isAllBlank0 = true;
        boolean isAllBlank1 = true;
        for (byte b : dukptKsn) {
            if (b != 0) {
                isAllBlank0 = false;
            }
            if (b != (byte) 0xff) {
                isAllBlank1 = false;
            }
        }
        return isAllBlank0 || isAllBlank1;
    }

    /**
     * @param cryptType KeyType
     * @return boolean if DUKPT's type drivingKey
     */
    private boolean isDukptType(KeyType3 cryptType) {
        return cryptType == KeyType3.DUKPT_DES || cryptType == KeyType3.DUKPT_TDES || cryptType == KeyType3.DUKPT_AES;
    }

    private int encryptAes(int keyUse, int keyNo, boolean isEcb, byte[] iv, byte[] dataIn, byte[] output, byte[] outLen) {
        logDebug("encryptAES KeyUsage:" + keyUse + ",KeyNo=" + keyNo + ",isECB=" + isEcb + ",iv:" + hexOrNull(iv));
        int ret;
        int aesMode;
        byte[] ksnBuff;
        // ECB is AES mode 7 and anything else 8; a null iv becomes 8 zero bytes.
        if (isEcb) {
            aesMode = 7;
        } else {
            aesMode = 8;
        }
        ksnBuff = iv == null ? new byte[8] : iv;
        ret = seManager.encryptData(keyUse, keyNo, aesMode, ksnBuff, ksnBuff.length, 0, dataIn, dataIn.length, output, outLen);
        return ret;
    }

    private int encryptDes(int keyUse, int keyNo, boolean isEcb, byte[] iv, byte[] dataIn, byte[] output, byte[] outLen) {
        // output must be non-null because its length is logged here.
        logDebug("encryptDES KeyUsage:" + keyUse + ",KeyNo=" + keyNo + ",isECB=" + isEcb + ",iv:" + hexOrNull(iv) + ",responseData LEN:" + output.length);
        int ret = -1;
        int desMode;
        byte[] ksnBuff;
        if (isEcb) {
            desMode = 1;
        } else {
            desMode = 2;
        }
        ksnBuff = iv == null ? new byte[8] : iv;
        ret = seManager.encryptData(keyUse, keyNo, desMode, ksnBuff, ksnBuff.length, 0, dataIn, dataIn.length, output, outLen);
        return ret;
    }

    @Override
    public int execCommandFull(int algorithmFlag, int operationMode, String packageName, int encryptMode, int vectorLen, byte[] vectorData, int dataLen, byte[] dataIn, int pddMode, int abModeSK, byte[] abSK, byte[] pbOut, int[] pwOutLen) throws RemoteException {
        logDebug("dataEnDecryptEx() algorithmFlag=" + algorithmFlag
                + ",operationMode=" + operationMode + ",pkgName=" + packageName
                + ",encryptMode=" + encryptMode + ",vectorLen=" + vectorLen + ",vectorData=" + hexOrNull(vectorData)
                + ",dataLen=" + dataLen + ",dataIn len=" + lengthOrNull(dataIn) + ",pddMode=" + pddMode
                + ",abModeSK:" + abModeSK + ",abSK:" + hexOrNull(abSK) + ",pwOutLen:" + (pwOutLen == null ? "null" : pwOutLen.length)
        );

        int ret = -1;
        byte[] resLen;
        List<KeyPackage> keyPackages = parseKeyPackages(packageName);
        if (keyPackages.isEmpty()) {
            return ret;
        }
        KeyPackage keyPackage = keyPackages.get(0);
        // isAes comes from algorithmFlag 4, while the key usage comes from the package's crypt
        // type, so the two must agree with the stored key.
        boolean isAes = algorithmFlag == 4;
        boolean isEcb = encryptMode == 1;
        KeyType5 keyType;
        // Same purpose mapping as calcMacWithKey: AUTH to MEK, PIN to PEK, KEK to MK, everything
        // else to DEK.
        switch (keyPackage.getPurpose()) {
            case AUTH:
                keyType = KeyType5.KEY_TYPE_MEK;
                break;
            case PIN:
                keyType = KeyType5.KEY_TYPE_PEK;
                break;
            case KEK:
                keyType = KeyType5.KEY_TYPE_MK;
                break;
            default:
                keyType = KeyType5.KEY_TYPE_DEK;
                break;
        }
        int keyUse = toKeyUsage(keyType, keyPackage.getCryptType());
        int keyNo = keyPackage.getIndex();
        if (pwOutLen == null) {
            pwOutLen = new int[1];
        }
        // resLen holds one byte per pwOutLen entry, widened later with & 0xFF, so reported lengths
        // run from 0 to 255.
        resLen = new byte[pwOutLen.length];
        byte[] vEncode = new byte[8];
        // The IV defaults to 8 zero bytes; when vectorData holds at least vectorLen bytes its
        // first vectorLen bytes are used instead, e.g. vectorLen 16 gives a 16-byte IV.
        if (vectorData != null && vectorData.length >= vectorLen) {
            vEncode = new byte[vectorLen];
            System.arraycopy(vectorData, 0, vEncode, 0, vectorLen);
        }
        if (abSK != null && abSK.length != 0) {
            // abModeSK 1 selects ECB for unwrapping the session key, independent of encryptMode.
            boolean isAbSkECB = abModeSK == 1;
            // the session key arrives encrypted under the stored key
            byte[] encJData = new byte[abSK.length];
            if (isAes) {
                ret = decryptAes(keyUse, keyNo, isAbSkECB, vEncode, abSK, encJData, resLen);
            } else {
                ret = decryptDes(keyUse, keyNo, isAbSkECB, vEncode, abSK, encJData, resLen);
            }
            if (ret != 0) {
                return ret;
            }
            // encryptMode is remapped for CryptoHelper: 1 stays 1 and anything else becomes 2,
            // then AES shifts these to 7 and 8, the numbers the encrypt and decrypt helpers use.
            encryptMode = encryptMode == 1 ? 1 : 2;
            if (isAes) {
                encryptMode = encryptMode == 1 ? 7 : 8;
            }
            // The data is processed in software with the unwrapped session key; operationMode == 1
            // is passed as CryptoHelper's boolean.
            ret = CryptoHelper.crypt(operationMode == 1, encryptMode, encJData, vEncode, dataIn, pbOut);
            if (pbOut != null) {
                // pwOutLen[0] becomes half of pbOut's length whatever ret is, e.g. a 32-byte
                // buffer reports 16; with a null pbOut it is left alone.
                pwOutLen[0] = pbOut.length / 2;
            }
            return ret;
        }
        // Without a session key, operationMode 0 encrypts with the stored key and any other value
        // decrypts.
        if (operationMode == 0) {
            if (isAes) {
                ret = encryptAes(keyUse, keyNo, isEcb, vEncode, dataIn, pbOut, resLen);
            } else {
                ret = encryptDes(keyUse, keyNo, isEcb, vEncode, dataIn, pbOut, resLen);
            }
        } else {
            if (isAes) {
                ret = decryptAes(keyUse, keyNo, isEcb, vEncode, dataIn, pbOut, resLen);
            } else {
                ret = decryptDes(keyUse, keyNo, isEcb, vEncode, dataIn, pbOut, resLen);
            }
        }
        logDebug("ret:" + ret);
        if (ret == 0) {
            for (int i = 0; i < pwOutLen.length; i++) {
                pwOutLen[i] = resLen[i] & 0xFF;
            }
            logDebug("pbOut len:" + pwOutLen[0]);
        }
        return ret;
    }

    /**
     * Each key package is 8 characters: crypt type (2), purpose (1), one skipped character, index (4).
     */
    private List<KeyPackage> parseKeyPackages(String packageName) {
        List<KeyPackage> keyPackages = new ArrayList<>();
        try {
            // E.g. "3DP00005A0A00012" gives TDES PIN 5, then AES AUTH 12.
            int i = 0;
            while (i < packageName.length()) {
                KeyPackage keyPackage = new KeyPackage();
                // The substring start is read before i += 2 runs, so each call takes the next
                // field and moves i past it.
                String pack = packageName.substring(i, i += 2);
                KeyType3 cryptType;
                // An unknown prefix falls back to DES, and an unknown purpose letter falls back to
                // PIN below.
                switch (pack) {
                    case "3D":
                        cryptType = KeyType3.TDES;
                        break;
                    case "A0":
                        cryptType = KeyType3.AES;
                        break;
                    case "DK":
                        cryptType = KeyType3.DUKPT_TDES;
                        break;
                    case "DD":
                        cryptType = KeyType3.DUKPT_DES;
                        break;
                    case "DA":
                        cryptType = KeyType3.DUKPT_AES;
                        break;
                    default:
                        cryptType = KeyType3.DES;
                }
                keyPackage.setCryptType(cryptType);
                pack = packageName.substring(i, ++i);
                KeyType4 purpose;
                switch (pack) {
                    case "K":
                        purpose = KeyType4.KEK;
                        break;
                    case "A":
                        purpose = KeyType4.AUTH;
                        break;
                    case "D":
                        purpose = KeyType4.DATA;
                        break;
                    case "S":
                        purpose = KeyType4.SRED;
                        break;
                    case "P":
                    default:
                        purpose = KeyType4.PIN;
                }
                keyPackage.setPurpose(purpose);
                pack = packageName.substring(i, i += 5);
                // The first of the five characters is skipped; e.g. "00005" becomes "0005", which
                // parses to 5.
                int keyIndex = Integer.parseInt(pack.substring(1));
                keyPackage.setIndex(keyIndex);
                logDebug(keyPackage.toString());
                keyPackages.add(keyPackage);
            }
        } catch (Exception e) {
            // Any exception ends parsing: a null name, a tail shorter than 8 characters or a
            // non-digit index. Packages completed before it are returned, so a null name gives an
            // empty list and the callers return -1.
            e.printStackTrace();
        }
        return keyPackages;
    }

    private String hexOrNull(byte[] buffer) {
        if (null == buffer) {
            return "null";
        }
        return HexUtils.toHex(buffer);
    }

    private String lengthOrNull(byte[] buffer) {
        return buffer == null ? "null" : String.valueOf(buffer.length);
    }

    private void logDebug(String log) {
        // Every log line is prefixed with "==" before reaching LogUtil.
        LogUtil.writeLog("==" + log);
    }


}
