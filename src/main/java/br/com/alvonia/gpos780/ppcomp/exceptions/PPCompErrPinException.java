/*
 * Exception for a PIN capture failure; its constructor sets inherited code 42, matching Error42,
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrPinException extends PPCompException {

    public PPCompErrPinException() {
        super();
        mErrorCode = 42;
        mErrorType = 8101;
    }
}
