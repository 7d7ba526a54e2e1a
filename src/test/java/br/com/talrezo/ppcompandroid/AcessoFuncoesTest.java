// Waits in src/test/pending until br.com.alvonia.gedi.GEDI compiles (the whole PPComp chain needs it);
// then it moves to src/test/java. It passes against GEDI-shaped placeholders.
package br.com.talrezo.ppcompandroid;

import static br.com.talrezo.ppcompandroid.PinpadTestSupport.UI;
import static br.com.talrezo.ppcompandroid.PinpadTestSupport.aguarda;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.alvonia.gpos780.ppcomp.PPCompNative;
import br.com.talrezo.bibliotecapinpad.AcessoFuncoesPinpad;
import br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Utils;
import br.com.talrezo.bibliotecapinpad.definicoes.CodigosRetorno;
import br.com.talrezo.bibliotecapinpad.definicoes.ModoCriptografia;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGetPin;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoGoOnChip;
import br.com.talrezo.bibliotecapinpad.entradas.EntradaComandoOpen;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoCheckEvent;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetCard;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetInfo;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGetPin;
import br.com.talrezo.bibliotecapinpad.saidas.SaidaComandoGoOnChip;
import br.com.talrezo.ppcompandroid.acessodireto.AcessoDireto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

/** The pinpad's object API, from the provider's registration to each command on the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AcessoFuncoesTest {

    /**
     * Swiped-card data used by several tests: TRILHA1 holds the holder name between its carets,
     * and TRILHA2 holds the PAN before the separator and 2512 right after it, which getCard
     * reports as the date 251231.
     */
    private static final String TRILHA1 = "B4111111111111111^SILVA/JOAO^25121010000000000";
    private static final String TRILHA2 = "4111111111111111=25121010000000000";

    /**
     * Opened in abre before every test, so each test starts with a pinpad that has already
     * answered open with OK.
     */
    private AcessoFuncoesPinpad acesso;

    @After
    public void esquece() throws Exception {
        // Runs after every test, so the registration made by this test's provider does not carry
        // into the next one.
        PinpadTestSupport.esqueceRegistro();
    }

    @Before
    public void abre() throws Exception {
        // Runs before the provider and the open, so every test starts from the same native state;
        // getPinWithoutTheMasterKeyFails expects no master key at all, so nothing loaded by an
        // earlier test may survive into it.
        PPCompNative.reset();
        // Robolectric installs no manifest provider by itself: create it as the system would at start
        Robolectric.setupContentProvider(Content.class);
        // Only finds an implementation because setupContentProvider ran first and Content
        // registered it.
        acesso = GestaoBibliotecaPinpad.obtemInstanciaAcessoFuncoesPinpad();
        // The callback runs later, so its result goes into an AtomicReference that aguarda polls
        // until it is no longer null.
        AtomicReference<CodigosRetorno> aberto = new AtomicReference<>();
        acesso.open(new EntradaComandoOpen(UI), aberto::set);
        // Every test relies on this open having succeeded; a failure here stops the test before
        // its own command is sent.
        assertEquals(CodigosRetorno.OK, aguarda(aberto::get));
    }

    @Test
    public void contentRegistersBothImplementations() throws Exception {
        // Both types come from what Content registered when the provider was set up in abre.
        assertTrue(acesso instanceof AcessoFuncoes);
        assertTrue(GestaoBibliotecaPinpad.obtemInstanciaAcessoDiretoPinpad(UI) instanceof AcessoDireto);
    }

    @Test
    public void getInfoParsesThePinpadIdentity() throws Exception {
        AtomicReference<SaidaComandoGetInfo> saida = new AtomicReference<>();
        // Unlike the other commands, getInfo takes its callback inside the input object rather
        // than as a second argument.
        acesso.getInfo(new EntradaComandoGetInfo(saida::set));
        assertEquals(CodigosRetorno.OK, aguarda(saida::get).obtemResultadoOperacao());
        // The model field comes padded with spaces, so it is trimmed before comparing.
        assertEquals("GPOS780", saida.get().obtemModeloPinpad().trim());
        assertTrue(saida.get().suportaCtls());
    }

    @Test
    public void getCardReadsASwipedCardAndShowsThePrompt() throws Exception {
        AtomicReference<SaidaComandoGetCard> saida = new AtomicReference<>();
        // The callback is only filled once a card is read, so the test has to supply one while the
        // command waits.
        acesso.getCard(new EntradaComandoGetCard(1500, new Date(), "0000000001"), saida::set);
        aguarda(() -> PinpadTestSupport.mensagens.contains("DSP_INSIRA_PASSE_CARTAO:INSIRA OU\rPASSE O CARTAO") ? true : null);
        // The swipe comes only after the prompt shows, so it reaches a read that is already
        // running; until then the lambda returns null, which keeps aguarda polling.
        PPCompNative.swipeCard(TRILHA1, TRILHA2);

        SaidaComandoGetCard lido = aguarda(saida::get);
        assertEquals(CodigosRetorno.OK, lido.obtemResultadoOperacao());
        // A swipe gives MAGNETICO; the multi-application test below gets EMV_COM_CONTATO from an
        // inserted card instead.
        assertEquals(SaidaComandoGetCard.TipoCartaoLido.MAGNETICO, lido.obtemTipoCartaoLido());
        assertEquals(TRILHA2, lido.obtemDadosCartao().obtemTrilha2());
        assertEquals("4111111111111111", lido.obtemDadosCartao().obtemPan());
        assertEquals("SILVA/JOAO", lido.obtemDadosCartao().obtemNomePortador());
        assertEquals("251231", lido.obtemDadosCartao().obtemDataVencimento());
    }

    @Test
    public void checkEventReportsTheInsertedChip() throws Exception {
        // The card is inserted before the command is sent, so the event is already there when
        // checkEvent looks for it.
        PPCompNative.insertCard(TRILHA1, TRILHA2, "A0000000031010");
        AtomicReference<SaidaComandoCheckEvent> saida = new AtomicReference<>();
        // Only ICC insertion is asked for, so a single kind of event can come back.
        acesso.checkEvent(new EntradaComandoCheckEvent(Collections.singletonList(
                EntradaComandoCheckEvent.Eventos.VERIFICA_INSERCAO_ICC)), saida::set);
        assertEquals(SaidaComandoCheckEvent.EventoOcorrido.CARTAO_ICC_INSERIDO, aguarda(saida::get).obtemEventoOcorrido());
    }

    @Test
    public void abortEndsAPendingCardReadAsCancelled() throws Exception {
        AtomicReference<SaidaComandoGetCard> saida = new AtomicReference<>();
        // Clearing first keeps a prompt recorded by an earlier test from satisfying the wait
        // below.
        PinpadTestSupport.mensagens.clear();
        acesso.getCard(new EntradaComandoGetCard(1500, new Date(), "0000000001"), saida::set);
        // the read has started once its prompt shows; an abort sent before it finds no command to end
        aguarda(() -> PinpadTestSupport.mensagens.contains("DSP_INSIRA_PASSE_CARTAO:INSIRA OU\rPASSE O CARTAO") ? true : null);
        acesso.abort();
        // The abort ends the pending read, whose callback then gets OPERACAO_CANCELADA instead of
        // card data.
        assertEquals(CodigosRetorno.OPERACAO_CANCELADA, aguarda(saida::get).obtemResultadoOperacao());
    }

    @Test
    public void getPinEnciphersTheTypedPinUnderTheWorkingKey() throws Exception {
        // Index 3 matches the 3 given to EntradaComandoGetPin, the key slot the command works
        // with.
        PPCompNative.loadMasterKey(3, PinpadTestSupport.MASTER_KEY);
        // The keys are queued before the command starts and are consumed once the PIN screen is
        // open.
        PPCompNative.pressKeys("12B1234E");
        AtomicReference<SaidaComandoGetPin> saida = new AtomicReference<>();
        // The working key goes as the bytes of its hex text, as the host sends it, not as the 16
        // decoded bytes.
        acesso.getPin(new EntradaComandoGetPin(ModoCriptografia.MK_WK_3DES, 3, "4111111111111111")
                .informaWorkingKey(PinpadTestSupport.workingKeyCifrada().getBytes()), saida::set);
        // aguarda inside waits for the intent of the screen the command starts, and times out if
        // none was started.
        PinpadTestSupport.abreTelaPin();

        SaidaComandoGetPin pin = aguarda(saida::get);
        assertEquals(CodigosRetorno.OK, pin.obtemResultadoOperacao());
        // Worked example: the PIN is 1234, so the clear ISO format 0 block is 0, then length 4,
        // then 1234, padded with F to 16 hex digits; it only comes out this way if the working key
        // was deciphered under the right master key.
        assertEquals("041234FFFFFFFFFF",
                PinpadTestSupport.blocoPinClaro(new String(pin.obtemPinCriptografado()), "4111111111111111"));
        // The user interface was told that four digits were captured.
        assertTrue(PinpadTestSupport.mensagens.contains("PIN:4"));
    }

    @Test
    public void getPinWithoutTheMasterKeyFails() throws Exception {
        AtomicReference<SaidaComandoGetPin> saida = new AtomicReference<>();
        acesso.getPin(new EntradaComandoGetPin(ModoCriptografia.MK_WK_3DES, 3, "4111111111111111")
                .informaWorkingKey(PinpadTestSupport.workingKeyCifrada().getBytes()), saida::set);
        // The command still opens its screen with no key loaded, since abreTelaPin would time out
        // otherwise.
        PinpadTestSupport.abreTelaPin();
        // With no master key loaded, the command ends with CHAVE_PIN_AUSENTE instead of a PIN
        // block.
        assertEquals(CodigosRetorno.CHAVE_PIN_AUSENTE, aguarda(saida::get).obtemResultadoOperacao());
    }

    @Test
    public void goOnChipGoesOnlineWithTheOnlinePinAndTheRequestedTags() throws Exception {
        PPCompNative.insertCard(TRILHA1, TRILHA2, "A0000000031010");
        // Index 1 matches the 1 given to the Builder below; the keys 4321E leave the PIN 4321 seen
        // in the block.
        PPCompNative.loadMasterKey(1, PinpadTestSupport.MASTER_KEY);
        PPCompNative.pressKeys("4321E");
        AtomicReference<SaidaComandoGoOnChip> saida = new AtomicReference<>();
        acesso.goOnChip(new EntradaComandoGoOnChip.Builder(0, ModoCriptografia.MK_WK_3DES, 1)
                .informaValorTotal(1500)
                .informaForcaTransacaoOnline(true)
                .informaWorkingKey(PinpadTestSupport.workingKeyCifrada().getBytes())
                .informaListaTagsEMV(Utils.hexStringToByteArray("9F275A9F02"))
                .build(), saida::set);
        PinpadTestSupport.abreTelaPin();

        SaidaComandoGoOnChip chip = aguarda(saida::get);
        assertEquals(CodigosRetorno.OK, chip.obtemResultadoOperacao());
        assertEquals(SaidaComandoGoOnChip.ResultadoProcessamento.REQUER_AUTORIZACAO_ONLINE, chip.obtemResultadoProcessamento());
        assertEquals("044321FFFFFFFFFF",
                PinpadTestSupport.blocoPinClaro(new String(chip.obtemPinCriptografado()), "4111111111111111"));
        // Worked example: each tag comes back with a length and a value, so 5A has length 08 and
        // the PAN 4111111111111111, and 9F02 has length 06 and 000000001500, the amount 1500 given
        // to informaValorTotal.
        assertEquals("9F2701805A0841111111111111119F0206000000001500", Utils.bytesToHex(chip.obtemDadosEMV()));
    }

    @Test
    public void aMultiApplicationChipAsksWhichApplicationAndGoesOnWithIt() throws Exception {
        // Two application ids, comma-separated, make the chip offer a choice; the recording UI's
        // menu picks the second.
        PPCompNative.insertCard(TRILHA1, TRILHA2, "A0000000041010,A0000000031010");
        AtomicReference<SaidaComandoGetCard> lido = new AtomicReference<>();
        acesso.getCard(new EntradaComandoGetCard(1500, new Date(), "0000000001"), lido::set);
        assertEquals(SaidaComandoGetCard.TipoCartaoLido.EMV_COM_CONTATO, aguarda(lido::get).obtemTipoCartaoLido());
        // The menu lists the ids in the order they were inserted, and the UI answered it with
        // option 2.
        assertTrue(PinpadTestSupport.mensagens.contains("SELECIONE:[A0000000041010, A0000000031010]"));

        AtomicReference<SaidaComandoGoOnChip> saida = new AtomicReference<>();
        // No working key is given and online is not forced this time.
        acesso.goOnChip(new EntradaComandoGoOnChip.Builder(0, ModoCriptografia.MK_WK_3DES, 1)
                .informaValorTotal(1500)
                .informaListaTagsEMV(Utils.hexStringToByteArray("4F9F27"))
                .build(), saida::set);
        PinpadTestSupport.abreTelaPin();

        SaidaComandoGoOnChip chip = aguarda(saida::get);
        assertEquals(SaidaComandoGoOnChip.ResultadoProcessamento.APROVADA_OFFLINE, chip.obtemResultadoProcessamento());
        // Tag 4F comes back with length 07 and A0000000031010, the second id in the list, which
        // shows the transaction went on with the application chosen from the menu.
        assertEquals("4F07A00000000310109F270140", Utils.bytesToHex(chip.obtemDadosEMV()));
    }
}
