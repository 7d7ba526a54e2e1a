/*
 * Mutable holder pairing an app's package name with a battery usage figure; fields start as an
 * empty string and BigDecimal.ZERO, and setters store whatever they receive, null included.
 */
package br.com.alvonia.gandi.modal;

import java.math.BigDecimal;

public class APP_USAGE_BATTERY {
    public APP_USAGE_BATTERY() {

    }

    private String packageName = "";
    private java.math.BigDecimal batteryUsage = BigDecimal.ZERO;

    public BigDecimal getBatteryUsage() {
        return batteryUsage;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setBatteryUsage(BigDecimal batteryUsage) {
        this.batteryUsage = batteryUsage;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
