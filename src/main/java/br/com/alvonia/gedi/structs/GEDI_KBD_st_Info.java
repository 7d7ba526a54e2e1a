/*
 * Bundles the thirteen Android Buttons of an on-screen PIN keypad with their hosting Activity, so
 * the keypad can be passed around as one value. The thirteen are the ten digits plus clear, enter
 * and cancel. Every field is public and can be replaced after construction.
 */
package br.com.alvonia.gedi.structs;

import android.app.Activity;
import android.widget.Button;

/**
 * The on-screen buttons a PIN keypad is drawn with, and the activity that shows them.
 */
public class GEDI_KBD_st_Info {
    public Button btn0;
    public Button btn1;
    public Button btn2;
    public Button btn3;
    public Button btn4;
    public Button btn5;
    public Button btn6;
    public Button btn7;
    public Button btn8;
    public Button btn9;
    public Button btnClear;
    public Button btnEnter;
    public Button btnCancel;
    public Activity activity;

    /**
     * Takes every key and the activity in one call, in this order: digits 0 to 9, then clear,
     * enter, cancel, then the activity. Swapping two Button arguments compiles but wires the wrong
     * key.
     */
    public GEDI_KBD_st_Info(Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5, Button btn6,
                            Button btn7, Button btn8, Button btn9, Button btnClear, Button btnEnter, Button btnCancel,
                            Activity activity) {
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnClear = btnClear;
        this.btnEnter = btnEnter;
        this.btnCancel = btnCancel;
        this.activity = activity;
    }
}
