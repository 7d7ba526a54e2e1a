/*
 * Writes each message to logcat when debugEnabled is set. When fileLogEnabled is also set, it
 * appends the message with a timestamp to a per-day text file. The static fields are shared
 * mutable settings and state: logIndex selects the current file for the day and moves up after a
 * write pushes that file past maxFileSize.
 */
package br.com.alvonia.gandi;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends lines to dated files in LogPaths.directory, moves to a new file by size and keeps at
 * most maxFileCount files.
 */
public class FileLogger {
    /**
     * Size threshold in bytes, compared with File.length after each write.
     */
    public static int maxFileSize = 3276750;
    public static int logIndex = 1;
    public static int maxFileCount = 5;
    public static boolean debugEnabled = true;
    public static boolean fileLogEnabled = false;

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String formatDate(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static void writeLog(String content) {
        if (debugEnabled) {
            Log.d("UROVO_printLog===>", "" + content);
        }

        if (!fileLogEnabled) {
            return;
        }

        /** 日志文件所在的目录 **/
        File fileDir = new File(LogPaths.directory);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        /** 日志文件夹下的日志文件目前为止包含的所有文件 **/
        File[] files = fileDir.listFiles();
        if (files != null && files.length > 0) {
            // Uses the modification date of the last entry that listFiles returns; if that date is
            // not today, numbering restarts at 1.
            long time = files[files.length - 1].lastModified();
            if (!formatDate("yyyy-MM-dd", time).equals(formatNow("yyyy-MM-dd"))) {
                logIndex = 1;
            }
        }

        /** 实例化当前每个day的日志文件 **/
        String fileName = LogPaths.directory + formatNow("yyyy-MM-dd") + "log" + logIndex + ".txt";
        File path = new File(fileName);

        /** 如果file对象不存在，并且File对象数组不为null **/
        if (files != null && !path.exists()) {
            try {
                // With maxFileCount at 5 and five files present, one file is deleted before the
                // sixth is created.
                if (files.length >= maxFileCount) {
                    files[0].delete();// 删除最老的一个日志文件
                }
                path.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String outputContent = "[ " + formatNow("yyyy-MM-dd HH:mm:ss") + " ]  " + content;
        try {
            FileOutputStream outputStream = new FileOutputStream(path, true);
            outputStream.write((outputContent + "\r\n").getBytes());
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        /** 当日志文件达到maxFileSize时，后续日志写入新的日志文件 **/
        if (path.length() >= maxFileSize) {
            logIndex++;
        }
    }
}
