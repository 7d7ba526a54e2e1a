/*
 * Exception whose constructor fixes error code 50 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompSamErrException extends PPCompException {
    public PPCompSamErrException() {
        mErrorCode = 50;
        mErrorType = 8101;
    }
}
