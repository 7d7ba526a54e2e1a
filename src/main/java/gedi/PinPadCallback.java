package gedi;

/**
 * The PIN pad callback GediServiceClient hands to a PIN entry.
 */
public interface PinPadCallback extends ITransactionCallback {
}
