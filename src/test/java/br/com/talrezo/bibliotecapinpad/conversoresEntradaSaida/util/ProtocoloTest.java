/*
 * Runs frames through one Protocolo: it parses a received frame into its command, builds a
 * response and parses that back, and rejects a frame whose CRC byte has been altered.
 */
package br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.talrezo.acessodireto.Excecoes.CRCInvalidoExcecao;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

/** Serial-pinpad framing: SYN, command, data, ETB and a CRC-16 (0x1021) over command..ETB. */
public class ProtocoloTest {

    /** SYN "OPN" ETB and the CRC of "OPN" ETB, 0xA8A9 by CRC-16/XMODEM. */
    private static final byte[] OPN = {0x16, 'O', 'P', 'N', 0x17, (byte) 0xA8, (byte) 0xA9};

    @Test
    public void aFrameIsParsedAndAnsweredWithItsCode() throws Exception {
        Protocolo protocolo = new Protocolo();
        assertEquals(Comandos.OPEN, protocolo.trataMensagemRecebida(OPN));
        // OPN carries nothing between the command and ETB, so no data is kept.
        assertNull(protocolo.obtemDadosComando());

        // Layout from the next assertion: SYN, "GIN", the three-digit code "000" for OK, the data,
        // ETB and then two CRC bytes, which the length minus 2 drops.
        byte[] gin = protocolo.montaComandoResposta(Comandos.GET_INFO, "005ABCDE".getBytes(), CodigosRetorno.OK);
        assertEquals("\u0016GIN000005ABCDE\u0017", new String(gin, 0, gin.length - 2, StandardCharsets.ISO_8859_1));
        // the answer parses back: its CRC checks and its data are kept
        assertEquals(Comandos.GET_INFO, protocolo.trataMensagemRecebida(gin));
        // The data kept from a response begins with its return code: "000" followed by "005ABCDE".
        assertArrayEquals("000005ABCDE".getBytes(), protocolo.obtemDadosComando());
        // Offset 4 skips SYN and the three command letters, so these three bytes are the code;
        // null data is accepted.
        assertEquals("999", new String(protocolo.montaComandoResposta(Comandos.OPEN, null,
                CodigosRetorno.MENSAGEM_DESCONHECIDA), 4, 3, StandardCharsets.ISO_8859_1));
    }

    @Test(expected = CRCInvalidoExcecao.class)
    public void aBadCrcIsRefused() throws Exception {
        byte[] frame = OPN.clone();
        // Flipping the low bit of the last CRC byte is enough to make the check fail.
        frame[6] ^= 1;
        new Protocolo().trataMensagemRecebida(frame);
    }
}
