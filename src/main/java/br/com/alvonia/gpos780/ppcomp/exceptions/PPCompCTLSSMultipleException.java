/*
 * Exception whose constructor sets inherited code 80 (Error80: several contactless cards presented
 * together) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSMultipleException extends PPCompException {

    public PPCompCTLSSMultipleException() {
        super();
        mErrorCode = 80;
        mErrorType = 8100;
    }
}
