/*
 * Exception whose no-argument constructor, after the base constructor runs, sets inherited code 66
 * and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardNotEffectException extends PPCompException {

    public PPCompCardNotEffectException() {
        super();
        mErrorCode = 66;
        mErrorType = 8100;
    }
}
