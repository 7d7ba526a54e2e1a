/*
 * Runs as a content provider whose onCreate registers the AcessoFuncoes and AcessoDireto class
 * names with the pinpad library. It also keeps the application so getAppContext can return its
 * context. Its data methods store nothing and return null or 0.
 */
package br.com.talrezo.ppcompandroid;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import br.com.talrezo.bibliotecapinpad.RegistroBibliotecaPinpad;
import br.com.talrezo.ppcompandroid.acessodireto.AcessoDireto;

public class Content extends ContentProvider {

    /**
     * Set only by onCreate; getAppContext throws NullPointerException if called before that.
     */
    private static Application app;

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    @Override
    public boolean onCreate() {
        Log.d("Content", "Ok");

        String nomeClasseAcessoFuncoes = AcessoFuncoes.class.getName();
        Log.d("Content", nomeClasseAcessoFuncoes);

        String nomeClasseAcessoDireto = AcessoDireto.class.getName();
        RegistroBibliotecaPinpad.informaClassesBiblioteca(nomeClasseAcessoFuncoes, nomeClasseAcessoDireto);

        // Stored after registration; the AcessoFuncoes constructor reads it through getAppContext.
        app = (Application) getContext().getApplicationContext();
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

}
