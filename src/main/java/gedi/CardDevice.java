/*
 * Declares a card device contract made of configuration setters, queries for info, version,
 * serial, state and properties, and calls that cancel, write text, read data or send requests.
 * Every method throws RemoteException except setAutoDetect, readData and setPolling, which declare
 * the broader Exception, so callers of those three must catch Exception.
 */
package gedi;

import android.os.RemoteException;

public interface CardDevice {
    int getCount() throws RemoteException;
    void setCallback(KeyEventListener listener) throws RemoteException;
    void setLevel(int level) throws RemoteException;
    void configure(int p1, int p2, int p3, int p4, int p5, int p6) throws RemoteException;
    void setMode(int mode) throws RemoteException;
    void setListener(ResetMode listener) throws RemoteException;
    void setBeep(boolean enabled) throws RemoteException;
    void setLight(boolean enabled) throws RemoteException;
    void setAutoDetect(boolean enabled) throws Exception;
    void setTimeoutMs(int timeoutMs) throws RemoteException;
    void setDebug(boolean enabled) throws RemoteException;
    void cancel() throws RemoteException;
    KeyCode getInfo() throws RemoteException;
    String getVersion() throws RemoteException;
    String getSerial() throws RemoteException;
    ResetMode getState() throws RemoteException;
    int queryProperty(String name) throws RemoteException;
    void writeString(String text) throws RemoteException;
    void setEnabled(boolean enabled) throws RemoteException;
    void setParams(int p1, int p2) throws RemoteException;
    byte[] readData() throws Exception;
    void setPolling(boolean enabled) throws Exception;
    int sendRequest(String request) throws RemoteException;
}
