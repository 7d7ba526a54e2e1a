/*
 * Exception for data not found; its constructor sets inherited code 35, matching Error35, and type
 * 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompDataNotFoundException extends PPCompException {

    public PPCompDataNotFoundException() {
        super();
        mErrorCode = 35;
        mErrorType = 8101;
    }
}
