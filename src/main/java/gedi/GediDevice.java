/*
 * Assembles a device facade over one SdkBridge. The constructor builds the bridge from the
 * application context and hands it to every hardware component. Each getter then returns that same
 * component instance for the life of the object. The keyboard and random-number components are
 * created before key management because its constructor receives them.
 */
package gedi;

import android.content.Context;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISYS;

public class GediDevice extends GEDI {

    private Context appContext;
    private GediClock clock;

    private SmartCardImpl2 smart2;
    private LedController led2;
    private KeyboardDriver kbd2;
    private RandomNumberGenerator2 crypt2;
    private MagneticCardReader msr2;
    private ContactlessCardReader2 cl;
    private KeyManagementImpl kms2;
    private BeepController audio2;
    private GediPrinter printer2;
    private PackageUpdater pm2;
    private TerminalInfo info2;
    private SysController sys2;

    /**
     * A single bridge shared by all components; it is created once in the constructor and never
     * replaced.
     */
    private SdkBridge core;

    /**
     * getApplicationContext is used so the components hold the app-wide context rather than the
     * caller's, whose lifetime may be shorter.
     */
    public GediDevice(Context context) {
        appContext = context.getApplicationContext();
        core = new SdkBridge(appContext);

        led2 = new LedController(core);
        kbd2 = new KeyboardDriver(core);
        crypt2 = new RandomNumberGenerator2(core);
        msr2 = new MagneticCardReader(core, appContext);
        smart2 = new SmartCardImpl2(core, appContext);
        cl = new ContactlessCardReader2(core, appContext);
        kms2 = new KeyManagementImpl(core, kbd2, crypt2, appContext);
        audio2 = new BeepController(core);
        printer2 = new GediPrinter(core);
        clock = new GediClock(core, appContext);
        pm2 = new PackageUpdater(core, appContext);
        info2 = new TerminalInfo(core, appContext);
        sys2 = new SysController(core);
    }

    @Override
    public void EnterEng(String engpass) throws GediException {
        // No-op
    }

    @Override
    public br.com.alvonia.gedi.AbstractContactless getCL() {
        return cl;
    }

    @Override
    public br.com.alvonia.gedi.AbstractClock getCLOCK() {
        return clock;
    }

    @Override
    public br.com.alvonia.gedi.CryptoBase getCRYPT() {
        return crypt2;
    }

    @Override
    public br.com.alvonia.gedi.InfoBase getINFO() {return info2; }

    @Override
    public br.com.alvonia.gedi.KeyboardBase getKBD() {
        return kbd2;
    }

    @Override
    public IAUDIO getAUDIO(){
        return audio2;
    }

    @Override
    public IPM getPM() {
        return pm2;
    }

    /**
     * Reapplies a print threshold of 180 on every call before returning the shared printer. A
     * GediException here is only printed, so the printer is still returned.
     */
    @Override
    public IPRNTR getPRNTR() {
        try {
            printer2.SetPrintThreshold(180);
        } catch (GediException exception) {
            exception.printStackTrace();
        }
        return printer2;
    }

    @Override
    public ISYS getSYS() {
        return sys2;
    }

    @Override
    public br.com.alvonia.gedi.KmsBase getKMS() {
        return kms2;
    }

    @Override
    public br.com.alvonia.gedi.LedBase getLED() {
        return led2;
    }

    @Override
    public br.com.alvonia.gedi.MsrBase getMSR() {
        return msr2;
    }

    @Override
    public br.com.alvonia.gedi.AbstractSmart getSMART() {
        return smart2;
    }

    /**
     * Returns a fixed build string rather than one read from the device.
     */
    @Override
    public String VersionGet() {
        return "2.1.14-0c437c0";
    }
}
