/*
 * Answers terminal-information queries (control numbers, firmware and module versions, tamper
 * state and hardware capabilities) using a GediFacade device and an Android Context given at
 * construction. Most methods call one device method and turn any failure into a GediException,
 * mostly with INFO_ERROR. Module versions and capabilities are instead chosen from Build.MODEL,
 * with fixed version strings for each model. Device data comes back through out-parameters: a byte
 * array plus a one-element int array that holds the valid length.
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

public class GediInfoImpl extends InfoBase {
    private static final Logger logger = Logger.getLogger(GediInfoImpl.class.getName());
    /**
     * Used only to reach CameraManager for the camera capability checks.
     */
    private Context context;
    /**
     * Every device-backed query goes through this facade.
     */
    private GediFacade device;

    @Override
    public void controlNumberSet(GEDI_INFO_e_ControlNumber eControlNumber, String controlNumber) throws GediException {
        try {
            switch (eControlNumber) {
                case SN:
                    this.device.setControlNumber(controlNumber);
                    return;
                case CHASSIS:
                case SEAL:
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Control number not supported: " + eControlNumber);
                default:
                    return;
            }
        } catch (Exception e) {
            // Every exception from the switch, including the NOT_SUPPORTED one, is logged and
            // rewrapped as INFO_ERROR with the original exception as its cause.
            logger.error("[ControlNumberSet]", e);
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberSet] Error.", e);
        }
    }

    /**
     * Package-private, so instances are built inside this package. Both arguments are kept by
     * reference and are not checked for null.
     */
    GediInfoImpl(GediFacade device, Context context) {
        this.context = context;
        this.device = device;
    }

    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber eControlNumber) throws GediException {
        String controlNumber;
        try {
            // A null argument or null device reports the not-initialized message.
            switch (eControlNumber) {
                case SN:
                    controlNumber = this.device.getVendorName();
                    break;
                case CHASSIS:
                case SEAL:
                    // Codes 11 and 4 are passed as raw numbers, and the GediException catch below
                    // rethrows them unchanged.
                    throw new GediException(11);
                default:
                    throw new GediException(4);
            }
            return controlNumber;
        } catch (NullPointerException e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet] SDK may not be initialized.", e);
        } catch (GediException e) {
            throw e;
        } catch (Exception e2) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet]", e2);
        }
    }

    @Override
    public String FirmwareVersionGet() throws GediException {
        try {
            // getDevicesVersion fills up to 50 bytes and puts the valid length in length[0]. If that
            // length exceeds the decoded string, substring throws, and the catch turns it into
            // INFO_ERROR.
            int[] length = new int[1];
            byte[] data = new byte[50];
            int err = this.device.getDevicesVersion(data, length);
            if (err == 0) {
                return new String(data).substring(0, length[0]);
            }
            // The device's nonzero return code goes into the message, and the catch below then
            // wraps this exception as the cause.
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "getDevicesVersion() ret=" + err);
        } catch (Exception exception) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.", exception);
        }
    }

    @Override
    public int ImgVersionNumberGet() throws GediException {
        try {
            return this.device.getFirmwareVersion();
        } catch (Exception e) {
            // The stack trace goes to standard error, and the cause is not attached to the
            // exception that is thrown.
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ImgVersionNumberGet] Error.");
        }
    }

    @Override
    public String ModuleVersionGet(GEDI_INFO_e_Module eModule) throws GediException {
        // A null module fails first with code 4. After that, only models whose name contains one
        // of two substrings are served, and the first substring is checked again to pick which
        // version table applies.
        if (eModule != null) {
            System.out.println("valor do modelo: " + Build.MODEL);
            if (Build.MODEL.contains("GPOS760") || Build.MODEL.contains("GPOS790")) {
                if (Build.MODEL.contains("GPOS760")) {
                    switch (eModule) {
                        case PCI:
                            // PCI reads the same device version string as FirmwareVersionGet, with
                            // the same 50-byte buffer and the same error wrapping.
                            try {
                                int[] length = new int[1];
                                byte[] data = new byte[50];
                                int err = this.device.getDevicesVersion(data, length);
                                if (err == 0) {
                                    return new String(data).substring(0, length[0]);
                                }
                                throw new GediException(GEDI_e_Ret.INFO_ERROR, "getDevicesVersion() ret=" + err);
                            } catch (Exception exception) {
                                throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.", exception);
                            }
                        // The other listed modules return fixed strings for this model; any module
                        // that is not listed gives NOT_AVAILABLE.
                        case EMV_L1:
                            return "V1.0";
                        case HW:
                            return "V1.00.00";
                        case CL_KERNEL:
                            return "1.0.0";
                        case CL_MPP:
                            return "V110";
                        case EMV_L2:
                            return "V211";
                        default:
                            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
                    }
                } else {
                    // This model's table also covers CL_AEP, CL_VPW, CL_DDP and CL_PURE, and
                    // CL_MPP and CL_AEP share the same string.
                    switch (eModule) {
                        case PCI:
                            try {
                                int[] length2 = new int[1];
                                byte[] data2 = new byte[50];
                                int err2 = this.device.getDevicesVersion(data2, length2);
                                if (err2 == 0) {
                                    return new String(data2).substring(0, length2[0]);
                                }
                                throw new GediException(GEDI_e_Ret.INFO_ERROR, "getDevicesVersion() ret=" + err2);
                            } catch (Exception exception2) {
                                throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.", exception2);
                            }
                        case EMV_L1:
                            return "1.0.0";
                        case HW:
                            return "V1.00.00";
                        case CL_KERNEL:
                            return "1.0.0";
                        case CL_MPP:
                        case CL_AEP:
                            return "120";
                        case EMV_L2:
                            return "V214";
                        case CL_VPW:
                            return "111";
                        case CL_DDP:
                            return "210";
                        case CL_PURE:
                            return "221";
                        default:
                            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
                    }
                }
            } else {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + Build.MODEL);
            }
        } else {
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");
        }
    }

    @Override
    public byte[] TamperStatusCodeGet() throws GediException {
        try {
            // The raw device bytes are returned as they are; any failure becomes INFO_ERROR
            // without a cause.
            return this.device.getRawData();
        } catch (Exception exception) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR);
        }
    }

    @Override
    public boolean TamperStatusGet() throws GediException {
        // Starts as tampered, so only a successful read with data[0] equal to 1 reports false. For
        // example, data[0] of 0 or 2 reports true.
        boolean isTampered = true;
        byte[] data = new byte[2];
        int[] length = new int[1];
        logger.debug("[TamperStatusGet] Init.");
        try {
            int err = this.device.getTamper(data, length);
            if (err == 0) {
                if (data[0] == 1) {
                    isTampered = false;
                }
                logger.debug("[TamperStatusGet] End.");
                return isTampered;
            }
            // A nonzero return code and any exception both end up as INFO_ERROR with no message or
            // cause.
            throw new GediException(GEDI_e_Ret.INFO_ERROR);
        } catch (Exception exception) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR);
        }
    }

    @Override
    public boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities eHardware) throws GediException {
        if (eHardware == null) {
            throw new GediException(GEDI_e_Ret.NULL_PARAMETER, "[TerminalCapabilitiesGet] The hardware parameter cannot be null");
        }
        switch (eHardware) {
            case PRINTER:
                // A printer is reported for every model except one exact model name.
                return !Build.MODEL.equals("GPOS790M");
            case FLASH:
            case NFC_READER:
            case SIM_CARD_READER:
            case MAGNETIC_STRIPE_CARD_READER:
            case BARCODE_READER:
                return true;
            case BACK_CAMERA:
                // The camera checks count the camera ids from CameraManager: at least one means a
                // back camera and at least two a front camera. For example, a single id gives true
                // for BACK_CAMERA and false for FRONTAL_CAMERA.
                CameraManager cm = (CameraManager) this.context.getApplicationContext().getSystemService("camera");
                try {
                    if (cm.getCameraIdList().length < 1) {
                        return false;
                    }
                    return true;
                } catch (CameraAccessException e) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] BACK_CAMERA");
                }
            case FRONTAL_CAMERA:
                CameraManager cm2 = (CameraManager) this.context.getApplicationContext().getSystemService("camera");
                try {
                    if (cm2.getCameraIdList().length < 2) {
                        return false;
                    }
                    return true;
                } catch (CameraAccessException e2) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] FRONTAL_CAMERA");
                }
            case PHYSICAL_KEYBOARD:
                // A physical keyboard is reported only for an exact name match, unlike the
                // substring match in ModuleVersionGet.
                return Build.MODEL.equals("GPOS760");
            default:
                // Only reached by enum values that the switch does not list.
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[TerminalCapabilitiesGet] The hardware parameter is invalid");
        }
    }

    @Override
    public String moduleEngGet(GEDI_INFO_e_ModuleEng eModule) throws GediException {
        String model;
        // A null module fails with code 4 before the model check. Any model other than one exact
        // name then gives NOT_AVAILABLE before the module is looked at.
        if (eModule != null) {
            model = Build.MODEL;
            if (!model.equals("T1")) {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + model);
            }
        } else {
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");
        }
        // Only two modules have fixed strings here; every other module gives NOT_AVAILABLE.
        switch (eModule) {
            case CLVWM_MP:
                return "TPOS-3-PCD-HW P2";
            case CL_KO:
                return "TPOS-3-PCD-SW V2.0";
            default:
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGetEng] Module version not available: " + eModule);
        }
    }
}
