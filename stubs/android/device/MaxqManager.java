package android.device;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Stand-in for the GPOS730/740 terminal's secure processor manager, android.device.MaxqManager:
 * runShellCmd runs a command in this machine's shell and gives back what it printed.
 */
public class MaxqManager {
    public MaxqManager() {
    }

    public String runShellCmd(String command) {
        try {
            Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            process.waitFor();
            return out.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
