/*
 * Exception whose constructor fixes error code 21 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompTabErrException extends PPCompException {
    public PPCompTabErrException() {
        mErrorCode = 21;
        mErrorType = 8101;
    }
}
