/*
 * A single-method interface, so a lambda can serve as the listener.
 */
package elmerex;

/**
 * Receives the configuration blob for one slot (0 to 4) from the kernel.
 */
public interface DataListener {
    void onDataReceived(int pos, byte[] data);
}
