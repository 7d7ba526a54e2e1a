/*
 * Keeps one configuration text in device_config.json under the context's files directory, so every
 * instance reads what any instance wrote; a method other than the two throws
 * IllegalArgumentException, and a failed write or read gives success false with the exception
 * message.
 */
package br.com.alvonia.autostart.newconfig.device.system;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the terminal's device configuration provider
 * (content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider).
 * "SetConfigFile" keeps the given configuration (JSON text) in a file and answers "success";
 * "GetConfigFile" answers it under "json", or an "error" when none was set.
 */
public class CustomContentProvider extends ContentProvider {
    public static final String AUTHORITY = "br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider";

    private File file() {
        return new File(getContext().getFilesDir(), "device_config.json");
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        try {
            if ("SetConfigFile".equals(method)) {
                Files.write(file().toPath(), arg.getBytes(StandardCharsets.UTF_8));
                result.putBoolean("success", true);
            } else if ("GetConfigFile".equals(method)) {
                if (file().exists()) {
                    result.putString("json", new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8));
                } else {
                    result.putString("error", "No configuration file");
                }
            } else {
                throw new IllegalArgumentException("Unknown method " + method);
            }
        } catch (java.io.IOException e) {
            result.putBoolean("success", false);
            result.putString("error", e.getMessage());
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
