/*
 * Contract linking a keyboard presenter with its registered view, which reports custom-view state.
 */
package br.com.talrezo.ppcompandroid.keyboard.presenter;

public interface KeyboardViewPresenter {

    void registerView(View view);

    Boolean isCustomView();

    interface View {

        Boolean isCustomView();

        void finishActivity();

    }
}
