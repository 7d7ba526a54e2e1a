/*
 * Exception whose constructor fixes error code 32 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompUnknownStatException extends PPCompException {
    public PPCompUnknownStatException() {
        mErrorCode = 32;
        mErrorType = 8101;
    }
}
