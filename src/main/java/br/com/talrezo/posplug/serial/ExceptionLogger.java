/*
 * A static-only helper whose one method appends the exception's toString to the caller's own
 * StringBuilder, changing it in place, and logs the whole line.
 */
package br.com.talrezo.posplug.serial;

import br.com.talrezo.posplug.logs.Logs;

/**
 * Registra no log do pinpad uma exceção, precedida da mensagem de contexto.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void registraErro(Exception e, StringBuilder mensagem) {
        Logs.PP_Log(mensagem.append(e).toString());
    }
}
