/*
 * A plain holder with public mutable fields and no logic. The caller fills in each keypad button
 * and the activity that owns them before passing the object on.
 */
package br.com.talrezo.ppcompandroid;

import android.app.Activity;
import android.widget.Button;

/**
 * The keypad buttons of the PIN screen and the activity that shows them, as handed to PP_SetKbd.
 */
public class KBDData {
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
    public Button btnCancel;
    public Button btnClear;
    public Button btnConfirm;
    public Activity activity;
}
