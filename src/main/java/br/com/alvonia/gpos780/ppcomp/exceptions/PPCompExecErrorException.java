/*
 * Exception whose constructor sets inherited code 16 (Error16: internal library execution error)
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompExecErrorException extends PPCompException {

    public PPCompExecErrorException() {
        super();
        mErrorCode = 16;
        mErrorType = 8101;
    }
}
