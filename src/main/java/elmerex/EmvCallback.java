package elmerex;

import android.os.Binder;

/**
 * The binder the EMV service is handed with each transaction step, to reach back to this process.
 */
public class EmvCallback extends Binder {
}
