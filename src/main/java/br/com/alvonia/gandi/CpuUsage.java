package br.com.alvonia.gandi;

import android.device.MaxqManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports overall CPU usage as a percentage from 0 to 100, based on /proc/stat.
 */
public class CpuUsage {

    // Tracks previous CPU counters for percentage delta
    private static final Map<String, long[]> previousCpuTimes = new HashMap<>();
    private static MaxqManager maxqManager = new MaxqManager();

    // Read CPU stats twice to compute a delta-based percentage
    public static float getCpuUsage() {
        // The first read refreshes the baseline; the second, 100 ms later, measures usage over
        // that window, as the other GetProcessingStatus implementations do.
        readCpuStats();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return readCpuStats();
    }

    // Compute CPU usage percent from deltas of aggregated cpu counters
    private static float computeUsage(long[] current, long[] previous) {
        if (current == null || previous == null) {
            return 0f;
        }

        // Sums the first seven counters; index 3 is idle time.
        long currentTotal = current[0] + current[1] + current[2] + current[3] + current[4] + current[5] + current[6];
        long previousTotal = previous[0] + previous[1] + previous[2] + previous[3] + previous[4] + previous[5] + previous[6];

        long deltaTotal = currentTotal - previousTotal;
        long deltaIdle = current[3] - previous[3];

        if (deltaTotal == 0L) {
            return 0f;
        }

        // Example: a total delta of 200 and an idle delta of 150 give (200 - 150) * 100 / 200 =
        // 25.
        float usage = (deltaTotal - deltaIdle) * 100f / deltaTotal;
        return usage;
    }

    // Parse 'cat /proc/stat' and compute usage from its first cpu line
    private static float readCpuStats() {
        float usage = 0f;
        try {
            String statOutput = maxqManager.runShellCmd("cat /proc/stat");
            String[] lines = statOutput.split("\n");

            Map<String, long[]> currentTimes = new HashMap<>();
            // Only the first line, the aggregate cpu line, is used.
            String line = lines[0];
            if (line.startsWith("cpu")) {
                String[] parts = line.split("\\s+");
                String cpuKey = parts[0];
                long[] values = new long[7];
                // Fields 1 to 7 fill values 0 to 6. A shorter line throws, is caught, and leaves
                // the baseline unchanged.
                for (int i = 1, idx = 0; i <= 7; i++, idx++) {
                    values[idx] = Long.parseLong(parts[i]);
                }
                currentTimes.put(cpuKey, values);
            }

            if (!previousCpuTimes.isEmpty()) {
                long[] currentCpu = currentTimes.get("cpu");
                long[] previousCpu = previousCpuTimes.get("cpu");
                usage = computeUsage(currentCpu, previousCpu);
            }

            // The baseline is replaced even when no cpu line was found, so the next read returns
            // 0.
            previousCpuTimes.clear();
            previousCpuTimes.putAll(currentTimes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return usage;
    }
}
