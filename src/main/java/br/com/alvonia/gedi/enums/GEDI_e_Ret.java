/*
 * Lists every result code a GEDI call can report, from OK at 0 through the module blocks;
 * GediException maps the ints it is thrown with onto these constants.
 */
package br.com.alvonia.gedi.enums;

/**
 * GEDI result codes. Each module owns a block of a hundred codes (CLOCK 10200, CRYPT 10300, INFO
 * 10500, SMART 11300, CL 11600, PM 12100, KMS 12200, ...); its first code is the module's general
 * error and the codes after it name particular failures.
 */
public enum GEDI_e_Ret {
    /**
     * Codes below 10000 are generic results. GediException rounds only codes of 10000 or more down
     * to a block start, so an unlisted small code becomes SYS_ERROR.
     */
    OK(0),
    BUFFER_NOT_ENOUGH(1),
    NULL_PARAMETER(3),
    INVALID_PARAMETER(4),
    NOT_SUPPORTED(11),
    /**
     * NOT_AVAILABLE, 10002, is what the Abstract base classes throw from every method they do not
     * implement.
     */
    NOT_AVAILABLE(10002),
    AUDIO_ERROR(10100),
    CLOCK_ERROR(10200),
    CRYPT_ERROR(10300),
    INFO_ERROR(10500),
    SN_SIZE_IS_NOT_16_OR_BLANK(10501),
    SN_NOT_ALPHANUMERIC(10502),
    CANNOT_OVERWRITE_SN(10503),
    KBD_ERROR(10600),
    LED_ERROR(10700),
    POWER_NO_BATTERY(11000),
    PRNTR_ERROR(11100),
    PRNTR_NOT_READY(11101),
    PRNTR_OUT_OF_PAPER(11102),
    PRNTR_OVERHEAT(11103),
    SMART_ERROR(11300),
    SYS_ERROR(11400),
    CL_ERROR(11600),
    /**
     * 11610 is not a block start, so an unlisted code such as 11612 rounds to CL_ERROR, not to
     * CL_MF_ERROR.
     */
    CL_MF_ERROR(11610),
    CL_MF_AUTHENTICATE(11611),
    PM_ERROR(12100),
    PM_INVALID_FILE(12101),
    PM_SIGN_ERROR(12102),
    KMS_ERROR(12200),
    KMS_INVALID_INDEX(12201),
    KMS_INVALID_KEY(12202),
    KMS_INVALID_MODE(12203),
    KMS_INVALID_CERTIFICATE(12204);

    private final int value;

    GEDI_e_Ret(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
