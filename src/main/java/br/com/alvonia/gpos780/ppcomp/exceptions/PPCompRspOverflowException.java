/*
 * Exception whose constructor fixes error code 45 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompRspOverflowException extends PPCompException {
    public PPCompRspOverflowException() {
        mErrorCode = 45;
        mErrorType = 8101;
    }
}
