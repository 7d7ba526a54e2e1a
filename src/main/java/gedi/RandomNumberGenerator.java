/*
 * Produces random bytes through GediServiceClient.pinPadCommandKey. RNG requires a zero return
 * code and treats any nonzero code as CRYPT_ERROR carrying that code. Any other exception is
 * wrapped as CRYPT_ERROR, while a GediException passes through unchanged.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.CryptoBase;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

public class RandomNumberGenerator extends CryptoBase {

    private static final Logger logger = Logger.getLogger(RandomNumberGenerator.class.getName());

    private GediServiceClient device;

    RandomNumberGenerator(GediServiceClient device) {
        this.device = device;
    }


    @Override
    public byte[] RNG(int size) throws GediException
    {
        try {
            // Requests one byte more than asked and drops the last; for example, RNG(8) fills a
            // 9-byte buffer and returns bytes 0..7. A negative size ends in CRYPT_ERROR.
            byte[] data = new byte[size+1];
            int ret = device.pinPadCommandKey(size+1,data);
            if ( ret != 0 ) {
                throw new GediException(GEDI_e_Ret.CRYPT_ERROR,"[RNG] Native ret: "+ ret);
            }
            byte[] dataOut = new byte[size];
            System.arraycopy(data,0, dataOut, 0, size);
            return dataOut;
        }
        catch (GediException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR,"[RNG] Error.",e);
        }
    }

}
