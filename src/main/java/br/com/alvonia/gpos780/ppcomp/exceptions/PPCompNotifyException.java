/*
 * Exception with error code 2 and type 8100 that also carries the given notification text,
 * returned unchanged by getMsgNotify.
 */
package br.com.alvonia.gpos780.ppcomp.exceptions;

import br.com.alvonia.gpos780.ppcomp.PPCompException;

public class PPCompNotifyException extends PPCompException {
    public String msgNotify;

    public PPCompNotifyException(String _msgNotify) {
        mErrorCode = 2;
        mErrorType = 8100;
        msgNotify = _msgNotify;
    }

    public String getMsgNotify() {
        return msgNotify;
    }
}
