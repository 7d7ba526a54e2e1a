/*
 * Turns the native library's integer return codes into Java exceptions and gives each one a text
 * from a resource bundle. Callers pass every result through checkResult. It returns only on 0 and
 * otherwise throws the subclass mapped to that code. Any code it does not list becomes a plain
 * PPCompException carrying the code. The text is looked up from mErrorCode each time getMessage
 * runs, not when the exception is built.
 */
package br.com.alvonia.gpos780.ppcomp;

import br.com.alvonia.gpos780.ppcomp.exceptions.*;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the PPComp exceptions. Each subclass sets mErrorCode (the library's return code) and
 * mErrorType (8100 or 8101); the message is the "Error<code>" text of ExceptionDescription.
 */
public class PPCompException extends Exception {

    /**
     * Base name of the properties bundle. ResourceBundle.getBundle resolves it against the default
     * locale on each getMessage call.
     */
    private static final String DESCRIPTIONS = "br.com.alvonia.gpos780.ppcomp.exceptions.ExceptionDescription";

    /**
     * Both codes stay 0 when the no-argument constructor is used and the subclass sets neither.
     */
    protected int mErrorCode;
    protected int mErrorType;

    /**
     * Used by the subclasses, which set mErrorCode and mErrorType themselves.
     */
    public PPCompException() {
    }

    /**
     * An error raised with a bare return code, e.g. by ExtendedEncrypt.
     */
    public PPCompException(int errorCode) {
        mErrorCode = errorCode;
        // A bare code always gets type 8101. This is also what checkResult's default branch
        // produces.
        mErrorType = 8101;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getErrorType() {
        return mErrorType;
    }

    /**
     * The description of the code, or null when ExceptionDescription has no text for it.
     */
    @Override
    public String getMessage() {
        try {
            // The key is "Error" followed by the decimal code. For example, code 42 looks up
            // Error42, and code -3 looks up Error-3.
            return ResourceBundle.getBundle(DESCRIPTIONS).getString("Error" + mErrorCode);
        } catch (MissingResourceException e) {
            // A missing bundle and a missing key both raise MissingResourceException. Either way
            // the message becomes null instead of an exception escaping from getMessage.
            return null;
        }
    }

    /**
     * Returns for 0 and throws the exception of any other library return code.
     */
    public static void checkResult(int result) throws PPCompException {
        // Mapped codes fall in bands: 1 to 3, 9 to 22, 30 to 35, 40 to 45, 50 to 52, 60 to 87
        // without 63, and 100 to 102. Beyond those come the single codes 1000, 8001 and 8050.
        // Every throw leaves the method, so no case falls through.
        switch (result) {
            // Zero is the only success value; every other int ends in a throw.
            case 0: return;
            case 1: throw new PPCompProcessingException();
            // The only mapped case that passes a constructor argument, and that argument is null.
            case 2: throw new PPCompNotifyException(null);
            case 3: throw new PPCompNoSecException();
            case 9: throw new PPCompErrPktSecException();
            case 10: throw new PPCompInvCallException();
            case 11: throw new PPCompInvParamException();
            case 12: throw new PPCompTimeoutException();
            case 13: throw new PPCompCancelException();
            case 14: throw new PPCompAlreadyOpenException();
            case 15: throw new PPCompNotOpenException();
            case 16: throw new PPCompExecErrorException();
            case 17: throw new PPCompInvModelException();
            case 18: throw new PPCompNoFuncException();
            case 19: throw new PPCompErrMandatException();
            case 20: throw new PPCompTabExpException();
            case 21: throw new PPCompTabErrException();
            case 22: throw new PPCompNoApplicException();
            case 30: throw new PPCompPortErrException();
            case 31: throw new PPCompCommErrException();
            case 32: throw new PPCompUnknownStatException();
            case 33: throw new PPCompRspErrException();
            case 34: throw new PPCompCommtOutException();
            case 35: throw new PPCompDataNotFoundException();
            case 40: throw new PPCompIntErrException();
            case 41: throw new PPCompMCDataErrException();
            case 42: throw new PPCompErrPinException();
            case 43: throw new PPCompNoCardException();
            case 44: throw new PPCompPinBusyException();
            case 45: throw new PPCompRspOverflowException();
            case 50: throw new PPCompSamErrException();
            case 51: throw new PPCompNoSamException();
            case 52: throw new PPCompSamInvException();
            case 60: throw new PPCompDumbCardException();
            case 61: throw new PPCompErrCardException();
            case 62: throw new PPCompCardInvException();
            case 64: throw new PPCompCardNAuthException();
            case 65: throw new PPCompCardExpiredException();
            case 66: throw new PPCompCardErrStructException();
            case 67: throw new PPCompCardInvalidatException();
            case 68: throw new PPCompCardProblemsException();
            case 69: throw new PPCompCardInvDataException();
            case 70: throw new PPCompCardAppNavException();
            case 71: throw new PPCompCardAppNautException();
            case 72: throw new PPCompNoBalanceException();
            case 73: throw new PPCompLimitExcException();
            case 74: throw new PPCompCardNotEffectException();
            case 75: throw new PPCompVCInvCurrException();
            case 76: throw new PPCompErrFallbackException();
            case 77: throw new PPCompInvAmountException();
            case 78: throw new PPCompErrMaxAidException();
            case 79: throw new PPCompCardBlockedException();
            case 80: throw new PPCompCTLSSMultipleException();
            case 81: throw new PPCompCTLSSCommErrException();
            case 82: throw new PPCompCTLSSInvalidatException();
            case 83: throw new PPCompCTLSSProblemsException();
            case 84: throw new PPCompCTLSSAppNavException();
            case 85: throw new PPCompCTLSSAppNautException();
            case 86: throw new PPCompCTLSSOnDeviceException();
            case 87: throw new PPCompCTLSSIfChgException();
            case 100: throw new PPCompMFNFoundException();
            case 101: throw new PPCompMFErrFmtException();
            case 102: throw new PPCompMFErrException();
            case 1000: throw new PPCompErrException();
            case 8001: throw new PPCompJNIException();
            case 8050: throw new PPCompParameterNullPointerException();
            // Unlisted codes, negative ones included, still throw. For example, checkResult(63)
            // yields a plain PPCompException with code 63 and type 8101. Callers catching by
            // subclass therefore also need a catch for the base type.
            default: throw new PPCompException(result);
        }
    }
}
