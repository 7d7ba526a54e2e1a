/*
 * Client proxy for a system binder service. Stub.asInterface turns an IBinder into an
 * AidlSystemService, and every call on it then becomes one blocking binder transaction. Each proxy
 * method obtains two pooled parcels, writes the interface token and then its arguments in a fixed
 * order, and transacts with its own fixed code. It then lets readException rethrow any failure
 * that the service reported, and only after that reads its result. The parcels are recycled in
 * finally on both success and failure. The wrapped binder is the only state, and nothing is
 * cached, so every call goes to the service again.
 */
package br.com.alvonia.gandi;

import android.app.usage.UsageStats;
import android.content.ComponentName;
import android.content.ContentValues;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Client side of the terminal's system service, the sub-binder that AidlDeviceService hands out
 * as getCardReaderService(): system properties (getStringPair/setStringPair), settings, apps,
 * APNs, identity and power, for SystemManager, SystemInfoImpl and PackageDalImpl.
 */
public interface AidlSystemService extends IInterface {
    /**
     * Written first into every request and used by asInterface to find a local object, so it must
     * agree with the descriptor the service was registered under.
     */
    String DESCRIPTOR = "com.topwise.cloudpos.aidl.system.AidlSystem";

    /**
     * Declaration order here does not decide wire codes. Each proxy method below hardcodes its own
     * offset from FIRST_CALL_TRANSACTION, and that offset is what must agree with the service.
     */
    void resetDevice() throws RemoteException;
    void setStatusBarVisible(boolean visible) throws RemoteException;
    void setVibrate(boolean enabled) throws RemoteException;
    void setDebugMode(boolean enabled) throws RemoteException;
    float getRatio() throws RemoteException;
    void setWifiEnabled(boolean enabled) throws RemoteException;
    int getBrightnessMode(boolean enabled) throws RemoteException;
    void setNamedEnabled(String packageName, boolean enabled) throws RemoteException;
    void setAirplaneMode(boolean enabled) throws RemoteException;
    void removeEntry(String name) throws RemoteException;
    void setScreenScale(float scale) throws RemoteException;
    int updateSetting(String id, ContentValues values) throws RemoteException;
    /**
     * The proxy writes the array and reads nothing back into it, so the caller's array is never
     * changed by this call.
     */
    void countPids(int[] ids) throws RemoteException;
    String getModel() throws RemoteException;
    /**
     * The returned list can be null, because the reply is decoded with createTypedArrayList, which
     * yields null for a count of -1.
     */
    List<UsageStats> queryUsageStats(int interval, long begin, long end) throws RemoteException;
    void setTimeout(int value) throws RemoteException;
    void insertSetting(ContentValues values) throws RemoteException;
    void setStringAt(int index, String value) throws RemoteException;
    void setNameAt(int index, String value) throws RemoteException;
    void setCode(int code) throws RemoteException;
    void setRotation(int value) throws RemoteException;
    boolean isInRange(int slot, int mode) throws RemoteException;
    void setRange(int key, int action) throws RemoteException;
    boolean setSoundEnabled(boolean enabled) throws RemoteException;
    boolean setVolumeMuted(boolean muted) throws RemoteException;
    void setKeyLockEnabled(boolean enabled) throws RemoteException;
    void setSlotEnabled(int slot, boolean enabled) throws RemoteException;
    void setFlag(int flag, boolean enabled) throws RemoteException;
    void toggleMode(boolean enabled) throws RemoteException;
    void putIntSetting(String name, int value) throws RemoteException;
    void putBooleanSetting(String name, boolean value) throws RemoteException;
    void setAllowed(boolean allowed) throws RemoteException;
    void setPackages(String[] values) throws RemoteException;
    boolean isComponentEnabled(ComponentName name) throws RemoteException;
    boolean isAppEnabled(String packageName) throws RemoteException;
    int getValueWithFlag(int type, boolean flag) throws RemoteException;
    void getStatusCode(String value) throws RemoteException;
    void setMode(int mode) throws RemoteException;
    void setLabel(String packageName, String className) throws RemoteException;
    String getSettingString(int type, String name) throws RemoteException;
    void setLabelEnabled(String name, boolean enabled) throws RemoteException;
    void setPair(int key, int action) throws RemoteException;
    void removeApp(String name) throws RemoteException;
    void setAppHidden(String packageName, boolean hidden) throws RemoteException;
    void setSecureMode(boolean enabled) throws RemoteException;
    boolean isReady() throws RemoteException;
    void flushBuffer() throws RemoteException;
    void setLevel(int level) throws RemoteException;
    void addApp(String packageName) throws RemoteException;
    void setNamedMode(String packageName, boolean enabled) throws RemoteException;
    void setHapticEnabled(boolean enabled) throws RemoteException;
    int getSignal(boolean enabled) throws RemoteException;
    String getStringAt(int index) throws RemoteException;
    void cleanup() throws RemoteException;
    void setFlagByName(String packageName, boolean enabled) throws RemoteException;
    String getKeyAt(int index) throws RemoteException;
    void removeKey(String key) throws RemoteException;
    void setNotify(boolean enabled) throws RemoteException;
    void lockScreen() throws RemoteException;
    String getVersion() throws RemoteException;
    void setPriority(int value) throws RemoteException;
    void deleteFile(String path) throws RemoteException;
    void setNamedFlag(String packageName, boolean enabled) throws RemoteException;
    void setPower(boolean enabled) throws RemoteException;
    void setIndex(int index) throws RemoteException;
    boolean hasPackage(String name) throws RemoteException;
    void setPrint(boolean enabled) throws RemoteException;
    void resetSettings() throws RemoteException;
    float getFloatValue(String name) throws RemoteException;
    void setFast(boolean enabled) throws RemoteException;
    int getCount() throws RemoteException;
    boolean isAvailable(String name) throws RemoteException;
    String getNameAt(int index) throws RemoteException;
    void setSync(boolean enabled) throws RemoteException;
    void startService() throws RemoteException;
    void isIndexValid(int index) throws RemoteException;
    void setDisplay(boolean visible) throws RemoteException;
    boolean hasFeature(String packageName) throws RemoteException;
    void removeProfile(String key) throws RemoteException;
    void setAutoRotate(boolean enabled) throws RemoteException;
    void setMute(boolean enabled) throws RemoteException;
    boolean isCharging() throws RemoteException;
    /**
     * Like the other list results here, this is rebuilt from the reply on every call and may be
     * null.
     */
    List<String> listNames() throws RemoteException;
    void restart() throws RemoteException;
    void setWakeLock(boolean enabled) throws RemoteException;
    List<ApnInfoExt> listRecords() throws RemoteException;
    void removeSetting(String key) throws RemoteException;
    void setLocked(boolean enabled) throws RemoteException;
    boolean isPlugged() throws RemoteException;
    void setShowAlways(boolean enabled) throws RemoteException;
    boolean isSecure() throws RemoteException;
    void setTouch(boolean enabled) throws RemoteException;
    int getModeValue(boolean enabled) throws RemoteException;
    float getFloat() throws RemoteException;
    List<AmountParcel> listEntries() throws RemoteException;
    void setAutoUpdate(boolean enabled) throws RemoteException;
    int getSleepTime() throws RemoteException;
    void setFullScreen(boolean visible) throws RemoteException;
    void setBeep(boolean enabled) throws RemoteException;
    void setEnabledFlag(boolean enabled) throws RemoteException;
    void setHome(boolean enabled) throws RemoteException;
    void setScreenLock(boolean enabled) throws RemoteException;
    /**
     * The default travels to the service along with the key, and the proxy never substitutes it on
     * its own.
     */
    String getStringPair(String key, String def) throws RemoteException;
    void setStringPair(String key, String value) throws RemoteException;
    String getSerialNumber() throws RemoteException;

