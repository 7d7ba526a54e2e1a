/*
 * Groups a PIN capture's control settings, its cipher data and the list of PIN blocks to produce.
 * The constructor stores the three references exactly as given.
 */
package br.com.alvonia.gedi.structs;

import java.util.List;

/**
 * Result of a PIN capture: the control it ran with and the PIN blocks it filled in.
 */
public class GEDI_KMS_st_CapturePINBlockInfo {
    public GEDI_KMS_st_Control pstControl;
    public GEDI_KMS_st_Data pstData;
    public List<GEDI_KMS_st_PINBlock> astPB;

    public GEDI_KMS_st_CapturePINBlockInfo(GEDI_KMS_st_Control pstControl, GEDI_KMS_st_Data pstData, List<GEDI_KMS_st_PINBlock> astPB) {
        this.pstControl = pstControl;
        this.pstData = pstData;
        this.astPB = astPB;
    }
}
