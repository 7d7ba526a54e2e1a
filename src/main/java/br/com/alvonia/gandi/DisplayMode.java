/*
 * Lists three display modes, each tagged with an int code.
 */
package br.com.alvonia.gandi;

public enum DisplayMode {
    DEFAULT (0),
    ALWAYS_ON  (1),
    ALWAYS_OFF (2);

    DisplayMode(int value) {}
}
