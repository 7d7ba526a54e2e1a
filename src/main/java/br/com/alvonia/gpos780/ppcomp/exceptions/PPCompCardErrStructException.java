/*
 * Exception whose constructor sets inherited code 66 (Error66: card structure error, files
 * missing) and type 8101.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCardErrStructException extends PPCompException {

    public PPCompCardErrStructException() {
        super();
        mErrorCode = 66;
        mErrorType = 8101;
    }
}
