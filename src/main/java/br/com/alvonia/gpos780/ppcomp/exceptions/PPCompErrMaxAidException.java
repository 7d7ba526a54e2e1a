/*
 * Exception whose constructor sets inherited code 78 (Error78: too many candidate AIDs for the
 * kernel) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrMaxAidException extends PPCompException {

    public PPCompErrMaxAidException() {
        super();
        mErrorCode = 78;
        mErrorType = 8101;
    }
}
