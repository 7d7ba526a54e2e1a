/*
 * Exception whose constructor fixes error code 100 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompMFNFoundException extends PPCompException {
    public PPCompMFNFoundException() {
        mErrorCode = 100;
        mErrorType = 8101;
    }
}
