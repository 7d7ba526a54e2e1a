package gedi;

public enum Alignment2 {
    /**
     * Aligned to the left
     */
    LEFT        (0),
    /**
     * Aligned to the center
     */
    CENTER      (1),
    /**
     * Aligned to the right
     */
    RIGHT       (2);

    /**
     * The id is not stored; each value matches the constant's ordinal.
     */
    Alignment2(int id) { }
}
