package wangpos.sdk4.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.WangPosManager;

/**
 * Stand-in for the terminal's base SDK service (package wangpos.sdk4.base, action
 * wangpos.sdk4.base.service.BinderPoolService): the binder pool that answers code -1 with the
 * base service. The base service keeps what it is told in the terminal's state
 * (WangPosManager.state): the caller's tag, the log mode, each module's enabled flag, the card
 * check and the side print button; it reads the battery voltage from the battery broadcast (or
 * the state "batteryVoltage", in mV) and gives Build.DISPLAY as the device version.
 */
public class BinderPoolService extends Binder {
    private final IBinder base = new BaseService();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("wangpos.sdk4.base.IBinderPool");
        int service = data.readInt();
        reply.writeNoException();
        reply.writeStrongBinder(service == -1 ? base : null);
        return true;
    }

    static class BaseService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 0x00ffffff) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface("wangpos.sdk4.base.IBaseService");
            switch (code) {
                case 118: // setTag
                    WangPosManager.state("sdk4.tag", data.readString());
                    reply.writeNoException();
                    return true;
                case 235: // configure
                    WangPosManager.state("sdk4.logMode", data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 244: // setOption: module enabled
                    WangPosManager.state("sdk4.module:" + data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 245: { // isSupported: module enabled
                    Object enabled = WangPosManager.state("sdk4.module:" + data.readInt());
                    reply.writeNoException();
                    reply.writeInt(enabled == null || (Boolean) enabled ? 1 : 0);
                    return true;
                }
                case 193: // queryStatus: card check command and parameter
                    WangPosManager.state("sdk4.command:" + data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                case 202: { // writeData: flag command
                    byte[] command = data.createByteArray();
                    WangPosManager.state("sdk4.flag:" + command[0] + "," + command[1] + "," + command[2], command[3] != 0);
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                }
                case 37: { // readBuffer: battery voltage as three digits, e.g. "372" for 3.72 V
                    byte[] buffer = new byte[Math.max(data.readInt(), 0)];
                    int millivolts = batteryVoltage();
                    byte[] digits = String.valueOf(millivolts / 10).getBytes();
                    boolean ok = millivolts > 0 && digits.length == 3 && buffer.length >= 3;
                    if (ok) {
                        System.arraycopy(digits, 0, buffer, 0, 3);
                    }
                    reply.writeNoException();
                    reply.writeInt(ok ? 0 : -1);
                    reply.writeByteArray(buffer);
                    return true;
                }
                case 40: { // fetchData: device version and its length
                    byte[] buffer = new byte[Math.max(data.readInt(), 0)];
                    int[] length = new int[Math.max(data.readInt(), 0)];
                    byte[] version = Build.DISPLAY.getBytes();
                    int n = Math.min(version.length, buffer.length);
                    System.arraycopy(version, 0, buffer, 0, n);
                    if (length.length > 0) {
                        length[0] = n;
                    }
                    reply.writeNoException();
                    reply.writeInt(0);
                    reply.writeByteArray(buffer);
                    reply.writeIntArray(length);
                    return true;
                }
                default:
                    return false;
            }
        }

        private static int batteryVoltage() {
            Object millivolts = WangPosManager.state("batteryVoltage");
            if (millivolts != null) {
                return (Integer) millivolts;
            }
            Intent battery = android.app.ActivityThread.currentApplication()
                    .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            return battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        }
    }
}
