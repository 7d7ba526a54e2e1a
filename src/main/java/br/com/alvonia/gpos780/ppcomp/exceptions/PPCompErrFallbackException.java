/*
 * Exception whose constructor sets inherited code 76 (Error76: EMV error allowing magnetic-stripe
 * fallback) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrFallbackException extends PPCompException {

    public PPCompErrFallbackException() {
        super();
        mErrorCode = 76;
        mErrorType = 8100;
    }
}
