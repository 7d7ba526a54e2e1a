/*
 * Supplies random bytes for the crypto base class by asking a CardReaderDriver2 to fill a buffer
 * of the requested size.
 */
package gedi;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.CryptoBase;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * Implements RNG Interface.
 */
public class RngAdapter extends CryptoBase {
	private static final Logger LOG = Logger.getLogger( RngAdapter.class.getName() );
	private CardReaderDriver2 core;

	RngAdapter( CardReaderDriver2 core) {
		this.core = core;
	}

	@Override
	public byte[] RNG(int size) throws GediException {
		try {
			byte[] result = new byte[size];
			int ret = this.core.runCardQuery(size,result);		
			if (ret != 0) {
				throw new GediException(GEDI_e_Ret.CRYPT_ERROR  ,""+ ret);
            }
            return result;
		} catch (GediException e) {
			throw e;
		} catch (Exception e) {
			throw new GediException(GEDI_e_Ret.CRYPT_ERROR , "[RNG] Error.", e);
		}
	}
}
