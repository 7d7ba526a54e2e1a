package gedi;

import br.com.alvonia.gedi.exceptions.GediException;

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
        throw new GediException(10300, "[RNG] Native ret: " + nativeStatus);
      }
      return rngData;
    }
    catch (GediException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GediException(10300, "[RNG] Error.", ex);
    }
  }
}
