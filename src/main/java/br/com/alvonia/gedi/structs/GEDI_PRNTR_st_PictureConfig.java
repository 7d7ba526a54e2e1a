/*
 * Layout values for printing one picture, kept as public fields that callers set directly.
 */
package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_Alignment;

/**
 * Where and how large a picture is printed; color keeps its colours instead of thresholding.
 */
public class GEDI_PRNTR_st_PictureConfig {
    public GEDI_PRNTR_e_Alignment alignment;
    public int offset;
    public int width;
    public int height;
    public boolean color;

    /**
     * Copies field by field. alignment is an enum constant, so this shallow copy shares no state
     * that could change.
     */
    @Override
    public GEDI_PRNTR_st_PictureConfig clone() {
        GEDI_PRNTR_st_PictureConfig copy = new GEDI_PRNTR_st_PictureConfig();
        copy.alignment = alignment;
        copy.offset = offset;
        copy.width = width;
        copy.height = height;
        copy.color = color;
        return copy;
    }
}
