/*
 * Fills a caller's buffer with bytes from the crypto service's getStatus call, reached through
 * PosServiceConnector. The class is a singleton, created lazily under a class lock.
 */
package gedi;

import android.content.Context;
import android.os.RemoteException;

public class RandomSource implements MileageReader {
   private static RandomSource instance;

   private RandomSource() {
   }

   protected static RandomSource getInstance(Context context) {
      synchronized(RandomSource.class) {
         if(instance == null) {
            instance = new RandomSource();
         }

         return instance;
      }
   }

   public int getPrinterMileage(int bytesRequested, byte[] buffer) throws RemoteException {
      // Each failure has its own negative code: a null or too-small buffer, a missing service
      // manager, a missing crypto service, or a reply whose length differs from bytesRequested. A
      // nonzero rc from getStatus is returned unchanged, with the buffer untouched.
      if(buffer != null && buffer.length >= bytesRequested) {
         DataParcel dataReceived = new DataParcel();
         IServiceManager sm = PosServiceConnector.getService();
         if(sm == null) {
            return -536674303;
         } else {
            ICryptoService crypto = ICryptoService.CryptoStub.asInterface(sm.getCryptoService());
            if(crypto == null) {
               return -536674300;
            } else {
               int rc = crypto.getStatus(bytesRequested, dataReceived);
               if(rc == 0) {
                  byte[] receivedBuffer = dataReceived.getData();
                  if(receivedBuffer.length != bytesRequested) {
                     return -536805358;
                  }

                  System.arraycopy(receivedBuffer, 0, buffer, 0, bytesRequested);
               }

               return rc;
            }
         }
      } else {
         return -536805375;
      }
   }
}
