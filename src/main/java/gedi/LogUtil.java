/*
 * Writes log messages to logcat and, when file logging is switched on, appends them with a
 * timestamp to dated, numbered text files under LogPaths.logDir. Helpers turn raw bytes into
 * uppercase hex text, and turn a Bundle into one line with card-number and expiry keys masked.
 * Every logger ends in writeLog. writeLog shares the static settings below: logIndex picks the
 * day's current file, moves on once a file reaches maxFileSize, and goes back to 1 when the newest
 * listed file was last changed on another day.
 */
package gedi;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class LogUtil {
   //log最大文件3.125Mb
   public static int maxFileSize = 3276750;
   /**
    * Number in the current file name; it is static and is changed by writeLog without any locking.
    */
   public static int logIndex = 1;
   /**
    * When the log directory already lists this many entries, one is deleted before a new file is
    * created.
    */
   public static int maxFileCount = 5;
   public static boolean debugEnabled = true;
   /**
    * Off by default, so writeLog only reaches logcat until this is set to true.
    */
   public static boolean fileLogEnabled = false;

   public LogUtil(){

   }

   /**
    * Maps the low four bits to an ASCII hex digit: 0-9 become 48 + value, 10-15 become 'A'-'F',
    * e.g. 12 gives 12 - 10 + 65 = 67, which is 'C'.
    */
   private static byte toHexChar(byte nibble) {
      int value = nibble & 15;
      return value <= 9 ? (byte)(value + 48) : (byte)(value - 10 + 65);
   }

   /**
    * 获取当前日期
    * */
   public static String formatNow(String pattern){
      // A new formatter on every call, using the default locale and time zone.
      SimpleDateFormat formatter = new SimpleDateFormat(pattern);
      Date curDate = new Date(System.currentTimeMillis());
      String mDateTime = formatter.format(curDate);
      return mDateTime;
   }

   /**
    * 获取对应时间戳的日期
    * */
   public static String formatTime(String pattern, long timetamp){
      SimpleDateFormat formatter = new SimpleDateFormat(pattern);
      Date curDate = new Date(timetamp);
      String mDateTime = formatter.format(curDate);
      return mDateTime;
   }

   public static void logBundle(String tag, Bundle bundle) {
      if (null != bundle) {
         try {
            Set keys = bundle.keySet();
            // Values are collected first so the whole Bundle is written as a single log line.
            HashMap values = new HashMap();

            String key;
            for(Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
               key = (String)iterator.next();

               // If one key fails, such as a null card value whose toString throws, the stack
               // trace is printed and that key is left out while the rest are still logged.
               try {
                  // card numbers are masked and expiry dates blanked before logging
                  values.put(key, !"".equals(key.toUpperCase()) && !"CARD_NO".equals(key.toUpperCase()) && !"CARDNO".equals(key.toUpperCase())?(!"".equals(key.toUpperCase()) && !"EXPIRED_DATE".equals(key.toUpperCase())? bundle.get(key):""):maskCardNo(bundle.get(key).toString()));
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }

            writeLog(tag + ":" + values.toString());
         } catch (Exception e) {
            writeLog(tag + ":" + e.getMessage());
         }
      }

   }

   public static void logBytes(String prefix, byte[] data, int length) {
      // Each input byte becomes two hex characters, so only the first length bytes of data are
      // shown; e.g. {0x1F, 0xA0} with length 2 logs prefix + "1FA0".
      byte[] hex = new byte[length * 2];
      hexEncode(hex, data, length * 2);
      writeLog(prefix + new String(hex));
   }

   /**
    * Writes the high nibble and then the low nibble of each of the first hexLength / 2 input
    * bytes; an odd hexLength adds only the high nibble of one more byte.
    */
   private static void hexEncode(byte[] out, byte[] in, int hexLength) {
      int inIndex = 0;

      int outIndex;
      for(outIndex = 0; inIndex < hexLength / 2; ++inIndex) {
         out[outIndex] = (byte)((in[inIndex] & 240) >> 4);
         out[outIndex] = toHexChar(out[outIndex]);
         ++outIndex;
         out[outIndex] = (byte)(in[inIndex] & 15);
         out[outIndex] = toHexChar(out[outIndex]);
         ++outIndex;
      }

      if(hexLength % 2 != 0) {
         out[outIndex] = (byte)((in[inIndex] & 240) >> 4);
         out[outIndex] = toHexChar(out[outIndex]);
      }

   }

   /**
    * Keeps the first six and last four characters and puts a star in place of each middle one,
    * e.g. 16 characters give 6 + 6 stars + 4. Null, empty, or 10 or fewer characters give "".
    */
   public static String maskCardNo(String cardNo) {
      if(TextUtils.isEmpty(cardNo)) {
         return "";
      } else if(cardNo.length() > 10) {
         StringBuffer buffer = new StringBuffer();
         buffer.append(cardNo.substring(0, 6));
         String middle = cardNo.substring(6, cardNo.length() - 4);

         for(int i = 0; i < middle.length(); ++i) {
            buffer.append("*");
         }

         buffer.append(cardNo.substring(cardNo.length() - 4, cardNo.length()));
         return buffer.toString();
      } else {
         return "";
      }
   }

   public static void writeLog(String message){
      String fileName = "";
      if(debugEnabled){
         Log.d("UROVO_printLog===>", ""+ message);
      }
      if(!fileLogEnabled){
         return;
      }
      String mDatetime = formatNow("yyyy-MM-dd HH:mm:ss");

      File file = new File(LogPaths.logDir);
      if (!file.exists()) { //创建日志目录
         file.mkdirs();
      }
      File[] logs = file.listFiles();
      if(logs != null && logs.length>0){
         // The last listed entry's modification day decides whether numbering restarts at 1; on a
         // new day the first write goes to index 1.
         long fileUpdateTime = logs[logs.length-1].lastModified();
         String timeString = formatTime("yyyy-MM-dd", fileUpdateTime);
         if(!(timeString.equals(formatNow("yyyy-MM-dd")))){
            logIndex = 1;
         }
      }
      // LogPaths.logDir is joined with no separator added, giving names of the form dir +
      // yyyy-MM-dd + "log" + index + ".txt".
      fileName = LogPaths.logDir + formatNow("yyyy-MM-dd") + "log" + logIndex + ".txt";
      file = new File(fileName);
      // A new file is only created when the listing succeeded, and the first listed entry is
      // removed once maxFileCount is reached.
      if(!file.exists() && logs != null) {
         try {
            if(logs.length >= maxFileCount){
               logs[0].delete();
            }
            file.createNewFile();

         } catch (IOException e) {
            e.printStackTrace();
         }
      }
      message = "[ " + mDatetime + " ]  " + message;
      FileOutputStream outputStream = null;
      try {
         // Opens in append mode, so each call adds one CRLF-ended line; getBytes uses the platform
         // default charset.
         outputStream = new FileOutputStream(file,true);
         outputStream.write((message+"\r\n").getBytes());
         outputStream.close();
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }
      // Checked after the write, so a file can go past maxFileSize by its last message; only the
      // next call uses the new index.
      if(file.length() >= maxFileSize){
         logIndex += 1;
      }

   }
}
