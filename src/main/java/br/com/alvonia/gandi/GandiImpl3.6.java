package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.CONNECTED_DEVICES_OPTION;
import br.com.alvonia.gandi.enums.CONNECTION_PREFERENCE_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.LOCATION_OPTION;
import br.com.alvonia.gandi.enums.LOCATION_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.NETWORK_INTERNET_OPTION;
import br.com.alvonia.gandi.enums.PRINT_SETTING_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SCHEDULED_REBOOT_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_OPTION;
import br.com.alvonia.gandi.enums.SOUND_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_SLIDER_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_ICON_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SYSTEM_OPTION;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU_ANDROID13;
import br.com.alvonia.gandi.enums.WIFI_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION_ANDROID13;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Bridge for settings visibility. Supported calls look up a public method on controlClass by name
 * on every call and invoke it on controlInstance. Every other overload, including each ANDROID13
 * overload here, throws "Method not available". All failures pass through rethrow$ and are thrown
 * from there, so no method returns normally after an error.
 */
class GandiImpl3 implements IGandi {
    private Context context;
    private PosApiClient bridge;

    /**
     * Used only for getMethod lookups. getMethod sees public methods only, inherited ones
     * included, so a non-public target raises NoSuchMethodException.
     */
    private Class controlClass;
    /**
     * Receiver for every reflective invoke. It must be an instance of controlClass, or invoke
     * fails with IllegalArgumentException.
     */
    private Object controlInstance;
    private String logTag = GandiImpl3.class.getName();

