/*
 * Holds one package's usage figures as a mutable record: a package name, first and last
 * timestamps, last-used time, total foreground time and a launch count, each read and written
 * through its own getter and setter with no checks or conversion.
 */
package br.com.alvonia.gandi;

public class AppUsageStatus {

    private String packageName;
    /**
     * Timestamps and durations are kept as raw longs exactly as passed in; the class applies no
     * unit or range rule, so whatever unit the caller uses carries through unchanged.
     */
    private long   firstTimeStamp;
    private long   lastTimeStamp;
    private long   lastTimeUsed;
    private long   totalTimeInForeground;
    private int    launchCount;

    public long getFirstTimeStamp() {
        return firstTimeStamp;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public void setFirstTimeStamp(long first) {
        this.firstTimeStamp = first;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    /**
     * Prints every field in a fixed order for logging; a null package name appears as the text
     * null.
     */
    @Override
    public String toString() {
        return "APP_USAGE_STATUS{" +
                "packageName='" + packageName + '\'' +
                ", firstTimeStamp=" + firstTimeStamp +
                ", lastTimeStamp=" + lastTimeStamp +
                ", lastTimeUsed=" + lastTimeUsed +
                ", totalTimeInForeground=" + totalTimeInForeground +
                ", launchCount=" + launchCount +
                '}';
    }
}
