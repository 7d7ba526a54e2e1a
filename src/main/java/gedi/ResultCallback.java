/*
 * Callback where process takes bytes and returns an int, and onMessage takes text.
 */
package gedi;

import android.os.RemoteException;

public interface ResultCallback {
	int process(byte[] data) throws RemoteException;
	void onMessage(String msg) throws RemoteException;
}
