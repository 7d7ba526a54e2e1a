/*
 * Exception for a card with problems; its constructor sets inherited code 68, matching Error68,
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardProblemsException extends PPCompException {

    public PPCompCardProblemsException() {
        super();
        mErrorCode = 68;
        mErrorType = 8101;
    }
}
