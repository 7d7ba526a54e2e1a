/*
 * Wraps each platform UsageStats in a new AppUsageStats and returns them as a new list in input
 * order.
 */
package br.com.alvonia.gandi;

import android.app.usage.UsageStats;

import java.util.ArrayList;
import java.util.List;

public class UsageStatsMapper {

    public static List<AppUsageStats> mapUsageStats(List<UsageStats> usageStats) {
        List<AppUsageStats> list = new ArrayList<>();

        // An empty list yields an empty result, and a null list throws NullPointerException from
        // the loop.
        for (UsageStats usageStat : usageStats) {
            AppUsageStats appUsageStats = new AppUsageStats(usageStat);
            list.add(appUsageStats);
        }

        return list;
    }

}
