/*
 * Answers terminal information queries for InfoBase by reading serial, firmware, counter and
 * tamper data from an SdkBridge and camera data from the Android CameraManager. Some answers are
 * fixed in code: the EMV_L2 and CL_MPP versions, most capability flags and the engineering module
 * strings for the T1 model. Bridge failures are turned into GediException, mostly with INFO_ERROR.
 * The bridge and context are supplied once by the package-private constructor.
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

public class TerminalInfo extends InfoBase {

    private final static Logger logger = Logger.getLogger(TerminalInfo.class.getName());

    private Context context;
    /**
     * Native source for every device value read or written here; each bridge call sits inside a
     * try, so its failures surface as GediException.
     */
    private SdkBridge nativeInfo;

    TerminalInfo(SdkBridge nativeInfo, Context context) {
        this.context = context;
        this.nativeInfo = nativeInfo;
    }

    /**
     * Serves both EMV_L1 and CL_KERNEL in ModuleVersionGet by returning readSerialNumber() from
     * the bridge; the cause of a failure is not kept in the INFO_ERROR it throws.
     */
    private String getEmvL1Version() throws GediException {
        try {
            return nativeInfo.readSerialNumber();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[GetEMVL1Version] Error.");
        }
    }

    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber eControlNumber) throws GediException {
        String serial;
        try {
            // Only SN is read. A NullPointerException from a null eControlNumber is reported as
            // 10500.
            switch(eControlNumber) {
                case SN: {
                    serial = this.nativeInfo.readSerialRaw();
                    break;
                }
                // CHASSIS and SEAL raise code 11 and any other value raises code 4; both reach the
                // caller unchanged through the GediException handler below.
                case CHASSIS:
                case SEAL: {
                    throw new GediException(11);
                }
                default: {
                    throw new GediException(4);
                }
            }
        } catch (NullPointerException e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet] SDK may not be initialized.", e);
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet]", e);
        }

        return serial;
    }

    @Override
    public String FirmwareVersionGet() throws GediException {
        try {
            // Firmware version comes from readPrinterInfo() on the bridge; on failure the trace is
            // printed and the cause is not attached.
            return this.nativeInfo.readPrinterInfo();
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.");
        }
    }

    @Override
    public int ImgVersionNumberGet() throws GediException {
        try {
            // The image version number is readCounterValue() from the bridge, returned as is.
            return this.nativeInfo.readCounterValue();
        } catch (Exception e) {
            e.printStackTrace();
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ImgVersionNumberGet] Error.");
        }
    }

    @Override
    public String ModuleVersionGet(GEDI_INFO_e_Module eModule) throws GediException {
        // Null is checked before the switch, because switching on a null enum would throw
        // NullPointerException.
        if (eModule == null) {
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");
        }

        // HW and PCI share the hardware version read, EMV_L1 and CL_KERNEL share the EMV L1 read,
        // and EMV_L2 and CL_MPP return fixed strings.
        switch (eModule) {
            case HW:
            case PCI:
                return this.getPciHwVersion();
            case EMV_L1:
            case CL_KERNEL:
                return this.getEmvL1Version();
            case EMV_L2:
                return "V3.5";
            case CL_MPP:
                return "V003";
            default:
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
        }
    }

    @Override
    public boolean TamperStatusGet() throws GediException {
        logger.debug("[TamperStatusGet] Init.");

        // cryptoOperate receives buffers of 2, 4 and 16 elements; only output[0] is read
        // afterwards, and exactly 1 means tampered.
        byte []output = new byte[2];
        int []props = new int[4];
        byte []data = new byte[16];

        boolean tampered;
        try {
            int ret = this.nativeInfo.cryptoOperate(output, props, data);
            // A non-zero return and any bridge exception both end as INFO_ERROR without a cause.
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.INFO_ERROR);
            }

            tampered = output[0] == 1;
        } catch(Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR);
        }

        logger.debug("[TamperStatusGet] End.");
        return tampered;
    }

    @Override
    public boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities hardware) throws GediException {
        if (hardware == null) {
            throw new GediException(GEDI_e_Ret.NULL_PARAMETER, "[TerminalCapabilitiesGet] The hardware parameter cannot be null");
        }

        switch (hardware) {
            // These six hardware kinds are always reported present, without querying the device.
            case PRINTER:
            case MAGNETIC_STRIPE_CARD_READER:
            case NFC_READER:
                return true;

            case SIM_CARD_READER:
            case FLASH:
            case BARCODE_READER:
                return true;

            case BACK_CAMERA: {
                CameraManager cm = (CameraManager)this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);

                try {
                    // Cameras are judged by how many ids exist, not by which way they face. A
                    // device with the single id "0" reports BACK_CAMERA as true and FRONTAL_CAMERA
                    // as false.
                    String[] cameraIds = cm.getCameraIdList();
                    return cameraIds.length >= 1;
                } catch (CameraAccessException e) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] BACK_CAMERA");
                }
            }
            case FRONTAL_CAMERA: {
                CameraManager cm = (CameraManager)this.context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);

                try {
                    String[] cameraIds = cm.getCameraIdList();
                    // Two or more camera ids are needed for the frontal camera to count as
                    // present.
                    return cameraIds.length >= 2;
                } catch (CameraAccessException e) {
                    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[TerminalCapabilitiesGet] FRONTAL_CAMERA");
                }
            }
            case PHYSICAL_KEYBOARD:
                return false;
            default:
                throw new GediException(GEDI_e_Ret.INVALID_PARAMETER, "[TerminalCapabilitiesGet] The hardware parameter is invalid");
        }
    }

    @Override
    public String moduleEngGet(GEDI_INFO_e_ModuleEng eModule) throws GediException {
        if (eModule == null) {
            throw new GediException(4, "[ModuleVersionGet] eModule is null.");
        }

        // The model check runs after the null check, so a null eModule gives code 4 on any model.
        final String modelName = Build.MODEL;
        if (!modelName.equals("T1")) {
            throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + modelName);
        }

        switch (eModule) {
            case CLVWM_MP:
                return "UPOS-3-PCD-HW P2";
            case CL_KO:
                return "UPOS-3-PCD-SW V2.0";
            default:
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGetEng] Module version not available: " + eModule);
        }
    }

    /**
     * Only SN is written, through setSerialNumber, and values other than SN, CHASSIS and SEAL are
     * silently ignored. A null eControlNumber throws NullPointerException in the switch, which the
     * handler below turns into INFO_ERROR like every other exception.
     */
    @Override
    public void controlNumberSet(GEDI_INFO_e_ControlNumber eControlNumber, String controlNumber) throws GediException {
        try {
            switch(eControlNumber) {
                case SN:
                    this.nativeInfo.setSerialNumber(controlNumber);
                    break;
                case CHASSIS:
                case SEAL:
                    throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Control number not supported: " + eControlNumber);
                default:
                    break;
            }
        } catch (Exception e) {
            logger.error("[ControlNumberSet]", e);
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberSet] Error.", e);
        }
    }

    /**
     * Public accessor that ModuleVersionGet also uses for HW and PCI; it returns readSerialText()
     * and drops the cause of any failure.
     */
    public String getPciHwVersion() throws GediException {
        try {
            return this.nativeInfo.readSerialText();
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.INFO_ERROR, "[GetPCIHWVersion] Error.");
        }
    }
}
