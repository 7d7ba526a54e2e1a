/*
 * Builds one wrapper object per terminal device and hands them out through the GEDI getters,
 * checking each getter against a per-app list of allowed names first. The constructor creates a
 * shared GediFacade, passes it to every wrapper, and then asks a content provider for the allowed
 * list. isMethodBlocked calls loadAllowedMethods on every check. That call queries the provider
 * only until one query succeeds, and it re-parses the stored raw text each time. A blocked getter
 * logs an error and returns null instead of the wrapper, so callers must handle null. System apps
 * never query the provider and keep an empty list, so nothing is blocked for them.
 */
package gedi;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISYS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GediImpl extends GEDI {
    static {
        // Runs once when the class loads; the logger it returns is not stored.
        Logger.getLogger(GediImpl.class.getName());
    }

    private static final String LOG_TAG = GediImpl.class.getName();

    /**
     * Raw reply text from the provider, kept so loadAllowedMethods can rebuild the list on every
     * call; it stays null for system apps and until a query succeeds.
     */
    private String allowedMethodsRaw = null;
    /**
     * Set only after a provider query returns, so a failed query is tried again on the next
     * permission check.
     */
    private boolean allowedMethodsLoaded = false;
    /**
     * Upper-cased allowed names; an empty list means no restriction, as isMethodBlocked shows.
     */
    private List<String> allowedMethods = new ArrayList<>();

    private LedController2 ledDeviceImpl;
    private KeyboardImpl keyboardDeviceImpl;
    private CryptoEngine cryptoDeviceImpl;
    private CardInfoReader msrDeviceImpl;
    private GediSmartCardImpl smartDeviceImpl;
    private NfcCardReader cashDeviceImpl;
    private PinPadKeyManager kmsDeviceImpl;
    private AudioImpl audioDeviceImpl;
    private Printer2 printerDeviceImpl;
    private ClockImpl clockDeviceImpl;
    private SystemManagerImpl pmDeviceImpl;
    private GediInfoImpl infoDeviceImpl;
    private ForwardingBase sysDeviceImpl;

    private Context context;
    /**
     * Shared by every device wrapper built in the constructor, and used by loadAllowedMethods to
     * tell whether the caller is a system app.
     */
    private GediFacade permissionDevice;

    @Override
    public void EnterEng(String password) throws GediException {

    }

    public GediImpl(Context context) {
        // Keeping the application context instead of the one passed in means this object never
        // holds on to an Activity.
        this.context = context.getApplicationContext();
        permissionDevice = new GediFacade(this.context);

        ledDeviceImpl = new LedController2(permissionDevice);
        keyboardDeviceImpl = new KeyboardImpl(permissionDevice);
        cryptoDeviceImpl = new CryptoEngine(permissionDevice);
        msrDeviceImpl = new CardInfoReader(permissionDevice, this.context);
        smartDeviceImpl = new GediSmartCardImpl(permissionDevice, this.context);
        cashDeviceImpl = new NfcCardReader(permissionDevice, this.context);
        // Built after the keyboard and crypto wrappers because it receives those same instances,
        // so this order must stay.
        kmsDeviceImpl = new PinPadKeyManager(permissionDevice, keyboardDeviceImpl, cryptoDeviceImpl);
        audioDeviceImpl = new AudioImpl(permissionDevice);
        printerDeviceImpl = new Printer2(permissionDevice);
        clockDeviceImpl = new ClockImpl(permissionDevice, this.context);
        pmDeviceImpl = new SystemManagerImpl(permissionDevice, this.context);
        infoDeviceImpl = new GediInfoImpl(permissionDevice, this.context);
        sysDeviceImpl = new ForwardingBase(permissionDevice);

        // A failed first load is printed and ignored, and the loaded flag stays false; the next
        // getter call retries the query before deciding.
        try {
            loadAllowedMethods();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the name must be refused. The name is upper-cased before lookup, so
     * "VersionGet" matches an entry VERSIONGET. An empty list or an ALLOWALL entry lets every name
     * through, and any exception while loading blocks the name.
     */
    private boolean isMethodBlocked(String method) {
        Log.i("Gedi", "CheckMethodPermission size: " + allowedMethods.size());

        try {
            if (!loadAllowedMethods().isEmpty()){
                if (!allowedMethods.contains("ALLOWALL")){
                    if (!allowedMethods.contains(method.toUpperCase())){
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e){
            e.printStackTrace();
        }

        // Reached only after an exception, so a provider failure denies access rather than
        // granting it.
        return true;
    }

    /**
     * Returns the current allowed list, querying the provider until one query completes and
     * reusing the stored reply after that.
     */
    private List<String> loadAllowedMethods() throws Exception {
        Log.i("Gedi","[ListMethodsAllowedGedi]");


        if (!allowedMethodsLoaded && !permissionDevice.isSystemApp()) {
            Bundle r;
            try {
                Log.i(LOG_TAG,"ListMethodsAllowedGedi");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                // An IllegalArgumentException from the provider call is logged and rethrown; any
                // failure here leaves the loaded flag unset.
                r = context.getContentResolver().call(uri, "ListMethodsAllowedGedi", "", null);
                allowedMethodsRaw = r.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(LOG_TAG, e.getMessage());
                throw e;
            }

            allowedMethodsLoaded = true;

            Log.i(LOG_TAG,"[ListMethodsAllowedGedi] loaded");
        }

        if (allowedMethodsRaw != null) {
            // Parses text such as ["ICL","IPRNTR"]. It drops the first and last characters,
            // removes the quotes, upper-cases the rest and splits on commas, which gives [ICL,
            // IPRNTR]. Text shorter than two characters makes substring throw, and isMethodBlocked
            // turns that into a block.
            String s = allowedMethodsRaw.substring(1, allowedMethodsRaw.length() - 1);

            s = s.replaceAll("\"", "");

            String[] sarray = s.toUpperCase().split(",");
            // Arrays.asList gives a fixed-size list backed by the array; it replaces the previous
            // list on each call.
            allowedMethods = Arrays.asList(sarray);
        }

        return allowedMethods;
    }

    @Override
    public String VersionGet() {
        // Returns a fixed build string when allowed, or null when blocked.
        if (isMethodBlocked("VersionGet")){
            Log.e("Gedi", "[VersionGet] App not permitted to use this method");
            return null;
        }

        return "2.1.14-0c437c0";
    }

    @Override
    public br.com.alvonia.gedi.AbstractContactless getCL() {
        // The getters check short names such as ICL rather than their own method names, so entries
        // in the allowed list must use these names.
        if (isMethodBlocked("ICL")){
            Log.e("Gedi", "[ICL] App not permitted to use this method");
            return null;
        }

        return cashDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.AbstractClock getCLOCK() {
        if (isMethodBlocked("ICLOCK")){
            Log.e("Gedi", "[ICLOCK] App not permitted to use this method");
            return null;
        }

        return clockDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.CryptoBase getCRYPT() {
        if (isMethodBlocked("ICRYPT")){
            Log.e("Gedi", "[ICRYPT] App not permitted to use this method");
            return null;
        }

        return cryptoDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.InfoBase getINFO() {
        if (isMethodBlocked("IINFO")){
            Log.e("Gedi", "[IINFO] App not permitted to use this method");
            return null;
        }

        return infoDeviceImpl;
    }

    @Override
    public IAUDIO getAUDIO() {
        if (isMethodBlocked("IAUDIO")){
            Log.e("Gedi", "[IAUDIO] App not permitted to use this method");
            return null;
        }

        return audioDeviceImpl;
    }

    @Override
    public IPM getPM() {
        if (isMethodBlocked("IPM")){
            Log.e("Gedi", "[IPM] App not permitted to use this method");
            return null;
        }

        return pmDeviceImpl;
    }

    @Override
    public IPRNTR getPRNTR() {
        if (isMethodBlocked("IPRNTR")){
            Log.e("Gedi", "[IPRNTR] App not permitted to use this method");
            return null;
        }

        return printerDeviceImpl;
    }

    @Override
    public ISYS getSYS() {
        if (isMethodBlocked("ISYS")){
            Log.e("Gedi", "[ISYS] App not permitted to use this method");
            return null;
        }

        return sysDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.KeyboardBase getKBD() {
        if (isMethodBlocked("IKBD")){
            Log.e("Gedi", "[IKBD] App not permitted to use this method");
            return null;
        }

        return keyboardDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.KmsBase getKMS() {
        if (isMethodBlocked("IKMS")){
            Log.e("Gedi", "[IKMS] App not permitted to use this method");
            return null;
        }

        return kmsDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.LedBase getLED() {
        if (isMethodBlocked("ILED")){
            Log.e("Gedi", "[ILED] App not permitted to use this method");
            return null;
        }

        return ledDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.MsrBase getMSR() {
        if (isMethodBlocked("IMSR")){
            Log.e("Gedi", "[IMSR] App not permitted to use this method");
            return null;
        }

        return msrDeviceImpl;
    }

    @Override
    public br.com.alvonia.gedi.AbstractSmart getSMART() {
        if (isMethodBlocked("ISMART")){
            Log.e("Gedi", "[ISMART] App not permitted to use this method");
            return null;
        }

        return smartDeviceImpl;
    }
}
