/*
 * Exception whose constructor sets inherited code 64 (Error64: TIBC v1 card not authenticated by
 * SAM) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardNAuthException extends PPCompException {

    public PPCompCardNAuthException() {
        super();
        mErrorCode = 64;
        mErrorType = 8101;
    }
}
