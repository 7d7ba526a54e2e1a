/*
 * Exception whose constructor fixes error code 15 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNotOpenException extends PPCompException {
    public PPCompNotOpenException() {
        mErrorCode = 15;
        mErrorType = 8101;
    }
}
