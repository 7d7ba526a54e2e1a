/*
 * Exception for an invalid parameter; its constructor sets inherited code 11, matching Error11,
 * and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompInvParamException extends PPCompException {

    public PPCompInvParamException() {
        super();
        mErrorCode = 11;
        mErrorType = 8101;
    }
}
