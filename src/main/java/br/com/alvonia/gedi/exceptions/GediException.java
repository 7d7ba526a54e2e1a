/*
 * Carries a GEDI_e_Ret together with a readable message. Every constructor funnels into the (int,
 * String, Throwable) one, which builds the message and resolves the constant from the same int.
 * The code-to-constant map is filled once from GEDI_e_Ret.values() when the class loads, before
 * any constructor can run.
 */
package br.com.alvonia.gedi.exceptions;

import java.util.HashMap;
import java.util.Map;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * Error of a GEDI call. The modules throw it with a GEDI_e_Ret constant or with a bare code; a
 * code is mapped onto its constant, and a code that has none onto the general error of the
 * module whose block of a hundred it lies in (11301 gives SMART_ERROR, 12148 PM_ERROR). A code
 * outside every block gives SYS_ERROR. The message keeps the code as it was thrown.
 */
public class GediException extends Exception {

    private static final Map<Integer, GEDI_e_Ret> codes = new HashMap<Integer, GEDI_e_Ret>();

    static {
        for (GEDI_e_Ret ret : GEDI_e_Ret.values()) {
            codes.put(ret.getValue(), ret);
        }
    }

    private final GEDI_e_Ret errorCode;

    public GediException(int code) {
        this(code, null, null);
    }

    public GediException(GEDI_e_Ret ret) {
        // A null ret throws NullPointerException at ret.getValue(), before the superclass
        // constructor runs.
        this(ret.getValue(), null, null);
    }

    public GediException(int code, String message) {
        this(code, message, null);
    }

    public GediException(GEDI_e_Ret ret, String message) {
        this(ret.getValue(), message, null);
    }

    public GediException(int code, Throwable cause) {
        this(code, null, cause);
    }

    public GediException(GEDI_e_Ret ret, String message, Throwable cause) {
        this(ret.getValue(), message, cause);
    }

    public GediException(int code, String message, Throwable cause) {
        super(describe(code, message), cause);
        this.errorCode = toRet(code);
    }

    public GEDI_e_Ret getErrorCode() {
        return errorCode;
    }

    private static String describe(int code, String message) {
        // For example, code 11301 with message "no card" gives "SMART_ERROR (11301): no card";
        // without a message, the colon and text are left off.
        String text = toRet(code) + " (" + code + ")";
        return message == null ? text : text + ": " + message;
    }

    private static GEDI_e_Ret toRet(int code) {
        GEDI_e_Ret ret = codes.get(code);
        // Codes below 10000 skip rounding, so 5 gives SYS_ERROR. 10099 rounds to 10000, which has
        // no constant, so it also gives SYS_ERROR.
        if (ret == null && code >= 10000) {
            ret = codes.get(code - code % 100);
        }
        return ret == null ? GEDI_e_Ret.SYS_ERROR : ret;
    }
}
