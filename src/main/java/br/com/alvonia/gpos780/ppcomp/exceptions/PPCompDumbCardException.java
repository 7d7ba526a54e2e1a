/*
 * Exception whose constructor sets inherited code 60 (Error60: card mute or chip absent) and type
 * 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompDumbCardException extends PPCompException {

    public PPCompDumbCardException() {
        super();
        mErrorCode = 60;
        mErrorType = 8101;
    }
}
