/*
 * Declares a binder contract of 65 calls on a remote service named by DESCRIPTOR, plus a Proxy
 * that turns each call into one synchronous Parcel transaction. Callers get an instance from
 * Stub.asInterface on an IBinder. Every Proxy method then runs the same sequence: obtain two
 * pooled parcels, write the interface token, write the arguments in a fixed order, transact with a
 * fixed code, check the reply for a remote exception, read any result, and recycle both parcels.
 * The only state is the IBinder each Proxy holds, so the proxy itself imposes no order on calls.
 */
package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of the FT system API's settings service, the binder that ServiceManager2 hands out
 * as getDeviceBinder(): files, system settings, packages, status bar and power, for
 * SystemManagerImpl, PackageManagerImpl and Utils2.
 */
public interface SystemManager2 extends IInterface {
    /**
     * Every request starts with this token, and the receiving side compares it to its own
     * descriptor. Changing even one character makes each call fail on the remote side instead of
     * reaching a handler.
     */
    String DESCRIPTOR = "com.ft.possystemapi.server.system.ISystemManager";

    /**
     * Returns whatever byte array the service writes back. Parcel.createByteArray yields null when
     * the reply carries a negative length, so callers must handle a null result as well as an
     * empty array.
     */
    byte[] readFile(String path) throws RemoteException;
    /**
     * This and the other boolean getters decode one int from the reply, where any nonzero value
     * means true.
     */
    boolean isUsbDebugging() throws RemoteException;
    void setScreenLock(boolean enabled) throws RemoteException;
    /**
     * Like most of the single-flag calls below, this one sends a boolean and returns nothing. It
     * reports only success, or failure as a RemoteException, whatever its name suggests.
     */
    void isScreenOn(boolean enabled) throws RemoteException;
    void setScannerEnabled(boolean enabled) throws RemoteException;
    void setSilentMode(boolean enabled) throws RemoteException;
    void setVibrate(boolean enabled) throws RemoteException;
    void setMuted(boolean enabled) throws RemoteException;
    void setPrinterEnabled(boolean enabled) throws RemoteException;
    int getBatteryLevel() throws RemoteException;
    /**
     * Two values travel here, the int key first and then the flag. The receiving side reads them
     * in that order.
     */
    void setLedState(int key, boolean enabled) throws RemoteException;
    String getSerialNumber() throws RemoteException;
    void setBrightness(float value) throws RemoteException;
    void setPortState(int port, boolean open) throws RemoteException;
    /**
     * Sends one string and returns nothing. The caller learns no answer from the reply, only
     * whether an exception came back.
     */
    void isPackageInstalled(String alias) throws RemoteException;
    void disablePackage(String alias) throws RemoteException;
    void setHostname(String value) throws RemoteException;
    void setSystemSetting(String key, String value) throws RemoteException;
    void getBrightnessLevel(boolean enabled) throws RemoteException;
    void getStatusBarMode(boolean enabled) throws RemoteException;
    void isPowerConnected(boolean enabled) throws RemoteException;
    void setAutoBrightness(boolean enabled) throws RemoteException;
    void isCharging(boolean enabled) throws RemoteException;
    void isHomeKeyEnabled(boolean enabled) throws RemoteException;
    void setHotspotTileHidden(boolean hidden) throws RemoteException;
    void isUsbConnected(boolean enabled) throws RemoteException;
    void isDeveloperMode(boolean enabled) throws RemoteException;
    void isKioskMode(boolean enabled) throws RemoteException;
    void isProximityEnabled(boolean enabled) throws RemoteException;
    void isDebugEnabled(boolean enabled) throws RemoteException;
    void isSleepEnabled(boolean enabled) throws RemoteException;
    void isOtaEnabled(boolean enabled) throws RemoteException;
    void isTestMode(boolean enabled) throws RemoteException;
    void isStayAwake(boolean enabled) throws RemoteException;
    void isPortOpen(int mode) throws RemoteException;
    /**
     * Unlike most methods, this one and setKeyTone, isReady and isNavigationBarShown declare no
     * RemoteException. Their proxies wrap any binder failure in an unchecked exception, so callers
     * need no try block but can still be interrupted by a runtime failure.
     */
    void setWifiEnabled(boolean enabled);
    void setKeyTone(boolean enabled);
    void setDisplayMode(boolean enabled, int deviceId) throws RemoteException;
    /**
     * The list comes from Parcel.createStringArrayList, which returns null for a negative length.
     * Callers should expect null as well as an empty list.
     */
    List<String> listPackages() throws RemoteException;
    List<String> listInstalledApps() throws RemoteException;
    void setLanguage(String path) throws RemoteException;
    void enablePackage(String path) throws RemoteException;
    void setDoubleTapAction(String key, String action) throws RemoteException;
    void hasPermission(String packageName) throws RemoteException;
    List<String> listLanguages() throws RemoteException;
    /**
     * The two strings go on the wire as language first and country second. Swapping the arguments
     * at a call site silently swaps what the service receives.
     */
    void setSystemProperty(String language, String country) throws RemoteException;
    /**
     * Declared without a checked exception, so a dead or failing binder surfaces as a
     * RuntimeException rather than a RemoteException.
     */
    boolean isReady();
    void reboot() throws RemoteException;
    void setAppEnabled(String packageName, boolean enabled) throws RemoteException;
    void uninstallPackage(String packageName) throws RemoteException;
    void clearPackageData(String packageName) throws RemoteException;
    void setStatusBarExpandable(boolean enabled) throws RemoteException;
    void setTimeZone(String value) throws RemoteException;
    void setDaydreamEnabled(boolean enabled) throws RemoteException;
    void setAutoRotate(boolean enabled) throws RemoteException;
    void isMobileDataEnabled(boolean enabled) throws RemoteException;
    void isNavigationBarShown(boolean enabled);
    void isGpsEnabled(boolean enabled) throws RemoteException;
    int getScreenTimeout() throws RemoteException;
    void setNavigationBarVisible(boolean visible) throws RemoteException;
    void setDebugMode(boolean enabled) throws RemoteException;
    void setNfcEnabled(boolean enabled) throws RemoteException;
    boolean isBooted() throws RemoteException;
    void setLockEnabled(boolean enabled) throws RemoteException;
    /**
     * This is the last declared call, and it uses offset 64. A new call would need the next unused
     * offset, 65, in its proxy method.
     */
    boolean isServiceRunning(String path) throws RemoteException;

