/*
 * Exception for a blocked card; its constructor sets inherited code 79, matching Error79, and type
 * 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardBlockedException extends PPCompException {

    public PPCompCardBlockedException() {
        super();
        mErrorCode = 79;
        mErrorType = 8101;
    }
}
