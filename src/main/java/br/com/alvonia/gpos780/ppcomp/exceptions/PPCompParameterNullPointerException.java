/*
 * Exception taking no arguments; its constructor fixes error code 8050 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompParameterNullPointerException extends PPCompException {
    public PPCompParameterNullPointerException() {
        mErrorCode = 8050;
        mErrorType = 8101;
    }
}
