/*
 * Creates pinpad library objects from class names given at runtime. informaClassesAcessoPinpad
 * stores two fully qualified class names in static fields, and both obtemInstancia methods read
 * them, so it must run first. The obtemInstancia methods load the named class by reflection and
 * call a no-argument constructor or one taking an InterfaceUsuarioPinpad.
 */
package br.com.talrezo.bibliotecapinpad;

import android.app.Activity;
import android.view.View;

import br.com.talrezo.bibliotecapinpad.definicoes.BibliotecaPinpadNaoEncontradaExcecao;
import br.com.talrezo.bibliotecapinpad.definicoes.IdentificacaoTeclaPIN;

import java.util.Map;

public class GestaoBibliotecaPinpad {

	static private String acessoFuncoesPinpadClass;
	static private String acessoDiretoPinpadClass;

	/**
	 * Package-private, so only code in this package can choose the implementations; calling it
	 * again replaces both names for all later lookups.
	 */
	static void informaClassesAcessoPinpad(String acessoFuncoesPin, String acessoDiretoPin){
		acessoFuncoesPinpadClass = acessoFuncoesPin;
		acessoDiretoPinpadClass = acessoDiretoPin;
	}
	
	static public AcessoFuncoesPinpad obtemInstanciaAcessoFuncoesPinpad() throws BibliotecaPinpadNaoEncontradaExcecao
	{
		// Every failure becomes BibliotecaPinpadNaoEncontradaExcecao and the cause is dropped: a
		// null name, a missing class or constructor, a throwing constructor, or a class of the
		// wrong type.
		try {
			return (AcessoFuncoesPinpad)Class.forName(acessoFuncoesPinpadClass).getConstructor().newInstance();
		} catch (Exception e) {
			throw new BibliotecaPinpadNaoEncontradaExcecao("Nenhuma implementa\ufffd\ufffdo da biblioteca de Pinpad foi encontrada!");
		}
	}
	
	static public AcessoDiretoPinpad obtemInstanciaAcessoDiretoPinpad(InterfaceUsuarioPinpad interFaceUsuario) throws BibliotecaPinpadNaoEncontradaExcecao
	{
		try {
			return (AcessoDiretoPinpad)Class.forName(acessoDiretoPinpadClass).getConstructor(InterfaceUsuarioPinpad.class).newInstance(interFaceUsuario);
		} catch (Exception e) {
			throw new BibliotecaPinpadNaoEncontradaExcecao("Nenhuma implementa\ufffd\ufffdo da biblioteca de acesso diretode Pinpad foi encontrada!");
		}
	}

	/**
	 * Wraps an application-drawn keypad for AcessoFuncoes.InformaTecladoPINVirtual.
	 */
	static public TecladoPINVirtual CriaInstanciaTecladoVirtual(Activity activity, View teclado, Map<IdentificacaoTeclaPIN, Integer> teclas)
	{
		return new TecladoPINVirtual(activity, teclado, teclas);
	}
}
