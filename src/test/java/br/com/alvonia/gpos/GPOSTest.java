/*
 * Checks that GPOS.KeyPresenceTest follows what is saved in the terminal's key store. load
 * installs the terminal for the set model, clears the GEDI singleton and builds GPOS, whose loader
 * fills gpos.gedi on another thread. The test waits for that before using it, and forgetGedi
 * clears the singleton again afterwards.
 */
package br.com.alvonia.gpos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import br.com.alvonia.elmerex.Utils;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.KmsBase;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYPURPOSE;
import br.com.alvonia.gedi.enums.GEDI_KMS_e_KEYTYPE;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_SaveKey;
import br.com.alvonia.gpos.constants.KeyPurpose;
import br.com.alvonia.gpos.constants.KeyType;
import wangpos.GandiTerminal;

/** The GPOS facade asks the terminal's key store, once its loader has got GEDI. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPOSTest {
    private GPOS gpos;

    @Before
    public void load() throws Exception {
        ShadowBuild.setModel("GPOS780");
        Application app = RuntimeEnvironment.getApplication();
        GandiTerminal.install(app);
        // GEDI is cleared before GPOS is built, so its loader creates a new instance instead of
        // reusing one from an earlier test.
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        gpos = new GPOS(app);
        // Polls up to 100 times at 50 ms, about five seconds. If the loader is still not done,
        // gedi stays null and the test fails on first use.
        for (int i = 0; i < 100 && gpos.gedi == null; i++) Thread.sleep(50);
    }

    /** GEDI keeps one instance per process: none is left to the tests that follow. */
    @After
    public void forgetGedi() throws Exception {
        Field instance = GEDI.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void keyPresenceFollowsTheKeyStore() throws Exception {
        // Index 11 starts empty. After a TDES DATA key is saved there directly through the KMS,
        // presence is true for DATA but still false for PIN, so the purpose is part of the lookup.
        assertFalse(gpos.KeyPresenceTest(KeyType.TDES, KeyPurpose.DATA, 11));
        ((KmsBase) gpos.gedi.getKMS()).saveKey(new GEDI_KMS_st_SaveKey((byte) 0, GEDI_KMS_e_KEYTYPE.TDES,
                GEDI_KMS_e_KEYPURPOSE.DATA, 11, Utils.hexStringToByteArray("0123456789ABCDEFFEDCBA9876543210"), null));
        assertTrue(gpos.KeyPresenceTest(KeyType.TDES, KeyPurpose.DATA, 11));
        assertFalse(gpos.KeyPresenceTest(KeyType.TDES, KeyPurpose.PIN, 11));
    }
}
