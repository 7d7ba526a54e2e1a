/*
 * Exception whose constructor fixes error code 30 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompPortErrException extends PPCompException {
    public PPCompPortErrException() {
        mErrorCode = 30;
        mErrorType = 8101;
    }
}
