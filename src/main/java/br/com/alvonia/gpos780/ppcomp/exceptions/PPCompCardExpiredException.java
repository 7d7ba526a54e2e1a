/*
 * Exception whose constructor sets inherited code 65 (Error65: expired TIBC v1 card) and type
 * 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardExpiredException extends PPCompException {

    public PPCompCardExpiredException() {
        super();
        mErrorCode = 65;
        mErrorType = 8100;
    }
}
