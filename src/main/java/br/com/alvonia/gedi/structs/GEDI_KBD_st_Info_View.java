/*
 * Holds the same thirteen keys as GEDI_KBD_st_Info, typed as View. It has no activity field and no
 * constructor, so callers set the fields one by one.
 */
package br.com.alvonia.gedi.structs;

import android.view.View;

/**
 * Like GEDI_KBD_st_Info, for a keypad whose keys are plain views.
 */
public class GEDI_KBD_st_Info_View {
    public View btn0;
    public View btn1;
    public View btn2;
    public View btn3;
    public View btn4;
    public View btn5;
    public View btn6;
    public View btn7;
    public View btn8;
    public View btn9;
    public View btnClear;
    public View btnEnter;
    public View btnCancel;
}
