/*
 * Exception whose constructor sets inherited code 86 (Error86: cardholder must act on own device)
 * and type 8100.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

/**
 *
 * Treatment class to PPComp exceptions.
 */
public class PPCompCTLSSOnDeviceException extends PPCompException {

    public PPCompCTLSSOnDeviceException() {
        super();
        mErrorCode = 86;
        mErrorType = 8100;
    }
}