    /**
     * Client side only. asInterface gives the local object of a binder in this process, and
     * wraps any other binder in a Proxy whose transaction codes follow the order of declaration.
     */
    abstract class Stub extends Binder implements SystemManager2 {
        /**
         * The result depends on where the binder lives. With a null binder the method returns
         * null, so callers must check before use. With a binder from this process that carries
         * this descriptor, the method returns that object directly, and calls run without any
         * parceling.
         */
        public static SystemManager2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only when something in this process attached
            // one under this exact descriptor. For a binder from another process it returns null,
            // and the method falls through to a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local object attached under the same descriptor
            // but of another type. Such an object is wrapped in a Proxy rather than cast, so no
            // ClassCastException can occur.
            if (iin instanceof SystemManager2) {
                return (SystemManager2) iin;
            }
            // A new Proxy is built on every call. Callers that want one shared proxy should keep
            // the returned instance instead of calling asInterface repeatedly.
            return new Proxy(obj);
        }

        /**
         * Holds only the remote binder, so one instance can serve any number of threads. Each
         * method obtains its own pair of parcels and shares no mutable state with other calls.
         */
        private static class Proxy implements SystemManager2 {
            /**
             * Final, set once in the constructor. Every transaction in this class goes through
             * this binder.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns the wrapped binder, so the proxy can be passed on or compared by binder
             * identity. Two proxies built from the same binder have equal asBinder results even
             * though the proxy objects differ.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * This method shows the pattern every method below repeats. Parcel.obtain takes two
             * parcels from a shared pool, one for the request and one for the reply. Both go back
             * in the finally block, even when transact or readException throws.
             */
            @Override
            public byte[] readFile(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    // The token must be the first thing written. The receiving side reads it
                    // before any argument, and if it is missing or different, the call is rejected
                    // before the path is read.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The path is the single argument. writeString accepts null, so a null path
                    // reaches the service as a null string rather than failing here.
                    _data.writeString(path);
                    // FIRST_CALL_TRANSACTION is 1, so this request goes out as code 1. The same
                    // formula gives code 65 for the last method. Flags of 0 make the call
                    // synchronous, so the calling thread blocks until the service has written its
                    // reply.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
                    // readException must come before any result is read. If the service wrote an
                    // exception header, this rethrows it in the caller, and the result is never
                    // read or returned.
                    _reply.readException();
                    // The result is read before the reply parcel is recycled. The array it creates
                    // is a separate object that stays valid after the parcel goes back to the
                    // pool.
                    _result = _reply.createByteArray();
                } finally {
                    // The reply is recycled before the request, the reverse of the order in which
                    // they were obtained. Either order releases both parcels, because each recycle
                    // call is independent.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends only the token, with no arguments, and reads one int back as the answer. The
             * request goes out as code 2.
             */
            @Override
            public boolean isUsbDebugging() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    _reply.readException();
                    // The boolean is decoded as readInt() != 0. A reply of 1 or 2 gives true, and
                    // only 0 gives false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends the flag as 1 for true and 0 for false, then expects an empty reply apart from
             * the exception header.
             */
            @Override
            public void setScreenLock(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans travel as ints rather than through writeBoolean, so the service
                    // must read an int at this position.
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a boolean under code 4 and discards the reply after the exception check. No
             * value comes back to the caller.
             */
            @Override
            public void isScreenOn(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same shape as setScreenLock: one flag encoded as 1 or 0, sent as code 5.
             */
            @Override
            public void setScannerEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One flag sent as code 6. Nothing but an exception can come back.
             */
            @Override
            public void setSilentMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One flag, code 7. The call blocks until the service has handled it.
             */
            @Override
            public void setVibrate(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One flag, code 8. A failure on the service side returns here as the exception
             * rethrown by readException.
             */
            @Override
            public void setMuted(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One flag, code 9, with the usual empty reply.
             */
            @Override
            public void setPrinterEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Takes no arguments and returns the raw int from the reply as the result, code 10.
             * The proxy does no range check, so any int the service writes passes through
             * unchanged.
             */
            @Override
            public int getBatteryLevel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 9, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes two ints in a fixed order, the key and then the flag as 1 or 0, under code
             * 11. For key 3 and true, the request body after the token is the ints 3 and 1.
             */
            @Override
            public void setLedState(int key, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The key goes first. Swapping these two writes would make the service read
                    // the flag as the key.
                    _data.writeInt(key);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the string the service wrote, under code 12. readString can produce null, so
             * the result may be null even after a successful call.
             */
            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 11, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends one float, written by writeFloat as four bytes, under code 13. The proxy
             * neither clamps nor validates the value, so any range check belongs to the service.
             */
            @Override
            public void setBrightness(float value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the int port and then the open flag as 1 or 0, code 14. The order matches
             * setLedState, int first and flag second.
             */
            @Override
            public void setPortState(int port, boolean open) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(port);
                    _data.writeInt(open ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the alias string under code 15 and returns nothing, so whether the package
             * exists is not reported back through this proxy.
             */
            @Override
            public void isPackageInstalled(String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the alias string under code 16. Success means only that the reply held no
             * exception.
             */
            @Override
            public void disablePackage(String alias) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(alias);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one string under code 17 and returns nothing.
             */
            @Override
            public void setHostname(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes two strings, key then value, under code 18. Both may be null because
             * writeString accepts null.
             */
            @Override
            public void setSystemSetting(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Despite its getter name, this method sends a boolean and reads no value, code 19.
             * Only the exception check is applied to the reply.
             */
            @Override
            public void getBrightnessLevel(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 20, with no result returned.
             */
            @Override
            public void getStatusBarMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 21, with no result returned.
             */
            @Override
            public void isPowerConnected(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 22.
             */
            @Override
            public void setAutoBrightness(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 21, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 23 and returns nothing to the caller.
             */
            @Override
            public void isCharging(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 22, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 24.
             */
            @Override
            public void isHomeKeyEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 23, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Encodes hidden as 1 and visible as 0, code 25. True here means hide, not show.
             */
            @Override
            public void setHotspotTileHidden(boolean hidden) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(hidden ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 24, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 26, with no result returned.
             */
            @Override
            public void isUsbConnected(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 25, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 27.
             */
            @Override
            public void isDeveloperMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 26, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 28.
             */
            @Override
            public void isKioskMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 27, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 29.
             */
            @Override
            public void isProximityEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 28, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 30.
             */
            @Override
            public void isDebugEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 29, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 31.
             */
            @Override
            public void isSleepEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 30, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 32.
             */
            @Override
            public void isOtaEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 31, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 33.
             */
            @Override
            public void isTestMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 32, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 34. This is the last of the run of single-flag calls that
             * return nothing.
             */
            @Override
            public void isStayAwake(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 33, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one raw int under code 35 and returns nothing. The value is passed through
             * without any check.
             */
            @Override
            public void isPortOpen(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 34, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same wire format as the flag setters, code 36, but the signature declares no checked
             * exception. The catch block converts any RemoteException instead of letting it
             * escape.
             */
            @Override
            public void setWifiEnabled(boolean enabled) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 35, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    // rethrowAsRuntimeException returns a RuntimeException, and throw raises it. A
                    // dead service therefore reaches the caller unchecked, and the finally block
                    // still recycles both parcels.
                    throw e.rethrowAsRuntimeException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One flag under code 37, with the same unchecked conversion of binder failures as
             * setWifiEnabled.
             */
            @Override
            public void setKeyTone(boolean enabled) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 36, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the flag and then the int deviceId, code 38. This is the reverse of
             * setLedState, so each call's order must be kept as written.
             */
            @Override
            public void setDisplayMode(boolean enabled, int deviceId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    _data.writeInt(deviceId);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 37, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads a whole list of strings from the reply, code 39. The list is built by
             * createStringArrayList before the reply is recycled, so it stays valid afterwards.
             */
            @Override
            public List<String> listPackages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 38, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Same decoding as listPackages but a separate code, 40. The two calls cannot be
             * merged on the client side.
             */
            @Override
            public List<String> listInstalledApps() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 39, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends one string under code 41 and returns nothing.
             */
            @Override
            public void setLanguage(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 40, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one string under code 42. Only a thrown exception signals failure.
             */
            @Override
            public void enablePackage(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 41, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the key and then the action string, code 43. Both are plain strings, and
             * either may be null.
             */
            @Override
            public void setDoubleTapAction(String key, String action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(action);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 42, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a package name under code 44 and returns nothing. Any permission answer would
             * have to come back as an exception, because no value is read.
             */
            @Override
            public void hasPermission(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 43, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the string list from code 45, decoded the same way as listPackages,
             * including null for a negative length.
             */
            @Override
            public List<String> listLanguages() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 44, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Writes language and then country, code 46. Two strings, no result.
             */
            @Override
            public void setSystemProperty(String language, String country) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(language);
                    _data.writeString(country);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 45, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Reads a boolean with the nonzero rule, code 47, like isUsbDebugging. A binder
             * failure reaches the caller as an unchecked exception.
             */
            @Override
            public boolean isReady() {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 46, _data, _reply, 0);
                    _reply.readException();
                    // The result is assigned inside the try block, and the catch block always
                    // throws. On any path that reaches the return, the result has been set.
                    _result = _reply.readInt() != 0;
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends only the token under code 48 and waits for the reply. If the service ends the
             * process before replying, the pending transact fails with a RemoteException.
             */
            @Override
            public void reboot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 47, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the package name and then the flag as 1 or 0, code 49. The string comes
             * first, unlike the int-first calls above.
             */
            @Override
            public void setAppEnabled(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 48, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one package name under code 50. The call blocks until the service replies,
             * however long its work takes.
             */
            @Override
            public void uninstallPackage(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 49, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one package name under code 51, with no result returned.
             */
            @Override
            public void clearPackageData(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 50, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 52.
             */
            @Override
            public void setStatusBarExpandable(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 51, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one string under code 53. The proxy does not check the string's format.
             */
            @Override
            public void setTimeZone(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 52, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 54.
             */
            @Override
            public void setDaydreamEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 53, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 55.
             */
            @Override
            public void setAutoRotate(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 54, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 56 and returns nothing.
             */
            @Override
            public void isMobileDataEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 55, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 57, declared without a checked exception. A binder failure
             * surfaces as a RuntimeException through the catch block.
             */
            @Override
            public void isNavigationBarShown(boolean enabled) {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 56, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException e) {
                    throw e.rethrowAsRuntimeException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 58.
             */
            @Override
            public void isGpsEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 57, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Returns the raw int from code 59 with no conversion. The unit is whatever the
             * service writes.
             */
            @Override
            public int getScreenTimeout() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 58, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Encodes visible as 1 and hidden as 0, code 60. This is the opposite sense from
             * setHotspotTileHidden.
             */
            @Override
            public void setNavigationBarVisible(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 59, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 61.
             */
            @Override
            public void setDebugMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 60, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends a flag under code 62.
             */
            @Override
            public void setNfcEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 61, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Takes no arguments and decodes a boolean from code 63 using the nonzero rule.
             */
            @Override
            public boolean isBooted() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 62, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Sends a flag under code 64.
             */
            @Override
            public void setLockEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 63, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends one string and reads back a boolean, code 65, the highest code in use. It is
             * the only call that both sends an argument and decodes a boolean result.
             */
            @Override
            public boolean isServiceRunning(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 64, _data, _reply, 0);
                    _reply.readException();
                    // The reply is decoded with readInt() != 0, so a service reply of 0 is the
                    // only way to get false.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
