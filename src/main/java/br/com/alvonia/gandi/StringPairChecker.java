/*
 * Callback contract that checks a name and value pair and may fail with RemoteException.
 */
package br.com.alvonia.gandi;

import android.os.RemoteException;

public interface StringPairChecker {
	boolean checkPair(String name, String value) throws RemoteException;
}
