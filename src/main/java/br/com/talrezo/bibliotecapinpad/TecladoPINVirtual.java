/*
 * Holds an application-drawn PIN keypad: the activity showing it, the keypad view and a map from
 * each key to the view id of its button. obtemBotao finds a key's button inside that view by
 * looking up its id.
 */
package br.com.talrezo.bibliotecapinpad;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import br.com.talrezo.bibliotecapinpad.definicoes.IdentificacaoTeclaPIN;

import java.util.Map;

/**
 * A PIN keypad drawn by the application: the activity that shows it, its view and the view id of
 * each key.
 */
public class TecladoPINVirtual {

    private final Activity activity;
    private final View teclado;
    /**
     * Each key maps to the Android view id of its button inside teclado.
     */
    private final Map<IdentificacaoTeclaPIN, Integer> teclas;

    public TecladoPINVirtual(Activity activity, View teclado, Map<IdentificacaoTeclaPIN, Integer> teclas) {
        this.activity = activity;
        this.teclado = teclado;
        this.teclas = teclas;
    }

    public Activity obtemActivity() {
        return activity;
    }

    /**
     * A key with no entry in teclas makes get return null, and unboxing that null throws, so every
     * key asked for must be in the map.
     */
    public Button obtemBotao(IdentificacaoTeclaPIN tecla) {
        return (Button) teclado.findViewById(teclas.get(tecla));
    }
}
