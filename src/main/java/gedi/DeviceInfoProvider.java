/*
 * Answers terminal information queries, such as serial number, firmware and module versions,
 * tamper state and hardware capabilities. It does this by calling the CardReaderDriver2 given at
 * construction, while several versions are fixed strings. Driver failures and unsupported requests
 * are reported as GediException with a GEDI_e_Ret code or a numeric code. Version queries first
 * require the device model to match, and they make no driver call when the model check fails.
 */
package gedi;

import android.content.Context;
import android.os.Build;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.InfoBase;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ModuleEng;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_TerminalCapabilities;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.util.Arrays;

public class DeviceInfoProvider extends InfoBase
{
  static
  {
    Logger.getLogger(DeviceInfoProvider.class.getName());
  }
  private Context context;
  private CardReaderDriver2 driver;
  
  /**
   * The ModuleRegistry call's result is discarded; only the context and driver are kept.
   */
  DeviceInfoProvider(CardReaderDriver2 performer, Context ctx)
  {
    this.context = ctx;
    this.driver = performer;
    ModuleRegistry.getInstance(ctx).getIccModule();
  }
  
  public String ControlNumberGet(GEDI_INFO_e_ControlNumber eType)
    throws GediException
  {
    try
    {
      // A null eType throws NullPointerException here, which is reported with the "SDK may not be
      // initialized" message; CHASSIS and SEAL give code 11 and any other value gives code 4.
      switch (eType)
      {
      case SN: 
        return this.driver.getSerialNumber();
      case CHASSIS: 
      case SEAL: 
        throw new GediException(11);
      default: 
        throw new GediException(4);
      }
    }
    catch (GediException exception)
    {
      // Rethrown as is, so the codes above are not rewrapped as INFO_ERROR.
      throw exception;
    }
    catch (NullPointerException e)
    {
      throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet] SDK may not be initialized.", e);
    }
    catch (Exception e)
    {
      throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberGet]", e);
    }
  }
  
  public void controlNumberSet(GEDI_INFO_e_ControlNumber eType, String value)
    throws GediException
  {
    try
    {
      // Values other than SN, CHASSIS and SEAL fall through the switch and return with no effect;
      // a null eType becomes INFO_ERROR through the generic catch.
      switch (eType)
      {
      case SN: 
        // Writing SN requires isLicenseActive; otherwise nothing is written.
        if (!this.driver.isLicenseActive()) {
          throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberSet] application signature is not factory.");
        }
        this.driver.setSerialNumber(value);
        break;
      case CHASSIS: 
      case SEAL: 
        throw new GediException(GEDI_e_Ret.NOT_SUPPORTED, "Control number not supported: " + eType);
      }
    }
    catch (GediException exception)
    {
      throw exception;
    }
    catch (Exception e)
    {
      throw new GediException(GEDI_e_Ret.INFO_ERROR, "[ControlNumberSet] Error.", e);
    }
  }
  
  public String FirmwareVersionGet()
    throws GediException
  {
    int result;
      try
      {
        int[] length = new int[1];
    	  byte[] data = new byte[50];
    	  // data holds up to 50 bytes, and length[0] is taken as the count of valid bytes.
    	  result = driver.getSerialLength(data, length);
    	  if (result != 0) {
    	      throw new GediException(GEDI_e_Ret.INFO_ERROR, "getDevicesVersion() ret=" + result);
    	    }
        // Decoded with the platform default charset; a length beyond the decoded string makes
        // substring throw, which becomes INFO_ERROR below.
        return new String(data).substring(0, length[0]);
      }
      catch (Exception e)
      {
  	    throw new GediException(GEDI_e_Ret.INFO_ERROR, "[FirmwareVersionGet] Error.", e);
  	  }
  }
  
  public String ModuleVersionGet(GEDI_INFO_e_Module eModule)
    throws GediException
  {
    if (eModule == null) {
      throw new GediException(4, "[ModuleVersionGet] eModule is null.");
    }
    String strDevice = Build.MODEL;
    // Only a model equal to the first name or containing the second passes; any other model gets
    // NOT_AVAILABLE before any driver call.
    if ((!strDevice.equals("GPOS720")) && (!strDevice.contains("FPOS"))) {
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + strDevice);
    }
    try
    {
      switch (eModule) {
      case HW: 
        if (driver.getSerialInfo().equals("PCI5")) {
          return "F20_10_00_00";
        }
        return "F20_20_00_00";
      case PCI: 
        return this.FirmwareVersionGet();
      case EMV_L1: 
        return "V4.3_2.0";
      case EMV_L2: 
        return "V4.3k_2.0.1";
      case CL_AEP: 
        return "V4.1.0_1.0.0";
      case CL_MPP: 
        return "V3.1.4_1.1.3";
      case CL_VPW: 
        return "V2.2c_1.0.1";
      case CL_DDP: 
        return "V2.0_1.0.0";
      case CL_KERNEL: 
        return "V3.1_1.0";
      }
      // The catch below catches this GediException and replaces it with an equal NOT_AVAILABLE
      // one, as it also does for any driver failure in the HW case.
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
    }
    catch (Exception e)
    {
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available: " + eModule);
    }
  }
  
  public boolean TamperStatusGet()
    throws GediException
  {
      byte[] arrayOfByte = new byte[2];
      byte[] arrayOfReply = new byte[4];
      final int[] length = new int[1];
      int result;
      try
      {
        result = driver.runSerialCommand(arrayOfByte, length, arrayOfReply);
      }
      catch (Exception e)
      {
        throw new GediException(GEDI_e_Ret.INFO_ERROR);
      }
      // The driver result and the 4-byte reply, read big-endian by bytesToInt, must both be zero.
      if ((result != 0) || (bytesToInt(arrayOfReply) != 0)) {
        throw new GediException(GEDI_e_Ret.INFO_ERROR, "Tamper: " + Arrays.toString(arrayOfReply));
      }
      // Tamper is reported when any of the low four bits of the second byte is set: 0x10 gives
      // false and 0x11 gives true.
      return (arrayOfByte[1] & 0xF) != 0;
  }
  
  public boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities eTerminalCapabilities)
    throws GediException
  {
    CardReaderType cardReaderType = null;
    // The switch sits outside the try, so a null argument throws NullPointerException to the
    // caller rather than GediException.
    switch (eTerminalCapabilities)
    {
    case MAGNETIC_STRIPE_CARD_READER: 
      cardReaderType = CardReaderType.MAGNETIC_STRIPE_CARD_READER;
      break;
    case PHYSICAL_KEYBOARD: 
      cardReaderType = CardReaderType.PHYSICAL_KEYBOARD;
      break;
    case SIM_CARD_READER: 
      cardReaderType = CardReaderType.SIM_CARD_READER;
      break;
    case FLASH: 
      cardReaderType = CardReaderType.FLASH;
      break;
    case PRINTER: 
      cardReaderType = CardReaderType.PRINTER;
      break;
    case BARCODE_READER: 
      cardReaderType = CardReaderType.BARCODE_READER;
      break;
    case FRONTAL_CAMERA: 
      cardReaderType = CardReaderType.FRONTAL_CAMERA;
      break;
    case BACK_CAMERA: 
      cardReaderType = CardReaderType.BACK_CAMERA;
      break;
    case NFC_READER: 
      cardReaderType = CardReaderType.NFC_READER;
      break;
    default: 
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[TerminalCapabilitiesGet] Interface not available: " + eTerminalCapabilities);
    }
    try
    {
      return this.driver.checkSerial(cardReaderType);
    }
    catch (Exception e)
    {
      throw new GediException(GEDI_e_Ret.INFO_ERROR);
    }
  }
  
  public String moduleEngGet(GEDI_INFO_e_ModuleEng eModule)
    throws GediException
  {
    if (eModule == null) {
      throw new GediException(4, "[ModuleVersionGet] eModule is null.");
    }
    String strDevice = Build.MODEL;
    if ((!strDevice.equals("GPOS720")) && (!strDevice.contains("FPOS"))) {
      throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGet] Module version not available for " + strDevice);
    }
    // No driver call is made here; only the two listed values have fixed strings, and every other
    // value throws NOT_AVAILABLE.
    switch (eModule)
    {
    case CLVWM_MP: 
      return "FPOS-3-PCD-HW P2";
    case CL_KO: 
      return "FPOS-3-PCD-SW V2.0";
    }
    throw new GediException(GEDI_e_Ret.NOT_AVAILABLE, "[ModuleVersionGetEng] Module version not available: " + eModule);
  }
  
  /**
   * Folds the bytes big-endian, so {0x00, 0x00, 0x01, 0x02} gives 258; past four bytes, the
   * earliest bytes shift out of the int.
   */
  public int bytesToInt(byte[] bytes)
  {
    int low = 0;
    for (byte b : bytes) {
      low = (low << 8) + (b & 0xFF);
    }
    return low;
  }
}
