/*
 * Exposes thirteen remote operations through a binder interface, with a client-side stub whose
 * asInterface returns either an implementation in the same process or a proxy. Each proxy method
 * writes the interface token and then its arguments into a data parcel. It sends a synchronous
 * transaction with a fixed code, then reads a possible remote exception and any result from the
 * reply. Booleans travel as ints 1 or 0, and a nullable ComponentName is preceded by a 1 or 0
 * presence marker. When transact returns false, the call goes to the default implementation if one
 * is set.
 */
package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface ApplicationManager extends IInterface {

    /**
     * Sent as transaction 42 with enabled encoded as 1 or 0; nothing is read back except a
     * possible exception.
     */
    void setRestrictionEnabled(boolean enabled) throws RemoteException;

    /**
     * Transaction 33; the callback travels as its binder, or as a null binder when the callback is
     * null, so the other process can call it back later.
     */
    void registerBatteryCallback(ApplicationBatteryCallback callback) throws RemoteException;

    /**
     * Transaction 30; a null component is allowed and is sent as a 0 marker with no component
     * data, and any nonzero reply int means true.
     */
    boolean isRestrictedComponent(ComponentName componentName) throws RemoteException;

    /**
     * Transaction 29 with enabled encoded as 1 or 0.
     */
    void setBatteryOptimizationEnabled(boolean enabled) throws RemoteException;

    /**
     * Transaction 24, encoded the same way as isRestrictedComponent; a nonzero reply int means
     * true.
     */
    boolean isComponentAllowed(ComponentName componentName) throws RemoteException;

    /**
     * Transaction 75: the package name string, followed by flag as 1 or 0.
     */
    void setPackageFlag(String packageName, boolean flag) throws RemoteException;

    /**
     * Transaction 50, with the same layout as setPackageFlag: the name, then 1 or 0.
     */
    void setPackageEnabled(String packageName, boolean enabled) throws RemoteException;

    /**
     * Transaction 4: the name, then the flag as an int; returns whether the reply int is nonzero.
     */
    boolean isPackageRestricted(String packageName, boolean flag) throws RemoteException;

    /**
     * Transaction 3, with the same request and reply layout as isPackageRestricted.
     */
    boolean isPackageAllowed(String packageName, boolean flag) throws RemoteException;

    /**
     * Transaction 35 with no arguments; returns the raw map read from the reply, which may be
     * null.
     */
    Map getAppStats() throws RemoteException;

    /**
     * Transaction 10 with enabled encoded as 1 or 0.
     */
    void setEnabledState(boolean enabled) throws RemoteException;

    /**
     * Transaction 14, carrying only the package name.
     */
    void removePackage(String packageName) throws RemoteException;

    /**
     * Transaction 9, carrying only the package name; a nonzero reply int means true.
     */
    boolean hasPackage(String packageName) throws RemoteException;

    /**
     * Supplies the client side, asInterface and the proxy; a subclass that receives calls inherits
     * Binder's onTransact.
     */
    abstract class ApplicationManagerStub extends Binder implements ApplicationManager {
        /**
         * asInterface uses this for its local lookup. Each proxy method writes the same string as
         * a literal interface token, so a change here must be repeated there.
         */
        public final static String DESCRIPTOR = "com.ft.possystemapi.server.application.IApplicationManager";

        /**
         * A null binder gives null. If the binder has a local object under DESCRIPTOR that
         * implements ApplicationManager, calls go to it directly. Otherwise a new proxy wraps the
         * binder, and every call goes through transact.
         */
        public static ApplicationManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ApplicationManager) {
                return (ApplicationManager) iInterface;
            } else {
                return new ApplicationManagerProxy(iBinder);
            }
        }

        /**
         * Returns whatever sDefaultImpl holds; while it is null, a failed transact is not
         * rerouted, and the proxy goes on to read the reply.
         */
        public static ApplicationManager getDefaultImpl() {
            return ApplicationManagerProxy.sDefaultImpl;
        }

        /**
         * Turns each interface call into exactly one transaction on the remote binder and keeps no
         * other per-call state.
         */
        private static class ApplicationManagerProxy implements ApplicationManager {
            /**
             * Static, so it is shared by all proxies; it is consulted only when transact returns
             * false.
             */
            public static ApplicationManager sDefaultImpl;
            /**
             * The target of every transact and the value asBinder returns, so handing this proxy's
             * binder to someone else refers to the remote object, not to the proxy.
             */
            public IBinder remote;

            public ApplicationManagerProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isPackageAllowed(final String packageName, final boolean flag) throws RemoteException {
                // Both parcels come from Android's pool and are returned with recycle in the
                // finally block, even when transact or readException throws.
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // The token must come first, followed by the arguments in exactly the order
                    // the receiving side reads them.
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    final int flagValue = flag ? 1 : 0;
                    data.writeInt(flagValue);
                    // Flag 0 makes the call synchronous, so the reply is filled when transact
                    // returns. A false result with a default set sends the whole call to the
                    // default; with none set, execution falls through to read the reply.
                    if (!this.remote.transact(3, data, reply, 0) && ApplicationManagerStub.getDefaultImpl() != null) {
                        return ApplicationManagerStub.getDefaultImpl().isPackageAllowed(packageName, flag);
                    }
                    // Rethrows an exception that the remote side wrote into the reply; it has to
                    // be read before the result, which follows it.
                    reply.readException();
                    final int value = reply.readInt();
                    // Any nonzero int maps to true, e.g. 1 or 2 both give true, and 0 gives false.
                    return value != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isPackageRestricted(final String packageName, final boolean flag) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    // Stays false unless the reply int is nonzero, the same mapping as
                    // isPackageAllowed.
                    boolean result = false;
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    final int flagValue = flag ? 1 : 0;
                    data.writeInt(flagValue);
                    if (!this.remote.transact(4, data, reply, 0) && ApplicationManagerStub.getDefaultImpl() != null) {
                        return ApplicationManagerStub.getDefaultImpl().isPackageRestricted(packageName, flag);
                    }
                    reply.readException();
                    final int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isComponentAllowed(final ComponentName componentName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // Presence marker: 1 followed by the component's own parcel form, or just 0
                    // for null, so the reader knows whether component data follows.
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(24, data, reply, 0) && ApplicationManagerStub.getDefaultImpl() != null) {
                        return ApplicationManagerStub.getDefaultImpl().isComponentAllowed(componentName);
                    }
                    reply.readException();
                    final int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isRestrictedComponent(final ComponentName componentName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(30, data, reply, 0) && ApplicationManagerStub.getDefaultImpl() != null) {
                        return ApplicationManagerStub.getDefaultImpl().isRestrictedComponent(componentName);
                    }
                    reply.readException();
                    final int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setBatteryOptimizationEnabled(final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    final int enabledValue = enabled ? 1 : 0;
                    data.writeInt(enabledValue);
                    // When transact fails and a default exists, the default handles the call and
                    // the method returns without touching the reply.
                    if (!this.remote.transact(29, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().setBatteryOptimizationEnabled(enabled);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerBatteryCallback(final ApplicationBatteryCallback applicationBatteryCallback) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // Stays null for a null callback, and writeStrongBinder then writes a null
                    // binder.
                    IBinder binder = null;
                    if (applicationBatteryCallback != null) {
                        binder = applicationBatteryCallback.asBinder();
                    }
                    // Sending the binder itself lets the receiving process call onBatteryUpdate on
                    // this callback through transaction 1 of ApplicationBatteryCallbackStub.
                    data.writeStrongBinder(binder);
                    if (!this.remote.transact(33, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().registerBatteryCallback(applicationBatteryCallback);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Map getAppStats() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    if (!this.remote.transact(35, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            return ApplicationManagerStub.getDefaultImpl().getAppStats();
                        }
                    }
                    reply.readException();
                    // The proxy's class loader is used to create any Parcelable or Serializable
                    // values in the map; the map is fully read before the reply is recycled.
                    final Map stats = reply.readHashMap(this.getClass().getClassLoader());
                    return stats;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setEnabledState(final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    final int enabledValue = enabled ? 1 : 0;
                    data.writeInt(enabledValue);
                    if (!this.remote.transact(10, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().setEnabledState(enabled);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removePackage(final String packageName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    // A null packageName is written as a null string and arrives on the remote
                    // side as null.
                    data.writeString(packageName);
                    if (!this.remote.transact(14, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().removePackage(packageName);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPackageFlag(final String packageName, final boolean flag) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    final int flagValue = flag ? 1 : 0;
                    data.writeInt(flagValue);
                    // The codes are sparse and do not follow declaration order, so each number
                    // must match the receiver's numbering exactly.
                    if (!this.remote.transact(75, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().setPackageFlag(packageName, flag);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setPackageEnabled(final String packageName, final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    final int enabledValue = enabled ? 1 : 0;
                    data.writeInt(enabledValue);
                    if (!this.remote.transact(50, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().setPackageEnabled(packageName, enabled);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean hasPackage(final String packageName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    boolean result = false;
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    data.writeString(packageName);
                    // Uses the same short-circuit as isPackageAllowed: the fallback runs only when
                    // transact fails and a default exists.
                    if (!this.remote.transact(9, data, reply, 0) && ApplicationManagerStub.getDefaultImpl() != null) {
                        return ApplicationManagerStub.getDefaultImpl().hasPackage(packageName);
                    }
                    reply.readException();
                    final int value = reply.readInt();
                    if (value != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRestrictionEnabled(final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.ft.possystemapi.server.application.IApplicationManager");
                    final int enabledValue = enabled ? 1 : 0;
                    data.writeInt(enabledValue);
                    if (!this.remote.transact(42, data, reply, 0)) {
                        if (ApplicationManagerStub.getDefaultImpl() != null) {
                            ApplicationManagerStub.getDefaultImpl().setRestrictionEnabled(enabled);
                            return;
                        }
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
