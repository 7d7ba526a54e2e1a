/*
 * Exception whose constructor sets inherited code 81 (Error81: antenna-to-contactless-card
 * communication error) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSCommErrException extends PPCompException {

    public PPCompCTLSSCommErrException() {
        super();
        mErrorCode = 81;
        mErrorType = 8101;
    }
}
