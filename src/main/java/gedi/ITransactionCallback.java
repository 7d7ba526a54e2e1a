/*
 * Implemented by the caller and handed to IBaseService.startTransaction, which invokes it while
 * the transaction runs.
 */
package gedi;

import android.os.RemoteException;

/**
 * Callback a PIN pad transaction calls while it runs: each key press, then the end with its
 * result code.
 */
public interface ITransactionCallback {
    void onKeyPress(int key) throws RemoteException;

    void onEnd(int result) throws RemoteException;
}
