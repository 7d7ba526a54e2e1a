/*
 * Exception whose constructor fixes error code 52 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompSamInvException extends PPCompException {
    public PPCompSamInvException() {
        mErrorCode = 52;
        mErrorType = 8101;
    }
}
