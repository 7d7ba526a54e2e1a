/*
 * Holds the thirteen key views taken from a GEDI_KBD_st_Info_View in the constructor, fixed from
 * then on, and renders them as text for logging. Unlike KeyboardButtons, it keeps plain View
 * references with no activity, and it offers neither digit lookup nor a completeness check.
 */
package br.com.alvonia.gedi;

import android.view.View;

import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info_View;

/**
 * The on-screen PIN keypad a GEDI_KBD_st_Info_View describes, by key.
 */
public class KeyboardViewButtons {
    public final View num0;
    public final View num1;
    public final View num2;
    public final View num3;
    public final View num4;
    public final View num5;
    public final View num6;
    public final View num7;
    public final View num8;
    public final View num9;
    public final View enter;
    public final View cancel;
    public final View clear;

    public KeyboardViewButtons(GEDI_KBD_st_Info_View info) {
        num0 = info.btn0;
        num1 = info.btn1;
        num2 = info.btn2;
        num3 = info.btn3;
        num4 = info.btn4;
        num5 = info.btn5;
        num6 = info.btn6;
        num7 = info.btn7;
        num8 = info.btn8;
        num9 = info.btn9;
        enter = info.btnEnter;
        cancel = info.btnCancel;
        clear = info.btnClear;
    }

    /**
     * One line per key with the view's id, for the log.
     */
    public String describe() {
        View[] keys = {num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, enter, cancel, clear};
        String[] names = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "ENTER", "CANCEL", "CLEAR"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            // keys and names are parallel arrays, so index i of names labels index i of keys;
            // index 10, for example, pairs ENTER with enter. Both arrays must change together.
            text.append(names[i]).append('=').append(keys[i] == null ? "null" : keys[i].getId()).append('\n');
        }
        return text.toString();
    }
}
