/*
 * Exception whose constructor fixes error code 18 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoFuncException extends PPCompException {
    public PPCompNoFuncException() {
        mErrorCode = 18;
        mErrorType = 8101;
    }
}
