package br.com.alvonia.gedi.interfaces;

/**
 * GEDI SYS class interface. No module calls a member of it.
 */
public interface ISYS {
}
