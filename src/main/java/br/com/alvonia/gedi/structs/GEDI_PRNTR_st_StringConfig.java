/*
 * Text-line print settings built around an Android Paint. offset and lineSpace start at 0 until
 * they are set.
 */
package br.com.alvonia.gedi.structs;

import android.graphics.Paint;

/**
 * How a text line is printed: its paint (size, typeface, alignment), left offset and extra line
 * spacing.
 */
public class GEDI_PRNTR_st_StringConfig {
    public Paint paint;
    public int offset;
    public int lineSpace;

    /**
     * Keeps the Paint it is given, so later changes the caller makes to that Paint affect this
     * config. Only clone separates them.
     */
    public GEDI_PRNTR_st_StringConfig(Paint paint) {
        this.paint = paint;
    }

    /**
     * The copy gets its own Paint, so later changes to this one do not reach it.
     */
    @Override
    public GEDI_PRNTR_st_StringConfig clone() {
        GEDI_PRNTR_st_StringConfig copy = new GEDI_PRNTR_st_StringConfig(new Paint(paint));
        copy.offset = offset;
        copy.lineSpace = lineSpace;
        return copy;
    }
}
