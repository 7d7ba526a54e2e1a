/*
 * Exception whose constructor fixes error code 43 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoCardException extends PPCompException {
    public PPCompNoCardException() {
        mErrorCode = 43;
        mErrorType = 8101;
    }
}
