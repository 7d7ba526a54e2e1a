/*
 * Package-manager calls, each of which can throw GediException. ApDelete and ApDefaultSet name an
 * application by its string name. UpdateFromFile installs from a package file in the given
 * storage. GetNameCrt returns a name for the requested GEDI_PM_e_TypeCrt.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.enums.GEDI_PM_e_TypeCrt;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * GEDI PM (package manager) class interface.
 */
public interface IPM {
    void ApDelete(String szApName) throws GediException;

    void ApDefaultSet(String szApName) throws GediException;

    void UpdateFromFile(String szPackageFile, GEDI_FS_e_Storage eStorage) throws GediException;

    String GetNameCrt(GEDI_PM_e_TypeCrt eTypeCrt) throws GediException;
}
