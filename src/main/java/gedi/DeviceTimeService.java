/*
 * Maps the IReaderService calls onto device clock and settings operations through one
 * DeviceManager. The current time is written into a caller buffer and the clock is set directly.
 * The scheduled reboot time, the automatic time source and the automatic time-zone flag are stored
 * as setting properties. getInstance creates the instance on first use and reuses it afterwards,
 * so every call shares its DeviceManager.
 */
package gedi;

import android.device.DeviceManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.TimeZone;

public class DeviceTimeService implements IReaderService {
   static DeviceTimeService instance;
   DeviceManager deviceManager = new DeviceManager();

   private DeviceTimeService() {
   }

   public static DeviceTimeService getInstance() {
      if (instance == null) {
         instance = new DeviceTimeService();
      }

      return instance;
   }

   /**
    * Rejects null, empty and "GMT" in any letter case. Any other ID must equal one of TimeZone's
    * available IDs exactly, so "europe/paris" fails where "Europe/Paris" passes.
    */
   private boolean isValidTimeZone(String timeZoneId) {
      if (!TextUtils.isEmpty(timeZoneId) && !"GMT".equalsIgnoreCase(timeZoneId)) {
         String[] ids = TimeZone.getAvailableIDs();

         for (String timeZone : ids) {
            if (timeZone.equals(timeZoneId)) {
               return true;
            }
         }

         return false;
      } else {
         return false;
      }
   }

   private void logMessage(String message) {
      LogUtil.writeLog("==" + message);
   }

   @Override
   public int transmit(byte[] timeBytes) throws RemoteException {
      // The buffer needs at least 14 bytes for the yyyyMMddHHmmss text, or arraycopy throws. Below
      // API 26 the buffer is left untouched and 0 is still returned.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         java.time.LocalDateTime now = java.time.LocalDateTime.now();
         // 定義日期時間格式
         java.time.format.DateTimeFormatter formatter = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
         // 使用格式化器將日期時間格式化為字符串
         String formattedTime = now.format(formatter);
         System.arraycopy(formattedTime.getBytes(), 0, timeBytes, 0, formattedTime.getBytes().length);
      }
      LogUtil.logBytes("getdata",timeBytes, timeBytes.length);
      return 0;
   }

   @Override
   public void setMode(int hour, int minute) throws RemoteException {
      LogUtil.writeLog("set24HourRebootTime:" + hour + ":" + minute);
      // The value is not zero-padded, so hour 3 and minute 5 are stored as "3:5"; getVersion reads
      // this same property back.
      this.deviceManager.setSettingProperty("persist-persist.sys.urv.schedule.reboot.time", hour + ":" + minute);
   }

   @Override
   public void configure(int year, int month, int day, int hour, int minute, int second) throws RemoteException {
      this.deviceManager.setDateTime(year, month, day, hour, minute, second);
   }

   @Override
   public void setCallback(LocationProvider2 locationProvider) throws RemoteException {
      // GPS and NETWORK each switch on exactly one of the two auto-time flags, and OFF clears
      // both. There is no default branch, so any other value changes nothing.
      switch (locationProvider) {
         case GPS:
            this.deviceManager.setSettingProperty("Global-auto_time", "0");
            this.deviceManager.setSettingProperty("Global-auto_time_gps", "1");
            break;
         case NETWORK:
            this.deviceManager.setSettingProperty("Global-auto_time", "1");
            this.deviceManager.setSettingProperty("Global-auto_time_gps", "0");
            break;
         case OFF:
            this.deviceManager.setSettingProperty("Global-auto_time", "0");
            this.deviceManager.setSettingProperty("Global-auto_time_gps", "0");
      }

   }

   @Override
   public void setEnabled(boolean enabled) throws RemoteException {
      this.deviceManager.setSettingProperty("Global-auto_time_zone", enabled ? "1" : "0");
   }

   @Override
   public String getVersion() throws RemoteException {
      String rebootTime = this.deviceManager.getSettingProperty("persist-persist.sys.urv.schedule.reboot.time");
      LogUtil.writeLog("set24HourRebootTime:" + rebootTime);
      return rebootTime;
   }

   @Override
   public void setDeviceName(String timeZone) throws RemoteException {
      this.logMessage("setDefaultTimeZone:" + timeZone);
      // An invalid zone ID is reported as a RemoteException and never reaches setDefaultTimeZone.
      if (!this.isValidTimeZone(timeZone)) {
         throw new RemoteException("The timeZone parameter[" + timeZone + "] is incorrect.");
      } else {
         this.deviceManager.setDefaultTimeZone(timeZone);
      }
   }
}
