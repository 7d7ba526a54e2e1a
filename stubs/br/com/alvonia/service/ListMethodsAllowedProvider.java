package br.com.alvonia.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the GPOS780/700 terminal's allow-list provider
 * (content://br.com.alvonia.service.listmethodsallowedprovider). Method ListMethodsAllowedGedi
 * answers, under "return", the GEDI methods the terminal lets apps use, as a JSON array of names
 * ("ALLOWALL" allows every one); with no list configured it answers none, which restricts nothing.
 */
public class ListMethodsAllowedProvider extends ContentProvider {
    /** The terminal's list, for example ["IPRNTR","IINFO"]; null when none is configured. */
    public static volatile String allowedMethods;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        if ("ListMethodsAllowedGedi".equals(method) && allowedMethods != null) {
            result.putString("return", allowedMethods);
        }
        return result;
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
