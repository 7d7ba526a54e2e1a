/*
 * Answers terminal information queries (serial number, firmware and module versions, tamper state,
 * hardware capabilities) by calling a GediServiceClient and inspecting Build.MODEL. Version
 * strings come from a JSON document returned by getPinPadVersion, from which hardware and software
 * name-version pairs are read; on one model an empty document yields fixed fallback strings
 * instead. Tamper queries read status bytes that the client fills into caller-supplied arrays.
 * Client failures are wrapped in GediException with INFO_ERROR or NOT_AVAILABLE, and unsupported
 * models or enum values raise NOT_AVAILABLE, NOT_SUPPORTED or INVALID_PARAMETER.
 */
package gedi;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.InfoBase;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ModuleEng;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_TerminalCapabilities;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 extends InfoBase {
    private static final Logger logger = Logger.getLogger(DeviceInfo2.class.getName());
    private GediServiceClient sdk;
    private Context context;

    DeviceInfo2(GediServiceClient prompter, Context context) {
        this.context = context;
        sdk = prompter;
    }

    /**
     * Builds "name version" for the hardware module; the name comes from L1.Contact.Hardware, and
     * the version comes from PCI.Hardware when the document has a PCI key, else from the same
     * contact entry.
     */
    private String readHardwareVersion() throws GediException {
        String ret = null;
        String hwCombinedVersion;

        try {
            hwCombinedVersion = sdk.getPinPadVersion();

            // An empty document is accepted only on one model, which returns a fixed string at
            // once and skips both the parsing and the final emptiness check.
            if (hwCombinedVersion.isEmpty() && Build.MODEL.equals("GPOS700")) {
                hwCombinedVersion = "WPOS-3-HW P1";
                return hwCombinedVersion;
            } else if (hwCombinedVersion.isEmpty()) {
                throw new GediException(GEDI_e_Ret.INFO_ERROR, "CertVersionEMV_L1HWGet() = CertVersionEMV_L1HWGet.isEmpty()");
            }

            // Malformed text or any missing key raises JSONException, reported as a JSON ERROR.
            JSONObject obj = new JSONObject(hwCombinedVersion);

            JSONObject objL1  = obj.getJSONObject("L1");
            JSONObject objEmv = objL1.getJSONObject("Contact").getJSONObject("Hardware");

            // The version comes from the PCI hardware entry when present; the name always from the contact entry
            JSONObject objVersion = true == obj.has("PCI") ? obj.getJSONObject("PCI").getJSONObject("Hardware") : objEmv;

            String name = objEmv.getString("name");
            String version = objVersion.getString("version");

            // For this name on the listed model, substring(0, 7) plus substring(11) removes the
            // four characters at indices 7 to 10. A version shorter than five characters gets a
            // single "0" appended, so "1.2" becomes "1.20" and "1" becomes "10".
            if (!name.isEmpty() && name.equals("WPOS-QT-IFM-HW") && Build.MODEL.equals("GPOS700 MINI")) {
                name = name.substring(0, 7) + name.substring(11, name.length());

                if (5 > version.length()) {
                    version += "0";
                }
            }
            ret = name + " " + version;

        }  catch(JSONException e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "CertVersionEMV_L1HWGet() = JSON ERROR" );
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR,  "[CertVersionEMV_L1HWGet] Error.", e);
        }
        // ret is non-null here, because every path through the try either assigns it, returns or
        // throws.
        if(ret.isEmpty()) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR,  "CertVersionEMV_L1HWGet() = JSON parser isEmpty");
        }
        return ret;
    }

    /**
     * Reads the same document as readHardwareVersion, but both name and version come from
     * L1.Contact.Software, with no PCI override and no model-specific rewriting.
     */
    private String readSoftwareVersion() throws GediException {
        String certifications;
        String softName;
        String softVersion;

        try {
            String result = sdk.getPinPadVersion();

            if (result.isEmpty() && Build.MODEL.equals("GPOS700")) {
                certifications = "WPOS-3-SW V1.1";
                return certifications;
            } else if (result.isEmpty()) {
                throw new GediException(GEDI_e_Ret.INFO_ERROR, "CertVersionEMV_L1SWGet() = CertVersionEMV_L1SWGet.isEmpty()");
            }

            JSONObject obj = new JSONObject(result);

            JSONObject objectL1 = obj.getJSONObject("L1");
            JSONObject objectEmv = objectL1.getJSONObject("Contact").getJSONObject("Software");

            softName = objectEmv.getString("name");
            softVersion = objectEmv.getString("version");

            certifications = softName + " " + softVersion;

        }  catch(JSONException e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "CertVersionEMV_L1SWGet() = JSON ERROR" );
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR,  "[CertVersionEMV_L1SWGet] Error.", e);
        }
        if(certifications.isEmpty()) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR,  "CertVersionEMV_L1SWGet() = JSON parser isEmpty");
        }
        return certifications;
    }


    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber type) throws GediException {
        String result = null;
        try {
            // A null type makes the switch throw NullPointerException, which lands in the same
            // handler as an uninitialised client.
            switch (type) {
                case SN:
                    result = sdk.getCustomerSN();
                    break;
                case CHASSIS:
                case SEAL:
                    // CHASSIS and SEAL fail with code 11 and any other value with code 4; the
                    // GediException handler below rethrows these unchanged rather than wrapping
                    // them as INFO_ERROR.
                    throw new GediException(11);
                default:
                    throw new GediException(4);
            }
        } catch (NullPointerException e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet] SDK may not be initialized.", e);
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet]", e);
        }
        return result;
    }

    @Override
    public String FirmwareVersionGet() throws GediException {
        String firmWareNumber = null;
        try {
            // The firmware version is taken from getPinPadSerial; an empty result falls back to a
            // fixed string on one model and is an error on all others.
            firmWareNumber = sdk.getPinPadSerial();
                if (firmWareNumber.isEmpty() && Build.MODEL.equals("GPOS700")) {
                    firmWareNumber = "SP_V1.21_B0T0_170920";
                } else if (firmWareNumber.isEmpty()) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "getDevicesVersion() = firmWareNumber.isEmpty()");
                }

            // The result is capped at 20 characters, so a 25-character string keeps only its first
            // 20.
            if (firmWareNumber.length() > 20) {
                firmWareNumber = firmWareNumber.substring(0, 20);
            }
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.", e);
        }

        return firmWareNumber;
    }

    @Override
    public int ImgVersionNumberGet() throws GediException {
        int result;
        try {
            result = sdk.getImgVersionNumber();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ImgVersionNumberGet] Error.", e );
        }
        return result;
    }

    @Override
    public String ModuleVersionGet(GEDI_INFO_e_Module eModule) throws GediException {
        if (eModule == null)
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");
        System.out.println("valor do modelo: " + Build.MODEL);
        // Only the listed models, or any model containing the given substring, report module
        // versions; PCI maps to the firmware version, EMV_L1 to the software version and HW to the
        // hardware version.
        if (Build.MODEL.equals("GPOS780") || Build.MODEL.equals("GPOS700") || Build.MODEL.equals("GPOS700 MINI") || Build.MODEL.equals("GPOS700X") || Build.MODEL.contains("WPOS")) {
            switch (eModule) {
                case PCI:
                    return FirmwareVersionGet();
                case EMV_L1:
                    return readSoftwareVersion();
                case HW:
                    return readHardwareVersion();
                default:
                    throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
            }
        } else {
            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + Build.MODEL);
        }
    }

    @Override
    public byte[] TamperStatusCodeGet() throws GediException {
        byte status[] = new byte[2];
        int mode[] = new int[1];
        byte[] responseCode = new byte[2];
        byte[] deviceStatus = new byte[8];
        int[] deviceMode = new int[1];
        try {
            // Two device reads each fill one byte of the result: byte 0 is byte 5 of the 8-byte
            // device status, and byte 1 is byte 1 of the status filled by pinPadCmac. A nonzero
            // return code from either read fails the call with a GediException.
            int responseGetDeviceStatus = sdk.pinPadCommandBytesInts(deviceStatus, deviceMode);

            if(responseGetDeviceStatus != 0){
                logger.debug("[TamperStatusCodeGet] - getDeviceStatus returned " + responseGetDeviceStatus );
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[TamperStatusCodeGet] TamperStatusCodeGet error, check log. ");
            }else{
                responseCode[0] = deviceStatus[5];
            }

            int responseGetTamper = 0;

                responseGetTamper = sdk.pinPadCmac(status, mode);

            if (responseGetTamper != 0) {
                logger.debug("[TamperStatusCodeGet] - getTamper returned " + responseGetTamper);
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[TamperStatusCodeGet] TamperStatusCodeGet error, check log. ");
            } else {
                responseCode[1] = status[1];
            }

        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR);
        }

        return responseCode;
    }

    @Override
    public boolean TamperStatusGet() throws GediException {
        byte arrayTampered[] = new byte[2];
        boolean result = true;
        int mode[] = new int[1];
        logger.debug("[TamperStatusGet] Init.");
        try {
            int fsResult = sdk.pinPadCmac(arrayTampered, mode);

        if(fsResult != 0)
                throw new GediException(GEDI_e_Ret.INFO_ERROR);
        } catch (Exception e) {
                throw new GediException(GEDI_e_Ret.INFO_ERROR);
        }

        logger.debug("[TamperStatusGet] End.");

        // Any of the low four bits set means the terminal was tampered
        if (0==(arrayTampered[1] & 0xf)) {
            // Example: a status byte of 0x10 masks to 0 and gives false, while 0x12 masks to 2 and
            // leaves the result true.
            result = false;
        }
        return result;
    }

    @Override
    public boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities eHardware) throws GediException {
        if (eHardware == null)
            throw new GediException(GEDI_e_Ret.NULL_PARAMETER,"[TerminalCapabilitiesGet] The hardware parameter cannot be null");

        boolean hardware;
        // Answers come from the model name, the number of camera IDs reported by CameraManager, or
        // fixed values. The back camera needs at least one camera ID and the front camera at least
        // two, so a device with a single camera reports only a back camera.
        switch(eHardware){
            case PRINTER:
                hardware = !Build.MODEL.equals("GPOS700 MINI");
                break;
            case BACK_CAMERA:
                // A CameraAccessException while listing cameras is reported as INFO_ERROR rather
                // than as a false answer.
                CameraManager cm = (CameraManager)context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
                try {
                    hardware = (cm.getCameraIdList().length >= 1);
                } catch (CameraAccessException e) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] BACK_CAMERA");
                }
                break;
            case FRONTAL_CAMERA:
                CameraManager cma = (CameraManager)context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
                try {
                    hardware = (cma.getCameraIdList().length >= 2);
                } catch (CameraAccessException e) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] FRONTAL_CAMERA");
                }
                break;
            case PHYSICAL_KEYBOARD:
                hardware = false;
                break;
            case FLASH:
                hardware = !Build.MODEL.equals("GPOS700");
                break;
            case NFC_READER:
            case MAGNETIC_STRIPE_CARD_READER:
            case BARCODE_READER:
            case SIM_CARD_READER:
                hardware = true;
                break;
            default:
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[TerminalCapabilitiesGet] The hardware parameter is invalid");
        }
        return hardware;
    }

    @Override
    public String moduleEngGet(GEDI_INFO_e_ModuleEng eModuleEng) throws GediException {
        if (eModuleEng == null)
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");

        // Uses the same model gate as ModuleVersionGet; the two supported modules return fixed
        // strings without contacting the client.
        if (Build.MODEL.equals("GPOS780") || Build.MODEL.equals("GPOS700") || Build.MODEL.equals("GPOS700 MINI") || Build.MODEL.equals("GPOS700X") || Build.MODEL.contains("WPOS")) {
                switch (eModuleEng) {
                    case CLVWM_MP:
                        return "WPOS-3-PCD-HW P2";
                    case CL_KO:
                        return "WPOS-3-PCD-SW V2.0";
                    default:
                        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGetEng] Module version not available: " + eModuleEng);
                }
        } else {
            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + Build.MODEL);
        }
    }

    @Override
    public void controlNumberSet(GEDI_INFO_e_ControlNumber eControlNumber, String sNumber) throws GediException {
        try {
            // The number must be exactly 16 characters long; null and empty inputs get the same
            // size error code.
            if (sNumber == null || sNumber.isEmpty() || sNumber.length() != 16) {
                throw new GediException(GEDI_e_Ret.SN_SIZE_IS_NOT_16_OR_BLANK, "[ControlNumberSet] Error. ");
            }

            // Accepts either 16 digits or exactly 16 spaces: "0000000000001234" passes, while
            // "00000000000012AB" fails with SN_NOT_ALPHANUMERIC.
            if (!sNumber.matches("[0-9]+") && !sNumber.equals("                ")) {
                throw new GediException(GEDI_e_Ret.SN_NOT_ALPHANUMERIC, "[ControlNumberSet] Error. ");
            }

            // Only SN is written to the device. Values other than SN, SEAL and CHASSIS are
            // accepted and do nothing, and a null type throws NullPointerException, reported as
            // INFO_ERROR.
            switch (eControlNumber) {
                case SN: {
                    sdk.setCustomerSN(sNumber);
                    break;
                }
                case SEAL:
                case CHASSIS: {
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Control number not supported: " + eControlNumber);
                }
                default: {

                    break;
                }
            }

        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            logger.error("[ControlNumberSet]", e);
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberSet] Error."  , e);
        }
    }
}
