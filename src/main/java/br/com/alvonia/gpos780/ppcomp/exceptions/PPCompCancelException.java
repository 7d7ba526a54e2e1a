/*
 * Exception for operator cancellation; its constructor sets inherited code 13, matching Error13,
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCancelException extends PPCompException {

    public PPCompCancelException() {
        super();
        mErrorCode = 13;
        mErrorType = 8101;
    }
}
