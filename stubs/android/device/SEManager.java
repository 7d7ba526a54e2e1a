package android.device;

/**
 * Stand-in for the GPOS730/740 terminal's secure element manager, android.device.SEManager; the
 * Gandi SDK only creates it.
 */
public class SEManager {
    public SEManager() {
    }
}
