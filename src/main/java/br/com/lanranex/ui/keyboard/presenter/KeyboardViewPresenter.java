/*
 * Contract between a keyboard presenter and the one view registered with it.
 */
package br.com.lanranex.ui.keyboard.presenter;

public interface KeyboardViewPresenter {

    interface View {
        Boolean isCustomView();
        void finishActivity();
    }
    void registerView(View PinEntryListener);

    Boolean isCustomView();
}
