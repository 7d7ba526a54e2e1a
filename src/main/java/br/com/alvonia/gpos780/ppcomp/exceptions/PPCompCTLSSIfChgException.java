/*
 * Exception whose constructor sets inherited code 87 (Error87: contactless processing changed
 * interface) and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSIfChgException extends PPCompException {

    public PPCompCTLSSIfChgException() {
        super();
        mErrorCode = 87;
        mErrorType = 8100;
    }
}
