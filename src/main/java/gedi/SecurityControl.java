/*
 * Declares setters and one getter for a device's configuration, parameters, serial, enabled and
 * locked flags, serial number, model and label; most methods throw RemoteException, while
 * setEnabled and setLocked declare any Exception.
 */
package gedi;

import android.os.RemoteException;

public abstract interface SecurityControl
{
  public abstract void setConfig(int paramInt1, int paramInt2)
    throws RemoteException;
  
  public abstract void setParameters(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6)
    throws RemoteException;
  
  public abstract String getSerial()
    throws RemoteException;
  
  public abstract void setEnabled(boolean paramBoolean)
    throws Exception;
  
  public abstract void setLocked(boolean paramBoolean)
    throws Exception;
  
  public abstract void setSerialNumber(String paramString)
    throws RemoteException;
  
  public abstract void setModel(String paramString)
    throws RemoteException;

  void setLabel(String label) throws RemoteException;
}
