/*
 * Exception whose constructor sets inherited code 83 (Error83: card problems, transaction must
 * end) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSProblemsException extends PPCompException {

    public PPCompCTLSSProblemsException() {
        super();
        mErrorCode = 83;
        mErrorType = 8101;
    }
}
