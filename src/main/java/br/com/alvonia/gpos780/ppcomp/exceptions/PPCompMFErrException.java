/*
 * Exception whose constructor fixes error code 102 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompMFErrException extends PPCompException {
    public PPCompMFErrException() {
        mErrorCode = 102;
        mErrorType = 8101;
    }
}
