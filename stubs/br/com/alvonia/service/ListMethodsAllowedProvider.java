package br.com.alvonia.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the terminal's allow-list provider
 * (content://br.com.alvonia.service.listmethodsallowedprovider), which tells the Gandi SDK the
 * methods an app may call. "SetJson" keeps a JSON array of method names, "GetJson" gives it back
 * and "ListMethodsAllowed" answers with it; a terminal with no list set allows every method
 * (["ALLOWALL"]). "ListMethodsAllowedGedi" answers the GEDI methods the terminal lets apps use,
 * from {@link #allowedMethods}; with none configured it answers nothing, which restricts nothing.
 * Each answer is in the Bundle's "return".
 */
public class ListMethodsAllowedProvider extends ContentProvider {
    public static final String AUTHORITY = "br.com.alvonia.service.listmethodsallowedprovider";
    private static String json;
    /** The terminal's GEDI list, for example ["IPRNTR","IINFO"]; null when none is configured. */
    public static volatile String allowedMethods;

    /** A terminal with no list set. */
    public static void reset() {
        json = null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        switch (method) {
            case "SetJson":
                json = arg;
                result.putString("return", "OK");
                break;
            case "GetJson":
                result.putString("return", json);
                break;
            case "ListMethodsAllowed":
                result.putString("return", json == null ? "[\"ALLOWALL\"]" : json);
                break;
            case "ListMethodsAllowedGedi":
                if (allowedMethods != null) {
                    result.putString("return", allowedMethods);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown method " + method);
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
