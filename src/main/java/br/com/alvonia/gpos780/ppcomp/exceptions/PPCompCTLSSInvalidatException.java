/*
 * Exception whose constructor sets inherited code 82 (Error82: card invalidated during application
 * selection) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSInvalidatException extends PPCompException {

    public PPCompCTLSSInvalidatException() {
        super();
        mErrorCode = 82;
        mErrorType = 8101;
    }
}
