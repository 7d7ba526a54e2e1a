/*
 * Declares one reader operation taking a reader type and an operation code.
 */
package gedi;

import android.os.RemoteException;

public interface ReaderControl {
    int operateReader(int readerType, int operation) throws RemoteException;
}
