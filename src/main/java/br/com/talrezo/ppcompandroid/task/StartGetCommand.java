/*
 * Base for commands that StartGetTask runs in two phases: StartGetCommand begins the operation
 * with the input, then GetCommand is polled for the result. The task injects the context, logger
 * and callback before calling either phase. It routes progress and the final status back through
 * onProgressUpdate and onPostExecute.
 */
package br.com.talrezo.ppcompandroid.task;

import android.content.Context;

import br.com.alvonia.gpos780.ppcomp.PPCompException;
import br.com.talrezo.bibliotecapinpad.conversoresEntradaSaida.util.Comandos;
import br.com.talrezo.ppcompandroid.PPComp;
import br.com.talrezo.ppcompandroid.util.ILogPPComp;

public abstract class StartGetCommand {
    protected final PPComp ppComp;
    protected Comandos comando;
    /**
     * This field is package-private so subclasses read it directly. It is null unless setDebug
     * supplied a logger, so every use must check for null.
     */
    ILogPPComp logPPComp;
    protected Context context;

    public StartGetCommand(PPComp ppComp, Comandos comandos) {
        this.ppComp = ppComp;
        this.comando = comandos;
    }

    public PPComp getPPComp() {
        return ppComp;
    }

    public void setDebug(ILogPPComp logPPComp) {
        this.logPPComp = logPPComp;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public abstract int StartGetCommand(String input) throws PPCompException;

    public abstract int GetCommand() throws PPCompException;

    public abstract void onProgressUpdate(Integer... integers);

    public abstract void onPostExecute(Integer integer, String res);

    public abstract void setCallback(Object o);
}
