/*
 * Exception for a secure packet error; its constructor sets inherited code 9, matching Error9, and
 * type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrPktSecException extends PPCompException {

    public PPCompErrPktSecException() {
        super();
        mErrorCode = 9;
        mErrorType = 8101;
    }
}
