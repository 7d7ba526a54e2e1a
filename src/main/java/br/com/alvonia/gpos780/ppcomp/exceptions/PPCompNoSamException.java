/*
 * Exception whose constructor fixes error code 51 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoSamException extends PPCompException {
    public PPCompNoSamException() {
        mErrorCode = 51;
        mErrorType = 8101;
    }
}
