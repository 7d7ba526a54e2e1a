package br.com.alvonia.gpos780.ppcomp;

/**
 * Constants shared by the PPComp classes; none are referenced yet.
 */
public interface IPPCompConstants {
}
