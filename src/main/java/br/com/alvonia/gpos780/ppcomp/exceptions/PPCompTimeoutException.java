/*
 * Exception whose constructor fixes error code 12 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompTimeoutException extends PPCompException {
    public PPCompTimeoutException() {
        mErrorCode = 12;
        mErrorType = 8100;
    }
}
