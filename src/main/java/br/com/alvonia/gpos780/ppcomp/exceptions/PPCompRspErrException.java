/*
 * Exception whose constructor fixes error code 33 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompRspErrException extends PPCompException {
    public PPCompRspErrException() {
        mErrorCode = 33;
        mErrorType = 8101;
    }
}
