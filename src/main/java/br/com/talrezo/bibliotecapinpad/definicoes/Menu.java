/*
 * Carries a menu request: title, options, timeout and the callback through which the interface
 * returns the choice. All fields are set and read through plain setters and getters, with no
 * checks, so any may be null or zero if not set.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

import java.util.List;

/**
 * A menu the pinpad asks the user interface to show. The interface answers through the callback
 * with the chosen option, counting from 1.
 */
public class Menu {

    private String tituloMenu;
    private List<String> opcoesMenu;
    private int timeout;
    /**
     * Receives the selected option; the menu holds no other way to report the choice.
     */
    private MenuCallback menuCallback;

    public interface MenuCallback {
        void informaOpcaoSelecionada(int opcao);
    }

    public void informaTituloMenu(String tituloMenu) {
        this.tituloMenu = tituloMenu;
    }

    public void informaOpcoesMenu(List<String> opcoesMenu) {
        this.opcoesMenu = opcoesMenu;
    }

    public void informaTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void informaMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    public String obtemTituloMenu() {
        return tituloMenu;
    }

    public List<String> obtemOpcoesMenu() {
        return opcoesMenu;
    }

    public int obtemTimeout() {
        return timeout;
    }

    public MenuCallback obtemMenuCallback() {
        return menuCallback;
    }
}
