/*
 * Exception whose constructor sets inherited code 84 (Error84: no application available, no AID
 * found) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSAppNavException extends PPCompException {

    public PPCompCTLSSAppNavException() {
        super();
        mErrorCode = 84;
        mErrorType = 8100;
    }
}
