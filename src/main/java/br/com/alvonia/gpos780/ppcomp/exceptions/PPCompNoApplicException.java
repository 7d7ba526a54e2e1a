/*
 * Exception whose constructor fixes error code 22 and error type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNoApplicException extends PPCompException {
    public PPCompNoApplicException() {
        mErrorCode = 22;
        mErrorType = 8101;
    }
}
