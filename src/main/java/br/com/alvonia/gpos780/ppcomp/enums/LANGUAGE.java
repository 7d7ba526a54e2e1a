package br.com.alvonia.gpos780.ppcomp.enums;

/**
 *
 * Enum the PPComp language
 */
public enum LANGUAGE {
    /**
     * Codes are set explicitly, so reordering the constants leaves each value unchanged.
     */
    PT( 0 ), EN ( 1 ), SP ( 2 );

    /**
     * Get method
     *
     * @return value
     */
    public int getValue() {
        return mValue;
    }

    public final int mValue;

    LANGUAGE( int value ) {
        mValue = value;
    }
}
