/*
 * Defines a Binder interface of thirteen calls and a client proxy that sends each call to a remote
 * process. PmStub.asInterface turns an IBinder into a PermissionService: it hands back the local
 * object when one is registered under the descriptor, and otherwise wraps the binder in PmProxy.
 * Each proxy method takes two pooled Parcels, writes the interface token and then its string
 * arguments in order, makes a blocking transact with a fixed code, and rethrows any exception the
 * remote side reported before reading the result. Booleans travel as ints, and CertInfo results
 * come with a presence flag. Both Parcels are recycled in a finally block.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method is one synchronous Binder call and can throw RemoteException when the remote
 * process dies or the transaction fails.
 */
public interface PermissionService extends IInterface {
   int deleteItem(String value) throws RemoteException;

   int getCount(String value) throws RemoteException;

   int queryStatus(String value) throws RemoteException;

   int queryValue(String first, String second) throws RemoteException;

   int getPriority(String first, String second) throws RemoteException;

   boolean isSupported(String value) throws RemoteException;

   int updateOption(String first, String second) throws RemoteException;

   boolean hasPermission(String first, String second) throws RemoteException;

   boolean checkAccess(String first, String second) throws RemoteException;

   /**
    * The three CertInfo getters return null whenever the remote side writes a zero presence flag.
    */
   CertInfo getConfig() throws RemoteException;

   CertInfo getCurrentInfo() throws RemoteException;

   CertInfo getInfo() throws RemoteException;

   int clearItem(String value) throws RemoteException;

   /**
    * Extends Binder, so a subclass that implements the interface methods can itself act as the
    * binder object; clients only use asInterface.
    */
   public abstract static class PmStub extends Binder implements PermissionService {
      public static PermissionService asInterface(IBinder binder) {
         // A null binder, e.g. before a service connection is made, yields null rather than a
         // proxy.
         if (binder == null) {
            return null;
         } else {
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached under this exact descriptor; calls on it then skip parcelling.
            IInterface localInterface = binder.queryLocalInterface("com.topwise.cloudpos.aidl.pm.AidlPM");
            if (localInterface != null && localInterface instanceof PermissionService) {
               return (PermissionService)localInterface;
            } else {
               // A new proxy is built on each call; proxies are not cached or shared.
               PmStub.PmProxy proxy = new PmStub.PmProxy(binder);
               return proxy;
            }
         }
      }

      private static class PmProxy implements PermissionService {
         /**
          * The binder that every transaction is sent through; it is set once by the constructor.
          */
         private IBinder remote;

         PmProxy(IBinder remote) {
            this.remote = remote;
         }

         @Override
         public IBinder asBinder() {
            // Returning the remote binder lets the proxy be handed on, or compared, as the
            // underlying service object.
            return this.remote;
         }

         @Override
         public CertInfo getInfo() throws RemoteException {
            // Parcels come from the system pool and must be recycled, so both are released in
            // finally even when transact or readException throws.
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               // The token goes first so the receiving side can check it is being called through
               // this interface; a different descriptor string on either side makes the call fail.
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               // Flags 0 means a normal two-way call: the thread blocks until the remote side
               // returns its reply.
               this.remote.transact(9, data, reply, 0);
               // Rethrows an exception the remote method wrote into the reply, so a remote failure
               // surfaces here before any result is read.
               reply.readException();
               // The reply holds an int flag and then the CertInfo fields; CREATOR reads from the
               // current position, so the flag must be read first.
               return reply.readInt() != 0 ? CertInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean hasPermission(String first, String second) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               // Arguments are read on the receiving side in the same order, so swapping first and
               // second here would silently swap their meaning.
               data.writeString(first);
               data.writeString(second);
               this.remote.transact(4, data, reply, 0);
               reply.readException();
               // Booleans come back as ints: any nonzero value is true, zero is false.
               return 0 != reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int getCount(String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(value);
               // The codes the proxies use are 1 to 11, 14 and 21; each must match the receiving
               // side's dispatch on that code, or the call reaches a different method.
               this.remote.transact(3, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int queryValue(String first, String second) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(first);
               data.writeString(second);
               this.remote.transact(6, data, reply, 0);
               // The result is whatever int the remote method returned; no value is checked or
               // translated here.
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean checkAccess(String first, String second) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(first);
               data.writeString(second);
               this.remote.transact(5, data, reply, 0);
               reply.readException();
               return 0 != reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int queryStatus(String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(value);
               // Code 1, one string argument, plain int result.
               this.remote.transact(1, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public boolean isSupported(String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(value);
               // Code 2; the int result is read as a boolean in the same way as hasPermission.
               this.remote.transact(2, data, reply, 0);
               reply.readException();
               return 0 != reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int clearItem(String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(value);
               // Code 21, one string argument; the int result is returned as it is.
               this.remote.transact(21, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int deleteItem(String value) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(value);
               // Code 14, one string argument, same reply layout as clearItem.
               this.remote.transact(14, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int getPriority(String first, String second) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(first);
               data.writeString(second);
               // Code 8, two strings written in the same order as queryValue and updateOption.
               this.remote.transact(8, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public CertInfo getConfig() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               // Code 10; no arguments beyond the token, same flag and CertInfo reply layout as
               // getInfo.
               this.remote.transact(10, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0 ? CertInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public int updateOption(String first, String second) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               data.writeString(first);
               data.writeString(second);
               // Code 7; the two strings and the int reply follow the same layout as queryValue.
               this.remote.transact(7, data, reply, 0);
               reply.readException();
               return reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }
         }

         @Override
         public CertInfo getCurrentInfo() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
               data.writeInterfaceToken("com.topwise.cloudpos.aidl.pm.AidlPM");
               // Code 11; like the other CertInfo getters, it gives null when the reply flag is
               // zero.
               this.remote.transact(11, data, reply, 0);
               reply.readException();
               return reply.readInt() != 0 ? CertInfo.CREATOR.createFromParcel(reply) : null;
            } finally {
               reply.recycle();
               data.recycle();
            }
         }
      }
   }
}
