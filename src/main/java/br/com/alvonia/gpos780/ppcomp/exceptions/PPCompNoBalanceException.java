/*
 * Exception whose constructor fixes error code 72 and error type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoBalanceException extends PPCompException {
    public PPCompNoBalanceException() {
        mErrorCode = 72;
        mErrorType = 8100;
    }
}
