/*
 * Maps three navigation buttons to fixed, non-consecutive integer codes, which getCode returns.
 */
package br.com.alvonia.gandi;

public enum NavigationKey {

    HOME_BUTTON(3),

    BACK_BUTTON(4),

    MENU_BUTTON(82);


    private int code;

    NavigationKey(int code) {
        this.code = code;
    }

    public int getCode(){return code;}
}
