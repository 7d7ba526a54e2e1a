package br.com.alvonia.gpos;

import internal.gpos.gedi.loader.GediLoaderThread;

import android.content.Context;
import android.os.Looper;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gpos.constants.KeyPurpose;
import br.com.alvonia.gpos.constants.KeyType;

public class GPOS {
	
	//this attribute is volatile because the gedi object is assigned from a different thread
	public volatile GEDI gedi;
	
	private final GediLoaderThread loader;
	

	/**
	 * Starts the thread that obtains the GEDI instance.
	 * @param context context passed to the loader thread
	 */
	public GPOS(Context context) {
		// Returns at once; gedi stays null until the loader thread assigns it.
		loader = new GediLoaderThread(this, context);
		loader.start();
	}
	
	/**
	 * Verifies that the key has been registered at the given position.
	 * @param keyType key type.E.g: "DES", "TDES", etc.
	 * @param keyPurpose key purpose.E.g: "PIN", "DATA", etc.
	 * @param keyIndex key index to check
	 * @return Boolean indicating whether the key exists or not.
	 */
	public boolean KeyPresenceTest(KeyType keyType, KeyPurpose keyPurpose, int keyIndex) {
		// GEDI's creation waits for a service connection that arrives on the main thread, so only
		// another thread waits for the loader.
		if (gedi == null && Looper.myLooper() != Looper.getMainLooper()) {
			try {
				loader.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		try {
			// Maps the int values of the gpos enums onto the GEDI enums, then asks KMS whether a
			// key exists at keyIndex.
			return gedi.getKMS().KeyPresenceTest(GEDI_KMS_e_KEYTYPE.valueOf(keyType.getValue()), GEDI_KMS_e_KEYPURPOSE.valueOf(keyPurpose.getValue()), keyIndex);
		} catch (GediException e) {
			e.printStackTrace();
			// Only GediException is wrapped as RuntimeException; other runtime errors pass through
			// unchanged.
			throw new RuntimeException("KeyPresenceTest error.", e); 
		}
	}
	
}
