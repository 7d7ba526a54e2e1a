/*
 * A process-wide keyboard presenter. getInstance builds the instance on its first call, and later
 * calls only refresh its Application reference. The presenter keeps the last view passed to
 * registerView and uses it to answer isCustomView.
 */
package br.com.lanranex.ui.keyboard.presenter;

import android.app.Application;
import android.content.Context;

public class KeyboardViewPresenterImpl implements KeyboardViewPresenter {
    private KeyboardViewPresenter.View view;
    private Application mContextApplication;
    private static KeyboardViewPresenterImpl INSTANCIA_KEYBOARD;

    private KeyboardViewPresenterImpl(Application application) {
        this.mContextApplication = application;
    }

    public static KeyboardViewPresenter getInstance(Context context) {
        // Any Context is accepted, but only its application context is kept, so the shared
        // instance holds the Application rather than the caller's context.
        Application application = (Application) context.getApplicationContext();

        if (INSTANCIA_KEYBOARD == null) {
            INSTANCIA_KEYBOARD = new KeyboardViewPresenterImpl(application);
        } else {
            INSTANCIA_KEYBOARD.updateContext(application);
        }

        return INSTANCIA_KEYBOARD;
    }

    private void updateContext(Context context) {
        this.mContextApplication = (Application) context;
    }

    @Override
    public Boolean isCustomView() {
        // With no view registered yet, this returns false instead of dereferencing null.
        if(this.view == null)
            return false;
        return this.view.isCustomView();
    }

    @Override
    public void registerView(View pinEntryListener) {
        this.view = pinEntryListener;
    }
}
