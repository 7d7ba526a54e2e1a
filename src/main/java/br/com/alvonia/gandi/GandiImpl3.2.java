package br.com.alvonia.gandi;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CHECK_CARD_STATE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.CUSTOMIZE_BUTTON;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.F1_BUTTON_FUNCTION;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

// Part 2 of 7 of the class GandiImpl3. It holds the public interface methods that forward
// device settings through reflection, with checks for app permission and device model.
// The members used here that live in other parts:
//   private void deleteAllImages()
//   private void wipeSdCard()
//   private void resetWallpaper()
//   private void unpairAllBluetoothDevices()
//   private void clearInstalledApps(String... packages)
//   private boolean isMethodDenied(String methodName)
//   private boolean isCustomerSignature()
//   private boolean isEnhancedSignature()
//   private boolean isFactorySignature()
//   private static void deleteFileIfExists(String path)
//   private boolean convertRawToBmp(String source, String destination)
//   private String toBluetoothOptions(List<ENABLE_BLUETOOTH_DEVICES> devices)
//   public String ApnGetConnectedId() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
//   public List<ContentValues> ApnListGet()
//   public void ApnRestore() throws IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException
//   public void ForgetAllWiFi() throws IllegalAccessException, NoSuchMethodException, InvocationTargetException
//   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
class GandiImpl3 implements IGandi {
    /**
     * Fields shared by every part of GandiImpl3. Most public methods here reach the device through
     * controlClass and controlInstance by reflection, so a method that is renamed or removed there
     * shows up only at run time, as NoSuchMethodException.
     */
    private String logTag = GandiImpl3.class.getName();
    private PosApiClient bridge;
    private ServiceConnector connector;
    private Class controlClass;
    private Object controlInstance;
    private Context context;
    private String callerPackage;
    private String cachedName = null;

    /**
     * Every method body is wrapped the same way: any Throwable, including the permission-denied
     * Exception, leaves through rethrow. Writing "throw rethrow(e)" lets the compiler accept that
     * the method ends there.
     */
    @Override
    public void AppErrorDialogEnabled(boolean enable) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            // The permission check always runs first, so a denied app never triggers a reflective
            // lookup or any device change.
            if (isMethodDenied( "AppErrorDialogEnabled")) {
                throw new Exception("[AppErrorDialogEnabled] App not permitted to use this method");
            }

