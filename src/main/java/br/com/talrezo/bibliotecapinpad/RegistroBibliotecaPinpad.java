/*
 * Lets a pinpad library implementation register, by fully qualified name, the two classes the
 * program will create for it; the names go straight to GestaoBibliotecaPinpad.
 */
package br.com.talrezo.bibliotecapinpad;

/**
 * Entry point for a pinpad library implementation to register its classes at startup.
 */
public class RegistroBibliotecaPinpad {

    /**
     * Names the AcessoFuncoesPinpad class (public no-argument constructor) and the
     * AcessoDiretoPinpad class (public constructor taking an InterfaceUsuarioPinpad).
     */
    public static void informaClassesBiblioteca(String classeAcessoFuncoes, String classeAcessoDireto) {
        GestaoBibliotecaPinpad.informaClassesAcessoPinpad(classeAcessoFuncoes, classeAcessoDireto);
    }
}
