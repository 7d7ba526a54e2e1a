package br.com.alvonia.gandi;

import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.APP_INFO_ICON;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.PROP_SYSTEM;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SIM_CARD_STATUS;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.USB_MODE;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

/**
 * Implements IGandi by calling a device-control object through reflection. Each target method is
 * looked up by name on controlClass at call time, so a renamed or missing target fails only when
 * that method is called. Every public method catches its own Exception and passes it to rethrow,
 * so callers get whatever rethrow throws instead of a checked Exception.
 */
class GandiImpl3 implements IGandi {

    private String logTag        = GandiImpl3.class.getName();
    private Context context      ;
    /**
     * controlClass and controlInstance must be set before any reflective call. If controlClass is
     * null, getMethod raises NullPointerException, which the surrounding catch turns into that
     * method's error.
     */
    private Class  controlClass  ;
    private Object      controlInstance  ;
    private boolean enabled          = false;

    private PosApiClient bridge;
    private DeviceManagerClient configBridge;


    @Override
    public SIM_CARD_STATUS SIMConnectivityDetection() {
        // This operation is never supported here. The throw goes through the same catch and
        // rethrow path as real failures, so callers handle both the same way.
        try{
            throw new Exception("[SIMConnectivityDetection] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScheduleReboot(boolean handleBySrv) {
        try{
            throw new Exception("[ScheduleReboot] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScreenBrightnessSet(int value) {
        try {
            // The permission check comes before the range check, so a denied caller gets the
            // permission error even for an out-of-range value.
            if (isMethodDenied("ScreenBrightnessSet"))
                throw new Exception("[ScreenBrightnessSet] App not permitted to use this method");

            Log.i(logTag, "ScreenBrightnessSet " + value);
            // The range is inclusive: 10 and 255 pass, while 9 and 256 are rejected before any
            // reflective call.
            if (!(value<=255&&value>=10))
                throw new Exception("[ScreenBrightnessSet] Screen brightness value must be greater than or equal to 10 and less than or equal to 255");
            try {
                Method method2 = controlClass.getMethod("setBrightness", int.class);
                method2.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "ScreenBrightnessSet  error:" + ex.getMessage());
                throw new Exception("[ScreenBrightnessSet]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE type) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("ScreenLockSet"))
                throw new Exception("[ScreenLockSet] App not permitted to use this method");

            Method method2 = controlClass.getMethod("setScreenLock", int.class,String.class);
            // The second argument is always "". A null type fails at type.getValue() and leaves
            // through rethrow.
            method2.invoke(controlInstance,type.getValue(),"");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ScreenTimeOutSet(int value) {
        try {
            if (isMethodDenied("ScreenTimeOutSet"))
                throw new Exception("[ScreenTimeOutSet] App not permitted to use this method");

            Log.i(logTag, "ScreenTimeOutSet " + value);
            // Only a lower bound is enforced: 0 and negative values are rejected, and large values
            // pass through unchanged.
            if (!(value>0))
                throw new Exception("[ScreenTimeOutSet] Screen timeout value must be greater than 0");
            try {
                Method method2 = controlClass.getMethod("setScreenTimeOut", int.class);
                method2.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "ScreenTimeOutSet  error:" + ex.getMessage());
                throw new Exception("[ScreenTimeOutSet]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetAirplaneMode(boolean value) {
        // No model or signature gate applies here, only the permission check.
        try {
            if (isMethodDenied("SetAirplaneMode"))
                throw new Exception("[SetAirplaneMode] App not permitted to use this method");

            Log.i(logTag, "SetAirplaneMode");
            try {
                Method method2 = controlClass.getMethod("setAirplaneMode", boolean.class);
                method2.invoke(controlInstance, value);
            } catch (Exception ex) {
                Log.e(logTag, "setAirplaneMode  error:" + ex.getMessage());
                throw new Exception("[SetAirplaneMode]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetAirplaneModeVisibility(boolean value) {
        try {
            if (isMethodDenied("SetAirplaneModeVisibility"))
                throw new Exception("[SetAirplaneModeVisibility] App not permitted to use this method");

            Log.i(logTag, "SetAirplaneModeVisibility " + value);
            String model = Build.MODEL;
            // Build.MODEL must equal this exact string; the comparison is case-sensitive. Other
            // models are refused before reflection.
            if (!model.equals("GPOS780"))
                throw new Exception("[SetAirplaneModeVisibility] Method not available");

                try {
                    Method method2 = controlClass.getMethod("SetAirplaneModeVisibility", boolean.class);
                    method2.invoke(controlInstance, value);
                } catch (Exception ex) {
                    Log.e(logTag, "SetAirplaneModeVisibility  error:" + ex.getMessage());
                    throw new Exception("[SetAirplaneModeVisibility]  error:" + ex.getMessage());
                }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetAnimatorDurationScale(ANIMATION_SCALE value) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException  {
        try {
            // Here the model check runs before the permission check, so on other models a denied
            // caller sees "not available" rather than the permission error.
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[setAnimatorDurationScale] Method not available");

            // The key passed to isMethodDenied starts with a lowercase s, unlike the public method
            // name.
            if (isMethodDenied("setAnimatorDurationScale"))
                throw new Exception("[setAnimatorDurationScale] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("[setAnimatorDurationScale] Method not allowed");

            Method method2 = controlClass.getMethod("setAnimatorDurationScale", float.class);
            method2.invoke(controlInstance, value.getValue());
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public Bundle SetConfigFile(String file) {
        try {
            if (isMethodDenied("SetConfigFile"))
                throw new Exception("[SetConfigFile] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetConfigFile] Method not available");

            // The empty bundle exists only so the catch below has something to fill. On success it
            // is replaced by whatever the provider returns.
            Bundle resultBundle = new Bundle();

            try {
                Uri uri = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
                resultBundle = this.context.getContentResolver().call(uri, "SetConfigFile", file, null);

            }catch (Exception e){
                resultBundle.putBoolean("success", false);
                resultBundle.putString("error", "Exceção ao chamar ContentProvider: " + e.getMessage());
            }

            return resultBundle;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetDefaultLanguage(String language) {
        try {
            // Only the model is checked here; there is no permission or signature gate.
            Log.d(logTag, "[START] SetDefaultLanguage");
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetDefaultLanguage] Method not available");

            try {
                Method method2 = controlClass.getMethod("switchLanguage", String.class);
                method2.invoke(controlInstance, language);
            } catch (Exception ex) {
                Log.e(logTag, "SetDefaultLanguage  error:" + ex.getMessage());
                throw new Exception("[SetDefaultLanguage]  error:" + ex.getMessage());
            }
            Log.d(logTag, "[END] SetDefaultLanguage");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    /**
     * The ComponentName is passed to the target as given, null included.
     */
    @Override
    public void SetDeviceOwner(ComponentName name) {
        try {
            if (isMethodDenied("SetDeviceOwner"))
                throw new Exception("[SetDeviceOwner] App not permitted to use this method");

            Log.i(logTag, "SetDeviceOwner");
            try {
                Method method2 = controlClass.getMethod("setDeviceOwner", ComponentName.class);
                method2.invoke(controlInstance, name);
            } catch (Exception ex) {
                Log.e(logTag, "setDeviceOwner  error:" + ex.getMessage());
                throw new Exception("[SetDeviceOwner]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetDisplayDensityDpi(int value) {
        try {
            if (isMethodDenied("SetDisplayDensityDpi"))
                throw new Exception("[SetDisplayDensityDpi] App not permitted to use this method");

            Log.i(logTag, "GetDisplayDensityDpi");

                try {
                    Method method2 = controlClass.getMethod("setDisplayDensityDpi", int.class);
                    method2.invoke(controlInstance, value);
                } catch (Exception ex) {
                    Log.e(logTag, "setDisplayDensityDpi  error:" + ex.getMessage());
                    throw new Exception("[GetDisplayDensityDpi]  error:" + ex.getMessage());
                }
            }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetDrawOverlay(String packagePath, boolean value) {
        try {
            throw new Exception("[SetDrawOverlay] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetJson(String json) {
        try {

            Log.i(logTag, "[SetJson]") ;

            // Only the signature gate applies; there is no permission check for this method.
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced.");
            } else {
                try {
                    Log.i(logTag, "SetJson");
                    Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    Bundle bundle = this.context.getContentResolver().call(uri, "SetJson", json, null);
                    String retorno = bundle.getString("return");
                } catch (IllegalArgumentException e) {
                    Log.e(logTag, e.getMessage());
                }
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> radios) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("SetKeepRadiosinAirPlaneMode"))
                throw new Exception("[SetKeepRadiosinAirPlaneMode] App not permitted to use this method");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetKeepRadiosinAirPlaneMode] Method not available");

            Method method2 = controlClass.getMethod("setKeepRadiosinAirPlaneMode", String.class);
            method2.invoke(controlInstance, radiosToOptionString(radios));
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION type, boolean value) {
        try {
            if (isMethodDenied("SetNavigationOptionStorage"))
                throw new Exception("[SetNavigationOptionStorage] App not permitted to use this method");

            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetNavigationOptionStorage] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            // Only STORAGE_OPTION.ALL is accepted. The boolean is sent as 1 for true and 0 for
            // false.
            if (type==STORAGE_OPTION.ALL) {
                try {
                    Method method2 = controlClass.getMethod("disableClickEventOfStorageListItem", int.class);
                    method2.invoke(controlInstance, value ? 1 : 0);
                } catch (Exception ex) {
                    throw new Exception("[SetNavigationOptionStorage]  error:" + ex.getMessage());
                }
            } else
                throw new Exception("[SetNavigationOptionStorage] type not available");

        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 type, boolean value) {
        try {
            throw new Exception("[SetNavigationOptionStorage] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean SetPreferredNetworkType(SIM_CARD sim, NETWORK_TYPE networkType) {
        try {
            if (isMethodDenied("SetPreferredNetworkType"))
                throw new Exception("[SetPreferredNetworkType] App not permitted to use this method");

            boolean retorno = false;

            Log.i(logTag, "SetPreferredNetworkType " + sim + " | " + networkType);
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetPreferredNetworkType] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            // These codes are the integers the target expects for each enum constant. For example,
            // NETWORK_MODE_4G_ONLY sends 11. Any other constant reaches default and throws, so the
            // initial 0 is never sent for an unmapped type.
            int type = 0;
            switch (networkType) {
                case NETWORK_MODE_2G_3G:
                    type = 0;
                    break;
                case NETWORK_MODE_2G_ONLY:
                    type = 1;
                    break;
                case NETWORK_MODE_3G_ONLY:
                    type = 2;
                    break;
                case NETWORK_MODE_2G_3G_4G:
                    type = 9;
                    break;
                case NETWORK_MODE_4G_ONLY:
                    type = 11;
                    break;
                default:
                    throw new Exception("[SetPreferredNetworkType] networkType not available");
            }

            // The result is unboxed to boolean. A null return (NullPointerException) or a
            // non-Boolean return (ClassCastException) ends in this catch.
            try {
                Method method2 = controlClass.getMethod("setPreferredNetworkType", int.class, int.class);
                // The service numbers SIM slots from 1
                retorno = (boolean) method2.invoke(controlInstance, sim.getValue() + 1, type);
            } catch (Exception ex) {
                Log.e(logTag, "SetPreferredNetworkType  error:" + ex.getMessage());
                throw new Exception("[SetPreferredNetworkType]  error:" + ex.getMessage());
            }

            return retorno;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetSchedulePowerSavingMode(int value) {
        try {
            throw new Exception("[SetSchedulePowerSavingMode] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetSystemProperty(PROP_SYSTEM prop, String value) {
        try {
            throw new Exception("[SetSystemProperty] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public boolean SetTamperScreen(String PathFileImage) throws InterruptedException {
        try{
            boolean retorno = false;

            if (isMethodDenied("SetTamperScreen")) {
                throw new Exception("[SetTamperScreen] App not permitted to use this method");
            }

            String model = Build.MODEL;
            if (!model.equals("GPOS780")) {
                throw new Exception("[SetTamperScreen] Method not available");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            // The tamper screen uses one of two files under /sdcard/.TAMPER: img.png or the
            // QRCODE.alvonia marker. Each branch deletes the other file so that at most one is
            // present. A null path clears both and returns true whether or not the deletes
            // succeed.
            if (PathFileImage == null) {
                File f = new File("/sdcard/.TAMPER", "img.png");
                if (f.exists()) {
                    f.delete();
                }

                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                if (a.exists()) {
                    a.delete();
                }

                // Each successful branch waits 500 ms before returning. Callers must allow for
                // that delay and for the InterruptedException it can throw.
                Thread.sleep(500);

                return true;
            }else if (PathFileImage.equals("$QRCODE")){
                File dir = new File("/sdcard/.TAMPER");
                if (!dir.exists()) {
                    boolean created = dir.mkdirs();
                    if (!created) {
                        throw new Exception("[SetTamperScreen] Check the file permission.");
                    }
                }

                File f = new File("/sdcard/.TAMPER", "img.png");
                if (f.exists()){
                    f.delete();
                }

                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                try{
                    // createNewFile leaves the marker empty. An IOException is only printed, and
                    // the method still returns true.
                    a.createNewFile();
                    Thread.sleep(500);
                }catch (IOException e){
                    e.printStackTrace();
                }

                return true;
            } else {
                File a = new File("/sdcard/.TAMPER", "QRCODE.alvonia");
                if (a.exists()) {
                    a.delete();
                }

                try {
                    File imgDir = new File("/sdcard/.TAMPER");
                    if (!imgDir.exists()) {
                        // Failures inside this try, including a missing source file, are printed
                        // and return false. They do not propagate through rethrow like the checks
                        // above.
                        if (!imgDir.mkdirs()) {
                            throw new Exception("[SetTamperScreen] Could not create " + imgDir.getAbsolutePath()
                                    + " directory (Does the app have all necessary permissions?)");
                        }
                    }

                    File img = new File(imgDir, "img.png");
                    if (img.exists()) {
                        if (!img.delete()) {
                            throw new Exception("[SetTamperScreen] Could not delete previous Tamper Image "
                                    + img.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                        }
                    }

                    File pathFile = new File(PathFileImage);
                    byte[] data = Files.readAllBytes(pathFile.toPath());

                    // Escreve o conteúdo no novo arquivo de saída.
                    try (OutputStream os = Files.newOutputStream(img.toPath())) {
                        os.write(data);
                        // This only confirms that img.png exists after the write; the written
                        // content is not compared with the source.
                        if (img.exists()) {
                            retorno = true;
                            Log.i("I", "[SetTamperScreen] Image was successfully saved as Tamper Image");
                        } else {
                            throw new Exception("[SetTamperScreen] Could not save image as Tamper Image: "
                                    + img.getAbsolutePath() + " (Does the app have all necessary permissions?)");
                        }
                    }

                    Thread.sleep(500);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }
            }

            return retorno;
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetTransitionAnimationScale(float value) {
        try{
            if (isMethodDenied("SetTransitionAnimationScale"))
                throw new Exception("[SetTransitionAnimationScale] App not permitted to use this method");

            try {
                Method method2 = this.controlClass.getMethod("setTransitionAnimationScale", float.class);
                method2.invoke(this.controlInstance, value);
            } catch (Exception ex) {
                // Every lookup or invocation failure is reported as "Invalid value", not only a
                // rejected value.
                Log.e(logTag, "[SetTransitionAnimationScale] Invalid value.");
                throw new Exception("[SetTransitionAnimationScale] Invalid value.");
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetUSBCommunicationMode(USB_MODE mode) {
        try {
            // The userdebug check runs first, ahead of permission, model and signature, so it
            // decides the error for every caller on such a build.
            if( isUserDebugBuild())
                throw new Exception("[SetUSBCommunicationMode] Method not available for userdebug image");

            if (isMethodDenied("SetUSBCommunicationMode"))
                throw new Exception("[SetUSBCommunicationMode] App not permitted to use this method");

            Log.i(logTag, "SetUSBCommunicationMode " + mode);
            String model = Build.MODEL;
            if (!model.equals("GPOS780"))
                throw new Exception("[SetUSBCommunicationMode] Method not available");

            if (isCustomerSignature())
                throw new Exception("Application signature is not enhanced");

            // Each USB mode is translated to the integer the target expects, 0 through 6 in the
            // order of the cases below. For example, BLOCK_ALL_EXCEPT_ETHERNET sends 5. Constants
            // not listed reach default and throw.
            int type = 0;
            switch (mode) {
                case UNBLOCK_ALL:
                    type = 0;
                    break;

                case BLOCK_ALL:
                    type = 1;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER:
                    type = 2;
                    break;

                case BLOCK_ALL_EXCEPT_HID:
                    type = 3;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER_AND_HID:
                    type = 4;
                    break;

                case BLOCK_ALL_EXCEPT_ETHERNET:
                    type = 5;
                    break;

                case BLOCK_ALL_EXCEPT_PRINTER_HID_AND_ETHERNET:
                    type = 6;
                    break;

                default:
                    throw new Exception("[SetUSBCommunicationMode] mode not available");
            }

            try {
                Method method2 = controlClass.getMethod("setUSBCommunicationMode", int.class);
                method2.invoke(controlInstance, type);

            } catch (Exception ex) {
                Log.e(logTag, "SetUSBCommunicationMode  error:" + ex.getMessage());
                throw new Exception("[SetUSBCommunicationMode]  error:" + ex.getMessage());
            }
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleClock(boolean value) {
        try {
            throw new Exception("[SetVisibleClock] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleIconAppInfo(APP_INFO_ICON type, boolean value) {
        try {
            throw new Exception("[SetVisibleIconAppInfo] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION type, boolean value) {
        try {
            throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION_ANDROID13 type, boolean value) {
        try {
            throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
        }
        catch (Exception e) {
            throw rethrow(e);
        }
    }
}