    /**
     * Client side only. asInterface gives the local object of a binder in this process, and
     * wraps any other binder in a Proxy whose transaction codes follow the order of declaration.
     */
    abstract class Stub extends Binder implements AidlSystemService {
        /**
         * Returns null for a null binder, the local object when one is registered in this process
         * under DESCRIPTOR, and otherwise a new Proxy. Two calls with the same remote binder
         * return two distinct Proxy objects, so comparing results by identity is not meaningful.
         */
        public static AidlSystemService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns non-null only for a binder object in this process on
            // which an interface was attached under this descriptor. For a binder from another
            // process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check also rejects a local object registered under this descriptor
            // that implements some other interface, so such a binder falls through to a Proxy.
            if (iin instanceof AidlSystemService) {
                return (AidlSystemService) iin;
            }
            return new Proxy(obj);
        }

        /**
         * Stateless apart from the binder it wraps, so one instance can serve any number of calls
         * in sequence.
         */
        private static class Proxy implements AidlSystemService {
            /**
             * Set once in the constructor and never reassigned, so all calls on one Proxy reach
             * the same remote object.
             */
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Returns exactly the binder handed to asInterface. Callers can use it to link a death
             * recipient or pass it on to another component.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Code 1 + 0 = 1, with only the interface token as payload. Nothing is read from the
             * reply, so the call returns once the service has answered without throwing.
             */
            @Override
            public void resetDevice() throws RemoteException {
                // Both parcels come from a shared pool. Each must be recycled exactly once and
                // never touched afterwards, and the finally block below guarantees that on every
                // path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must precede every argument, because the receiving side reads it
                    // first to check which interface the request is meant for.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call: the thread blocks until the service
                    // replies. A service process that has died surfaces as a RemoteException
                    // thrown from transact. The boolean that transact returns is discarded.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, _data, _reply, 0);
                    // Rethrows an exception that the service wrote into the reply header. Without
                    // this, failures in the service would be silently lost, and any result would
                    // be read from the wrong position.
                    _reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so a failing call does not
                    // leak pooled parcels.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2. The boolean travels as an int, true as 1 and false as 0, so the receiving
             * side must decode an int rather than a byte.
             */
            @Override
            public void setStatusBarVisible(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 1 + 2 = 3, with one 1-or-0 int. The reply carries only the exception header, so
             * success means that no exception was thrown.
             */
            @Override
            public void setVibrate(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 4, with the same one-flag layout as its neighbours. Passing false still makes
             * the transaction and sends 0; the call is not skipped.
             */
            @Override
            public void setDebugMode(boolean enabled) throws RemoteException {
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
             * Code 5 with no arguments. The float is read only after readException, because on
             * failure the reply holds exception data instead of a value.
             */
            @Override
            public float getRatio() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, _data, _reply, 0);
                    _reply.readException();
                    // This read must stay inside try: once finally has recycled the reply, reading
                    // from it is no longer valid.
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 1 + 5 = 6. The flag is written as 1 or 0 and nothing comes back, so the return
             * of this method never shows whether the setting took effect.
             */
            @Override
            public void setWifiEnabled(boolean enabled) throws RemoteException {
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
             * Code 7. One boolean goes out as an int, and the int in the reply is returned
             * unchanged, with no range check on this side.
             */
            @Override
            public int getBrightnessMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 6, _data, _reply, 0);
                    _reply.readException();
                    // The int sits directly behind the exception header, so reading it before
                    // readException would take the header instead.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 8. The string goes first and the flag second. A parcel carries no field names
             * and is read in sequence, so the service must read them in this same order.
             */
            @Override
            public void setNamedEnabled(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null and encodes it as length -1, so a null packageName
                    // reaches the service as null, not as an empty string.
                    _data.writeString(packageName);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 9, carrying one 1-or-0 int after the token. Like every setter here, it blocks
             * until the service answers.
             */
            @Override
            public void setAirplaneMode(boolean enabled) throws RemoteException {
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
             * Code 10, with a single string. This proxy does no validation of its own, so a null
             * or empty name is sent unchanged.
             */
            @Override
            public void removeEntry(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 9, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 11. writeFloat sends the 4-byte float as is, so NaN and infinity pass through
             * without rounding or rejection here.
             */
            @Override
            public void setScreenScale(float scale) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeFloat(scale);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 12. The id string is written before the values, and the int result is returned
             * exactly as the service wrote it.
             */
            @Override
            public int updateSetting(String id, ContentValues values) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    // A presence marker precedes the Parcelable: 1 followed by the flattened
                    // values, or 0 alone for null. This lets the reader tell an absent object from
                    // an empty one.
                    if (values != null) {
                        _data.writeInt(1);
                        // Flags 0 request a plain flatten, not the return-value variant that is
                        // used when an object is written into a reply.
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 11, _data, _reply, 0);
                    _reply.readException();
                    // Reached only when readException did not throw, so the int read here is the
                    // service's answer and not error data.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 13. writeIntArray writes the length and then each element, so {4, 9} goes out
             * as 2, 4, 9, and a null array goes out as -1 alone.
             */
            @Override
            public void countPids(int[] ids) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(ids);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 14. readString can return null when the service wrote null, so callers cannot
             * assume a non-null model string.
             */
            @Override
            public String getModel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 13, _data, _reply, 0);
                    _reply.readException();
                    // Because readException has already run, a null here means that the service
                    // itself wrote null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 15. The int is written before the two longs, so interval 0 from 1000 to 2000
             * goes out after the token as 0, 1000, 2000.
             */
            @Override
            public List<UsageStats> queryUsageStats(int interval, long begin, long end) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<UsageStats> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(interval);
                    _data.writeLong(begin);
                    _data.writeLong(end);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 14, _data, _reply, 0);
                    _reply.readException();
                    // Rebuilds each element with the platform UsageStats creator. A count of -1
                    // gives null, and 0 gives an empty list.
                    _result = _reply.createTypedArrayList(UsageStats.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 16. The value is sent as is, so zero and negative numbers reach the service
             * without any clamping in this proxy.
             */
            @Override
            public void setTimeout(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 15, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 17. It uses the same 1-or-0 marker as updateSetting, so a null ContentValues is
             * legal and reaches the service as the 0 marker alone.
             */
            @Override
            public void insertSetting(ContentValues values) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (values != null) {
                        _data.writeInt(1);
                        values.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 16, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 18. The index and then the value are written without checks, so an index
             * outside the range the service keeps is passed through, and any error comes back
             * through readException.
             */
            @Override
            public void setStringAt(int index, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 19. It has the same wire layout as setStringAt, an int followed by a string, so
             * only the code tells the service which of the two is meant.
             */
            @Override
            public void setNameAt(int index, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 1 + 19 = 20, with one int argument and a reply that holds nothing but the
             * exception header.
             */
            @Override
            public void setCode(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 21. The int is neither mapped nor validated here, so the service receives
             * exactly the number the caller passed.
             */
            @Override
            public void setRotation(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 22, with slot written before mode. Any non-zero reply int becomes true, so a
             * reply of 2 or -1 also reads as true.
             */
            @Override
            public boolean isInRange(int slot, int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    _data.writeInt(mode);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 21, _data, _reply, 0);
                    _reply.readException();
                    // The comparison with zero is the only decoding, so this method returns false
                    // only when the service wrote exactly 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 23, with two ints in the order key then action. Arguments swapped at a call
             * site cannot be detected here, because both are plain ints.
             */
            @Override
            public void setRange(int key, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeInt(action);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 22, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 24. This setter also returns a result: the flag goes out as 1 or 0, and the
             * reply int is turned back into a boolean by comparing it with zero.
             */
            @Override
            public boolean setSoundEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 23, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 25, with the same layout as setSoundEnabled. A service that replies 0 yields
             * false even though no exception was thrown.
             */
            @Override
            public boolean setVolumeMuted(boolean muted) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(muted ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 24, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 26, with one 1-or-0 int and no result, so this method's return never signals
             * failure; only an exception does.
             */
            @Override
            public void setKeyLockEnabled(boolean enabled) throws RemoteException {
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
             * Code 27. The slot int comes first and then the flag as 1 or 0, so slot 3 with true
             * is sent after the token as 3, 1.
             */
            @Override
            public void setSlotEnabled(int slot, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(slot);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 26, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 28. It has the same int-then-flag layout as setSlotEnabled, and on the wire
             * only the code distinguishes the two.
             */
            @Override
            public void setFlag(int flag, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(flag);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 27, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 29. It sends exactly the boolean given, as 1 or 0. This proxy keeps no previous
             * value, so it cannot flip any state by itself.
             */
            @Override
            public void toggleMode(boolean enabled) throws RemoteException {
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
             * Code 30, with the name and then the value. A null name is encoded as length -1 and
             * still sent, so this proxy performs no null check.
             */
            @Override
            public void putIntSetting(String name, int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 29, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 31. It mirrors putIntSetting except that the value becomes 1 or 0, so both
             * requests have the same string-then-int layout and only the code tells them apart.
             */
            @Override
            public void putBooleanSetting(String name, boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(value ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 30, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 32, carrying one 1-or-0 int. The call returns once the service has replied
             * without an exception.
             */
            @Override
            public void setAllowed(boolean allowed) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(allowed ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 31, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 33. writeStringArray writes the count and then each string, or -1 for a null
             * array, so an empty array (count 0) and null arrive as different values.
             */
            @Override
            public void setPackages(String[] values) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(values);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 32, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 34. The ComponentName gets the same 1-or-0 presence marker as ContentValues
             * above, and the result is true for any non-zero reply int.
             */
            @Override
            public boolean isComponentEnabled(ComponentName name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (name != null) {
                        _data.writeInt(1);
                        name.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The code is fixed per method. If this request were sent under another code
                    // with the same layout, the service would still parse it, so each offset must
                    // be kept exact.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 33, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 35, with one string in. The reply int is compared with zero, so the method
             * returns false only when the service wrote exactly 0.
             */
            @Override
            public boolean isAppEnabled(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 34, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 36, with type and then the flag as 1 or 0. The int from the reply goes straight
             * back to the caller without decoding.
             */
            @Override
            public int getValueWithFlag(int type, boolean flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeInt(flag ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 35, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 37. It sends one string and reads nothing after the exception header, so the
             * caller learns only whether the call threw.
             */
            @Override
            public void getStatusCode(String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 36, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 38, with one int argument forwarded without validation.
             */
            @Override
            public void setMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 37, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 39, with two strings in the order packageName then className. Both are strings,
             * so passing them swapped is caught neither by the types nor by the parcel.
             */
            @Override
            public void setLabel(String packageName, String className) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(className);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 38, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 40, with the type int and then the name string. The reply string is returned as
             * read, and it can be null.
             */
            @Override
            public String getSettingString(int type, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(type);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 39, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 41, a string then a 1-or-0 flag. This is the same layout as setNamedEnabled at
             * code 8, so only the code separates them.
             */
            @Override
            public void setLabelEnabled(String name, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 40, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 42, with two ints in the order key then action. This is the same layout as
             * setRange at code 23.
             */
            @Override
            public void setPair(int key, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(key);
                    _data.writeInt(action);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 41, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 43, with a single string and no result. The thread that calls this waits until
             * the service has finished.
             */
            @Override
            public void removeApp(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 42, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 44, with the package name and then hidden as 1 or 0. For hidden true, the int
             * after the string is 1.
             */
            @Override
            public void setAppHidden(String packageName, boolean hidden) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(hidden ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 43, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 45, with one 1-or-0 int and no return value.
             */
            @Override
            public void setSecureMode(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 44, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 46 with no arguments. The reply int becomes true when non-zero. A dead service
             * makes transact throw a RemoteException rather than return false.
             */
            @Override
            public boolean isReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 45, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 47, with the token only. The reply is checked for an exception and otherwise
             * ignored.
             */
            @Override
            public void flushBuffer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 46, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 48. The level int is sent unchanged, so this proxy applies no range checks.
             */
            @Override
            public void setLevel(int level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(level);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 47, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 49, with one string. A null is sent as length -1 rather than refused.
             */
            @Override
            public void addApp(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 48, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 50, a string then a flag, the same layout as setNamedEnabled and setFlagByName.
             */
            @Override
            public void setNamedMode(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 49, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 51, with one 1-or-0 int and nothing read back.
             */
            @Override
            public void setHapticEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 50, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 52. The flag goes in as 1 or 0, and the int result comes back untouched.
             */
            @Override
            public int getSignal(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 51, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, so on failure the caller receives the
                    // exception instead of this value.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 53, with one index int. The result is read with readString and returned even
             * when null.
             */
            @Override
            public String getStringAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 52, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 54, with the token only. Nothing is read back except the exception header.
             */
            @Override
            public void cleanup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 53, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 55, a string then a 1-or-0 int. Several methods here share this layout, so a
             * wrong code would still parse on the service and reach the wrong operation without
             * any error.
             */
            @Override
            public void setFlagByName(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 54, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 56, with an index int in and a string out that may be null.
             */
            @Override
            public String getKeyAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 55, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 57, with one string argument and no result.
             */
            @Override
            public void removeKey(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 56, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 58, with one 1-or-0 int.
             */
            @Override
            public void setNotify(boolean enabled) throws RemoteException {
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
             * Code 59, with the token only. The call returns when the service replies.
             */
            @Override
            public void lockScreen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 58, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 60, with no arguments and a string result that may be null.
             */
            @Override
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 59, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 61. The int is forwarded as given.
             */
            @Override
            public void setPriority(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 60, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 62. The path string is sent verbatim, with no normalisation or existence check
             * in this proxy.
             */
            @Override
            public void deleteFile(String path) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(path);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 61, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 63, with the package string and then a 1-or-0 int.
             */
            @Override
            public void setNamedFlag(String packageName, boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 62, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 64, with one 1-or-0 int and no result.
             */
            @Override
            public void setPower(boolean enabled) throws RemoteException {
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
             * Code 65, with one int and no result.
             */
            @Override
            public void setIndex(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 64, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 66, with a string in. A non-zero reply int maps to true.
             */
            @Override
            public boolean hasPackage(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 65, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 67, with one 1-or-0 int.
             */
            @Override
            public void setPrint(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 66, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 68, with the token only, so the request carries no information beyond which
             * code was sent.
             */
            @Override
            public void resetSettings() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 67, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 69, with a name string in. The float is read with readFloat after the exception
             * check.
             */
            @Override
            public float getFloatValue(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 68, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 70, with one 1-or-0 int.
             */
            @Override
            public void setFast(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 69, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 71, with no arguments. The int result is returned unchanged, so a negative
             * value from the service reaches the caller as is.
             */
            @Override
            public int getCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 70, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 72, with a string in and a boolean that is true for any non-zero reply int.
             */
            @Override
            public boolean isAvailable(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 71, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 73, with an index in and a string out that may be null. It has the same layout
             * as getStringAt and getKeyAt.
             */
            @Override
            public String getNameAt(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 72, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 74, with one 1-or-0 int.
             */
            @Override
            public void setSync(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 73, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 75, with the token only. This is a transaction on the wrapped binder and is
             * unrelated to Context.startService.
             */
            @Override
            public void startService() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 74, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 76. It sends the index and reads no result, so the caller learns only whether
             * an exception was thrown.
             */
            @Override
            public void isIndexValid(int index) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 75, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 77, with one 1-or-0 int.
             */
            @Override
            public void setDisplay(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 76, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 78, with a string in. A non-zero reply int gives true.
             */
            @Override
            public boolean hasFeature(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 77, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 79, with one string and no result.
             */
            @Override
            public void removeProfile(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 78, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 80, with one 1-or-0 int.
             */
            @Override
            public void setAutoRotate(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 79, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 81, with one 1-or-0 int. Unlike setVolumeMuted at code 25, it reads no result
             * back.
             */
            @Override
            public void setMute(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 80, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 82, with no arguments and a boolean that is true for a non-zero int.
             */
            @Override
            public boolean isCharging() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 81, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 83. createStringArrayList reads a count and then that many strings, and returns
             * null when the count is -1, so callers must handle a null list.
             */
            @Override
            public List<String> listNames() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<String> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 82, _data, _reply, 0);
                    _reply.readException();
                    // A count of 0 gives an empty list, and -1 gives null. The two cases are kept
                    // apart rather than merged.
                    _result = _reply.createStringArrayList();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 84, with the token only. If the service process goes away before replying,
             * transact throws a RemoteException instead of returning.
             */
            @Override
            public void restart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 83, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 85, with one 1-or-0 int.
             */
            @Override
            public void setWakeLock(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 84, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 86. The elements are rebuilt with ApnInfoExt.CREATOR, so that class must read
             * its fields in the order the service writes them, or every later element shifts.
             */
            @Override
            public List<ApnInfoExt> listRecords() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<ApnInfoExt> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 85, _data, _reply, 0);
                    _reply.readException();
                    // Returns null for a count of -1, so callers that iterate the result without a
                    // check will fail on that reply.
                    _result = _reply.createTypedArrayList(ApnInfoExt.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 87, with one string and no result.
             */
            @Override
            public void removeSetting(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 86, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 88, with one 1-or-0 int.
             */
            @Override
            public void setLocked(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 87, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 89, with no arguments and a boolean from a non-zero reply int.
             */
            @Override
            public boolean isPlugged() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 88, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 90, with one 1-or-0 int.
             */
            @Override
            public void setShowAlways(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 89, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 91, with no arguments and a boolean result that is true for any non-zero reply.
             */
            @Override
            public boolean isSecure() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 90, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 92, with one 1-or-0 int.
             */
            @Override
            public void setTouch(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 91, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 93. The flag goes in as 1 or 0, and the int comes out unchanged.
             */
            @Override
            public int getModeValue(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 92, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 94, with no arguments and a float result. Unlike getFloatValue at code 69, it
             * sends no name.
             */
            @Override
            public float getFloat() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                float _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 93, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readFloat();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 95, a typed list rebuilt with AmountParcel.CREATOR. It is null when the service
             * writes a count of -1.
             */
            @Override
            public List<AmountParcel> listEntries() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<AmountParcel> _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 94, _data, _reply, 0);
                    _reply.readException();
                    // Each element is created from the same reply in order, so a creator that
                    // reads too few or too many bytes corrupts every element after it.
                    _result = _reply.createTypedArrayList(AmountParcel.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 96, with one 1-or-0 int.
             */
            @Override
            public void setAutoUpdate(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 95, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 97, with no arguments. The int result is returned without any unit conversion
             * in this proxy.
             */
            @Override
            public int getSleepTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 96, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 98, with one 1-or-0 int.
             */
            @Override
            public void setFullScreen(boolean visible) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(visible ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 97, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 99, with one 1-or-0 int.
             */
            @Override
            public void setBeep(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 98, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 100, with one 1-or-0 int.
             */
            @Override
            public void setEnabledFlag(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 99, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 101, with one 1-or-0 int.
             */
            @Override
            public void setHome(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 100, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 102, with one 1-or-0 int and no result.
             */
            @Override
            public void setScreenLock(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enabled ? 1 : 0);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 101, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 103, with the key and then the default, both sent as strings. This proxy never
             * substitutes the default itself, and whatever string the reply holds, null included,
             * is returned.
             */
            @Override
            public String getStringPair(String key, String def) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(def);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 102, _data, _reply, 0);
                    _reply.readException();
                    // A null here is what the service wrote. It does not mean that the key was
                    // missing on this side.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Code 104, with the key and then the value as two strings. Swapping them at a call
             * site cannot be detected here.
             */
            @Override
            public void setStringPair(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(value);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 103, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 1 + 104 = 105, the highest offset in this proxy. A method added after it would
             * need offset 105 on both the proxy and the service.
             */
            @Override
            public String getSerialNumber() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION + 104, _data, _reply, 0);
                    _reply.readException();
                    // The string is read before finally recycles the reply, which is why the
                    // result is held in a local and returned after the try.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
