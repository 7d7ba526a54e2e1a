/*
 * Checks PPCompException.checkResult: code 0 returns normally, and any other code throws a
 * PPCompException, a specific subclass for known codes. The error type and text come from
 * ExceptionDescription. A code it does not know still carries its number but has no message.
 */
package br.com.alvonia.gpos780.ppcomp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompCancelException;
import br.com.alvonia.gpos780.ppcomp.exceptions.PPCompCardNotEffectException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Library return codes become their exceptions, with ExceptionDescription's texts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PPCompExceptionTest {

    @Test
    public void codesMapToTheirExceptionAndText() throws Exception {
        PPCompException.checkResult(0);
        PPCompException cancel = thrown(13);
        assertTrue(cancel instanceof PPCompCancelException);
        // Code 13 becomes PPCompCancelException with error type 8101 and the operator-cancelled
        // text.
        assertEquals(8101, cancel.getErrorType());
        assertEquals("Operação cancelada pelo operador.", cancel.getMessage());
        assertTrue(thrown(74) instanceof PPCompCardNotEffectException);
        // Code 999 is not known: the exception still carries 999, but getMessage is null.
        PPCompException unknown = thrown(999);
        assertEquals(999, unknown.getErrorCode());
        assertNull(unknown.getMessage());
    }

    /**
     * Returns whatever checkResult throws for code. fail stops the test when nothing is thrown, so
     * the final return null is never reached.
     */
    private static PPCompException thrown(int code) {
        try {
            PPCompException.checkResult(code);
        } catch (PPCompException e) {
            return e;
        }
        fail("no exception for " + code);
        return null;
    }
}
