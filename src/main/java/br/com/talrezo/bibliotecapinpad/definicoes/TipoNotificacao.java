/*
 * Message kinds the pinpad sends to the user interface, from free text to the start and end of PIN
 * entry.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * Kinds of message the pinpad asks the user interface to show.
 */
public enum TipoNotificacao {
    DSP_LIVRE,
    DSP_2X16,
    DSP_PROCESSANDO,
    DSP_INSIRA_PASSE_CARTAO,
    DSP_APROXIME_INSIRA_PASSE_CARTAO,
    DSP_SELECIONE,
    DSP_SELECIONADO,
    DSP_APP_INVALIDA,
    DSP_SENHA_INVALIDA,
    DSP_CARTAO_BLOQUEADO,
    DSP_SENHA_BLOQUEADA,
    DSP_SENHA_ULTIMA_TENTATIVA,
    DSP_SENHA_VERIFICADA,
    DSP_RETIRE_CARTAO,
    DSP_ATUALIZANDO_TABELAS,
    DSP_INICIA_PIN,
    DSP_ENCERRA_PIN
}
