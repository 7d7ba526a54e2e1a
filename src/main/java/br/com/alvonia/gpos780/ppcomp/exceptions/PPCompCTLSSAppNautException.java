/*
 * Exception whose constructor sets inherited code 85 (Error85: selected application unusable, no
 * compatible alternative) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSAppNautException extends PPCompException {

    public PPCompCTLSSAppNautException() {
        super();
        mErrorCode = 85;
        mErrorType = 8100;
    }
}
