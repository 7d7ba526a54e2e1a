/*
 * Six key kinds: single and triple DES, AES, and their DUKPT variants.
 */
package gedi;

public enum KeyType3 {
DES,
TDES,
DUKPT_DES,
DUKPT_TDES,
AES,
DUKPT_AES
}
