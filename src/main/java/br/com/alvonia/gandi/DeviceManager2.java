/*
 * Defines a remote device-management contract and the Binder plumbing that carries it across
 * processes. Callers get an instance from Stub.asInterface, which returns the local object when
 * the binder lives in the same process and otherwise wraps the binder in Proxy. Each Proxy method
 * writes the interface token and its arguments into a pooled Parcel and sends them with a fixed
 * transaction code. It then rethrows any remote exception and reads the typed result from the
 * reply. When the remote side reports the code as unhandled and the shared static
 * Proxy.defaultImpl is set, the call is forwarded there instead; both parcels are recycled in
 * finally blocks on every path.
 */
package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Each operation is carried by one transaction code in Proxy, and those numbers must match the
 * serving side's dispatch, so renumbering one breaks only that call while the others keep working.
 */
public interface DeviceManager2 extends IInterface {

    /**
     * Proxy sends code 4 with only the interface token and returns the reply string, which can be
     * null.
     */
    String getDeviceInfo() throws RemoteException;

    /**
     * Sent as code 125 with the flag encoded as int 1 for true and 0 for false.
     */
    void setAutoMode(boolean mode) throws RemoteException;

    /**
     * Code 15, no arguments; the result is a string read from the reply.
     */
    String getVersion() throws RemoteException;

    /**
     * Code 124; the flag travels as int 1 or 0 in the same way as setAutoMode.
     */
    void TransitionAnimationEnabled(boolean enabled) throws RemoteException;

    /**
     * Code 48; the int read from the reply is returned unchanged, with no mapping applied on this
     * side.
     */
    int getState() throws RemoteException;

    /**
     * Code 53, no arguments, string result.
     */
    String getSerialNumber() throws RemoteException;

    /**
     * Code 47; a null uri is allowed and is sent as a lone 0 marker instead of a flattened Uri.
     */
    int deleteRecord(Uri uri) throws RemoteException;

    /**
     * Code 63; the mode int is passed through without any range check on this side.
     */
    void setBacklightMode(int mode) throws RemoteException;

    /**
     * Code 54; arguments go on the wire in the order type, value, size_value, and the remote must
     * read them in that same order.
     */
    boolean writeValue(int type,String value,int size_value) throws RemoteException;

    /**
     * Code 70; any nonzero int in the reply counts as true, so a reply of 2 also yields true.
     */
    boolean isAllowed(String pkg) throws RemoteException;

    /**
     * Code 33; pkg is written before permission.
     */
    boolean hasPermission(String pkg,String permission) throws RemoteException;

    /**
     * Code 102; the uri goes first as a plain string, then a presence marker and the
     * ContentValues.
     */
    int updateRecord(String uri,ContentValues contestvalues) throws RemoteException;

    /**
     * Code 45; returns null whenever the reply's presence marker is 0.
     */
    Uri insertRecord(ContentValues sysvalues) throws RemoteException;

    /**
     * Code 74; the flag travels as int 1 or 0.
     */
    void setEnabled(boolean enabled) throws RemoteException;

    /**
     * Code 60; declared without RemoteException, so Proxy lets Binder failures escape unchecked
     * through rethrow instead of wrapping them.
     */
    String getLabel(int index);

    /**
     * Code 59; the feature string may be null and is written as is.
     */
    boolean isSupported(String feature) throws RemoteException;

    /**
     * Code 37, no arguments; a nonzero reply int means true.
     */
    boolean isReady() throws  RemoteException;

    /**
     * Code 32, no arguments; a nonzero reply int means true.
     */
    boolean isRunning() throws RemoteException;

    /**
     * Code 68, no arguments; a nonzero reply int means true.
     */
    boolean isConnected() throws RemoteException;

    /**
     * Code 50; declares no checked exception, so failures surface unchecked, and the result is
     * null when the reply encodes no list.
     */
    List<ContentValues> queryRecords(int value);

    /**
     * Code 9; like getLabel, failures surface unchecked rather than as a declared RemoteException.
     */
    String getProperty(int index);

    /**
     * Code 105; the single string is the only argument.
     */
    void setProperty(String property) throws RemoteException;

    /**
     * Code 41; the int is forwarded without validation.
     */
    void setPowerMode(int powerMode) throws RemoteException;

    /**
     * Code 42; the key code is sent as one int and the reply int is read as nonzero-is-true.
     */
    boolean isKeyEnabled(int keyCode) throws RemoteException;

    /**
     * Code 52; returns nothing and declares no checked exception, so a failed transaction reaches
     * the caller as an unchecked throwable.
     */
    void registerPackage(String packageName);

    /**
     * Code 71; boolean result from a nonzero reply int.
     */
    boolean isPresent(int value) throws RemoteException;

    /**
     * Code 64; the index is sent as one int and a string comes back.
     */
    String getStringValue(int index) throws RemoteException;

    /**
     * Code 126; the flag travels as int 1 or 0.
     */
    void setLocked(boolean locked) throws RemoteException;

