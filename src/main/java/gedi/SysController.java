/*
 * The constructor ignores its SdkBridge argument and keeps no reference.
 */
package gedi;

/**
 * The SYS module of the GPOS760/790 family; ISYS has no members, so it holds nothing.
 */
class SysController extends br.com.alvonia.gedi.AbstractSys {
    SysController(SdkBridge core) {
    }
}
