/*
 * Exception whose constructor fixes error code 20 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompTabExpException extends PPCompException {
    public PPCompTabExpException() {
        mErrorCode = 20;
        mErrorType = 8100;
    }
}
