/*
 * Exception whose constructor sets inherited code 69 (Error69: card data invalid or inconsistent)
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardInvDataException extends PPCompException {

    public PPCompCardInvDataException() {
        super();
        mErrorCode = 69;
        mErrorType = 8101;
    }
}