            Method setAppErrorDialogEnabled = controlClass.getMethod("setAppErrorDialogEnabled", boolean.class);
            // The flag is inverted before the call: AppErrorDialogEnabled(true) passes false and
            // AppErrorDialogEnabled(false) passes true. Keep the negation if either side changes.
            setAppErrorDialogEnabled.invoke(controlInstance, !enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AppPermissionEnabled(String pkgName, boolean enabled) {
        try {
            if (isMethodDenied( "AppPermissionEnabled")) {
                throw new Exception("[AppPermissionEnabled] App not permitted to use this method");
            }

            Log.i(logTag, "AppPermissionEnabled");

            // A null or empty package name is rejected before any reflection. Callers get an
            // Exception carrying only this message.
            if (pkgName == null || pkgName.isEmpty()) {
                Log.e(logTag, "[AppPermissionEnabled] Invalid packageName.");
                throw new Exception("[AppPermissionEnabled] Invalid packageName.");
            }

            try {
                controlClass.getMethod("appPermissionEnabled", String.class, boolean.class)
                        .invoke(controlInstance, pkgName, enabled);
            } catch (Exception ex) {
                // Any lookup or invoke failure is replaced by a plain Exception that keeps only
                // the message text, so callers never see the original exception type.
                Log.e(logTag, "[AppPermissionEnabled]  error:" + ex.getMessage());
                throw new Exception("[AppPermissionEnabled]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AppPowerSaveEnabled(String pkgName, boolean enable) throws
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "AppPowerSaveEnabled")) {
                throw new Exception("[AppPowerSaveEnabled] App not permitted to use this method");
            }

            Method setPowerSaveWhitelistApp = controlClass.getMethod("setPowerSaveWhitelistApp", String.class, int.class);
            // The int is the inverse of enable: enable=true passes 0 and enable=false passes 1.
            setPowerSaveWhitelistApp.invoke(controlInstance, pkgName, !enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AutoAllowPermissions(boolean enable) {
        try {
            // Stub: this method always throws, so callers must treat it as unsupported on this
            // implementation.
            throw new Exception("[AutoAllowPermissions] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void AutoCheckCard(CHECK_CARD_TYPE cardType) {
        try {
            throw new Exception("[AutoCheckCard] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }
    @Override
    public void AutoCheckCard(boolean enable) throws RemoteException {
        try {
            if (isMethodDenied("AutoCheckCard")) {
                throw new Exception("[AutoCheckCard] App not permitted to use this method");
            }

            // The command is always EVERY_TIME_CHECK and only the card type changes. true selects
            // CONTACT_AND_MAG, and false selects MAG, so magnetic checking stays on either way.
            int cmd = CHECK_CARD_STATE.EVERY_TIME_CHECK.getValue();
            int param;
            if(enable){
                param = CHECK_CARD_TYPE.CONTACT_AND_MAG.getValue();
            }else{
                param = CHECK_CARD_TYPE.MAG.getValue();
            }

            // Locking on bridge serializes sendCommand with other callers that lock the same
            // object, so commands from different threads do not interleave.
            synchronized (bridge) {
                try {
                    bridge.sendCommand(cmd, param);
                } catch (RemoteException e) {
                    // The RemoteException is logged and rethrown as is. The outer catch then
                    // passes it on through rethrow.
                    e.printStackTrace();
                    throw e;
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void BatteryPercentEnabled(boolean enable){
        try {
            if(isMethodDenied( "BatteryPercentEnabled")) {
                throw new Exception("[BatteryPercentEnabled] App not permitted to use this method");
            }
            Method setBatteryPercentMode = controlClass.getMethod("setBatteryPercentMode", int.class);
            // Unlike most setters here, this one is not inverted: enable=true passes 1 and false
            // passes 0.
            setBatteryPercentMode.invoke(controlInstance, enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void BlockHomeButtonEffect(String id, boolean enable) {
        try {
            throw new Exception("[BlockHomeButtonEffect] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void BootAnimationSet(String id) throws NoSuchMethodException,
            IllegalAccessException, InvocationTargetException {
        try {
            if (isMethodDenied( "BootAnimationSet")) {
                throw new Exception("[BootAnimationSet] App not permitted to use this method");
            }

            // Only factory or enhanced signatures may change the boot animation. A customer-only
            // signature fails here after the permission check.
            boolean result = isFactorySignature() || isEnhancedSignature();
            if (!result) {
                throw new Exception("Application signature is not factory or enhanced.");
            }
            Method setBootAnimation = controlClass.getMethod("setBootAnimation", String.class);
            setBootAnimation.invoke(controlInstance, id);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void BootFirstAnimation(String imagePath) throws
            IllegalAccessException, InterruptedException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "BootFirstAnimation")) {
                throw new Exception("[BootFirstAnimation] App not permitted to use this method");
            }

            Log.i("GANDI", "BootFirstAnimation " + imagePath);

            // Same signature rule as BootAnimationSet. It is checked before any file work, so a
            // rejected caller never touches the temporary BMP.
            boolean result = isFactorySignature() || isEnhancedSignature();
            if (!result) {
                throw new Exception("Application signature is not factory or enhanced.");
            }

            // No GPOS780 a imagem é convertida para um BMP temporário antes de ser aplicada
            if (Build.MODEL.equals("GPOS780")) {
                // Fixed temporary path for the converted image on GPOS780. It is cleared first so
                // that an image left by an earlier call is never applied.
                String model = "/sdcard/splashXYZ.bmp";

                deleteFileIfExists(model);

                // A failed conversion throws before setBootFirstAnimation is looked up, so nothing
                // is applied.
                result = convertRawToBmp(imagePath, model);
                if (!result)
                    throw new Exception("BootFirstAnimation error!");

                // Passo o caminho da imagem
                Method setBootFirstAnimation = controlClass.getMethod("setBootFirstAnimation", String.class);
                // colocar até 10 tentativas
                for (int i = 1; i <= 10; i++) {
                    // The result is unboxed to boolean, so the reflected method must return a
                    // non-null Boolean. Otherwise this line throws.
                    result = (boolean) setBootFirstAnimation.invoke(controlInstance, model);
                    if (result) {
                        Log.i("GANDI", "BootFirstAnimation ok");
                        break;
                    }
                    // A failed attempt waits 100 ms before the next one. Ten failures cost about
                    // 1000 ms of sleeping and end the loop without an exception.
                    Log.i("GANDI", "BootFirstAnimation attemp" + i);
                    Thread.sleep(100);
                }

                // The temporary BMP is removed once the loop ends, whether or not any attempt
                // succeeded.
                deleteFileIfExists(model);

                // Returning here keeps GPOS780 from also running the generic path below with the
                // unconverted image.
                return;
            }

            // passo o caminho da imagem
            Method setBootFirstAnimation = controlClass.getMethod("setBootFirstAnimation", String.class);
            // On other models the caller's path is passed through unchanged and the return value
            // is ignored.
            setBootFirstAnimation.invoke(controlInstance, imagePath);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void C1VisibleMenusConfiguration(Boolean enable) {
        try {
            if (isMethodDenied( "C1VisibleMenusConfiguration")) {
                throw new Exception("[C1VisibleMenusConfiguration] App not permitted to use this method");
            }

            Log.i(logTag, "C1VisibleMenusConfiguration " + enable);
            // This method is available only on GPOS780. The model is checked before the signature,
            // so on other models callers see "Method not available".
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[C1VisibleMenusConfiguration] Method not available");
            }

            // Only a customer signature is rejected here. Any other signature passes.
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            try {
                // These calls are not atomic. If one fails, the settings applied before it stay
                // applied and the rest are skipped.
                controlClass.getMethod("setSpecialVisibleMenusConfiguration", boolean.class)
                        .invoke(controlInstance, enable);

                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class,
                                boolean.class)
                        .invoke(controlInstance, "manage", enable);

                controlClass.getMethod("setVisibleStatusBarNotificationMenu", String.class,
                                boolean.class)
                        .invoke(controlInstance, "settings", enable);

                // This one takes an int: enable=true passes 1 and false passes 0.
                controlClass.getMethod("disableClickEventOfStorageListItem", int.class)
                        .invoke(controlInstance, enable ? 1 : 0);

                // So chamar o getMethod uma vez
                Method systemConfigurationMenuVisibilitySet = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                // All nine menu keys receive the same enable value. The method is looked up once
                // and reused for each key.
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_DATA_WARNING_LIMIT", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_APP_DATA_USAGE", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_NETWORK_CATEGORY", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_ACCESS_POINT_NAMES", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "MOBILE_NETWORK_USER_CONTROLLED_PLMN", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "WIFI_PRIVACY", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "WIFI_NETWORK_USAGE", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "ACCESSIBILITY_SCREEN_READERS", enable);
                systemConfigurationMenuVisibilitySet.invoke(controlInstance, "APPS_FORCE_STOP_BUTTON", enable);
            } catch (Exception ex) {
                Log.e(logTag, "C1VisibleMenusConfiguration  error:" + ex.getMessage());
                throw new Exception("[C1VisibleMenusConfiguration]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void CaNotificationEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CaNotificationEnable")) {
                throw new Exception("[CaNotificationEnable] App not permitted to use this method");
            }

            Method setCaNotificationEnable = controlClass.getMethod("setCaNotificationEnable", boolean.class);
            setCaNotificationEnable.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void CameraDoubleTapPowerEnabled(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraDoubleTapPowerEnabled")) {
                throw new Exception("[CameraDoubleTapPowerEnabled] App not permitted to use this method");
            }

            // This is the reverse of the GPOS780-only methods: here GPOS780 is the one model that
            // is refused.
            if (Build.MODEL.equals("GPOS780")) {
                throw new Exception("[CameraDoubleTapPowerEnabled] Method not available");
            }

            Method setCameraDoubleTapPowerEnabled = controlClass.getMethod("setCameraDoubleTapPowerEnabled", boolean.class);
            setCameraDoubleTapPowerEnabled.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void CameraEnabled(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraEnabled")) {
                throw new Exception("[CameraEnabled] App not permitted to use this method");
            }

            Method setSnapdragonCameraEnabled = controlClass.getMethod("setSnapdragonCameraEnabled", int.class);
            // Inverted like AppPowerSaveEnabled: enable=true passes 0 and false passes 1.
            setSnapdragonCameraEnabled.invoke(controlInstance, !enable ? 1 : 0);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Enables / disables camera at the hardware level.
     */
    @Override
    public void CameraHardwareEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CameraHardwareEnable")) {
                throw new Exception("[CameraHardwareEnable] App not permitted to use this method");
            }

            Log.i(logTag, "CameraHardwareEnable");
            Method setCameraDisabledEx = controlClass.getMethod("setCameraDisabledEx", boolean.class);
            // The flag is negated because the target takes a "disabled" value: enable=true passes
            // false.
            setCameraDisabledEx.invoke(controlInstance, !enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Permite que um aplicativo instale aplicativos de fontes desconhecidas
     *
     * @param packageName Nome do pacote a receber a autorização
     * @param enable      habilita ou desabilita a autorização
     */
    @Override
    public void CanInstallUnknownAppsEnabled(String packageName, boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "CanInstallUnknownAppsEnabled")) {
                throw new Exception("[CanInstallUnknownAppsEnabled] App not permitted to use this method");
            }

            Log.d(logTag, "CanInstallUnknownAppsEnabled enable: " + enable + " | " + packageName);
            Method setCanInstallUnknownApps = controlClass.getMethod("setCanInstallUnknownApps", String.class, boolean.class);
            setCanInstallUnknownApps.invoke(controlInstance, packageName, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION enable) {
        try {
            throw new Exception("[ChangeFunctionButtonBehavior] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Deprecated.
     */
    @Override
    @Deprecated
    public void ChangeFunctionButtonBehavior(boolean enable) {
        try {
            // Kept only to satisfy IGandi. It always throws, so callers must move to the
            // F1_BUTTON_FUNCTION overload, which itself throws "Method not available".
            throw new Exception("[ChangeFunctionButtonBehavior] method has been deprecated");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeLabelStatusAboutDevice(String label) {
        try {
            throw new Exception("[ChangeLabelStatusAboutDevice] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ChangeLabelSubTitleStatusAboutDevice(String subTitle) {
        try {
            throw new Exception("[ChangeLabelSubTitleStatusAboutDevice] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ClearApp(String packageName) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            // The permission key is "clearApp", not the method name "ClearApp". Permission lists
            // must use this exact key.
            if (isMethodDenied( "clearApp")) {
                throw new Exception("[clearApp] App not permitted to use this method");
            }

            Method clearAppUserData = controlClass.getMethod("clearAppUserData", String.class);
            clearAppUserData.invoke(controlInstance, packageName);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ClearUserData(String... packages) throws IllegalAccessException,
            InterruptedException, NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "ClearUserData")) {
                throw new Exception("[ClearUserData] App not permitted to use this method");
            }

            Log.d(logTag, "[START] ClearUserData");

            // The steps run in this fixed order: media and storage, then Wi-Fi, Bluetooth and APN,
            // and finally apps. The first failure stops the sequence, and steps already done are
            // not undone.
            deleteAllImages();
            wipeSdCard();
            resetWallpaper();

            ForgetAllWiFi();
            unpairAllBluetoothDevices();
            ApnRestore();

            // The packages varargs are handed over unchanged. What an empty array clears is
            // decided by clearInstalledApps.
            clearInstalledApps(packages);

            Log.d(logTag, "[END] ClearUserData");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int ClearUserDataGS(String... packages) {
        try {
            throw new Exception("[ClearUserDataGS] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void ConfigureGlobalProxy(String ip, int port) {
        try {
            throw new Exception("[ConfigureGlobalProxy] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Retrieves the APN which is currently in use.
     */
    @Override
    public ContentValues CurrentApnGet() throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied("CurrentApnGet")) {
                throw new Exception("[CurrentApnGet] App not permitted to use this method");
            }

            // Available only on GPOS780.
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[CurrentApnGet] Method not available");
            }

            Log.i(logTag, "CurrentApnGet");

            // The whole APN list is read before the connected id, and both must succeed before any
            // matching starts.
            List<ContentValues> all = ApnListGet();
            String id = ApnGetConnectedId();

            // The first entry whose "_id" equals the connected id is returned. Null is returned
            // when none matches, including when the list is empty.
            for (ContentValues item : all) {
                if (item.getAsString("_id").equals(id)) {
                    return item;
                }
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON button, String iconPath) {
        try {
            throw new Exception("[CustomizeNavigationButtons] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DarkThemeEnabled(boolean enable) {
        try {
            throw new Exception("[DarkThemeEnabled] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DaydreamActiveSet(String component) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamActiveSet")) {
                throw new Exception("[DaydreamActiveSet] App not permitted to use this method");
            }

            Method setActiveDream = controlClass.getMethod("setActiveDream", String.class);
            setActiveDream.invoke(controlInstance, component);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DaydreamEnable(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamEnable")) {
                throw new Exception("[DaydreamEnable] App not permitted to use this method");
            }

            Method setDreamsEnabled = controlClass.getMethod("setDreamsEnabled", boolean.class);
            setDreamsEnabled.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DaydreamModeSet(DAYDREAM_MODE mode) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DaydreamModeSet")) {
                throw new Exception("[DaydreamModeSet] App not permitted to use this method");
            }

            Method setWhenToDaydream = controlClass.getMethod("setWhenToDaydream", int.class);
            // A null mode throws NullPointerException here, which leaves through rethrow.
            setWhenToDaydream.invoke(controlInstance, mode.getValue());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "DoubleTapButtonActionSet")) {
                throw new Exception("[DoubleTapButtonActionSet] App not permitted to use this method");
            }

            // Both enums are reduced to their int codes, which are what the reflected method
            // takes.
            final int buttonCode = button.getValue();
            final int actionCode = action.getValue();

            Method setDoubleTapButtonBehavior = controlClass.getMethod("setDoubleTapButtonBehavior", int.class, int.class);
            setDoubleTapButtonBehavior.invoke(controlInstance, buttonCode, actionCode);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> devices) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "EnableBluetoothDevices")) {
                throw new Exception("[EnableBluetoothDevices] App not permitted to use this method");
            }

            // The signature is checked before the model here, the reverse of
            // C1VisibleMenusConfiguration. This only affects which message a caller sees when both
            // checks would fail.
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnableBluetoothDevices] Method not available");
            }

            Method setBluetoothDevicesType = controlClass.getMethod("setBluetoothDevicesType", String.class);
            // The list is converted to the single String form the device method takes. How an
            // empty or null list is encoded is decided by toBluetoothOptions.
            setBluetoothDevicesType.invoke(controlInstance, toBluetoothOptions(devices));
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableBluetoothFileTransfer(boolean enable) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (isMethodDenied( "EnableBluetoothFileTransfer")) {
                throw new Exception("[EnableBluetoothFileTransfer] App not permitted to use this method");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            Method enableBluetoothFileTransfer = controlClass.getMethod("enableBluetoothFileTransfer", boolean.class);
            enableBluetoothFileTransfer.invoke(controlInstance, enable);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableBrightnessReduction(boolean enabled) {
        try {
            throw new Exception("[EnableBrightnessReduction] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableBrightnessReduction(boolean enable, int value) {
        try {
            // The tag starts in lower case, unlike the one-argument overload, so log filters must
            // match both forms.
            throw new Exception("[enableBrightnessReduction] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableClipboardOverlay(boolean enabled) {
        try {
            throw new Exception("[EnableClipboardOverlay] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableDebugInstallMode(boolean enable) {
        try {
            if (isMethodDenied( "EnableDebugInstallMode")) {
                throw new Exception("[EnableDebugInstallMode] App not permitted to use this method");
            }

            // An enhanced signature is required before the model check runs, so on other models a
            // customer-signed app sees the signature error first.
            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced.");
            }

            Log.i(logTag, "EnableDebugInstallMode " + enable);
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnableDebugInstallMode] Method not available");
            }

            try {
                controlClass.getMethod("enableDebugInstallMode", boolean.class)
                        .invoke(controlInstance, enable);
            } catch (Exception ex) {
                Log.e(logTag, "EnableDebugInstallMode  error:" + ex.getMessage());
                throw new Exception("[EnableDebugInstallMode]  error:" + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnableNightLight(boolean enable) {
        try {
            throw new Exception("[EnableNightLight] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public void EnablePermissionsChange(boolean enable) {
        try {
            // The permission key starts in lower case ("enablePermissionsChange"), unlike the
            // method name.
            if (isMethodDenied( "enablePermissionsChange")) {
                throw new Exception("[EnablePermissionsChange] App not permitted to use this method");
            }

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[EnablePermissionsChange] Method not available");
            }

            if (isCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            }

            try {
                controlClass.getMethod("enablePermissionsChange", boolean.class).invoke(controlInstance, enable);
            } catch (Exception ex) {
                throw new Exception("[EnablePermissionsChange]  error: " + ex.getMessage());
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public int EnableScreenRotation(boolean enabled) {
        try {
            // Declared to return int but always throws, so no value is ever returned.
            throw new Exception("[EnableScreenRotation] Method not available");
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

}
