/*
 * Fills a new buffer of the requested size through nativeRng.keyStorageRead and returns it,
 * turning a nonzero native status into a CRYPT_ERROR.
 */
package gedi;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

public class RandomNumberGenerator2
  extends br.com.alvonia.gedi.CryptoBase
{
  private SdkBridge nativeRng;
  
  RandomNumberGenerator2(SdkBridge nativeRng)
  {
    this.nativeRng = nativeRng;
  }
  
  @Override
  public byte[] RNG(int rngSize)
    throws GediException
  {
    try
    {
      byte[] rngData = new byte[rngSize];
      int nativeStatus = this.nativeRng.keyStorageRead(rngSize, rngData);
      if (nativeStatus != 0) {
        throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[RNG] Native ret: " + nativeStatus);
      }
      return rngData;
    }
    catch (GediException ex)
    {
      // Rethrown as is, so the status error above is not wrapped twice. Other exceptions, such as
      // a negative size, become CRYPT_ERROR.
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[RNG] Error.", ex);
    }
  }
}
