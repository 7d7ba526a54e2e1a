/*
 * Exception whose constructor sets inherited code 70 (Error70: no card application fits requested
 * conditions) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardAppNavException extends PPCompException {

    public PPCompCardAppNavException() {
        super();
        mErrorCode = 70;
        mErrorType = 8100;
    }
}
