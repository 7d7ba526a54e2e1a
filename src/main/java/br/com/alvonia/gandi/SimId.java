/*
 * SIM1 and SIM2 are coded 0 and 1 for SettingsManager.setSimSlotPolicy; SimSlot uses the same
 * codes for SettingsRemote.setPreferredNetworkType.
 */
package br.com.alvonia.gandi;

public enum SimId {
                    SIM1(0),
                    SIM2(1);
                    private int value;

                    SimId(int i) {
                        value = i;
                    }

                    public int getValue() {
                        return value;
                    }
}
