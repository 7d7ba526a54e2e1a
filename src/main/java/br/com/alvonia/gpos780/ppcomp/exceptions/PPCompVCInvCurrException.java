/*
 * Exception whose constructor fixes error code 75 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompVCInvCurrException extends PPCompException {
    public PPCompVCInvCurrException() {
        mErrorCode = 75;
        mErrorType = 8100;
    }
}
