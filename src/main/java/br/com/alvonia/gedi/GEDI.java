/*
 * Process-wide entry point to the terminal's device services. A single instance, held in a
 * volatile static field and created under GEDI.lock, is chosen by the device model string and is
 * one of four device-specific implementations, or null on an unknown model. init starts that
 * creation on a background thread, while getInstance(Context) creates it synchronously if still
 * missing. Each service getter lazily builds and caches a default base object, and for audio and
 * contactless those defaults throw NOT_AVAILABLE, so subclasses override the getters for hardware
 * they support.
 */
package br.com.alvonia.gedi;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.ICRYPT;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.alvonia.gedi.interfaces.IKBD;
import br.com.alvonia.gedi.interfaces.IKMS;
import br.com.alvonia.gedi.interfaces.ILED;
import br.com.alvonia.gedi.interfaces.IMSR;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISMART;
import br.com.alvonia.gedi.interfaces.ISYS;

import gedi.GediDevice;
import gedi.GediImpl;
import gedi.GediImpl2;
import gedi.GediService;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An abstract class representing the GEDI interface.
 *
 */
public abstract class GEDI implements IGEDI {

    /**
     * Stays null until a creation yields an object; an unknown model leaves it null, so each later
     * getInstance(Context) or init tries creation again.
     */
    private static volatile GEDI instance = null;

    private static final Object lock = new Object();

    private AbstractSmart smart;
    private AbstractAudio audio;
    private AbstractSys sys;
    private AbstractContactless contactless;
    private CryptoBase crypt;
    private InfoBase info;
    private KeyboardBase kbd;
    private KmsBase kms;
    private LedBase led;
    private MsrBase msr;
    private PmBase pm;
    private AbstractPrinter printer;

    protected GEDI() {

    }

    /**
     * Three branches use exact, case-sensitive matches while one group of models is compared
     * ignoring case; any other model gives null, which is still logged and returned.
     */
    private static GEDI createInstance(Context context) {
        GEDI instance = null;
        String tipoPos = Build.MODEL;
        if (tipoPos.equals("GPOS720")) {
            instance = new GediImpl2(context);
        } else {
            if (tipoPos.equals("GPOS730") || tipoPos.equals("GPOS740")) {
                instance = new GediImpl(context);
            } else {
                if (tipoPos.equalsIgnoreCase("GPOS760") || tipoPos.equalsIgnoreCase("GPOS760Pro") || tipoPos.equalsIgnoreCase("GPOS790") || tipoPos.equalsIgnoreCase("GPOS790M") || tipoPos.equalsIgnoreCase("GPOS790D") || tipoPos.equalsIgnoreCase("GPOS790PRO")) 
                    instance = new GediDevice(context);
                else if ( tipoPos.equals("GPOS780") ||  tipoPos.equals("GPOS700X") ||  tipoPos.equals("GPOS700 MINI") ||  tipoPos.equals("GPOS700")) 
                    instance = new GediService(context);
                else instance = null;
            }
        }

        Log.i("GEDI", "getInstance 2.1.14-0c437c0" + " | " + tipoPos);
        return instance;
    }

    /**
     * Never creates anything: until init's thread or getInstance(Context) has finished, it returns
     * null. It takes both the class lock and GEDI.lock.
     */
    public static synchronized IGEDI getInstance() {
        synchronized (GEDI.lock) {
            return instance;
        }
    }

    /**
     * Only the first call builds the instance. Later calls ignore context and return the existing
     * object. Only GEDI.lock is held: the class lock stays free for init while a creation waits on
     * the main thread for its service.
     */
    public static IGEDI getInstance(final Context context) {
        synchronized (GEDI.lock) {
            if (instance == null) {
                instance = createInstance(context);
            }
            return instance;
        }
    }

    public static synchronized void init(final Context context) {
        if (instance == null) {  //Só cria se não existir
            Thread thread;
            // Creation runs on its own max-priority thread and rechecks instance under GEDI.lock,
            // so a concurrent getInstance(Context) cannot build a second object.
            thread = new Thread() {
                @Override
                public void run() {
                    synchronized (GEDI.lock) {
                        if (instance == null) {
                            instance = createInstance(context);
                        }
                    }
                }
            };
            thread.setPriority(Thread.MAX_PRIORITY);
            thread.start();
            try {
                // init returns after this fixed 100 ms pause without joining the thread: if the
                // thread has not yet taken GEDI.lock, getInstance() can still return null; once
                // the thread holds the lock, getInstance() blocks until creation ends.
                Thread.sleep(100);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void EnterEng(String aszKey) throws GediException {
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
    }

    /**
     * parseVersion depends on this string keeping the major.minor.patch-hexbuild form.
     */
    @Override
    public String VersionGet() {
        return "2.1.14-0c437c0";
    }

    /**
     * Splits VersionGet() as major.minor.patch-hexbuild, so for example 3.4.5-1a gives 3, 4, 5 and
     * build 26. If the string does not match, the arrays are left unchanged yet OK is still
     * returned.
     */
    int parseVersion(int[] anMajor, int[] anMinor, int[] anPatch, long[] anBuild) {
        Pattern pattern = Pattern.compile("^(\\d+)\\.(\\d+)\\.(\\d+)-([0-9a-fA-F]+)$");
        Matcher matcher = pattern.matcher(VersionGet());
        if (matcher.matches()) {
            anMajor[0] = Integer.parseInt(matcher.group(1));
            anMinor[0] = Integer.parseInt(matcher.group(2));
            anPatch[0] = Integer.parseInt(matcher.group(3));
            anBuild[0] = Long.parseLong(matcher.group(4), 16);
        }

        return GEDI_e_Ret.OK.getValue();
    }

    @Override
    public IAUDIO getAUDIO() {
        // Built on first call and reused afterwards; the field is private, so a subclass supplies
        // real hardware by overriding the getter.
        if (audio == null) {
            audio = new AbstractAudio() {
            };
        }
        return audio;
    }

    @Override
    public ICL getCL() {
        if (contactless == null) {
            contactless = new AbstractContactless() {
            };
        }
        return contactless;
    }

    @Override
    public ICRYPT getCRYPT() {
        if (crypt == null) {
            crypt = new CryptoBase() {
            };
        }
        return crypt;
    }

    @Override
    public IINFO getINFO() {
        if (info == null) {
            info = new InfoBase() {
            };
        }
        return info;
    }

    @Override
    public IKBD getKBD() {
        if (kbd == null) {
            kbd = new KeyboardBase() {
            };
        }
        return kbd;
    }

    @Override
    public IKMS getKMS() {
        if (kms == null) {
            kms = new KmsBase() {
            };
        }
        return kms;
    }

    @Override
    public ILED getLED() {
        if (led == null) {
            led = new LedBase() {
            };
        }
        return led;
    }

    @Override
    public IMSR getMSR() {
        if (msr == null) {
            msr = new MsrBase() {
            };
        }
        return msr;
    }

    @Override
    public IPM getPM() {
        if (pm == null) {
            pm = new PmBase() {
            };
        }
        return pm;
    }

    @Override
    public IPRNTR getPRNTR() {
        if (printer == null) {
            printer = new AbstractPrinter() {
            };
        }
        return printer;
    }

    @Override
    public ISMART getSMART() {
        if (smart== null) {
            smart = new AbstractSmart() {
            };
        }
        return smart;
    }

    public ISYS getSYS() {
        if (sys == null) {
            sys = new AbstractSys() {
            };
        }
        return sys;
    }

}
