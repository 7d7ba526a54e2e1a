/*
 * Takes a snapshot of one platform UsageStats record as plain public fields. The launch count is
 * fetched by reflection, because UsageStats exposes no public getter for it.
 */
package br.com.alvonia.gandi;

import android.app.usage.UsageStats;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppUsageStats {

    public String packageName;
    public long firstTimeStamp;
    public long lastTimeStamp;
    public long lastTimeUsed;
    public long totalTimeInForeground;
    public int appLaunchCount;

    /**
     * All values are copied once here, so the object keeps these primitives and the package name
     * as they were at construction.
     */
    public AppUsageStats(UsageStats usageStats) {
        this.packageName = usageStats.getPackageName();
        this.firstTimeStamp = usageStats.getFirstTimeStamp();
        this.lastTimeStamp = usageStats.getLastTimeStamp();
        this.lastTimeUsed = usageStats.getLastTimeUsed();
        this.totalTimeInForeground = usageStats.getTotalTimeInForeground();
        this.appLaunchCount = readAppLaunchCount(usageStats);
    }

    /**
     * Looks up the public getAppLaunchCount method by name, invokes it on the record and unboxes
     * the Integer into an int. Any lookup, access or invocation failure is rethrown unchecked, so
     * the constructor fails instead of storing 0.
     */
    private int readAppLaunchCount(UsageStats usageStats) {

        int result = 0;

        // getAppLaunchCount is not part of the public API, so it is read by reflection
        try {
            // get
            Method getAppLaunchCount = UsageStats.class.getMethod("getAppLaunchCount");
            getAppLaunchCount.setAccessible(true);

            // invoke
            result = (int) getAppLaunchCount.invoke(usageStats);
        }
        catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        catch (InvocationTargetException e)
        {
            throw new RuntimeException(e);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }

        return(result);
    }

} // AppUsageStats
