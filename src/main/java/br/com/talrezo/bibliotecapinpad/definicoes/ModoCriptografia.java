/*
 * Encryption modes whose ordinal becomes the method digit of the commands, so reordering them
 * changes what is sent.
 */
package br.com.talrezo.bibliotecapinpad.definicoes;

/**
 * Key schemes of the pinpad. The ordinal is the method digit of the commands: 0 MK/WK DES,
 * 1 MK/WK 3DES, 2 DUKPT DES, 3 DUKPT 3DES.
 */
public enum ModoCriptografia {
    MK_WK_DES,
    MK_WK_3DES,
    DUKPT_DES,
    DUKPT_3DES
}
