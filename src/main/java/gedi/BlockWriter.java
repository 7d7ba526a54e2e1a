/*
 * Declares one call taking a block number and block bytes, returning an int.
 */
package gedi;

import android.os.RemoteException;

public interface BlockWriter {

    int writeBlock(int ddk_nBlock, byte[] ddk_bBlockVal) throws RemoteException;

}
