/*
 * Exception whose no-argument constructor, after the base constructor runs, sets inherited code 19
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompErrMandatException extends PPCompException {

    public PPCompErrMandatException() {
        super();
        mErrorCode = 19;
        mErrorType = 8101;
    }
}
