package br.com.alvonia.gandi;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APP_INFO_ICON;
import br.com.alvonia.gandi.enums.BATTERY_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.CONNECTED_DEVICES_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;

/**
 * Implements IGandi by checking each request and forwarding it to SettingsRemote. Each public
 * method runs the same steps in order: permission check, then a build or model gate where present,
 * then mapping the public enum onto the settings-side type, then one call on settings. A failure
 * at any step stops before settings is called.
 */
class GandiImpl implements IGandi {

    /**
     * The fully qualified class name, "br.com.alvonia.gandi.GandiImpl", serves as the tag for the
     * debug logs below.
     */
    private String logTag = GandiImpl.class.getName();
    private CertificateProvider signatureChecker;
    private boolean active = false;
    private SettingsRemote settings;
    private String allowedMethodsRaw = null;

    @Override
    public void SetTransitionAnimationScale(float scale) throws RemoteException {
        try {

            // A true result means the caller is refused, so the check reads inverted against its
            // name. It runs before any argument is looked at, so a refused app always gets this
            // message, even when it also passed a bad value.
            if(checkMethodPermission("SetTransitionAnimationScale")){
                throw new Exception("[SetTransitionAnimationScale] App not permitted to use this method");
            }

            // Both bounds are inclusive: 0 and 5 pass, while -0.1 or 5.1 are rejected before
            // settings is touched.
            if(scale < 0 || scale > 5){
                throw new Exception("[GetTransitionAnimationScale] Error: Scale value must be between 0 and 5.");
            }

            settings.SetTransitionAnimationScale(scale);

        } catch (Throwable thrown) {
            // Every failure in the body goes through rethrow, including the plain Exceptions built
            // above and any NullPointerException. Callers only ever see what rethrow returns,
            // through this method's throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetUSBCommunicationMode(USB_MODE usbMode) throws RemoteException {
        // The starting 0 is never sent, because every branch of the switch below either assigns a
        // level or throws.
        int level = 0;
        try {

            // This build check runs ahead of the permission check. On a userdebug image every
            // caller gets this message, whatever its permissions.
            if (isUserDebugBuild()) {
                // The message carries the method tag in brackets, as do all messages in this
                // class, so a failure can be traced to its entry point after rethrow.
                throw new Exception("[SetUSBCommunicationMode] Method not available for userdebug image");
            }

            if(checkMethodPermission("SetUSBCommunicationMode")){
                throw new Exception("[SetUSBCommunicationMode] App not permitted to use this method");
            }

            // The numbers 0 to 6 are the values setLevelRemote receives, so renumbering or
            // reordering these cases changes the mode existing callers get. A null usbMode throws
            // NullPointerException at this switch, and the outer catch hands it to rethrow.
            switch (usbMode) {
                case UNBLOCK_ALL:                                level = 0; break;
                case BLOCK_ALL:                                  level = 1; break;
                case BLOCK_ALL_EXCEPT_PRINTER:                   level = 2; break;
                case BLOCK_ALL_EXCEPT_HID:                       level = 3; break;
                case BLOCK_ALL_EXCEPT_PRINTER_AND_HID:           level = 4; break;
                case BLOCK_ALL_EXCEPT_ETHERNET:                  level = 5; break;
                case BLOCK_ALL_EXCEPT_PRINTER_HID_AND_ETHERNET:  level = 6; break;
                // No listed constant reaches this branch. It is here for constants added to
                // USB_MODE without a mapping in this switch.
                default:throw new Exception("[SetUSBCommunicationMode] mode not available: " + usbMode); 
            }

            try {
                settings.setLevelRemote(level);
            } catch (Exception e) {
                // Only the message of the remote failure is kept, prefixed with the method tag.
                // Its type and stack trace are dropped.
                throw new Exception("[SetUSBCommunicationMode]  error:" + e.getMessage());
            }

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleClock(boolean visible) throws RemoteException {

        try {

            if(checkMethodPermission("SetVisibleClock")){
                throw new Exception("[SetVisibleClock] App not permitted to use this method");
            }

            // The log entry is written only after the permission check passes, so refused calls
            // leave no trace here.
            Log.d(logTag, "SetVisibleClock visible: " + visible);

            settings.setClockVisible(visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleIconAppInfo(APP_INFO_ICON appInfoIcon, boolean visible) throws RemoteException {
        SettingsEntryType type;

        try {

            if(checkMethodPermission("SetVisibleIconAppInfo")){
                throw new Exception("[SetVisibleIconAppInfo] App not permitted to use this method");
            }

            // getValue() is called before the switch, so a null appInfoIcon fails at this log line
            // with NullPointerException rather than at the switch.
            Log.d(logTag, "SetVisibleIconAppInfo type: " + appInfoIcon.getValue() + " visible: " + visible);

            // Only SEARCH and OPTION are mapped. Any other constant reaches default and is
            // reported as not available.
            switch (appInfoIcon){
                case SEARCH:
                    type = SettingsEntryType.SEARCH;
                    break;
                case OPTION:
                    type = SettingsEntryType.OPTION;
                    break;
                default:
                    throw new Exception("[SetVisibleIconAppInfo] type not available: " + appInfoIcon);
            }

            settings.setAppInfoIconVisible(type, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION type, boolean visible) throws RemoteException {
        AboutDeviceItem gandiType;

        try {

            if(checkMethodPermission("SetVisibleMenusAboutDevice")){
                throw new Exception("[SetVisibleMenusAboutDevice] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // This overload and its ABOUT_DEVICE_OPTION_ANDROID13 twin split the devices by model.
            // Only the exact, case-sensitive model "GPOS760" can use this one, and every other
            // model can only use the other. The accessibility, apps notifications and battery
            // pairs follow the same split.
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
            }

            switch (type){
                case STATUS:                    gandiType = AboutDeviceItem.STATUS; break;
                case LEGAL_INFORMATION:         gandiType = AboutDeviceItem.LEGAL_INFORMATION; break;
                case ANDROID_VERSION:           gandiType = AboutDeviceItem.ANDROID_VERSION; break;
                case BUILD_NUMBER:              gandiType = AboutDeviceItem.BUILD_NUMBER; break;
                case CUSTOM_BUILD_VERSION:      gandiType = AboutDeviceItem.CUSTOM_BUILD_VERSION; break;
                case MODEL_HARDWARE:            gandiType = AboutDeviceItem.MODEL_HARDWARE; break;
                default:
                    throw new Exception("[SetVisibleMenusAboutDevice] type not available: " + type); 
            }
            
            settings.setAboutDeviceMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAboutDevice(ABOUT_DEVICE_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        DeviceInfoItem3 gandiType;

        try {

            // Both overloads check the same method name, so one permission entry grants or refuses
            // both.
            if(checkMethodPermission("SetVisibleMenusAboutDevice")){
                throw new Exception("[SetVisibleMenusAboutDevice] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // This gate is inverted against the ABOUT_DEVICE_OPTION overload: here "GPOS760" is
            // the only model refused.
            if (model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAboutDevice] Method not available");
            }

            switch (type){
                case STATUS:                    gandiType = DeviceInfoItem3.STATUS; break;
                case LEGAL_INFORMATION:         gandiType = DeviceInfoItem3.LEGAL_INFORMATION; break;
                case DEVICE_NAME:               gandiType = DeviceInfoItem3.DEVICE_NAME; break;
                // The caller-side STORAGE maps to DEVICE_STORAGE. The two enums do not share every
                // constant name, so each case is written out by hand.
                case STORAGE:                   gandiType = DeviceInfoItem3.DEVICE_STORAGE; break;
                case ANDROID_VERSION:           gandiType = DeviceInfoItem3.ANDROID_VERSION; break;
                case BUILD_NUMBER:              gandiType = DeviceInfoItem3.BUILD_NUMBER; break;
                case CUSTOM_BUILD_VERSION:      gandiType = DeviceInfoItem3.CUSTOM_BUILD_VERSION; break;
                case MODEL_HARDWARE:            gandiType = DeviceInfoItem3.MODEL_HARDWARE; break;
                default:
                    throw new Exception("[SetVisibleMenusAboutDevice] type not available: " + type); 
            }
            
            // The DeviceInfoItem3 argument type selects which setAboutDeviceMenuVisible overload
            // runs on settings.
            settings.setAboutDeviceMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION type, boolean visible) throws RemoteException {
        AccessibilityFeature2 gandiType;

        try {

            if(checkMethodPermission("SetVisibleMenusAccessibility")){
                throw new Exception("[SetVisibleMenusAccessibility] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAccessibility] Method not available");
            }

            switch (type){
                case ACCESSIBILITY_MENU:                gandiType = AccessibilityFeature2.ACCESSIBILITY_MENU; break;
                case SELECT_SPEAK:                      gandiType = AccessibilityFeature2.SELECT_SPEAK; break;
                case TALKBACK:                          gandiType = AccessibilityFeature2.TALKBACK; break;
                case TEXT_SPEECH_OUTPUT:                gandiType = AccessibilityFeature2.TEXT_SPEECH_OUTPUT; break;
                // FONT_SIZE_ACC here and DARK_THEME_ACC below lose their suffix on the
                // AccessibilityFeature2 side. A rename on either side must keep these pairs
                // matched.
                case FONT_SIZE_ACC:                     gandiType = AccessibilityFeature2.FONT_SIZE; break;
                case DISPLAY_SIZE:                      gandiType = AccessibilityFeature2.DISPLAY_SIZE; break;
                case DARK_THEME_ACC:                    gandiType = AccessibilityFeature2.DARK_THEME; break;
                case MAGNIFICATION:                     gandiType = AccessibilityFeature2.MAGNIFICATION; break;
                case COLOR_CORRECTION:                  gandiType = AccessibilityFeature2.COLOR_CORRECTION; break;
                case COLOR_INVERSION:                   gandiType = AccessibilityFeature2.COLOR_INVERSION; break;
                case LARGE_MOUSE_POINTER:               gandiType = AccessibilityFeature2.LARGE_MOUSE_POINTER; break;
                case REMOVE_ANIMATIONS:                 gandiType = AccessibilityFeature2.REMOVE_ANIMATIONS; break;
                case AUTOCLICK:                         gandiType = AccessibilityFeature2.AUTOCLICK; break;
                case POWER_BUTTON_CALL:                 gandiType = AccessibilityFeature2.POWER_BUTTON_CALL; break;
                case AUTO_ROTATE_SCREEN:                gandiType = AccessibilityFeature2.AUTO_ROTATE_SCREEN; break;
                case TOUCH_HOLD_DELAY:                  gandiType = AccessibilityFeature2.TOUCH_HOLD_DELAY; break;
                case TIME_TAKE_ACTION:                  gandiType = AccessibilityFeature2.TIME_TAKE_ACTION; break;
                case VIBRATION_HAPTIC_STRENGTH:         gandiType = AccessibilityFeature2.VIBRATION_HAPTIC_STRENGTH; break;
                case MONO_AUDIO:                        gandiType = AccessibilityFeature2.MONO_AUDIO; break;
                case AUDIO_BALANCE:                     gandiType = AccessibilityFeature2.AUDIO_BALANCE; break;
                case CAPTION_PREFERENCES:               gandiType = AccessibilityFeature2.CAPTION_PREFERENCES; break;
                case HIGH_CONTRAST_TEXT:                gandiType = AccessibilityFeature2.HIGH_CONTRAST_TEXT; break;
                case SHORTCUT_FROM_LOCK_SCREEN:         gandiType = AccessibilityFeature2.SHORTCUT_FROM_LOCK_SCREEN; break;
                default:
                    throw new Exception("[SetVisibleMenusAccessibility] type not available: " + type); 
            }
            
            settings.setAccessibilityMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        AccessibilityToggle gandiType;

        try {

            if(checkMethodPermission("SetVisibleMenusAccessibility")){
                throw new Exception("[SetVisibleMenusAccessibility] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // Only models other than "GPOS760" reach the AccessibilityToggle mapping. The
            // ACCESSIBILITY_OPTION overload serves "GPOS760" alone.
            if (model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAccessibility] Method not available");
            }

            switch (type){
                case DISPLAY_SIZE:                          gandiType = AccessibilityToggle.DISPLAY_SIZE; break;
                case MAGNIFICATION:                         gandiType = AccessibilityToggle.MAGNIFICATION; break;
                case CAPTION_PREFERENCES:                   gandiType = AccessibilityToggle.CAPTION_PREFERENCES; break;
                case COLOUR_AND_MOTION:                     gandiType = AccessibilityToggle.COLOUR_AND_MOTION; break;
                case EXTRA_DIM:                             gandiType = AccessibilityToggle.EXTRA_DIM; break;
                case TIMING_CONTROLS:                       gandiType = AccessibilityToggle.TIMING_CONTROLS; break;
                case AUDIO_DESCRIPTION:                     gandiType = AccessibilityToggle.AUDIO_DESCRIPTION; break;
                case AUDIO_ADJUSTMENT:                      gandiType = AccessibilityToggle.AUDIO_ADJUSTMENT; break;
                case ACCESSIBILITY_SHORTCUTS:               gandiType = AccessibilityToggle.ACCESSIBILITY_SHORTCUTS; break;
                case TEXT_TO_SPEECH:                        gandiType = AccessibilityToggle.TEXT_TO_SPEECH; break;
                case ACCESSIBILITY_MENU:                    gandiType = AccessibilityToggle.ACCESSIBILITY_MENU; break;
                case SELECT_TO_SPEAK:                       gandiType = AccessibilityToggle.SELECT_TO_SPEAK; break;
                case SWITCH_ACCESS:                         gandiType = AccessibilityToggle.SWITCH_ACCESS; break;
                case TALKBACK:                              gandiType = AccessibilityToggle.TALKBACK; break;
                case TEXT_TO_SPEECH_PREFERRED_ENGINE:       gandiType = AccessibilityToggle.TEXT_TO_SPEECH_PREFERRED_ENGINE; break;
                case TEXT_TO_SPEECH_LANGUAGE:               gandiType = AccessibilityToggle.TEXT_TO_SPEECH_LANGUAGE; break;
                case TEXT_TO_SPEECH_RATE:                   gandiType = AccessibilityToggle.TEXT_TO_SPEECH_RATE; break;
                case TEXT_TO_SPEECH_PITCH:                  gandiType = AccessibilityToggle.TEXT_TO_SPEECH_PITCH; break;
                case TEXT_TO_SPEECH_PLAY_BTN:               gandiType = AccessibilityToggle.TEXT_TO_SPEECH_PLAY_BTN; break;
                case TEXT_TO_SPEECH_RESET_BTN:              gandiType = AccessibilityToggle.TEXT_TO_SPEECH_RESET_BTN; break;
                default:
                    throw new Exception("[SetVisibleMenusAccessibility] type not available: " + type); 
            }
            
            settings.setAccessibilityMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION type, boolean visible) throws RemoteException {
        AppsSettingsTarget gandiType;
        try {

            if(checkMethodPermission("SetVisibleMenusAppsNotifications")){
                throw new Exception("[SetVisibleMenusAppsNotifications] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
            }

            switch (type){
                case RECENTLY_OPENED_APPS:              gandiType = AppsSettingsTarget.RECENTLY_OPENED_APPS; break;
                case SEE_ALL_APPS:                      gandiType = AppsSettingsTarget.SEE_ALL_APPS; break;
                case CONVERSATIONS:                     gandiType = AppsSettingsTarget.CONVERSATIONS; break;
                case NOTIFICATION:                      gandiType = AppsSettingsTarget.NOTIFICATION; break;
                case DEFAULT_APPS:                      gandiType = AppsSettingsTarget.DEFAULT_APPS; break;
                case PERMISSION_MANAGER:                gandiType = AppsSettingsTarget.PERMISSION_MANAGER; break;
                case SPECIAL_APP_ACCESS:                gandiType = AppsSettingsTarget.SPECIAL_APP_ACCESS; break;
                default:
                    throw new Exception("[SetVisibleMenusAppsNotifications] type not available: " + type); 
            }
            
            settings.setAppsNotificationsMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        NotificationSettingsPage gandiType;
        try {

            if(checkMethodPermission("SetVisibleMenusAppsNotifications")){
                throw new Exception("[SetVisibleMenusAppsNotifications] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // This gate is inverted against the APPS_NOTIFICATIONS_OPTION overload: "GPOS760" is
            // refused here and accepted there.
            if (model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
            }

            switch (type){
                case RECENTLY_OPENED_APPS:                          gandiType = NotificationSettingsPage.RECENTLY_OPENED_APPS; break;
                case SEE_ALL_APPS:                                  gandiType = NotificationSettingsPage.SEE_ALL_APPS; break;
                case CONVERSATIONS:                                 gandiType = NotificationSettingsPage.CONVERSATIONS; break;
                case NOTIFICATION:                                  gandiType = NotificationSettingsPage.NOTIFICATION; break;
                case DEFAULT_APPS:                                  gandiType = NotificationSettingsPage.DEFAULT_APPS; break;
                case PERMISSION_MANAGER:                            gandiType = NotificationSettingsPage.PERMISSION_MANAGER; break;
                case SPECIAL_APP_ACCESS:                            gandiType = NotificationSettingsPage.SPECIAL_APP_ACCESS; break;
                case UNUSED_APPS:                                   gandiType = NotificationSettingsPage.UNUSED_APPS; break;
                case APP_SETTINGS:                                  gandiType = NotificationSettingsPage.APP_SETTINGS; break;
                case NOTIFICATION_HISTORY:                          gandiType = NotificationSettingsPage.NOTIFICATION_HISTORY; break;
                case BUBBLES:                                       gandiType = NotificationSettingsPage.BUBBLES; break;
                case DEVICE_APP_NOTIFICATIONS:                      gandiType = NotificationSettingsPage.DEVICE_APP_NOTIFICATIONS; break;
                case NOTIFICATIONS_ON_LOCK_SCREEN:                  gandiType = NotificationSettingsPage.NOTIFICATIONS_ON_LOCK_SCREEN; break;
                case DO_NOT_DISTURB:                                gandiType = NotificationSettingsPage.DO_NOT_DISTURB; break;
                case HIDE_SILENT_NOTIFICATIONS_IN_STATUS_BAR:       gandiType = NotificationSettingsPage.HIDE_SILENT_NOTIFICATIONS_IN_STATUS_BAR; break;
                case ALLOW_NOTIFICATION_SNOOZING:                   gandiType = NotificationSettingsPage.ALLOW_NOTIFICATION_SNOOZING; break;
                case NOTIFICATION_DOT_ON_APP_ICON:                  gandiType = NotificationSettingsPage.NOTIFICATION_DOT_ON_APP_ICON; break;
                case ENHANCED_NOTIFICATIONS:                        gandiType = NotificationSettingsPage.ENHANCED_NOTIFICATIONS; break;
                default:
                    throw new Exception("[SetVisibleMenusAppsNotifications] type not available: " + type); 
            }
            
            settings.setAppsNotificationsMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION type, boolean visible) throws RemoteException {
        BatteryStat gandiType;
        try {
            
            if(checkMethodPermission("SetVisibleMenusBattery")){
                throw new Exception("[SetVisibleMenusBattery] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusBattery] Method not available");
            }

            switch (type){
                case CHARGING_LEVEL_STATUS:                 gandiType = BatteryStat.CHARGING_LEVEL_STATUS; break;
                case APPS_RUNNING_NORMALLY:                 gandiType = BatteryStat.APPS_RUNNING_NORMALLY; break;
                case BATTERY_SAVER:                         gandiType = BatteryStat.BATTERY_SAVER; break;
                case BATTERY_MANAGER:                       gandiType = BatteryStat.BATTERY_MANAGER; break;
                case BATTERY_PERCENTAGE:                    gandiType = BatteryStat.BATTERY_PERCENTAGE; break;
                case LAST_FULL_CHARGE:                      gandiType = BatteryStat.LAST_FULL_CHARGE; break;
                case SCREEN_USAGE_SINCE_FULL_CHARGE:        gandiType = BatteryStat.SCREEN_USAGE_SINCE_FULL_CHARGE; break;
                default:
                    throw new Exception("[SetVisibleMenusBattery] type not available: " + type); 
            }
            
            settings.setBatteryMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        BatteryOptimization gandiType;
        try {
            
            if(checkMethodPermission("SetVisibleMenusBattery")){
                throw new Exception("[SetVisibleMenusBattery] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // Models other than "GPOS760" use BatteryOptimization, which has BATTERY_USAGE. The
            // "GPOS760" overload uses BatteryStat instead.
            if (model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusBattery] Method not available");
            }

            switch (type){
                case CHARGING_LEVEL_STATUS:                 gandiType = BatteryOptimization.CHARGING_LEVEL_STATUS; break;
                case BATTERY_SAVER:                         gandiType = BatteryOptimization.BATTERY_SAVER; break;
                case BATTERY_MANAGER:                       gandiType = BatteryOptimization.BATTERY_MANAGER; break;
                case BATTERY_PERCENTAGE:                    gandiType = BatteryOptimization.BATTERY_PERCENTAGE; break;
                case BATTERY_USAGE:                         gandiType = BatteryOptimization.BATTERY_USAGE; break;
                default:
                    throw new Exception("[SetVisibleMenusBattery] type not available: " + type); 
            }
            
            settings.setBatteryMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void SetVisibleMenusConnectedDevices(CONNECTED_DEVICES_OPTION type, boolean visible) throws RemoteException {
        ConnectionType gandiType;
        try {
            
            if(checkMethodPermission("SetVisibleMenusConnectedDevices")){
                throw new Exception("[SetVisibleMenusConnectedDevices] App not permitted to use this method");
            }

            String model    = Build.MODEL;
            // Every model other than "GPOS760" is refused. No other method in this class sets
            // connected-devices menus, so on those models this call always throws.
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusConnectedDevices] Method not available");
            }

            switch (type){
                case USB:                           gandiType = ConnectionType.USB; break;
                case PAIR_NEW_DEVICE:               gandiType = ConnectionType.PAIR_NEW_DEVICE; break;
                case CONNECTION_PREFERENCES:        gandiType = ConnectionType.CONNECTION_PREFERENCES; break;
                default:
                    throw new Exception("[SetVisibleMenusConnectedDevices] type not available: " + type); 
            }
            
            settings.setConnectedDevicesMenuVisible(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

}
