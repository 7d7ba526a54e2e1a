package br.com.talrezo.bibliotecapinpad;

import br.com.talrezo.bibliotecapinpad.definicoes.BibliotecaPinpadNaoEncontradaExcecao;

public class GestaoBibliotecaPinpad {

	static private String acessoFuncoesPinpadClass;
	static private String acessoDiretoPinpadClass;

	/**
	 * Must run before either obtemInstancia method. Until then the class names are null,
	 * Class.forName fails, and that failure surfaces as BibliotecaPinpadNaoEncontradaExcecao.
	 */
	static void informaClassesAcessoPinpad(String acessoFuncoesPin, String acessoDiretoPin){
		acessoFuncoesPinpadClass = acessoFuncoesPin;
		acessoDiretoPinpadClass = acessoDiretoPin;
	}
	
	static public AcessoFuncoesPinpad obtemInstanciaAcessoFuncoesPinpad() throws BibliotecaPinpadNaoEncontradaExcecao
	{
		try {
			// A missing class, a missing public no-argument constructor or a wrong type all
			// produce the same exception.
			return (AcessoFuncoesPinpad)Class.forName(acessoFuncoesPinpadClass).getConstructor().newInstance();
		} catch (Exception e) {
			throw new BibliotecaPinpadNaoEncontradaExcecao("Nenhuma implementa\ufffd\ufffdo da biblioteca de Pinpad foi encontrada!");
		}
	}
	
	static public AcessoDiretoPinpad obtemInstanciaAcessoDiretoPinpad(InterfaceUsuarioPinpad interFaceUsuario) throws BibliotecaPinpadNaoEncontradaExcecao
	{
		try {
			// The named class needs a public constructor that takes an InterfaceUsuarioPinpad.
			return (AcessoDiretoPinpad)Class.forName(acessoDiretoPinpadClass).getConstructor(InterfaceUsuarioPinpad.class).newInstance(interFaceUsuario);
		} catch (Exception e) {
			throw new BibliotecaPinpadNaoEncontradaExcecao("Nenhuma implementa\ufffd\ufffdo da biblioteca de acesso diretode Pinpad foi encontrada!");
		}
	}
}
