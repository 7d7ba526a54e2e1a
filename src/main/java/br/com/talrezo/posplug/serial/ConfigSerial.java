/*
 * Keeps the Android Context given at construction in a public final field for the serial code to
 * use.
 */
package br.com.talrezo.posplug.serial;

import android.content.Context;

/**
 * Configuração da ligação serial com o pinpad, uma por aplicação (injetada pelo Hilt).
 */
public class ConfigSerial {
    public final Context context;

    public ConfigSerial(Context context) {
        this.context = context;
    }
}
