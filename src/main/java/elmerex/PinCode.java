/*
 * Repeats the connect-then-query sequence of getInstance on the current manager, and does nothing
 * if no manager exists yet.
 */
package elmerex;

/**
 * Binds the EMV service again after it died, off the caller's thread.
 */
public class PinCode extends Thread {
    @Override
    public void run() {
        EmvBinderManager manager = EmvBinderManager.instance;
        if (manager != null) {
            manager.connectBinderPool();
            manager.queryServices();
        }
    }
}
