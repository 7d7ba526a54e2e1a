/*
 * Declares the store that the cloud client reads the session key from and that the install task
 * writes its Job to. Because both go through this interface, a cancel made elsewhere can find the
 * running task, and a logout seen by the client takes effect on its next request.
 */
package br.com.velmeno.controlpay.interfaces;

import br.com.velmeno.controlpay.model.ControlPayPessoa;
import br.com.velmeno.controlpay.model.ControlPayTerminal;
import kotlinx.coroutines.Job;

/**
 * The ControlPay session kept on the terminal: whether ControlPay runs it, the person logged in
 * with the session key, the virtual terminal, and the task under way.
 */
public interface ControlPayUserData {
    boolean isControlPay();

    void setControlPay(boolean controlPay);

    /** True from the login until the terminal's PDC is installed. */
    boolean isNewInstallation();

    void setNewInstallation(boolean newInstallation);

    /** Pending payments start by themselves (the virtual terminal's setting). */
    boolean isAutomaticTransaction();

    ControlPayPessoa getDadosPessoa();

    /** The cloud's key for the session; null when logged out. */
    String getChave();

    /**
     * Sets the person and the key together. Passing null for both logs out.
     */
    void setSessao(ControlPayPessoa pessoa, String chave);

    ControlPayTerminal getTerminal();

    void setTerminal(ControlPayTerminal terminal);

    /** The last sale or void as the cloud records it; null after any other operation. */
    String getPgwebTransactionFormated();

    void setPgwebTransactionFormated(String pgwebTransactionFormated);

    /** The payment library task that ControlPay started, while one runs. */
    Job getActionTaskJob();

    void setActionTaskJob(Job actionTaskJob);

    /**
     * True while the stored job is still active. No job, a finished job or a cancelled one gives
     * false.
     */
    boolean isControlPayAdapterActived();

    /** Forgets the session, the terminal and the flags. */
    void clear();
}
