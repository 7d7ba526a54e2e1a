package br.com.alvonia.gandi;

public enum CaType {
    /**
     * Certificate to be inserted as system admin.
     */
    TYPE_SYSTEM_CA (1),

    /**
     * Certificate to be inserted by the user.
     */
    TYPE_USER_CA (2);

    /**
     * The constructor discards the number, so only the constant itself identifies the type.
     */
    private CaType(int selectedValue) {
    }
}
