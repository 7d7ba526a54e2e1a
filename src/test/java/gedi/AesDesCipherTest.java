/*
 * Checks AesDesCipher's DES encryption and decryption against one fixed key, plaintext and
 * expected ciphertext. It uses the key both as an 8-byte single-DES key and as the same 8 bytes
 * repeated into a 16-byte key.
 */
package gedi;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.alvonia.elmerex.Utils;

/** The terminal-side DES/3DES helper that the GPOS730/740 key manager encrypts with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AesDesCipherTest {
    private static final byte[] KEY = Utils.hexStringToByteArray("0123456789ABCDEF");
    private static final byte[] PLAIN = Utils.hexStringToByteArray("4E6F772069732074");

    @Test
    public void singleAndDoubleLengthDesEncryptToTheKnownVector() throws Exception {
        byte[] expected = Utils.hexStringToByteArray("3FA40E8A984D4815");
        // The trailing 0 and null are passed the same way in every call here.
        assertArrayEquals(expected, AesDesCipher.desEncrypt(KEY, PLAIN, 0, null));
        // K1 = K2: two-key 3DES collapses to single DES
        byte[] doubleKey = Utils.hexStringToByteArray("0123456789ABCDEF0123456789ABCDEF");
        assertArrayEquals(expected, AesDesCipher.desEncrypt(doubleKey, PLAIN, 0, null));
        // Decrypting with the 16-byte key gives the plaintext back, so the reverse path is checked
        // on the two-key form too.
        assertArrayEquals(PLAIN, AesDesCipher.desDecrypt(doubleKey, expected, 0, null));
    }
}
