/*
 * Supplies random bytes for the GEDI crypto API by asking the facade to fill a buffer of the
 * requested size.
 */
package gedi;

import br.com.alvonia.gedi.CryptoBase;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * GPOS730/740 RNG over GediFacade's random device; the rest of CRYPT is CryptoBase's.
 */
public class CryptoEngine extends CryptoBase {
    private final GediFacade facade;

    CryptoEngine(GediFacade facade) {
        this.facade = facade;
    }

    @Override
    public byte[] RNG(int size) throws GediException {
        try {
            byte[] result = new byte[size];
            // A nonzero return becomes CRYPT_ERROR with the code as its message, and the buffer is
            // returned only on 0. A negative size throws NegativeArraySizeException, which the
            // catch below turns into CRYPT_ERROR.
            int ret = facade.getRandomBytes(size, result);
            if (ret != 0) {
                throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "" + ret);
            }
            return result;
        } catch (GediException e) {
            throw e;
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CRYPT_ERROR, "[RNG] Error.", e);
        }
    }
}
