// Stand-in for the terminal framework's secure-processor manager (android.device.MaxqManager):
// keeps the indicator LED states; shell commands are not run here and give no output.
package android.device;

public class MaxqManager {
    private static final int[] leds = new int[4];

    public int setIndicatorLED(int index, int state) {
        if (index < 0 || index >= leds.length) return -1;
        leds[index] = state;
        return 0;
    }

    public static int getIndicatorLED(int index) {
        return leds[index];
    }

    public String runShellCmd(String command) {
        return "";
    }
}
