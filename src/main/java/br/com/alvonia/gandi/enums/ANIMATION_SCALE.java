/*
 * Seven animation scale choices holding float multipliers, from 0 for off up to 10. getValue
 * returns the float, not an index.
 */
package br.com.alvonia.gandi.enums;

public enum ANIMATION_SCALE {
    SCALE_OFF (0),
    SCALE_0_5 (0.5f),
    SCALE_1 (1.0f),
    SCALE_1_5 (1.5f),
    SCALE_2_0 (2.0f),
    SCALE_5_0 (5.0f),
    SCALE_10_0 (10.0f);

    private float value;

    ANIMATION_SCALE(float value){
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