    /**
     * Not supported here. The throw sits inside the try, so it takes the same rethrow$ path as
     * real failures and callers see one error shape.
     */
    @Override
    public void SetVisibleRecentAppsIcon(boolean available) {
        try {
            throw new Exception("[SetVisibleRecentAppsIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Passes the enum's text to setVisibleMenusConfiguration. Unlike the option methods below,
     * this one has no model check, no signature check and no inner catch, so reflection errors
     * reach rethrow$ unwrapped.
     */
    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean visibility) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            // The permission check comes first, so a denied app gets this message even for an
            // option that would be refused anyway.
            if (IsMethodDenied("SetVisibleMenusSettings")) {
                throw new Exception("[SetVisibleMenusSettings] App not permitted to use this method");
            }

            // A null type fails here with NullPointerException before anything is logged. An
            // option whose getValue() is 18 is refused with the WALLPAPER message before any
            // reflective call.
            if (type.getValue() == 18) {
                throw new Exception("[WALLPAPER] Option not available");
            }

            Log.d(logTag, "SetVisibleMenusSettings enable: " + visibility + " | " + type);

            // The key is type.toString(). For an enum that does not override toString, that is the
            // constant name, so renaming a constant changes the key the control side receives.
            Method method = controlClass.getMethod("setVisibleMenusConfiguration", String.class, boolean.class);
            method.invoke(controlInstance, type.toString(), visibility);
        } catch (Throwable thrown) {
            // This catch also takes the checked reflection exceptions declared in the throws
            // clause, so they leave through rethrow$ like everything else.
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSettings( VISIBLE_SETTINGS_MENU_ANDROID13 type, boolean visibility ) {
        try {
            throw new Exception("[SetVisibleMenusSettings] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleSliderOptions(SOUND_SLIDER_OPTION type, boolean visibility) {
        try {
            throw new Exception("[SetVisibleSliderOptions] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION statusOption, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionStatus] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStatus( STATUS_OPTION_ANDROID13 statusOption, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionStatus] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION storageIconOption, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionStorageIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Steps run in this order: permission check, log, model check, signature check, option-to-key
     * mapping, reflective call. Each step throws on failure, so later steps never run for a
     * rejected call.
     */
    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION option, boolean visible) {
        try {
            if (IsMethodDenied("SetVisibleOptionSavedNetwork")) {
                throw new Exception("[SetVisibleOptionSavedNetwork] App not permitted to use this method");
            }
            // String.valueOf logs "null" for a null option. The switch below then throws
            // NullPointerException.
            Log.i(logTag, "SetVisibleOptionSavedNetwork " + String.valueOf(option));

            // This is an exact, case-sensitive match on Build.MODEL. Any other model string is
            // refused.
            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
            }

            String callParameter = "";
            // A true result refuses the call. Only the false branch maps the option and reaches
            // the control call.
            if (IsCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                // Only PRIVACY and NETWORK_USAGE map to a key. Any other constant throws, so a new
                // enum constant stays refused until a case is added here.
                switch (option) {
                    case PRIVACY:
                        callParameter = "WIFI_PRIVACY";
                        break;
                    case NETWORK_USAGE:
                        callParameter = "WIFI_NETWORK_USAGE";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionSavedNetwork] type not available");
                }
            }
            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                // Only the message text carries into the new exception. For an
                // InvocationTargetException that text is usually null, and the underlying failure
                // is in getCause().
                Log.e(logTag, "SetVisibleOptionSavedNetwork  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionSavedNetwork]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION_ANDROID13 option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Follows the same sequence as SetVisibleOptionSavedNetwork. The difference is that reflection
     * errors are not caught and rewrapped here; they go straight to rethrow$.
     */
    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION option, boolean visible) throws IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        try {
            if (IsMethodDenied("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionWifi " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionWifi] Method not available");
            }

            String callParameter = "MESSAGE_SCANNING";

            if (IsCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                // MESSAGE_SCANNING is the only accepted option, and it is sent as the
                // WIFI_OFF_LABEL key.
                switch (option) {
                    case MESSAGE_SCANNING:
                        callParameter = "WIFI_OFF_LABEL";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionWifi] type not available");
                }
            }

            Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
            method.invoke(controlInstance, callParameter, visible);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionWifi( WIFI_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionWifi] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionConnectionPreferences(CONNECTION_PREFERENCE_OPTION option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionConnectionPreferences] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Follows the same sequence as SetVisibleOptionSavedNetwork. FORCE_STOP and
     * INSTALL_UNKNOWN_APPS are the only accepted options.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION option, boolean visible) {
        try {
            if (IsMethodDenied("SetVisibleOptionAppInfoIcon")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionAppInfoIcon " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");
            }

            String callParameter = "";

            if (IsCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case FORCE_STOP:
                        callParameter = "APPS_FORCE_STOP_BUTTON";
                        break;
                    case INSTALL_UNKNOWN_APPS:
                        callParameter = "INSTALL_UNKNOWN_APPS";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionAppInfoIcon] type not available");
                }
            }
            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                Log.e(logTag, "SetVisibleOptionAppInfoIcon  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionAppInfoIcon]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionAppInfoIcon( APP_INFO_ICON_OPTION_ANDROID13 option, boolean visible ) {
        try {
            // Unlike the other ANDROID13 overloads, this one checks permission first. A denied app
            // therefore sees the permission message instead of "Method not available".
            if (IsMethodDenied("SetVisibleOptionAppInfoIcon")) {
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");
            }
            throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION option, boolean visible) {
        try {
            throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionBatteryUsage( BATTERY_USAGE_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Follows the same sequence as SetVisibleOptionSavedNetwork, with eight accepted options.
     */
    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION option, boolean visible) {
        try {
            if (IsMethodDenied("SetVisibleOptionMobileNetwork")) {
                throw new Exception("[SetVisibleOptionMobileNetwork] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleOptionMobileNetwork " + String.valueOf(option));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
            }

            String callParameter = "";

            if (IsCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                switch (option) {
                    case ROAMING:
                        callParameter = "MOBILE_NETWORK_ROAMING";
                        break;
                    case DATA_WARNING_LIMIT:
                        callParameter = "MOBILE_NETWORK_DATA_WARNING_LIMIT";
                        break;
                    case APP_DATA_USAGE:
                        callParameter = "MOBILE_NETWORK_APP_DATA_USAGE";
                        break;
                    case CHOOSE_NETWORK:
                        callParameter = "MOBILE_NETWORK_NETWORK_CATEGORY";
                        break;
                    case ACCESS_POINT_NAMES:
                        callParameter = "MOBILE_NETWORK_ACCESS_POINT_NAMES";
                        break;
                    case USER_CONTROLLED_PLMN:
                        callParameter = "MOBILE_NETWORK_USER_CONTROLLED_PLMN";
                        break;
                    case DATA_USED:
                        callParameter = "MOBILE_NETWORK_DATA_USED";
                        break;
                    // Sends the same key as CHOOSE_NETWORK. Either option sets the one shared
                    // entry, and the later call decides visibility for both.
                    case AUTOMATICALLY_SELECT:
                        callParameter = "MOBILE_NETWORK_NETWORK_CATEGORY";
                        break;
                    default:
                        throw new Exception("[SetVisibleOptionMobileNetwork] type not available");
                }
            }

            try {
                Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                method.invoke(controlInstance, callParameter, visible);
            } catch (Exception error) {
                Log.e(logTag, "SetVisibleOptionMobileNetwork  error:" + error.getMessage());
                throw new Exception("[SetVisibleOptionMobileNetwork]  error:" + error.getMessage());
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleOptionMobileNetwork( MOBILE_NETWORK_OPTION_ANDROID13 option, boolean visible ) {
        try {
            throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Menus
    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAppsNotifications(APPS_NOTIFICATIONS_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAppsNotifications] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusPrintSetting(PRINT_SETTING_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrintSetting] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusStorage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusStorage] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusBattery] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusBattery(BATTERY_OPTION_ANDROID13 menu, boolean visible  ) {
        try {
            throw new Exception("[SetVisibleMenusBattery] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusConnectedDevices(CONNECTED_DEVICES_OPTION menu, boolean visible) {
        try {
            throw new Exception("[setVisibleMenusConnectedDevices] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusNetworkInternet(NETWORK_INTERNET_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusNetworkInternet] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSecurity] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSecurity] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrivacy] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusPrivacy] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusScheduledReboot(SCHEDULED_REBOOT_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusScheduledReboot] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSystem(SYSTEM_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSystem] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSound(SOUND_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSound] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusSound(SOUND_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusSound] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusDisplay] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusDisplay] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusLocation] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusLocation] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Runs the same checks as the option methods, but the mapping and the invocation sit inside
     * the else branch. TEXT_SPEECH_OUTPUT is the only accepted menu.
     */
    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION menu, boolean visible) {
        try {
            if (IsMethodDenied("SetVisibleMenusAccessibility")) {
                throw new Exception("[SetVisibleMenusAccessibility] App not permitted to use this method");
            }
            Log.i(logTag, "SetVisibleMenusAccessibility " + String.valueOf(menu));

            if (!Build.MODEL.equals("GPOS780")) {
                throw new Exception("[SetVisibleMenusAccessibility] Method not available");
            }
            if (IsCustomerSignature()) {
                throw new Exception("Application signature is not enhanced");
            } else {
                String param = "";
                switch (menu) {
                    case TEXT_SPEECH_OUTPUT:
                        param = "ACCESSIBILITY_SCREEN_READERS";
                        break;
                    default:
                        throw new Exception("[SetVisibleMenusAccessibility] type not available");
                }
                // The lookup and invoke are wrapped so a failure is logged and rethrown with this
                // method's prefix. Only the message text is kept.
                try {
                    Method method = controlClass.getMethod("systemConfigurationMenuVisibilitySet", String.class, boolean.class);
                    method.invoke(controlInstance, param, visible);
                } catch (Exception error) {
                    Log.e(logTag, "SetVisibleMenusAccessibility  error:" + error.getMessage());
                    throw new Exception("[SetVisibleMenusAccessibility]  error:" + error.getMessage());
                }
            }
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Override
    public void SetVisibleMenusAccessibility(ACCESSIBILITY_OPTION_ANDROID13 menu, boolean visible) {
        try {
            throw new Exception("[SetVisibleMenusAccessibility] Method not available");
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
