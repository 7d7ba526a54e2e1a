/*
 * Six about-device menu entries numbered 0 to 5 in declaration order, with each code returned by
 * getValue.
 */
package br.com.alvonia.gandi.enums;

public enum ABOUT_DEVICE_OPTION {

    STATUS (0),
    LEGAL_INFORMATION (1),
    ANDROID_VERSION (2),
    BUILD_NUMBER (3),
    CUSTOM_BUILD_VERSION (4),
    MODEL_HARDWARE (5);

    private int value;

    ABOUT_DEVICE_OPTION(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
