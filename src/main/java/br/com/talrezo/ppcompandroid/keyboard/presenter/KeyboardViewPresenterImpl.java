/*
 * Keeps one presenter for the whole process, holding the Application context and at most one
 * registered view. Custom-view queries are answered by asking that view.
 */
package br.com.talrezo.ppcompandroid.keyboard.presenter;

import android.app.Application;
import android.content.Context;

public class KeyboardViewPresenterImpl implements KeyboardViewPresenter {

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static KeyboardViewPresenterImpl INSTANCIA_KEYBOARD;
    private Application mContextApplication;
    private KeyboardViewPresenter.View view;


    private KeyboardViewPresenterImpl(Application application) {
        this.mContextApplication = application;
    }

    /**
     * The first call builds the instance. Later calls keep it and only replace its stored
     * Application with the one from the given context.
     */
    public static KeyboardViewPresenter getInstance(Context context) {
        Application ap = (Application) context.getApplicationContext();
        if (INSTANCIA_KEYBOARD == null) {
            INSTANCIA_KEYBOARD = new KeyboardViewPresenterImpl(ap);
        } else {
            INSTANCIA_KEYBOARD.updateContext(ap);
        }
        return INSTANCIA_KEYBOARD;
    }

    private void updateContext(Context context) {
        this.mContextApplication = (Application) context;
    }

    @Override
    public Boolean isCustomView() {
        // Before any view registers, the answer is false rather than null.
        if (this.view == null) {
            return false;
        }

        return this.view.isCustomView();
    }

    @Override
    public void registerView(KeyboardViewPresenter.View view) {
        // A later registration replaces the earlier view.
        this.view = view;
    }
}
