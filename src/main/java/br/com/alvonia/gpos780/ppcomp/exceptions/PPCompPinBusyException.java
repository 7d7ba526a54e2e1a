/*
 * Exception whose constructor fixes error code 44 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompPinBusyException extends PPCompException {
    public PPCompPinBusyException() {
        mErrorCode = 44;
        mErrorType = 8100;
    }
}
