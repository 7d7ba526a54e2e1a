/*
 * Binder interface whose Stub turns an IBinder into this interface: the in-process object is
 * returned directly when the binder holds one of this type under the descriptor, otherwise the
 * binder is wrapped in a Proxy, and a null binder gives null.
 */
package gedi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ModemToolManager extends IInterface {
   abstract class Stub extends Binder implements ModemToolManager {
      /**
       * Keeps only the remote binder and hands it back from asBinder.
       */
      private static class Proxy implements ModemToolManager {
         public IBinder binder;

         public Proxy(IBinder iBinder) {
            binder = iBinder;
         }

         @Override
         public IBinder asBinder() {
            return binder;
         }
      }

      public static ModemToolManager asInterface(IBinder iBinder) {
         ModemToolManager iInterface = null;
         if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.ft.possystemapi.server.modem.IModemToolManager");
            if (queryLocalInterface != null) {
               if (queryLocalInterface instanceof ModemToolManager) {
                  return (ModemToolManager) queryLocalInterface;
               }
            }
            return new Proxy(iBinder);
         }
         return iInterface;
      }
   }
}
