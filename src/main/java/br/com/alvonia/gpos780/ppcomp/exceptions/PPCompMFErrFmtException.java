/*
 * Exception whose constructor fixes error code 101 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompMFErrFmtException extends PPCompException {
    public PPCompMFErrFmtException() {
        mErrorCode = 101;
        mErrorType = 8101;
    }
}
