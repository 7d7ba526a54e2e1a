/*
 * Declares a binder interface with no methods beyond asBinder. Stub.asInterface returns an
 * in-process implementation registered under the scan-code descriptor, or otherwise wraps the
 * binder in Proxy, which simply hands that binder back.
 */
package br.com.alvonia.gandi;

public interface CameraScanCodeService extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements br.com.alvonia.gandi.CameraScanCodeService {

        /**
         * A null binder gives null. A foreign binder is wrapped in Proxy without any check that it
         * really implements the descriptor.
         */
        public static br.com.alvonia.gandi.CameraScanCodeService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface("com.topwise.cloudpos.aidl.camera.AidlCameraScanCode");
            if (((iin != null) && (iin instanceof br.com.alvonia.gandi.CameraScanCodeService))) {
                return ((br.com.alvonia.gandi.CameraScanCodeService) iin);
            }
            return new br.com.alvonia.gandi.CameraScanCodeService.Stub.Proxy(obj);
        }

        private static class Proxy implements br.com.alvonia.gandi.CameraScanCodeService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
