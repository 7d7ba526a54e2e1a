/*
 * Builds one device-access facade that creates every hardware and service module around a shared
 * GediServiceClient, then hands each module out through a getter guarded by a per-app method
 * allow-list. The constructor initializes the config before any module is built, since every
 * module except the keypad receives it, and starts the smart-card module always and the MSR module
 * only on legacy images. Each getter or VersionGet call passes its uppercase key to
 * checkPermission, which reads the allow-list through loadAllowedMethods. That list is fetched
 * once from a content provider and cached, and it is re-parsed from the cached raw string on every
 * check.
 */
package gedi;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import br.com.alvonia.elmerex.Logger;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.GediNative;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IAUDIO;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.interfaces.ISYS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GediService extends GEDI {
  /**
   * Holds the fully qualified class name and is used as the log tag inside loadAllowedMethods.
   */
  private final static String TAG;

  static {
    Logger.getLogger(GediService.class.getName());
    TAG = GediService.class.getName();
  }

  private Context appContext;

  private GediNative nativeGedi;
  private GediServiceClient config;

  private GediSmartCard smartModule;
  private MsrReader msrModule;
  private ContactlessCardReader clModule;

  private RandomNumberGenerator cryptModule;
  private GediKeypadImpl kbdModule;
  private KmsPinPad kmsModule;

  private DeviceInfo2 infoModule;
  private DeviceStub sysModule;

  private ClockService clockModule;
  private GediPackageManager pmModule;
  private GediPrinter2 prntrModule;
  private AudioImpl2 audioModule;
  private LedController3 ledModule;

  /**
   * Raw allow-list text from the provider; it stays null on factory images or when the provider
   * returns no "return" entry.
   */
  private String allowedMethodsRaw = null;
  /**
   * Set only after a provider call completes without throwing, so a failed call is retried on the
   * next permission check.
   */
  private boolean allowedMethodsLoaded = false;
  /**
   * Starts empty, and an empty list grants every method, so nothing is restricted until a fetched
   * list has been parsed.
   */
  private List<String> allowedMethods = new ArrayList<String>();

  public GediService(Context context) {
    appContext = context.getApplicationContext();

    // The native singleton receives this facade, and its private directory is set with a trailing
    // slash only when the instance exists.
    this.nativeGedi = GediNative.getInstance(this);
    if(this.nativeGedi != null) {
      this.nativeGedi.setPrivateDir(context.getFilesDir().getAbsolutePath() + "/");
    }

    this.config = new GediServiceClient(appContext);
    // Runs before any module is built so that every module shares an already initialized config.
    this.config.initialize();

    smartModule = new GediSmartCard(config, appContext);
    clModule = new ContactlessCardReader(config, appContext);
    msrModule = new MsrReader(config, appContext);

    cryptModule = new RandomNumberGenerator(config);
    kbdModule = new GediKeypadImpl();
    // The PIN pad works on top of the keypad and random-number modules, so those two must be
    // created first.
    kmsModule = new KmsPinPad(config, kbdModule, cryptModule,appContext);

    infoModule = new DeviceInfo2(config, appContext);
    sysModule = new DeviceStub(config);

    clockModule = new ClockService(config, appContext);
    pmModule = new GediPackageManager(config, appContext);
    prntrModule = new GediPrinter2(config, appContext);
    audioModule = new AudioImpl2(config);
    ledModule = new LedController3(config);

    smartModule.start();

    if(config.isLegacyImage())
      msrModule.start();

    //load the allowed methods list
    try {
      // A failed first load is only printed; the unloaded flag lets each later checkPermission
      // call try again.
      this.loadAllowedMethods();
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void EnterEng(String password) throws GediException {
  }

  @Override
  public String VersionGet() {

    // checkPermission returns true when access is denied, so a denied caller gets null instead of
    // a version.
    if(checkPermission("VersionGet")) {
      Log.e("Gedi","[VersionGet] App not permitted to use this method");
      return null;
    }

    // One-element arrays act as out-parameters that the native call fills in.
    int major[] = new int[1];
    int minor[] = new int[1];
    int maintenance[] = new int[1];
    int build[] = new int[1];
    nativeGedi.VersionGet(major, minor, maintenance, build);
    return String.format("%d.%d.%d.%d", major[0], minor[0], maintenance[0], Math.abs(build[0]));
  }

  /**
   * Like every getter below, this returns null when the allow-list denies its key, so callers must
   * handle null.
   */
  @Override
  public br.com.alvonia.gedi.AbstractContactless getCL() {

    if(checkPermission("ICL")) {
      Log.e("Gedi","[ICL] App not permitted to use this method");
      return null;
    }

    return clModule;
  }

  @Override
  public br.com.alvonia.gedi.AbstractClock getCLOCK() {

    if(checkPermission("ICLOCK")) {
      Log.e("Gedi","[ICLOCK] App not permitted to use this method");
      return null;
    }

    return clockModule;
  }

  @Override
  public br.com.alvonia.gedi.CryptoBase getCRYPT() {

    if(checkPermission("ICRYPT")) {
      Log.e("Gedi","[ICRYPT] App not permitted to use this method");
      return null;
    }

    return cryptModule;
  }

  @Override
  public br.com.alvonia.gedi.InfoBase getINFO() {

    if(checkPermission("IINFO")) {
      Log.e("Gedi","[IINFO] App not permitted to use this method");
      return null;
    }

    return infoModule;
  }

  @Override
  public IAUDIO getAUDIO() {

    if(checkPermission("IAUDIO")) {
      Log.e("Gedi","[IAUDIO] App not permitted to use this method");
      return null;
    }

    return audioModule;
  }

  @Override
  public IPM getPM() {

    if(checkPermission("IPM")) {
      Log.e("Gedi","[IPM] App not permitted to use this method");
      return null;
    }

    return pmModule;
  }

  @Override
  public IPRNTR getPRNTR() {

    if(checkPermission("IPRNTR")) {
      Log.e("Gedi","[IPRNTR] App not permitted to use this method");
      return null;
    }

    return prntrModule;
  }

  @Override
  public ISYS getSYS() {

    if(checkPermission("ISYS")) {
      Log.e("Gedi","[ISYS] App not permitted to use this method");
      return null;
    }

    return sysModule;
  }

  @Override
  public br.com.alvonia.gedi.KeyboardBase getKBD() {

    if(checkPermission("IKBD")) {
      Log.e("Gedi","[IKBD] App not permitted to use this method");
      return null;
    }

    return kbdModule;
  }

  @Override
  public br.com.alvonia.gedi.KmsBase getKMS() {

    if(checkPermission("IKMS")) {
      Log.e("Gedi","[IKMS] App not permitted to use this method");
      return null;
    }

    return kmsModule;
  }

  @Override
  public br.com.alvonia.gedi.LedBase getLED() {

    if(checkPermission("ILED")) {
      Log.e("Gedi","[ILED] App not permitted to use this method");
      return null;
    }

    return ledModule;
  }

  @Override
  public br.com.alvonia.gedi.MsrBase getMSR() {

    if(checkPermission("IMSR")) {
      Log.e("Gedi","[IMSR] App not permitted to use this method");
      return null;
    }

    return msrModule;
  }

  @Override
  public br.com.alvonia.gedi.AbstractSmart getSMART() {

    if(checkPermission("ISMART")) {
      Log.e("Gedi","[ISMART] App not permitted to use this method");
      return null;
    }

    return smartModule;
  }

  /*
    CheckMethodPermission method intend to obligate the user to allow Methods within the app, it calls
    loadAllowedMethods that loads from an external app all the allowed methods for this app

    Params: methodName with the name of the method it tries to call

    Return:
                  True: in case the method is not allowed in a non-empty external app list, or the list could not be read.
                  False: in case the list is empty or the method is allowed in external app list;
   */
  private boolean checkPermission(String methodName){
    // The logged size is the value from before this check loads or re-parses the list.
    Log.i("Gedi", "CheckMethodPermission size: "+allowedMethods.size());
    //Gets the Allowed Methods from an external app list

    try {
      //An empty list restricts nothing; otherwise the app must be allowed to use all the methods OR this specific method
      return !loadAllowedMethods().isEmpty() && !allowedMethods.contains("ALLOWALL") && !allowedMethods.contains(methodName.toUpperCase());
    }catch (Exception e){
      e.printStackTrace();
    }

    //If reading the list failed, the method is not permitted.
    return true;
  }

  private List<String> loadAllowedMethods() throws Exception {
    List<String> stringsList = null;

    Log.i("Gedi", "[ListMethodsAllowedGedi]");
    
    // Factory images never query the provider, so the list stays empty there and every method is
    // allowed.
    if(!allowedMethodsLoaded && !this.config.isFactoryImage()){      
      try{
        Log.i(TAG, "ListMethodsAllowedGedi");
        Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
        ContentResolver contentResolver = appContext.getContentResolver();

        // A null Bundle here makes the next line throw before the loaded flag is set, so the fetch
        // is repeated on later calls.
        Bundle data = contentResolver.call(uri, "ListMethodsAllowedGedi", "", null);
        allowedMethodsRaw = data.getString("return");

      } catch (IllegalArgumentException e) {
        Log.e(TAG, e.getMessage());
        // Rethrown after logging so that checkPermission sees the failure and denies the method.
        throw e;
      }

      allowedMethodsLoaded = true;
      Log.i(TAG, "[ListMethodsAllowedGedi] loaded");
    }

    if(allowedMethodsRaw != null){
      // Drops the first and last characters, which are the brackets of a list such as
      // ["ICL","iPrntr"].
      String methods = allowedMethodsRaw.substring(1, allowedMethodsRaw.length() - 1);
      methods = methods.replaceAll("\"", "");
      methods = methods.toUpperCase();
      // Continuing that example, the text becomes ICL,IPRNTR and then the list [ICL, IPRNTR].
      // Spaces are not trimmed, and a raw value of [] gives a one-element list holding an empty
      // string, which counts as non-empty.
      stringsList = Arrays.asList(methods.split(","));
      // Arrays.asList returns a fixed-size list, and it replaces the cached list on every call.
      allowedMethods = stringsList;
    }


    return allowedMethods;
  }

}
