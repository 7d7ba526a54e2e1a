/*
 * Exception whose no-argument constructor, after the base constructor runs, sets inherited code
 * 8001 and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompJNIException extends PPCompException {

    public PPCompJNIException() {
        super();
        mErrorCode = 8001;
        mErrorType = 8101;
    }
}
