/*
 * Exception whose constructor fixes error code 1 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompProcessingException extends PPCompException {
    public PPCompProcessingException() {
        mErrorCode = 1;
        mErrorType = 8100;
    }
}
