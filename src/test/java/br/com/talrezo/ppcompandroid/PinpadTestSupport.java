// Waits in src/test/pending until br.com.alvonia.gedi.GEDI compiles (the whole PPComp chain needs it);
// then it moves to src/test/java. It passes against GEDI-shaped placeholders.
package br.com.talrezo.ppcompandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import br.com.talrezo.bibliotecapinpad.InterfaceUsuarioPinpad;
import br.com.talrezo.bibliotecapinpad.definicoes.Menu;
import br.com.talrezo.bibliotecapinpad.definicoes.NotificacaoCapturaPin;
import br.com.talrezo.bibliotecapinpad.definicoes.TipoNotificacao;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** What the pinpad tests share: a recording user interface, waiting, the PIN screen and 3DES. */
final class PinpadTestSupport {

    /**
     * A 16-byte double-length key: tdes stretches it to 24 bytes, and the tests load it under
     * index 3 or 1 before a PIN command.
     */
    static final byte[] MASTER_KEY = hex("0123456789ABCDEFFEDCBA9876543210");

    /** PinpadCallback keeps the first interface it is given, so every test shares this one. */
    static final List<String> mensagens = new CopyOnWriteArrayList<>();
    /**
     * Each callback appends a line such as "PIN:4" to mensagens, which the tests search with
     * contains; a CopyOnWriteArrayList lets entries be added from any thread while the test thread
     * reads.
     */
    static final InterfaceUsuarioPinpad UI = new InterfaceUsuarioPinpad() {
        @Override
        public void mensagemNotificacao(String mensagem, TipoNotificacao tipo) {
            // The type's name comes first, which is the form the card-prompt waits look for.
            mensagens.add(tipo + ":" + mensagem);
        }

        @Override
        public void notificacaoCapturaPin(NotificacaoCapturaPin notificacao) {
            mensagens.add("PIN:" + notificacao.obtemQuantidadeDigitosPin());
        }

        /** Answers every menu with its second option. */
        @Override
        public void menu(Menu menu) {
            mensagens.add(menu.obtemTituloMenu() + ":" + menu.obtemOpcoesMenu());
            // Options count from 1: given [A0000000041010, A0000000031010], answering 2 selects
            // A0000000031010.
            menu.obtemMenuCallback().informaOpcaoSelecionada(2);
        }
    };

    private PinpadTestSupport() {
    }

    /** Runs the main looper until the value is there (AsyncTasks post their results to it). */
    /** Forgets the pinpad library that Content registered, so other tests start without one. */
    static void esqueceRegistro() throws Exception {
        // The names must match GestaoBibliotecaPinpad's static fields exactly; after a rename
        // getDeclaredField throws NoSuchFieldException and every teardown fails.
        for (String campo : new String[] {"acessoFuncoesPinpadClass", "acessoDiretoPinpadClass"}) {
            java.lang.reflect.Field f = br.com.talrezo.bibliotecapinpad.GestaoBibliotecaPinpad.class.getDeclaredField(campo);
            f.setAccessible(true);
            // A static field takes null as its target object.
            f.set(null, null);
        }
    }

    /**
     * A null from the supplier means not yet: the loop idles the main looper, sleeps 5 ms and asks
     * again, failing after 10 seconds, so a supplier must never return null for a value it means
     * to report.
     */
    static <T> T aguarda(Supplier<T> valor) throws InterruptedException {
        long fim = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < fim) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = valor.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    /** Shows the PIN screen the command asked for, as the system would. */
    static void abreTelaPin() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // getNextStartedActivity hands each started intent out once and gives null until there is
        // one, so this waits for the command's screen and consumes its intent.
        Intent intent = aguarda(() -> shadowOf(app).getNextStartedActivity());
        // setup takes the activity to the resumed state with the intent the command sent.
        Robolectric.buildActivity(PPCompMainActivity.class, intent).setup();
    }

    /** Deciphers a PIN block and takes the PAN off: the clear ISO format 0 block. */
    static String blocoPinClaro(String pinBlock, String pan) throws Exception {
        byte[] clear = tdes(Cipher.DECRYPT_MODE, wk(), hex(pinBlock));
        // Worked example: for PAN 4111111111111111, substring(3, 15) takes the 12 digits before
        // the last one, 111111111111, so the PAN block is 0000111111111111.
        String digits = pan.substring(pan.length() - 13, pan.length() - 1);
        byte[] panBlock = hex("0000" + digits);
        for (int i = 0; i < 8; i++) {
            // XOR with the PAN block undoes what format 0 mixed in, leaving only the PIN field.
            clear[i] ^= panBlock[i];
        }
        return hexString(clear);
    }

    /** The working key enciphered under the master key, in hex, as the host sends it. */
    static String workingKeyCifrada() throws Exception {
        // ECB over the 16-byte working key gives 16 bytes back, 32 hex characters.
        return hexString(tdes(Cipher.ENCRYPT_MODE, MASTER_KEY, wk()));
    }

    private static byte[] wk() {
        return hex("11111111111111112222222222222222");
    }

    static byte[] tdes(int mode, byte[] key, byte[] data) throws Exception {
        byte[] key24 = new byte[24];
        System.arraycopy(key, 0, key24, 0, 16);
        // Copying the first 8 bytes to the end gives K1 K2 K1, the 24-byte form DESede takes for a
        // 16-byte key; the data must be a multiple of 8 bytes, since NoPadding adds none.
        System.arraycopy(key, 0, key24, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key24, "DESede"));
        return cipher.doFinal(data);
    }

    static byte[] hex(String s) {
        // Two hex digits make one byte; an odd trailing digit is dropped.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    static String hexString(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            // The mask keeps negative bytes from printing as sign-extended ints.
            s.append(String.format("%02X", x & 0xFF));
        }
        return s.toString();
    }
}
