/*
 * Mutable holder for per-package usage figures: a package name, three timestamps, a foreground
 * duration and a launch count, each read and written through plain getters and setters.
 */
package br.com.alvonia.gandi.modal;

public class APP_USAGE_STATUS {
    public APP_USAGE_STATUS() {

    }

    /**
     * All fields start empty or zero, so an object that was never filled reports no usage rather
     * than null; setPackageName can still store null.
     */
    private String packageName = "";
    private long firstUsageTimeStamp = 0L;
    private long lastTimeUsage = 0L;
    private long lastUsage = 0L;
    private long timeInForeground = 0L;
    private int launchCount = 0;

    public long getFirstUsageTimeStamp() {
        return this.firstUsageTimeStamp;
    }

    public long getLastTimeUsage() {
        return this.lastTimeUsage;
    }

    public long getLastUsage() {
        return this.lastUsage;
    }

    public int getLaunchCount() {
        return this.launchCount;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public long getTimeInForeground() {
        return this.timeInForeground;
    }

    public void setFirstUsageTimeStamp(long firstUsageTimeStamp) {
        this.firstUsageTimeStamp = firstUsageTimeStamp;
    }

    public void setLastTimeUsage(long lastTimeUsage) {
        this.lastTimeUsage = lastTimeUsage;
    }

    public void setLastUsage(long lastUsage) {
        this.lastUsage = lastUsage;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTimeInForeground(long timeInForeground) {
        this.timeInForeground = timeInForeground;
    }
}
