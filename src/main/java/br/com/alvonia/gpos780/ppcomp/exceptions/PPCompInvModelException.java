/*
 * Exception whose constructor sets inherited code 17 (Error17: function unsupported by pinpad
 * model) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompInvModelException extends PPCompException {

    public PPCompInvModelException() {
        super();
        mErrorCode = 17;
        mErrorType = 8101;
    }
}
