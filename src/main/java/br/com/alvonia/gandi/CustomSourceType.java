/*
 * Two kinds of custom source: a site or a registry.
 */
package br.com.alvonia.gandi;

public enum CustomSourceType {
    CUSTOM_SITE(0),
    CUSTOM_REGISTRY(1);

    private CustomSourceType(int value) { }
}
