/*
 * Binder interface to a remote printer service. Stub.asInterface returns the in-process
 * implementation when the binder has one registered under the descriptor, and otherwise a Proxy
 * that marshals each call. Every Proxy method takes two pooled Parcels, writes the descriptor
 * token and the arguments, and sends a synchronous transaction with a fixed code. It then rethrows
 * any remote exception, reads the result and recycles both parcels. The codes and the write order
 * must match what the remote side reads.
 */
package gedi;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface PrinterService2
  extends IInterface
{
  public abstract boolean printBitmap(Bitmap paramBitmap, int paramInt)
    throws RemoteException;
  
  public abstract void registerCallback(PrinterCallback paramPrinterCallback)
    throws RemoteException;
  
  public abstract int getPrinterStatus()
    throws RemoteException;
  
  public abstract int getPaperStatus()
    throws RemoteException;
  
  public abstract void feedPaper(int paramInt)
    throws RemoteException;
  
  public abstract void close()
    throws RemoteException;
  
  public abstract long getCounter(int paramInt)
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements PrinterService2
  {
    public static PrinterService2 asInterface(IBinder obj)
    {
      // A null binder gives null rather than a Proxy.
      if (obj == null) {
        return null;
      }
      // The descriptor string must equal the one the service registered, or a same-process caller
      // gets a Proxy instead of the local object.
      IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.printer.AidlPrinter");
      if ((iin != null) && ((iin instanceof PrinterService2))) {
        return (PrinterService2)iin;
      }
      return new Proxy(obj);
    }
    
    private static class Proxy
      implements PrinterService2
    {
      /**
       * Every method sends its transaction through this one binder.
       */
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      @Override
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      @Override
      public int getPaperStatus()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // The finally block recycles both parcels even when transact or readException throws.
        try
        {
          // The token goes first so the receiving side can check that the caller targets this
          // interface.
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          
          // Code 1 selects the remote method, and flag 0 makes the call wait for the reply.
          this.mRemote.transact(1, _data, _reply, 0);
          // readException must come before reading the result; it throws if the remote side wrote
          // an exception into the reply.
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public void feedPaper(int count)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          _data.writeInt(count);
          
          // Each method uses its own code: 6 here, 7 for status, 8 for close, 18 for bitmap, 22
          // for callback and 26 for counter.
          this.mRemote.transact(6, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public int getPrinterStatus()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          
          this.mRemote.transact(7, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public void close()
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          
          this.mRemote.transact(8, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public boolean printBitmap(Bitmap bitmap, int bitmapPrintMode)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          // A presence flag is written first: 1 followed by the bitmap, or 0 alone for null. This
          // tells the remote whether a bitmap comes between the flag and the mode.
          if (bitmap != null)
          {
            _data.writeInt(1);
            bitmap.writeToParcel(_data, 0);
          }
          else
          {
            _data.writeInt(0);
          }
          _data.writeInt(bitmapPrintMode);
          
          this.mRemote.transact(18, _data, _reply, 0);
          _reply.readException();
          // The remote returns an int, and any nonzero value means true.
          return _reply.readInt() != 0;
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public void registerCallback(PrinterCallback callback)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          // The callback is sent as its binder, or null when no callback is given.
          _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
          this.mRemote.transact(22, _data, _reply, 0);
          _reply.readException();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
      
      @Override
      public long getCounter(int counterType)
        throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try
        {
          _data.writeInterfaceToken("com.topwise.cloudpos.aidl.printer.AidlPrinter");
          _data.writeInt(counterType);
          this.mRemote.transact(26, _data, _reply, 0);
          _reply.readException();
          // The counter comes back as a 64-bit long.
          return _reply.readLong();
        }
        finally
        {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
