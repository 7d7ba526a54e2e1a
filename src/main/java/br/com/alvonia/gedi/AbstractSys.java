package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ISYS;

/**
 * Default SYS module; ISYS has no members, so there is nothing to refuse.
 */
public abstract class AbstractSys implements ISYS {
}
