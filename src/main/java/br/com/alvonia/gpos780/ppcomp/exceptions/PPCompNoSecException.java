/*
 * Exception whose constructor fixes error code 3 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoSecException extends PPCompException {
    public PPCompNoSecException() {
        mErrorCode = 3;
        mErrorType = 8101;
    }
}
