/*
 * Codes 0x00 and 0x03 for SettingsManager.setSecurityOption, so MORE_SECURITY_SETTINGS has ordinal
 * 1 but value 3.
 */
package br.com.alvonia.gandi;

public enum SecuritySetting {
    SCREEN_LOCK (0x00),
    MORE_SECURITY_SETTINGS (0x03);

    private int value;

    SecuritySetting(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }
}
