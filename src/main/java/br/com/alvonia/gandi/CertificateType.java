/*
 * Names system and user CA certificate kinds, coded 1 and 2.
 */
package br.com.alvonia.gandi;

public enum CertificateType {

    TYPE_SYSTEM_CA(1),

    TYPE_USER_CA(2);

    CertificateType(int code) {
    }
}
