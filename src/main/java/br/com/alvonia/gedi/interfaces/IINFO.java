/*
 * Declares queries of terminal information through GEDI: control numbers and module versions
 * chosen by enum, firmware and product strings, an image version number, tamper state as a flag or
 * as code bytes, and capability checks.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_Module;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_TerminalCapabilities;
import br.com.alvonia.gedi.exceptions.GediException;

public interface IINFO {
    String ControlNumberGet(GEDI_INFO_e_ControlNumber eFlag) throws GediException;

    String FirmwareVersionGet() throws GediException;

    int ImgVersionNumberGet() throws GediException;

    String ModuleVersionGet(GEDI_INFO_e_Module eModuleID) throws GediException;

    String ProductNameGet() throws GediException;

    byte[] TamperStatusCodeGet() throws GediException;

    boolean TamperStatusGet() throws GediException;

    boolean TerminalCapabilitiesGet(GEDI_INFO_e_TerminalCapabilities eTerminalCapabilities) throws GediException;
}
