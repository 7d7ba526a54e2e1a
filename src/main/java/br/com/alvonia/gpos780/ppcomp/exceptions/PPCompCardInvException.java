/*
 * Exception whose constructor sets inherited code 62 (Error62: invalid or unknown card type) and
 * type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardInvException extends PPCompException {

    public PPCompCardInvException() {
        super();
        mErrorCode = 62;
        mErrorType = 8101;
    }
}