    /**
     * Code 72; the operation int is sent and a nonzero reply int means true.
     */
    boolean isEnabledFor(int operation) throws RemoteException;

    /**
     * Code 34; the permission name is the only argument.
     */
    boolean revokePermission(String permissionName) throws RemoteException;

    /**
     * Code 123; the flag travels as int 1 or 0.
     */
    void setScreenOn(boolean on) throws RemoteException;

    /**
     * Server-side base: attaching itself under the descriptor lets asInterface in the same process
     * return this object directly, so no parceling happens for local callers.
     */
    public static abstract class Stub extends Binder implements DeviceManager2 {
        public Stub() {
            // queryLocalInterface later matches on this exact string, so it must equal the token
            // the proxies write.
            attachInterface(this, "com.ft.possystemapi.server.device.IDeviceManager");
        }
        /**
         * A null binder yields null. A binder in the same process yields its attached local
         * object, while a foreign binder, or one whose local interface is another type, gets a
         * fresh Proxy on every call.
         */
        public static DeviceManager2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iIn =
                        obj.queryLocalInterface(
                                "com.ft.possystemapi.server.device.IDeviceManager");
                return (iIn != null && iIn instanceof DeviceManager2)
                        ? (DeviceManager2) iIn
                        : new Proxy(obj);
            }
        }

        /**
         * Exposes the shared fallback; every Proxy method consults it only after transact has
         * returned false.
         */
        public static DeviceManager2 getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Client-side marshaller that turns each interface call into one synchronous transact on
         * remote and decodes the reply.
         */
        private static class Proxy implements DeviceManager2 {
            /**
             * Static and shared by all proxies; while it is null, an unhandled code falls through
             * to reading the reply instead of forwarding.
             */
            public static DeviceManager2 defaultImpl;
            /**
             * The binder that every call is sent to, and the one asBinder hands back.
             */
            public IBinder remote;

            public Proxy(IBinder remotevalue) {
                this.remote = remotevalue;
            }

            @Override
            public String getDeviceInfo() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String result;
                try {
                    // The token must be the first thing written, because the remote side checks it
                    // before reading any argument.
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    // Flag 0 makes the call two-way and blocking, so the reply is filled before
                    // transact returns. A false return means the remote did not handle the code,
                    // which is the only case that forwards to the default implementation.
                    if (!this.remote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getDeviceInfo();
                    } else {
                        // Must come before the result read: it consumes the exception header the
                        // remote wrote and throws here if the remote call failed.
                        reply.readException();
                        result = reply.readString();
                    }
                    return result;
                } finally {
                    // Returns both parcels to the pool whether the call succeeded, threw or used
                    // the fallback; neither may be touched afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setAutoMode(boolean mode) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    // Booleans go over the wire as ints, so the remote must read an int and treat
                    // nonzero as true.
                    data.writeInt((mode ? 1 : 0));
                    if (!this.remote.transact(125, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAutoMode(mode);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getVersion() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(15, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getVersion();
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void TransitionAnimationEnabled(boolean enabled) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt((enabled ? 1 : 0));
                    if (!this.remote.transact(124, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().TransitionAnimationEnabled(enabled);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(48, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getState();
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getSerialNumber() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(53, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getSerialNumber();
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int deleteRecord(Uri uri) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    // The presence marker tells the remote whether a Uri follows: 1 then the
                    // flattened Uri, or 0 alone for null.
                    if (uri != null) {
                        data.writeInt(1);
                        uri.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(47, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback gets the caller's original uri object, not anything read
                        // back from the parcel.
                        result = Stub.getDefaultImpl().deleteRecord(uri);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBacklightMode(int mode) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(mode);
                    if (!this.remote.transact(63, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setBacklightMode(mode);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean writeValue(int type,String value,int size_value) throws RemoteException{
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(type);
                    data.writeString(value);
                    data.writeInt(size_value);
                    // This is the same decision as the other methods, written the other way round.
                    // Example: transact returns false with a fallback set, so the call forwards;
                    // transact returns false with none set, so the reply is read.
                    if (remote.transact(54, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = (0 != reply.readInt());
                    } else {
                        result = Stub.getDefaultImpl().writeValue(type,value,size_value);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // The result is returned only after the finally block has recycled both parcels,
                // in either branch.
                return result;
            }

            @Override
            public boolean isAllowed(String pkg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeString(pkg);
                    // Same inverted condition as writeValue, with the same short-circuit: the
                    // fallback is looked up only when transact returned false.
                    if (remote.transact(70,data,reply,0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = (0 !=reply.readInt());
                    } else {
                        result = Stub.getDefaultImpl().isAllowed(pkg);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return  result;
            }

			@Override
            public boolean hasPermission(String pkg,String permission) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try{
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeString(pkg);
                    data.writeString(permission);
                    // Same inverted form; the fallback receives pkg and permission in their
                    // original order.
                    if (remote.transact(33,data,reply,0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        result = (0 != reply.readInt());
                    } else {
                        result = Stub.getDefaultImpl().hasPermission(pkg,permission);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            /**
             * Completes the IInterface contract by giving back the binder this proxy forwards to.
             */
            @Override
            public IBinder asBinder() {
                return remote;
            }
            @Override
            public int updateRecord(String uri,ContentValues contestvalues) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    // The uri is sent as a plain string here, unlike deleteRecord, which parcels a
                    // Uri object behind a marker.
                    data.writeString(uri);
                    if (contestvalues != null) {
                        data.writeInt(1);
                        contestvalues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(102, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().updateRecord(uri,contestvalues);
                    } else {
                        reply.readException();
                        result = reply.readInt();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Uri insertRecord(ContentValues sysvalues) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                Uri result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (sysvalues != null) {
                        data.writeInt(1);
                        sysvalues.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(45, data, reply, 0) && getDefaultImpl() != null) {
                        result = getDefaultImpl().insertRecord(sysvalues);
                    } else {
                        reply.readException();
                        // Example: a reply marker of 0 gives null; a marker of 1 is followed by a
                        // flattened Uri that CREATOR rebuilds.
                        result = 0 != reply.readInt()
                                ? (Uri)
                                android.net.Uri.CREATOR.createFromParcel(reply)
                                : null;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setEnabled(boolean enabled) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt((enabled ? 1 : 0));
                    if (!this.remote.transact(74, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEnabled(enabled);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getLabel(int index) {
                // The outer try catches everything, including a RemoteException from transact or
                // readException. It rethrows it unchanged but unchecked, since this interface
                // method declares no checked exception.
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    android.os.Parcel reply = android.os.Parcel.obtain();
                    String result;
                    try {
                        data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                        data.writeInt(index);
                        if (!this.remote.transact(60, data, reply, 0) && getDefaultImpl() != null) {
                            result = getDefaultImpl().getLabel(index);
                        } else {
                            reply.readException();
                            result = reply.readString();
                        }
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // The throw keyword only satisfies the compiler's flow check; rethrow itself
                    // always throws before returning.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isSupported(String feature) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeString(feature);
                    if (!this.remote.transact(59, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isSupported(feature);
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isReady() throws  RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(37,data,reply,0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isReady();
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRunning() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(32, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isRunning();
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isConnected() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    if (!this.remote.transact(68, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isConnected();
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List<ContentValues> queryRecords(int value) {
                try {
                    android.os.Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    List<ContentValues> result;
                    try {
                        data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                        data.writeInt(value);
                        if (!this.remote.transact(50, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            result = Stub.getDefaultImpl().queryRecords(value);
                        } else {
                            reply.readException();
                            // Reads a length and then that many ContentValues; a negative length
                            // written by the remote yields null rather than an empty list.
                            result = reply.createTypedArrayList(ContentValues.CREATOR);
                        }
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Same tunnelling as getLabel: a RemoteException reaches the caller as the
                    // original object, not wrapped.
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getProperty(int index) {
                try {
                    android.os.Parcel data = android.os.Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String result;
                    try {
                        data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                        data.writeInt(index);
                        if (!this.remote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            result = Stub.getDefaultImpl().getProperty(index);
                        } else {
                            reply.readException();
                            result = reply.readString();
                        }
                        return result;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Any failure, including one from the fallback call, is rethrown as the
                    // original throwable.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setProperty(String property) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeString(property);
                    if (!this.remote.transact(105, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setProperty(property);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPowerMode(int powerMode) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(powerMode);
                    if (!this.remote.transact(41, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPowerMode(powerMode);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isKeyEnabled(int keyCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(keyCode);
                    if (!this.remote.transact(42, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isKeyEnabled(keyCode);
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerPackage(String packageName) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                        data.writeString(packageName);
                        if (!this.remote.transact(52, data, reply, 0) && Stub.getDefaultImpl() != null) {
                            Stub.getDefaultImpl().registerPackage((packageName));
                        } else {
                            reply.readException();
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // Rethrown the same way as getLabel, because registerPackage declares no
                    // checked exception.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPresent(int value) throws RemoteException {
                android.os.Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(value);
                    if (!this.remote.transact(71, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isPresent(value);
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getStringValue(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(index);
                    if (!this.remote.transact(64, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().getStringValue(index);
                    } else {
                        reply.readException();
                        result = reply.readString();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setLocked(boolean locked) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt((locked ? 1 : 0));
                    if (!this.remote.transact(126, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLocked(locked);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabledFor(int operation) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt(operation);
                    if (!this.remote.transact(72, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().isEnabledFor(operation);
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean revokePermission(String permissionName) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeString(permissionName);
                    if (!this.remote.transact(34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        result = Stub.getDefaultImpl().revokePermission(permissionName);
                    } else {
                        reply.readException();
                        result = (0 != reply.readInt());
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setScreenOn(boolean on) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.device.IDeviceManager");
                    data.writeInt((on ? 1 : 0));
                    if (!this.remote.transact(123, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setScreenOn(on);
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /* Rethrows any throwable, checked or not, without declaring it */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the original throwable, checked or not,
                // propagates unchanged while call sites infer T as an unchecked type.
                throw (T) thrown;
            }

        }
    }

}
