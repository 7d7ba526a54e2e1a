/*
 * Declares the point-of-capture contract: installation status, a readable and writable
 * self-service flag, and a pass-through to pinpad driver commands that answers in JSON.
 */
package br.com.velmeno.payment.interfaces;

import com.google.gson.JsonObject;

/**
 * This terminal's point of capture (PDC) at the payment host, and its pinpad driver. A Java
 * interface, so that callers may read the self-service flag as a property and set it by call.
 */
public interface PDC {
    boolean isInstalled();

    boolean isAutoatendimento();

    void setAutoatendimento(boolean autoatendimento);

    /** Runs a pinpad driver command; the answer carries its return code under "iRet". */
    JsonObject invokeDriverPP(String operation, Object param);
}
