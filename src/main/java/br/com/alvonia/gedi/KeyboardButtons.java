/*
 * Copies the thirteen key references and the activity out of a GEDI_KBD_st_Info into final fields,
 * so the layout can be checked and logged without keeping the struct. getButton looks up the ten
 * digit keys by number, hasNullButton uses it to confirm that every key is bound, and describe
 * renders all keys as text. The references are taken once in the constructor, so later changes to
 * the struct's fields are not seen here.
 */
package br.com.alvonia.gedi;

import android.app.Activity;
import android.widget.Button;

import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * The on-screen PIN keypad a GEDI_KBD_st_Info describes, by key.
 */
public class KeyboardButtons {
    public final Button num0;
    public final Button num1;
    public final Button num2;
    public final Button num3;
    public final Button num4;
    public final Button num5;
    public final Button num6;
    public final Button num7;
    public final Button num8;
    public final Button num9;
    public final Button enter;
    public final Button cancel;
    public final Button clear;
    public final Activity activity;

    public KeyboardButtons(GEDI_KBD_st_Info info) {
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
        activity = info.activity;
    }

    /**
     * The button of a digit key; null for any other number.
     */
    public Button getButton(int digit) {
        // The array is rebuilt on each call in digit order, so index i holds the button for digit
        // i; -1 or 10 gives null.
        Button[] digits = {num0, num1, num2, num3, num4, num5, num6, num7, num8, num9};
        return digit >= 0 && digit < digits.length ? digits[digit] : null;
    }

    /**
     * True when a key has no button, so the layout cannot be sent to the PIN pad.
     */
    public boolean hasNullButton() {
        // A missing digit returns true before the three function keys are checked.
        for (int digit = 0; digit < 10; digit++) {
            if (getButton(digit) == null) {
                return true;
            }
        }
        return enter == null || cancel == null || clear == null;
    }

    /**
     * One line per key with the button's id, for the log.
     */
    public String describe() {
        Button[] keys = {num0, num1, num2, num3, num4, num5, num6, num7, num8, num9, enter, cancel, clear};
        String[] names = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "ENTER", "CANCEL", "CLEAR"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            // getId() is appended as an int, and an unbound key prints the word null.
            text.append(names[i]).append('=').append(keys[i] == null ? "null" : keys[i].getId()).append('\n');
        }
        return text.toString();
    }
}
