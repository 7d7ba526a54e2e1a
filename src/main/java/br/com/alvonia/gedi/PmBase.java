/*
 * Every IPM method implemented here, four in all, throws a GediException carrying NOT_AVAILABLE
 * without reading its arguments, so callers get that error until a subclass overrides the method.
 * No state is kept.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.enums.GEDI_PM_e_TypeCrt;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * PM module implementation for Gedi on Android
 *
 */
public abstract class PmBase implements IPM {
    @Override
    public void ApDelete(String pszApName) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void ApDefaultSet(String pszApName) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public void UpdateFromFile(String pszPackageFile, GEDI_FS_e_Storage peStorage) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    @Override
    public String GetNameCrt(GEDI_PM_e_TypeCrt peTypePackage) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }
}
