// Waits in src/test/pending until br.com.alvonia.gedi.GEDI compiles (the whole PPComp chain needs it);
// then it moves to src/test/java. It passes against GEDI-shaped placeholders.
package br.com.talrezo.ppcompandroid;

import static br.com.talrezo.ppcompandroid.PinpadTestSupport.UI;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.alvonia.gpos780.ppcomp.PPCompNative;
import br.com.talrezo.bibliotecapinpad.AcessoDiretoPinpad;
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The pinpad as a serial device: framed commands in, acknowledgement and framed answers out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AcessoDiretoTest {

    private AcessoDiretoPinpad pinpad;

    @After
    public void esquece() throws Exception {
        PinpadTestSupport.esqueceRegistro();
    }

    @Before
    public void cria() throws Exception {
        PPCompNative.reset();
        Robolectric.setupContentProvider(Content.class);
        pinpad = GestaoBibliotecaPinpad.obtemInstanciaAcessoDiretoPinpad(UI);
    }

    @Test
    public void openAndGetInfoAreAnsweredWithFramesWhoseCrcChecks() throws Exception {
        assertEquals("\u0006\u0016OPN000\u0017", semCrc(envia(frame("OPN", ""))));

        String gin = semCrc(envia(frame("GIN", "00200")));
        assertEquals("\u0006\u0016GIN000100ALVONIA             GPOS780", gin.substring(0, 38));
        assertEquals(112, gin.length());
    }

    @Test
    public void aFrameWithABadCrcIsRefusedWithNak() {
        byte[] frame = frame("OPN", "");
        frame[frame.length - 1] ^= 1;
        pinpad.enviaComando(frame, frame.length);
        byte[] resposta = new byte[2048];
        assertEquals(1, pinpad.recebeResposta(resposta, 1000));
        assertEquals(0x15, resposta[0]);
    }

    /** Sends a frame and waits for the answer: the acknowledgement followed by the answer frame. */
    private byte[] envia(byte[] frame) throws InterruptedException {
        pinpad.enviaComando(frame, frame.length);
        byte[] buffer = new byte[2048];
        long fim = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            int n = pinpad.recebeResposta(buffer, 10);
            if (n > 3 && buffer[n - 3] == 0x17) {
                return Arrays.copyOf(buffer, n);
            }
        }
        throw new AssertionError("no answer");
    }

    /** Checks the CRC of the answer frame (after the ACK) and returns the bytes without it. */
    private static String semCrc(byte[] resposta) {
        int crc = crc(resposta, 2, resposta.length - 4);
        assertEquals(crc, ((resposta[resposta.length - 2] & 0xFF) << 8) | (resposta[resposta.length - 1] & 0xFF));
        return new String(Arrays.copyOf(resposta, resposta.length - 2), StandardCharsets.ISO_8859_1);
    }

    private static byte[] frame(String comando, String dados) {
        byte[] corpo = (comando + dados + "\u0017").getBytes(StandardCharsets.ISO_8859_1);
        byte[] frame = new byte[corpo.length + 3];
        frame[0] = 0x16;
        System.arraycopy(corpo, 0, frame, 1, corpo.length);
        int crc = crc(frame, 1, corpo.length);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** CRC-16, polynomial 0x1021, initial value 0. */
    private static int crc(byte[] data, int offset, int length) {
        int crc = 0;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
