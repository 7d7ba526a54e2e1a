/*
 * Checks how GediException turns an integer code into a GEDI_e_Ret constant and a message. It also
 * checks how the int-returning entry points of AbstractSmart and KmsBase pass on the results of
 * the Java-level methods. A code with its own constant maps straight to it. A code in a module's
 * range without one falls back to that module's general error, and any other code falls back to
 * SYS_ERROR. Anonymous subclasses override a single method to drive the int entry points.
 */
package br.com.alvonia.gedi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Slot;
import br.com.alvonia.gedi.enums.GEDI_SMART_e_Status;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

/** The codes the modules throw and how the native entry points hand them on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GediExceptionTest {

    @Test
    public void thrownCodesComeBackAsTheirConstant() {
        // Each code maps to the constant of the same value. The constructors taking a message or a
        // cause keep the code as well.
        assertEquals(GEDI_e_Ret.NOT_SUPPORTED, new GediException(11).getErrorCode());
        assertEquals(GEDI_e_Ret.INVALID_PARAMETER, new GediException(4, "[ModuleVersionGet] eModule is null.").getErrorCode());
        assertEquals(GEDI_e_Ret.NOT_AVAILABLE, new GediException(10002).getErrorCode());
        assertEquals(GEDI_e_Ret.CLOCK_ERROR, new GediException(10200).getErrorCode());
        assertEquals(GEDI_e_Ret.INFO_ERROR, new GediException(10500, "x", new RuntimeException()).getErrorCode());
        assertEquals(GEDI_e_Ret.CL_MF_AUTHENTICATE, new GediException(11611, "m1CardKeyAuth: 1").getErrorCode());
        assertEquals(GEDI_e_Ret.PM_INVALID_FILE, new GediException(12101).getErrorCode());
        assertEquals(GEDI_e_Ret.KMS_ERROR, new GediException(12200).getErrorCode());
        // The enum constructor goes the other way: CRYPT_ERROR keeps its own value, 10300.
        assertEquals(10300, new GediException(GEDI_e_Ret.CRYPT_ERROR, "[DES]").getErrorCode().getValue());
    }

    @Test
    public void codesWithoutAConstantFallBackToTheirModuleOrToSysError() {
        // For example, 11301 has no constant and yields SMART_ERROR, 12148 yields PM_ERROR and
        // 11602 yields CL_ERROR. Both -5 and 5 fall to SYS_ERROR.
        assertEquals(GEDI_e_Ret.SMART_ERROR, new GediException(11301).getErrorCode());
        assertEquals(GEDI_e_Ret.PM_ERROR, new GediException(12148).getErrorCode());
        assertEquals(GEDI_e_Ret.CL_ERROR, new GediException(11602).getErrorCode());
        assertEquals(GEDI_e_Ret.SYS_ERROR, new GediException(-5).getErrorCode());
        assertEquals(GEDI_e_Ret.SYS_ERROR, new GediException(5).getErrorCode());
        // The message is the constant's name, then the raw code in parentheses, then the given
        // text.
        assertEquals("SMART_ERROR (11301): [ResetEMV]", new GediException(11301, "[ResetEMV]").getMessage());
    }

    @Test
    public void nativeEntryPointsReturnTheCodeOrCopyTheResult() {
        AbstractSmart smart = new AbstractSmart() {
            @Override
            public GEDI_SMART_e_Status Status(GEDI_SMART_e_Slot slot) throws GediException {
                if (slot != GEDI_SMART_e_Slot.USER) {
                    throw new GediException(11, "[Status] SAM slots are not supported on Status");
                }
                return GEDI_SMART_e_Status.PRESENT;
            }
        };
        // status copies the result into status[0] and returns 0. Slot 0 reaches Status as USER,
        // while slot 1 makes Status throw, so its code 11 is returned instead of thrown. powerOff
        // is not overridden here and returns 10002.
        int[] status = new int[1];
        assertEquals(0, smart.status(0, status));
        assertEquals(GEDI_SMART_e_Status.PRESENT.getValue(), status[0]);
        assertEquals(11, smart.status(1, status));
        assertEquals(10002, smart.powerOff(0));

        KmsBase kms = new KmsBase() {
            @Override
            public boolean KeyPresenceTest(GEDI_KMS_e_KEYTYPE type, GEDI_KMS_e_KEYPURPOSE purpose, int index) {
                return type == GEDI_KMS_e_KEYTYPE.TDES && purpose == GEDI_KMS_e_KEYPURPOSE.DATA && index == 5;
            }
        };
        // With these arguments, (1, 1, 5) reaches KeyPresenceTest as TDES, DATA and index 5 and
        // returns 0 for a present key. Changing the purpose to 0 makes it absent, and 2 is
        // returned.
        assertEquals(0, kms.keyPresenceCheck(1, 1, 5));
        assertEquals(2, kms.keyPresenceCheck(1, 0, 5));
    }
}
