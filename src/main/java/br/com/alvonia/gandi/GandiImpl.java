/*
 * Implements IGandi as a guarded front for a device settings service on POS models. The
 * constructor obtains the SDK objects through initSdk and the caller's allowed-method list through
 * loadAllowedMethods. Each public method then asks checkMethodPermission, where true means
 * refused, and usually tests Build.MODEL and the signature level from isCustomer. It converts
 * public enums into service-side types through a private helper or an inline switch, then forwards
 * to settings. Failures are built as plain Exceptions and escape through Lombok's @SneakyThrows or
 * through rethrowUnchecked, so callers get them unwrapped and undeclared, while models GPOS760,
 * GPOS790 and GPOS790M decide which of the paired overloads works on a device.
 */
package br.com.alvonia.gandi;

import android.app.WallpaperManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION;
import br.com.alvonia.gandi.enums.ABOUT_DEVICE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION;
import br.com.alvonia.gandi.enums.ACCESSIBILITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION;
import br.com.alvonia.gandi.enums.APPS_NOTIFICATIONS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.APP_INFO_ICON;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BUTTON_ACTION;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.CHECK_CARD_TYPE;
import br.com.alvonia.gandi.enums.CONNECTED_DEVICES_OPTION;
import br.com.alvonia.gandi.enums.CONNECTION_PREFERENCE_OPTION;
import br.com.alvonia.gandi.enums.CUSTOMIZE_BUTTON;
import br.com.alvonia.gandi.enums.DAYDREAM_MODE;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.ENABLE_BLUETOOTH_DEVICES;
import br.com.alvonia.gandi.enums.F1_BUTTON_FUNCTION;
import br.com.alvonia.gandi.enums.IMEI_SLOT;
import br.com.alvonia.gandi.enums.INTERVAL_TYPE_APP_USAGE_STATS;
import br.com.alvonia.gandi.enums.LOCATION_OPTION;
import br.com.alvonia.gandi.enums.LOCATION_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gandi.enums.NETWORK_INTERNET_OPTION;
import br.com.alvonia.gandi.enums.NETWORK_TYPE;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR;
import br.com.alvonia.gandi.enums.ORDER_ICON_STATUSBAR_ANDROID13;
import br.com.alvonia.gandi.enums.PRINT_SETTING_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.PROP_SYSTEM;
import br.com.alvonia.gandi.enums.RADIOS_AIRPLANE_MODE;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SCHEDULED_REBOOT_OPTION;
import br.com.alvonia.gandi.enums.SCREEN_LOCK_TYPE;
import br.com.alvonia.gandi.enums.SECURITY_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SIM_CARD;
import br.com.alvonia.gandi.enums.SIM_CARD_STATUS;
import br.com.alvonia.gandi.enums.SLIDER_SIDE;
import br.com.alvonia.gandi.enums.SOUND_OPTION;
import br.com.alvonia.gandi.enums.SOUND_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_SLIDER_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_ICON_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.SYSTEM_OPTION;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.USB_MODE;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU_ANDROID13;
import br.com.alvonia.gandi.enums.WIFI_MODE;
import br.com.alvonia.gandi.enums.WIFI_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION_ANDROID13;
import br.com.alvonia.gandi.modal.APP_USAGE_BATTERY;
import br.com.alvonia.gandi.modal.APP_USAGE_STATUS;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import lombok.SneakyThrows;

/**
 * Each public call reaches settings only after checkMethodPermission. The order of the gates
 * inside a method therefore decides which error message a caller sees first when it fails more
 * than one of them.
 */
class GandiImpl implements IGandi {
    /**
     * Tag for Log calls in the helpers and most public methods. It holds the fully qualified class
     * name, the same text as className.
     */
    private String logTag = GandiImpl.class.getName();
    /**
     * SDK entry point from DalLiteUser.getInstance. Besides supplying settings and
     * signatureChecker, GetDeviceSerialNumber and GetDeviceVersion read it directly through
     * getSystemInfo().
     */
    private DalLiteUser deviceInfo;
    /**
     * Proxy that receives almost every forwarded call. It is taken from deviceInfo in initSdk and
     * stays null if that setup failed, in which case every method that uses it fails with
     * NullPointerException.
     */
    private SettingsRemote settings;
    /**
     * Returns the SystemLevel for a package name. isCustomer, isFactoryOrSystem, GetJson and
     * SetJson all ask it about this app's own package, never about a package the caller supplies.
     */
    private CertificateProvider signatureChecker;
    /**
     * Application context, used for the content resolver, the package manager, WallpaperManager
     * and AudioManager.
     */
    private Context context;
    /**
     * Turns true after the allowed-method list has been fetched from the provider once. While it
     * is false, loadAllowedMethods tries the provider again on every call. A FACTORY or SYSTEM
     * level package skips the fetch entirely, so for it this stays false.
     */
    private boolean active;

    /**
     * Log tag used by the permission list loader and by the provider-backed GetJson and SetJson.
     * It has the same value as logTag.
     */
    private String className = GandiImpl.class.getName();
    /**
     * Upper-case method names parsed from allowedMethodsRaw. The list starts empty, and while it
     * is empty checkMethodPermission decides by signature level alone.
     */
    private List<String> allowedMethods = new ArrayList<>();
    /**
     * Raw "return" text from the provider: a bracketed list of quoted names separated by commas.
     * It is null until a fetch succeeds, and while it is null the parse step in loadAllowedMethods
     * is skipped.
     */
    private String allowedMethodsRaw;

    /**
     * The order of setup matters. initSdk must come before loadAllowedMethods, because the loader
     * calls isFactoryOrSystem, which reads signatureChecker. The flags are reset first so the
     * loader starts from a state where nothing has been fetched.
     */
    GandiImpl(Context context) {
        active = false;
        allowedMethodsRaw = null;

        // Keeping the application context means this object never holds a shorter-lived context
        // such as an Activity, whatever context the caller passed in.
        this.context = context.getApplicationContext();
        initSdk(this.context);
        // A failed first load is only printed, and the object is still built. Because
        // checkMethodPermission reloads the list on every call, a later call can still fetch it.
        try {
            loadAllowedMethods();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps BUTTON_ACTION by its numeric value rather than by constant. Values 0, 1, 2, 5, 6 and 7
     * have a SystemKeyAction. Every other value, for example 3 or 4, yields null, which
     * DoubleTapButtonActionSet and LongTapButtonActionSet forward to settings unchanged. A null
     * button throws NullPointerException at getValue.
     */
    private SystemKeyAction toButtonBehavior(BUTTON_ACTION button) {
        if (button.getValue() == 0) {
            return SystemKeyAction.NOTHING;
        } else if (button.getValue() == 1) {
            return SystemKeyAction.MENU;
        } else if (button.getValue() == 2) {
            return SystemKeyAction.APP_SWITCH;
        } else if (button.getValue() == 5) {
            return SystemKeyAction.IN_APP_SEARCH;
        } else if (button.getValue() == 6) {
            return SystemKeyAction.LAUNCH_CAMERA;
        } else if (button.getValue() == 7) {
            return SystemKeyAction.SLEEP;
        }
        return null;
    }

    /**
     * Value 1 selects the system store and 2 the user store, and any other value yields null.
     * InstallCAcertificate and UninstallCustomerCaCertificate pass the result to settings without
     * checking it.
     */
    private CertStoreType toCaCertificateType(CA_TYPE caType) {
        if (caType.getValue() == 1) {
            return CertStoreType.TYPE_SYSTEM_CA;
        } else if (caType.getValue() == 2) {
            return CertStoreType.TYPE_USER_CA;
        }
        return null;
    }

    /**
     * Values 0 to 4 map in order to NONE, SWIPE, PATTERN, PIN and PASSWORD. Any other value yields
     * null, and ScreenLockSet sends that null on to screenLockSet.
     */
    private LockType toScreenLockMode(SCREEN_LOCK_TYPE type) {

        if (type.getValue() == 0) {
            return LockType.NONE;
        } else if (type.getValue() == 1) {
            return LockType.SWIPE;
        } else if (type.getValue() == 2) {
            return LockType.PATTERN;
        } else if (type.getValue() == 3) {
            return LockType.PIN;
        } else if (type.getValue() == 4) {
            return LockType.PASSWORD;
        }
        return null;
    }

    /**
     * DOCK, SLEEP and EITHER are refused with an exception before any mapping, so DaydreamModeSet
     * fails for them without touching settings. The tests compare by identity, so a null daydream
     * passes the refusal and every branch below and returns null.
     */
    private SleepPolicy toDaydreamPolicy(DAYDREAM_MODE daydream) throws Exception{
        if (daydream == DAYDREAM_MODE.DOCK || daydream == DAYDREAM_MODE.SLEEP || daydream == DAYDREAM_MODE.EITHER) {
            throw new Exception("Not supported, valid only options WHILE_CHARGING, NEVER and ALWAYS.");
        }

        if (daydream == DAYDREAM_MODE.WHILE_CHARGING) {
            return SleepPolicy.WHILE_CHARGING;
        } else if (daydream == DAYDREAM_MODE.NEVER) {
            return SleepPolicy.NEVER;
        } else if (daydream == DAYDREAM_MODE.ALWAYS) {
            return SleepPolicy.ALWAYS;
        }
        return null;
    }

    /**
     * Recognises only the values 3, 4 and 82, and everything else yields null.
     * DoubleTapButtonActionSet, LongTapButtonActionSet and NavigationButtonEnable all use this
     * mapping and send a null result on.
     */
    private NavigationKey toNavigationButtonKind(NAVIGATION_BUTTON type) {
        if (type.getValue() == 3) {
            return NavigationKey.HOME_BUTTON;
        } else if (type.getValue() == 4) {
            return NavigationKey.BACK_BUTTON;
        } else if (type.getValue() == 82) {
            return NavigationKey.MENU_BUTTON;
        }
        return null;
    }

    /**
     * Maps by numeric value. Values 1 to 14 and 19 to 22 give a tile, and values 15 to 18 throw
     * with the option's name in brackets. Any other value, such as 0 or 23, yields null. For
     * example, 12 gives DO_NOT_DISTURB and 16 throws "[BATTERY_SAVER] Option not available".
     */
    private QuickSettingsTile toConfigMenuItem(SYSTEM_CONFIGURATION_MENU menu) throws Exception {
        switch (menu.getValue()) {
            case 1:
                return QuickSettingsTile.LOCATION;
            case 2:
                return QuickSettingsTile.AIRPLANE;
            case 3:
                return QuickSettingsTile.LOCATION_AND_AIRPLANE;
            case 4:
                return QuickSettingsTile.WIFI;
            case 5:
                return QuickSettingsTile.BLUETOOTH;
            case 6:
                return QuickSettingsTile.SETTINGS;
            case 7:
                return QuickSettingsTile.MOBILE_DATA;
            case 8:
                return QuickSettingsTile.HOTSPOT;
            case 9:
                return QuickSettingsTile.CAST;
            case 10:
                return QuickSettingsTile.FLASHLIGHT;
            case 11:
                return QuickSettingsTile.NIGHT_LIGHT;
            case 12:
                return QuickSettingsTile.DO_NOT_DISTURB;
            case 13:
                return QuickSettingsTile.DATA_SAVER;
            case 14:
                return QuickSettingsTile.MEDIA_VOLUME_BAR;
            case 15:
                // Because these four options throw instead of returning null,
                // SystemConfigurationMenuVisibilitySet reports them to the caller rather than
                // sending anything to settings.
                throw new Exception("[MENU_EDITOR] Option not available");
            case 16:
                throw new Exception("[BATTERY_SAVER] Option not available");
            case 17:
                throw new Exception("[INVERT_COLORS] Option not available");
            case 18:
                throw new Exception("[DARK_THEME] Option not available");
            case 19:
                return QuickSettingsTile.NOTIFICATIONS;
            case 20:
                return QuickSettingsTile.SETTINGS_NOTIFICATIONS;
            case 21:
                return QuickSettingsTile.SILENT;
            case 22:
                return QuickSettingsTile.MANAGE;
            // Unknown values return null instead of throwing, and the caller sends that null to
            // systemConfigurationMenuVisibilitySet.
            default:
                return null;
        }
    }

    /**
     * Values 1 to 5 map in order to TETHER, USB, WIFI, SETWIFI and BLUETOOTH. Anything else,
     * including 0, yields null, which TetheringSet forwards.
     */
    private TetherType toTetheringType(TETHERING_OPTION option) {
        if (option.getValue() == 1) {
            return TetherType.TETHER;
        } else if (option.getValue() == 2) {
            return TetherType.USB;
        } else if (option.getValue() == 3) {
            return TetherType.WIFI;
        } else if (option.getValue() == 4) {
            return TetherType.SETWIFI;
        } else if (option.getValue() == 5) {
            return TetherType.BLUETOOTH;
        }
        return null;
    }

    /**
     * Values 0, 1 and 2 map to DEFAULT, ALWAYS_ON and ALWAYS_OFF. For any other value
     * ForceWifiMode forwards null.
     */
    private KeepAwakeMode toWifiModeSetting(WIFI_MODE mode) {
        if (mode.getValue() == 0) {
            return KeepAwakeMode.DEFAULT;
        } else if (mode.getValue() == 1) {
            return KeepAwakeMode.ALWAYS_ON;
        } else if (mode.getValue() == 2) {
            return KeepAwakeMode.ALWAYS_OFF;
        }
        return null;
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties, a class outside
     * the public SDK. Any failure to find or call it is printed, and defaultValue is returned
     * instead. isUserDebugBuild is its only caller here.
     */
    private String getSystemProperty(String key, String defaultValue) {
        try {
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getter = clazz.getMethod("get", String.class, String.class);
                // The getter is static, so invoke ignores the clazz receiver. Passing the Class
                // object instead of null makes no difference to the call.
                return (String) getter.invoke(clazz, key, "unknown");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
        }
        // Reached only when the reflective lookup or call threw, since a successful call returns
        // from inside the try.
        return defaultValue;
    }

    /**
     * Lists the packages that answer a main intent with the HOME and DEFAULT categories. It leaves
     * out com.android.settings and results without activity info. A package with several home
     * activities appears once per activity, and LauncherEnabled uses only the size of this list.
     */
    private List<String> getAllLaunchers(PackageManager packageManager) {
        List<String> launchers = new ArrayList<String>();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // MATCH_DEFAULT_ONLY limits the query to activities that declare the DEFAULT category,
        // matching the category added to the intent.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            // The null test runs first, so packageName is read only when activityInfo exists.
            if (!(resolveInfo.activityInfo == null || resolveInfo.activityInfo.packageName.equals("com.android.settings"))) {
                launchers.add(resolveInfo.activityInfo.packageName);
                // The whole accumulated list is logged on each addition, so with three launchers
                // the third log line shows all three names.
                Log.d(logTag, "getAllLaunchers: " + launchers);
            }
        }
        return launchers;
    }

    /**
     * Converts each constant in list order. The first unknown constant throws, so a partial list
     * is never returned. An empty list would yield an empty result, but EnableBluetoothDevices
     * refuses empty input before calling this.
     */
    private List<BlockType> toBluetoothDeviceTypes(List<ENABLE_BLUETOOTH_DEVICES> deviceTypes) throws Exception {
        List<BlockType> ret = new ArrayList<BlockType>();
        BlockType b = null;
        for (ENABLE_BLUETOOTH_DEVICES type : deviceTypes) {
            switch (type) {
                // The public DEFAULT pairs with BlockType.ALL. The names differ, so this case has
                // to be kept in step by hand if either enum changes.
                case DEFAULT:
                    b = BlockType.ALL;
                    break;
                case BLOCK_ALL:
                    b = BlockType.BLOCK_ALL;
                    break;
                case PRINTER:
                    b = BlockType.PRINTER;
                    break;
                case HEADSET:
                    b = BlockType.HEADSET;
                    break;
                default:
                    // Thrown inside the loop, this ends the whole conversion, and
                    // EnableBluetoothDevices sends nothing.
                    throw new Exception("[ENABLE_BLUETOOTH_DEVICES] Option not available: " + type);
            }
            ret.add(b);
        }
        return ret;
    }

    /**
     * Only RemoteException is caught. Inside ClearUserData, a remote failure here is logged and
     * the later reset steps still run, while any other exception stops the sequence.
     */
    private void forgetAllWifiNetworks() {
        Log.d(logTag, "[START] forgetAllWifiNetworks");

        try {
            settings.forgetAllWiFi();
        } catch (RemoteException e) {
            Log.d(logTag, "[ERROR] Forget All Wifi Networks ");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] forgetAllWifiNetworks");
    }

    /**
     * Fills deviceInfo, settings and signatureChecker in that order. Any exception is printed and
     * swallowed, the fields not yet reached stay null, and the constructor carries on.
     */
    private void initSdk(Context context) {
        try {
            deviceInfo = DalLiteUser.getInstance(context);
            // waits for the SDK instance, always pausing at least once
            do {
                Thread.sleep(5);
            } while (deviceInfo == null);
            // settings and signatureChecker are fetched once here and reused by every later call.
            // Nothing refreshes them afterwards.
            settings = deviceInfo.getSystemManager();
            signatureChecker = deviceInfo.getPackageManager();

            Log.d(logTag, "onCreate: " + "initTwPosSysSdk");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true to refuse the named method and false to allow it, after reloading the list. An
     * empty list allows FACTORY and SYSTEM signed apps and refuses everyone else. An ALLOWALL
     * entry allows every method, and otherwise only listed names pass. For example, with the list
     * [APNSET], "ApnSet" becomes "APNSET" and is allowed, while "ApnSwitch" is refused.
     */
    private boolean checkMethodPermission(String method) throws RemoteException {

        // The size logged here is taken before the reload on the next line, so the first call can
        // log 0 even when the fetched list is longer.
        Log.i(className, "CheckMethodPermission size: " + allowedMethods.size());
        // This reload is what fills allowedMethods. The contains tests below read the field it has
        // just set, not the returned list.
        if (loadAllowedMethods().isEmpty())
            return !isFactoryOrSystem();
        // The marker matches in upper case because loadAllowedMethods upper-cases the whole raw
        // string before splitting it.
        if (allowedMethods.contains("ALLOWALL"))
            return false;

        // return TRUE if methods does not belong to ALLOWED LIST
        return  !(allowedMethods.contains(method.toUpperCase()));
    }

    /**
     * Fetches the raw list from the provider until one fetch succeeds, then re-parses
     * allowedMethodsRaw into allowedMethods on every call. FACTORY and SYSTEM level apps skip the
     * fetch. Their raw text stays null and their list stays empty, so checkMethodPermission allows
     * them everything.
     */
    private List<String> loadAllowedMethods() throws RemoteException {
        Log.i(className, "[ListMethodsAllowed]");
        // While active is false, each call here costs two certificate lookups through
        // isFactoryOrSystem before the provider is even tried.
        if (!active && !(isFactoryOrSystem())) {
            try {
                Log.i(className, "ListMethodsAllowedFast");
                Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                // Calls provider method "ListMethodsAllowed" with an empty argument and no extras.
                // The list is read from the reply under "return".
                Bundle ret = context.getContentResolver().call(uri, "ListMethodsAllowed", "", null);
                allowedMethodsRaw = ret.getString("return");
            } catch (IllegalArgumentException e) {
                Log.e(className, e.getMessage());
                return allowedMethods;
            }
            // Set only after a fetch returns, so later calls reuse allowedMethodsRaw without
            // contacting the provider again.
            active = true;
            Log.i(className, "[ListMethodsAllowed] loaded");
        }

        // Parsing repeats from the raw text on every call, so allowedMethods is replaced by a
        // fresh list each time, even when nothing new was fetched.
        if (allowedMethodsRaw != null) {
            // Drops the first and last characters, removes every double quote and upper-cases the
            // rest. For example, ["ApnSet","GetIMEI"] becomes APNSET,GETIMEI. The raw text must be
            // at least two characters long, or substring throws.
            String jsonS = allowedMethodsRaw.substring(1, allowedMethodsRaw.length() - 1).replaceAll("\"", "").toUpperCase();
            // Entries are not trimmed, so a raw list written with a space after each comma yields
            // names like " GETIMEI" that match nothing. Arrays.asList gives a fixed-size list
            // backed by the split array.
            allowedMethods = Arrays.asList(jsonS.split(","));
        }

        // Returns the field itself, which is the same list checkMethodPermission reads after this
        // call.
        return allowedMethods;
    }

    /**
     * Converts the public icon list into QuickSettingsToggle values for OrderIconsOfStatusBar,
     * position by position in the caller's order. Any exception inside the loop, such as
     * NullPointerException from a null element at the switch, is wrapped in RuntimeException.
     */
    private List<QuickSettingsToggle> toStatusBarIcons(List<ORDER_ICON_STATUSBAR> settings) {
        List<QuickSettingsToggle> icons = new ArrayList<>();
        QuickSettingsToggle icon = null;
        try {
            for (int i = 0; i < settings.size(); i++) {
                ORDER_ICON_STATUSBAR setting = settings.get(i);
                switch (setting) {
                    case LOCATION:
                        icon = QuickSettingsToggle.LOCATION;
                        break;
                    case AIRPLANE:
                        icon = QuickSettingsToggle.AIRPLANE;
                        break;
                    case WIFI:
                        icon = QuickSettingsToggle.WIFI;
                        break;
                    case BLUETOOTH:
                        icon = QuickSettingsToggle.BLUETOOTH;
                        break;
                    case MOBILE_DATA:
                        icon = QuickSettingsToggle.MOBILE_DATA;
                        break;
                    case HOTSPOT:
                        icon = QuickSettingsToggle.HOTSPOT;
                        break;
                    case CAST:
                        icon = QuickSettingsToggle.CAST;
                        break;
                    case FLASHLIGHT:
                        icon = QuickSettingsToggle.FLASHLIGHT;
                        break;
                    case NIGHT_LIGHT:
                        icon = QuickSettingsToggle.NIGHT_LIGHT;
                        break;
                    case DO_NOT_DISTURB:
                        icon = QuickSettingsToggle.DO_NOT_DISTURB;
                        break;
                    case DATA_SAVER:
                        icon = QuickSettingsToggle.DATA_SAVER;
                        break;
                    default:
                        Log.w(logTag, "[OrderIconsOfStatusBar] Option not available: " + settings.get(i));

                }

                icons.add(icon);
            }
        } catch (Exception e) {
            // Wrapping lets the failure leave a method that declares no checked exceptions. The
            // cause is kept inside the RuntimeException.
            throw new RuntimeException(e);
        }

        return icons;
    }

    /**
     * Same conversion for the non-GPOS760 path. It produces ToggleTileSetting values, which
     * OrderIconsOfStatusBarAndroid13 sends to orderIconsOfStatusBar790, and it maps the same
     * eleven options as toStatusBarIcons.
     */
    private List<ToggleTileSetting> toStatusBarIconsAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> settings) {
        List<ToggleTileSetting> icons = new ArrayList<>();
        ToggleTileSetting icon = null;
        try {
            for (int i = 0; i < settings.size(); i++) {
                ORDER_ICON_STATUSBAR_ANDROID13 setting = settings.get(i);
                switch (setting) {
                    case LOCATION:
                        icon = ToggleTileSetting.LOCATION;
                        break;
                    case AIRPLANE:
                        icon = ToggleTileSetting.AIRPLANE;
                        break;
                    case WIFI:
                        icon = ToggleTileSetting.WIFI;
                        break;
                    case BLUETOOTH:
                        icon = ToggleTileSetting.BLUETOOTH;
                        break;
                    case MOBILE_DATA:
                        icon = ToggleTileSetting.MOBILE_DATA;
                        break;
                    case HOTSPOT:
                        icon = ToggleTileSetting.HOTSPOT;
                        break;
                    case CAST:
                        icon = ToggleTileSetting.CAST;
                        break;
                    case FLASHLIGHT:
                        icon = ToggleTileSetting.FLASHLIGHT;
                        break;
                    case NIGHT_LIGHT:
                        icon = ToggleTileSetting.NIGHT_LIGHT;
                        break;
                    case DO_NOT_DISTURB:
                        icon = ToggleTileSetting.DO_NOT_DISTURB;
                        break;
                    case DATA_SAVER:
                        icon = ToggleTileSetting.DATA_SAVER;
                        break;
                    default:
                        Log.w(logTag, "[OrderIconsOfStatusBar] Option not available: " + settings.get(i));

                }

                icons.add(icon);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        return icons;
    }

    /**
     * First of the fixed reset steps in ClearUserData. It sets the wallpaper from a raw resource
     * bundled with this package.
     */
    private void resetWallpaper() {

        Log.d(logTag, "[START] resetWallpaper");

        WallpaperManager wm = WallpaperManager.getInstance(context);
        try {
            // setResource needs the SET_WALLPAPER permission. Without it, the SecurityException is
            // caught below and only logged, so the reset sequence continues.
            wm.setResource(R.raw.default_wallpaper_t);
        } catch (Exception e) {
            Log.d(logTag, "[ERROR] resetWallpaper");
            e.printStackTrace();
        }

        Log.d(logTag, "[END] resetWallpaper");
    }

    /**
     * Removes the bond of every paired device. A failure on one device is logged and the loop
     * moves on to the next, so one device that cannot be unpaired does not stop the rest.
     */
    private void unpairAllBluetoothDevices() {

        Log.d(logTag, "[START] unpairAllBluetoothDevices");

        BluetoothAdapter bondedBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        Set<BluetoothDevice> bondedDevices = bondedBluetoothAdapter.getBondedDevices();

        // An empty or null set skips straight to the closing log line.
        if (bondedDevices != null && bondedDevices.size() > 0) {
            for (BluetoothDevice bluetoothDevice : bondedDevices) {

                Log.d(logTag, "unpair Bluetooth device: " + bluetoothDevice.getName());

                try {
                    // removeBond is not part of the public BluetoothDevice API, so it is looked up
                    // by name on the device's runtime class.
                    Method removeBond = bluetoothDevice.getClass().getMethod("removeBond");
                    removeBond.invoke(bluetoothDevice);
                } catch (Exception e) {
                    Log.d(logTag, "[ERROR] unpairAllBluetoothDevices: " + bluetoothDevice.getName());
                    e.printStackTrace();
                }
            }
        }

        Log.d(logTag, "[END] unpairAllBluetoothDevices");
    }

    /**
     * Last fixed reset step before ClearUserData sends the caller's commands. A RemoteException is
     * printed and swallowed.
     */
    private void wipeSdCard() {

        Log.d(logTag, "[START] wipeSDCard");

        try {
            settings.clearSdcard();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Log.d(logTag, "[END] wipeSDCard");
    }

    /**
     * True only when this app's own package has the CUSTOMER certificate level. Every method that
     * says "Application signature is not enhanced" throws when this is true.
     */
    private boolean isCustomer() throws RemoteException {
        return signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.CUSTOMER;
    }

    /**
     * Asks for the certificate twice, so a level other than FACTORY costs two remote lookups. Any
     * level other than FACTORY or SYSTEM makes this false.
     */
    private boolean isFactoryOrSystem() throws RemoteException {
        return signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.FACTORY ||
                signatureChecker.getCertificate(context.getApplicationContext().getPackageName())==SystemLevel.SYSTEM;
    }

    /**
     * True on a userdebug build or when persist.sys.usertest reads "true". SetUSBCommunicationMode
     * refuses to run when this holds, before it even checks permission.
     */
    private boolean isUserDebugBuild() {

        String displayField = Build.DISPLAY;

        String userTest = getSystemProperty("persist.sys.usertest", "false");

        // contains is case-sensitive, so only the lower-case text "userdebug" in Build.DISPLAY
        // counts, and the property must be exactly "true".
        return displayField.contains("userdebug") || userTest.equals("true");
    }

    // ########## PUBLIC METHODS ##########

    @Override
    public boolean AdbGetMode() throws RemoteException {
        // Most methods follow this shape: a true checkMethodPermission throws, model and signature
        // gates follow, and then the settings call runs. The catch takes every Throwable and hands
        // it to rethrowUnchecked. The caller therefore receives the same exception object, checked
        // or not, without the signature declaring it.
        try {
            String methodName = "AdbGetMode";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // GPOS760 is the only model refused. Every other model gets the service's boolean.
            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            return settings.isXEnabledRemote();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AdbLogEnabled(boolean enabled) throws RemoteException {
        try {
            String methodName = "AdbLogEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // No model or signature gate applies here. Once permission passes, the flag goes
            // straight through.
            settings.adbLogEnabled(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AllowModifyingSystemSettings(boolean enabled) throws RemoteException {
        try {
            String methodName = "AllowModifyingSystemSettings";

            // Permission is tested before the model, so a refused app on GPOS760 gets the
            // permission message rather than "Method not available".
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }

            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }

            settings.setEnabledURemote(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    @Deprecated
    public void AlowModifyingSystemSettings(boolean enabled) {
        // This misspelled deprecated entry always throws, with no permission check.
        // AllowModifyingSystemSettings above is the one that works.
        try {
            throw new Exception("[AlowModifyingSystemSettings] Method not available");
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AndroidInternalDnsCache(boolean enabled) throws RemoteException {
        try {
            String methodName = "AndroidInternalDnsCache";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // Inverse of most gates: only GPOS760 offers this. The signature test comes after it,
            // so on other models even a CUSTOMER app sees "Method not available" first.
            if (!Build.MODEL.equals("GPOS760")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            if(isCustomer()){
                throw new Exception("Application signature is not enhanced.");
            }
            // The service takes a disable flag, so enabled=true sends false and enabled=false
            // sends true.
            settings.disableDnsCache(!enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public String ApnGetConnectedId() throws RemoteException {
        try {
            String methodName = "ApnGetConnectedId";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // The id is returned as the service gives it. CurrentApnGet compares it with each
            // entry's _id value.
            return settings.apnGetConnectedId();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public List<ContentValues> ApnListGet() {
        try {
            String methodName = "ApnListGet";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // The ContentValues returned by the service are changed in place before being handed
            // to the caller.
            List<ContentValues> settingList = settings.apnListGet();
            for (ContentValues settingItem : settingList) {
                // Copies each entry's "id" into the standard BaseColumns._ID column, "_id", which
                // CurrentApnGet then matches on. put replaces any _id already present, and an
                // entry without "id" gets a null _id.
                settingItem.put(BaseColumns._ID, settingItem.getAsString("id"));
            }
            return settingList;
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnRestore() throws RemoteException {
        try {
            String methodName = "ApnRestore";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.apnRestore();
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnRestoreId(String id) throws RemoteException {
        try {
            String methodName = "ApnRestoreId";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // The id is forwarded without any validation on this side.
            settings.apnRestoreId(id);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnSet(ContentValues apnConfig) {
        try {
            String methodName = "ApnSet";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // The caller's ContentValues are read into an ApnConfig and rendered back out. The
            // service therefore receives ApnConfig's rendering rather than the caller's object.
            ApnConfig apn = new ApnConfig();
            apn.fromContentValues(apnConfig);
            settings.apnSet(apn.toContentValues());
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ApnSwitch(String apnConfigId) {
        try {
            String methodName = "ApnSwitch";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.apnSwitch(apnConfigId);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void ApnUpdate(String apnConfigId, ContentValues apnConfig) throws RemoteException {
        try {
            String methodName = "ApnUpdate";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // Unlike ApnSet, the ContentValues here go to the service without the ApnConfig round
            // trip.
            settings.apnUpdate(apnConfigId, apnConfig);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppErrorDialogEnabled(boolean enabled) throws RemoteException {
        try {
            String methodName = "AppErrorDialogEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.appErrorDialogEnabled(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppPermissionEnabled(String packageName, boolean enabled) throws RemoteException {
        try {
            String methodName = "AppPermissionEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // Package name and flag are both forwarded without checks, so only the permission gate
            // applies.
            settings.appPermissionEnabled(packageName, enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AppPowerSaveEnabled(String packageName, boolean enabled) throws RemoteException {
        try {
            String methodName = "AppPowerSaveEnabled";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            settings.appPowerSaveEnabled(packageName, enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AutoAllowPermissions(boolean enabled) throws RemoteException {
        try {
            String methodName = "AutoAllowPermissions";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // The comparison is exact, so only GPOS790 passes, and GPOS790M and GPOS760 are
            // refused.
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[" + methodName + "] Method not available");
            }
            if (isCustomer()) {
                throw new Exception("Application signature is not enhanced.");
            }

            settings.autoAllowPermissions(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public void AutoCheckCard(CHECK_CARD_TYPE cardType) throws RemoteException {
        try {
            String methodName = "AutoCheckCard";
            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }
            // Two flags drive two separate service calls. CONTACT has no break and falls into
            // NON's assignment, giving contact=true and magnetic=false. NON gives false and false,
            // MAG gives false and true, and CONTACT_AND_MAG gives true and true. A null cardType
            // throws NullPointerException at the switch.
            boolean contact = false;
            boolean magnetic = false;

            switch (cardType) {
                case CONTACT:
                    contact = true;
                case NON:
                    magnetic = false;
                    break;
                case MAG:
                    magnetic = true;
                    break;
                case CONTACT_AND_MAG:
                    contact = true;
                    magnetic = true;
                    break;
                default:
                    throw new Exception("[" + methodName + "] Option not available");
            }

            // Contact detection is applied before magnetic detection. If the first call throws,
            // the magnetic setting is left as it was.
            settings.autoCheckCard(contact);
            settings.autoCheckMSR(magnetic);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    /**
     * The boolean overload shares the "AutoCheckCard" permission entry but sets only contact
     * detection, leaving magnetic detection untouched.
     */
    @Override
    public void AutoCheckCard(boolean enabled) throws RemoteException {
        try {
            String methodName = "AutoCheckCard";

            if (checkMethodPermission(methodName)) {
                throw new Exception("[" + methodName + "] App not permitted to use this method");
            }

            settings.autoCheckCard(enabled);
        }catch (Throwable e){
            throw rethrowUnchecked(e);
        }
    }


    @Override
    @SneakyThrows
    public void BatteryPercentEnabled(boolean state) {
        // A true result from checkMethodPermission means the caller is refused. The check runs
        // before any settings call, so a refused caller changes nothing.
        if (checkMethodPermission("BatteryPercentEnabled"))
            throw new Exception("[BatteryPercentEnabled] App not permitted to use this method");
        settings.batteryPercentEnabled(state);
    }

    @Override
    @SneakyThrows
    public void BlockHomeButtonEffect(String ComponentName, boolean state) throws RemoteException {
        // The parameter named ComponentName is a String, and inside this method it shadows the
        // imported ComponentName class.
        if (checkMethodPermission("BlockHomeButtonEffect"))
            throw new Exception("[BlockHomeButtonEffect] App not permitted to use this method");
        settings.blockHomeButtonEffect(ComponentName, state);
    }

    @Override
    @SneakyThrows
    public void BootAnimationSet(String packageAnimation) throws RemoteException {
        if (checkMethodPermission("BootAnimationSet"))
            throw new Exception("[BootAnimationSet] App not permitted to use this method");

        settings.bootAnimationSet(packageAnimation);
    }

    @Override
    @SneakyThrows
    public void BootFirstAnimation(String packageAnimation) throws RemoteException {
        if (checkMethodPermission("BootFirstAnimation"))
            throw new Exception("[BootFirstAnimation] App not permitted to use this method");

        settings.bootFirstAnimation(packageAnimation);
    }

    @Override
    @SneakyThrows
    public void C1VisibleMenusConfiguration(Boolean isVisibleIrmaneEdit) {
        // Always throws, even before the permission check, so every caller sees "not available"
        // whatever its permissions.
        throw new Exception("[C1VisibleMenusConfiguration] Method not available");
    }

    @Override
    @SneakyThrows
    public void CaNotificationEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("CaNotificationEnable"))
            throw new Exception("[CaNotificationEnable] App not permitted to use this method");

        settings.caNotificationEnable(enable);
    }

    @Override
    @SneakyThrows
    public void CameraDoubleTapPowerEnabled(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraDoubleTapPowerEnabled"))
            throw new Exception("[CameraDoubleTapPowerEnabled] App not permitted to use this method");

        settings.cameraDoubleTapPowerEnabled(state);
    }

    @Override
    @SneakyThrows
    public void CameraEnabled(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraEnabled"))
            throw new Exception("[CameraEnabled] App not permitted to use this method");

        // CameraEnabled forwards the flag as given, while CameraHardwareEnable below inverts it
        // for setCameraDisabled. The two reach different service calls.
        settings.cameraEnabled(state);
    }

    @Override
    @SneakyThrows
    public void CameraHardwareEnable(boolean state) throws RemoteException {
        if (checkMethodPermission("CameraHardwareEnable"))
            throw new Exception("[CameraHardwareEnable] App not permitted to use this method");

        // the service expects the inverted flag
        settings.setCameraDisabled(!state);
    }

    @Override
    @SneakyThrows
    public void CanInstallUnknownAppsEnabled(String packageName, boolean state) {
        // Always throws. Neither argument is read, and no permission check runs.
        throw new Exception("[CanInstallUnknownAppsEnabled] Method not available");
    }

    @Override
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(F1_BUTTON_FUNCTION option) throws RemoteException {
        if (checkMethodPermission("ChangeFunctionButtonBehavior"))
            throw new Exception("[ChangeFunctionButtonBehavior] App not permitted to use this method");
        // The model is read once and used for two checks. GPOS760 is refused outright, and
        // GPOS790M is refused only for the PRINTER option.
        String model = Build.MODEL;
        if (model.equals("GPOS760"))
            throw new Exception("[ChangeFunctionButtonBehavior] Method not available");

        // The signature check comes after the model check, so on GPOS760 callers get "not
        // available" rather than the signature error.
        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        // Every path through the switch either assigns Func or throws. Java's definite-assignment
        // rule needs that before the settings call below.
        KeyFunction Func;
        // A null option throws NullPointerException at this enum switch, before any case or the
        // default branch is reached.
        switch (option) {
            case PRINTER:
                if (model.equals("GPOS790M"))
                    throw new Exception("[ChangeFunctionButtonBehavior] type not available: " + option);
                Func = KeyFunction.PRINTER;
                break;
            case DISABLE_BUTTON:
                Func = KeyFunction.DISABLE_BUTTON;
                break;
            case VOLUME_INCREASE:
                Func = KeyFunction.VOLUME_INCREASE;
                break;
            case VOLUME_DECREASE:
                Func = KeyFunction.VOLUME_DECREASE;
                break;
            case HIDE_VOLUME_BAR:
                Func = KeyFunction.HIDE_VOLUME_BAR;
                break;
            default:
                throw new Exception("[ChangeFunctionButtonBehavior] Option not available: " + option);
        }
        // Reached only with a mapped option, so on GPOS790M every option except PRINTER gets here.
        settings.f1ButtonBehaviorConfig(Func);
    }

    @Override
    @Deprecated
    @SneakyThrows
    public void ChangeFunctionButtonBehavior(boolean printerFunction) {
        // Always throws. Only the F1_BUTTON_FUNCTION overload changes the button.
        throw new Exception("[ChangeFunctionButtonBehavior] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public void ChangeLabelStatusAboutDevice(String text) throws RemoteException {
        if (checkMethodPermission("ChangeLabelStatusAboutDevice"))
            throw new Exception("[ChangeLabelStatusAboutDevice] App not permitted to use this method");

        // Null and empty text are rejected before anything is logged or sent.
        if (text == null || text.isEmpty())
            throw new Exception("[ChangeLabelStatusAboutDevice] Text is null or empty");

        // The text is logged in full at debug level before being forwarded.
        Log.d(logTag, "ChangeLabelStatusAboutDevice String: " + text);
        settings.changeLabelStatusAboutDevice(text);
    }

    @Override
    @SneakyThrows
    public void ChangeLabelSubTitleStatusAboutDevice(String aboutDevice) throws RemoteException {
        if (checkMethodPermission("ChangeLabelSubTitleStatusAboutDevice"))
            throw new Exception("[ChangeLabelSubTitleStatusAboutDevice] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        Log.d(logTag, "ChangeLabelSubTitleStatusAboutDevice label: " + aboutDevice);
        // No null or empty check is made here, unlike in ChangeLabelStatusAboutDevice, so the
        // label goes to the service as given.
        settings.changeLabelSubTitleStatusAboutDevice(aboutDevice);
    }

    @Override
    @SneakyThrows
    public void ClearApp(String packageName) throws RemoteException {
        if (checkMethodPermission("ClearApp"))
            throw new Exception("[ClearApp] App not permitted to use this method");

        // Runs only on GPOS790M. The package name is sent as a one-element command array.
        if(!Build.MODEL.equals("GPOS790M"))
            throw new Exception("[clearApp] Method not available");

        // Uses the same clearUserData call as ClearUserData, but with only this package name and
        // without any of the reset steps.
        settings.clearUserData(new String[]{packageName});
    }

    @Override
    @SneakyThrows
    public void ClearUserData(String... cmds) throws RemoteException {
        if (checkMethodPermission("ClearUserData"))
            throw new Exception("[ClearUserData] App not permitted to use this method");

        // These five resets always run before the caller's commands. If any of them throws, none
        // of the commands in cmds are run. An empty cmds still performs all five resets.
        resetWallpaper();
        forgetAllWifiNetworks();
        unpairAllBluetoothDevices();
        // ApnRestore is the public method, so it repeats the permission check under its own name.
        // An app allowed ClearUserData but not ApnRestore is stopped here. By then the wallpaper,
        // Wi-Fi and Bluetooth steps have already run, and the SD card wipe and the caller's
        // commands are skipped.
        ApnRestore();
        wipeSdCard();

        Log.d(logTag, "[START] ClearUserData");
        // The command strings are passed through unchanged, and their meaning is up to the
        // service.
        settings.clearUserData(cmds);
        Log.d(logTag, "[END] ClearUserData");
    }

    @Override
    @SneakyThrows
    public int ClearUserDataGS(String... cmds) {
        // Always throws, so the int result is never returned.
        throw new Exception("[ClearUserDataGS] Method not available");
    }

    @Override
    @SneakyThrows
    public void ConfigureGlobalProxy(String host, int port) throws RemoteException {
        if (checkMethodPermission("ConfigureGlobalProxy"))
            throw new Exception("[ConfigureGlobalProxy] App not permitted to use this method");

        // The host and port are passed on as given. There is no range or null check here.
        settings.configureGlobalProxy(host, port);
    }

    @Override
    @SneakyThrows
    public ContentValues CurrentApnGet() throws RemoteException {
        if (checkMethodPermission("CurrentApnGet"))
            throw new Exception("[CurrentApnGet] App not permitted to use this method");

        Log.i(logTag, "CurrentApnGet");
        // Returns null when no entry's _id equals the connected id, which includes an empty list.
        // A null connected id matches nothing because String.equals(null) is false.
        List<ContentValues> list = ApnListGet();
        // ApnListGet and ApnGetConnectedId each run their own permission check. This method
        // therefore also needs "ApnListGet" and "ApnGetConnectedId" to be allowed, and fails with
        // their messages if they are not.
        String id = ApnGetConnectedId();

        // An entry whose _id is null throws NullPointerException at equals, and @SneakyThrows lets
        // it through to the caller.
        for (ContentValues values : list)
            if (values.getAsString("_id").equals(id))
                return values;

        return null;
    }

    @Override
    @SneakyThrows
    public void CustomizeNavigationButtons(CUSTOMIZE_BUTTON type, String altApp) throws RemoteException {
        if (checkMethodPermission("CustomizeNavigationButtons"))
            throw new Exception("[CustomizeNavigationButtons] App not permitted to use this method");

        if (Build.MODEL.equals("GPOS760"))
            throw new Exception("[CustomizeNavigationButtons] Method not available");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // A null type throws NullPointerException at the switch, before the default branch.
        SoftButton button;
        switch (type){
            case BACK_BUTTON:
                button = SoftButton.BACK_BUTTON;
                break;

            case HOME_BUTTON:
                button = SoftButton.HOME_BUTTON;
                break;

            case MENU_BUTTON:
                button = SoftButton.MENU_BUTTON;
                break;

            default:
                // Reached for any CUSTOMIZE_BUTTON value other than BACK, HOME or MENU.
                throw new Exception("[CustomizeNavigationButtons] type not available: null");
        }
        // altApp is forwarded without checks. What it must contain is up to the service.
        settings.customizeNavigationButtons(button, altApp);
    }

    @Override
    @SneakyThrows
    public void DarkThemeEnabled(boolean enable) throws RemoteException {
        if (checkMethodPermission("DarkThemeEnabled"))
            throw new Exception("[DarkThemeEnabled] App not permitted to use this method");

        settings.DarkThemeEnabled(enable);
    }

    @Override
    @SneakyThrows
    public void DaydreamActiveSet(String id) throws RemoteException {
        if (checkMethodPermission("DaydreamActiveSet"))
            throw new Exception("[DaydreamActiveSet] App not permitted to use this method");

        settings.daydreamActiveSet(id);
    }

    @Override
    @SneakyThrows
    public void DaydreamEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("DaydreamEnable"))
            throw new Exception("[DaydreamEnable] App not permitted to use this method");

        // Turning the screen saver on and choosing which one is active are separate calls,
        // DaydreamEnable and DaydreamActiveSet, each with its own permission entry.
        settings.daydreamEnable(enable);
    }

    @Override
    @SneakyThrows
    public void DaydreamModeSet(DAYDREAM_MODE option) throws RemoteException {
        if (checkMethodPermission("DaydreamModeSet"))
            throw new Exception("[DaydreamModeSet] App not permitted to use this method");

        // toDaydreamPolicy runs only after the permission check, so unsupported modes are reported
        // only to permitted callers, and a null option is sent as null.
        settings.daydreamModeSet(toDaydreamPolicy(option));
    }

    @Override
    @SneakyThrows
    public void DoubleTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        if (checkMethodPermission("DoubleTapButtonActionSet"))
            throw new Exception("[DoubleTapButtonActionSet] App not permitted to use this method");

        // Both conversions can return null for values they do not map, and the pair is sent to the
        // service regardless.
        settings.doubleTapButtonActionSet(toNavigationButtonKind(button), toButtonBehavior(action));
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothDevices(List<ENABLE_BLUETOOTH_DEVICES> list) throws RemoteException {
        if (checkMethodPermission("EnableBluetoothDevices"))
            throw new Exception("[EnableBluetoothDevices] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // Null and empty lists are rejected, but only after the permission and signature checks
        // have passed.
        if (list == null || list.isEmpty())
            throw new Exception("[ENABLE_BLUETOOTH_DEVICES] The list cannot be empty");

        // The conversion runs after the empty check. An unknown constant anywhere in the list
        // aborts the call before anything is sent.
        settings.enableBluetoothDevices(toBluetoothDeviceTypes(list));
    }

    @Override
    @SneakyThrows
    public void EnableBluetoothFileTransfer(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableBluetoothFileTransfer"))
            throw new Exception("[EnableBluetoothFileTransfer] App not permitted to use this method");

        settings.enableBluetoothFileTransfer(enable);
    }

    @Override
    @SneakyThrows
    public void EnableBrightnessReduction(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableBrightnessReduction"))
            throw new Exception("[EnableBrightnessReduction] App not permitted to use this method");

        settings.enableBrightnessReduction(enable);
    }

    @Override
    @SneakyThrows
    public void EnableBrightnessReduction(boolean enable, int level) {
        // The two-argument overload always throws without reading level. Only the one-argument
        // version reaches the service.
        throw new Exception("[enableBrightnessReduction] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnableClipboardOverlay(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableClipboardOverlay"))
            throw new Exception("[EnableClipboardOverlay] App not permitted to use this method");

        // GPOS760 is the only model refused here.
        if (Build.MODEL.equals("GPOS760"))
            throw new Exception("[EnableClipboardOverlay] Method available from Android 13");

        settings.enableClipboardOverlay(enable);
    }

    @Override
    @SneakyThrows
    public void EnableDebugInstallMode(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableDebugInstallMode"))
            throw new Exception("[EnableDebugInstallMode] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        // The public name and the service call differ: enabling debug install mode is sent as
        // secondarySignatureEnable.
        settings.secondarySignatureEnable(enable);
    }

    @Override
    @SneakyThrows
    public void EnableNightLight(boolean enable) {
        // This toggle and EnablePermissionsChange below are always unavailable and skip the
        // permission check.
        throw new Exception("[EnableNightLight] Method not available");
    }

    @Override
    @SneakyThrows
    public void EnablePermissionsChange(boolean enable) {
        throw new Exception("[EnablePermissionsChange] Method not available");
    }

    @Override
    @SneakyThrows
    public int EnableScreenRotation(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableScreenRotation"))
            throw new Exception("[EnableScreenRotation] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        // The order of checks is permission, then signature, then model. A caller failing more
        // than one check sees the earliest failure.
        if (!Build.MODEL.equals("GPOS790M"))
            throw new Exception("[EnableScreenRotation] Method not available");

        // The service's int result is returned unchanged.
        return settings.getStateForFlagRemote(enable);
    }

    @Override
    @SneakyThrows
    public void EnableStorageFullNotification(boolean enable) throws RemoteException {
        if (checkMethodPermission("EnableStorageFullNotification"))
            throw new Exception("[EnableStorageFullNotification] App not permitted to use this method");

        if (isCustomer())
            throw new Exception("Application signature is not enhanced.");

        Log.d(logTag, "EnableStorageFullNotification enable: "+ enable);
        settings.enableStorageFullNotification(enable);
    }

    @Override
    @SneakyThrows
    public void EnableStorageLowNotification(boolean enable) {
        throw new Exception("[EnableStorageLowNotification] Method not available");
    }

    @Override
    @SneakyThrows
    public void FileManagerEnable(boolean enable) throws RemoteException {
        if (checkMethodPermission("FileManagerEnable"))
            throw new Exception("[FileManagerEnable] App not permitted to use this method");

        settings.fileManagerEnable(enable);
    }

    @Override
    @SneakyThrows
    public void ForceWifiMode(WIFI_MODE option) throws RemoteException {
        if (checkMethodPermission("ForceWifiMode"))
            throw new Exception("[ForceWifiMode] App not permitted to use this method");

        // toWifiModeSetting yields null for a WIFI_MODE value outside 0 to 2, and that null is
        // still sent.
        settings.forceWifiMode(toWifiModeSetting(option));
    }

    @Override
    @SneakyThrows
    public void ForgetAllWiFi() throws RemoteException {
        if (checkMethodPermission("ForgetAllWiFi"))
            throw new Exception("[ForgetAllWiFi] App not permitted to use this method");

        // Unlike in the private forgetAllWifiNetworks, a RemoteException here is not swallowed. It
        // reaches the caller through @SneakyThrows.
        settings.forgetAllWiFi();
    }

    @Override
    @SneakyThrows
    public void GalleryEnabled(boolean enable) throws RemoteException {
        if (checkMethodPermission("GalleryEnabled"))
            throw new Exception("[GalleryEnabled] App not permitted to use this method");

        settings.galleryEnabled(enable);
    }

    @Override
    @SneakyThrows
    public Float GetBatteryLevel() throws RemoteException {
        if (checkMethodPermission("GetBatteryLevel"))
            throw new Exception("[GetBatteryLevel] App not permitted to use this method");

        if(Build.MODEL.equals("GPOS760"))
            throw new Exception("[GetBatteryLevel] Method not available");

        // The raw service reading is divided by 1000, so a raw 3850 is returned as 3.85.
        return settings.getCoinBatteryVoltage() / 1000.0F;
    }

    @Override
    @SneakyThrows
    public float GetBatteryUsage(String packageName) throws RemoteException {
        if (checkMethodPermission("GetBatteryUsage"))
            throw new Exception("[GetBatteryUsage] App not permitted to use this method");

        // The float is the service's figure for the named package. No model gate or package check
        // applies.
        return settings.getBatteryUsage(packageName);
    }

    @Override
    @SneakyThrows
    public List<APP_USAGE_BATTERY> GetBatteryUsageOfEachApp() throws RemoteException {
        if (checkMethodPermission("GetBatteryUsageOfEachApp"))
            throw new Exception("[GetBatteryUsageOfEachApp] App not permitted to use this method");

        List<APP_USAGE_BATTERY> appUsageBatteries = new ArrayList<>();
        // Each parcel becomes one entry, with its text as the package name and its amount as the
        // battery usage.
        for (AmountParcel settingsParcel : settings.getBatteryUsageOfEachApp()) {
            APP_USAGE_BATTERY appUsageBattery = new APP_USAGE_BATTERY();
            appUsageBattery.setPackageName(settingsParcel.text);
            appUsageBattery.setBatteryUsage(settingsParcel.amount);
            appUsageBatteries.add(appUsageBattery);
        }
        // An empty result is reported as an exception, never returned as an empty list.
        if(appUsageBatteries.isEmpty())
            throw new Exception("[GetBatteryUsageOfEachApp] List Apps null or empty");

        return appUsageBatteries;
    }

    @Override
    @SneakyThrows
    public boolean GetCameraDisabled(ComponentName cameraComponent) throws RemoteException {
        if (checkMethodPermission("GetCameraDisabled"))
            throw new Exception("[GetCameraDisabled] App not permitted to use this method");

        return settings.isComponentEnabledRemote(cameraComponent);
    }

    @Override
    @SneakyThrows
    public String GetChargerPmicRegisterValue() {
        throw new Exception("[GetChargerPmicRegisterValue] Method not available");
    }

    @Override
    @SneakyThrows
    public String GetConfigFile() throws RemoteException {
        if (checkMethodPermission("GetConfigFile"))
            throw new Exception("[GetConfigFile] App not permitted to use this method");

        // The permission and signature checks sit outside the try block, so their exceptions still
        // reach the caller.
        if (isCustomer())
            throw new Exception("Application signature is not enhanced");

        // Stays null unless the provider returns a bundle without an "error" key. A null bundle,
        // an error entry or any exception all end with null being returned.
        String version = null;
        try {
            Log.i(logTag, "GetConfigFile");
            Uri uri = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
            // Calls provider method "GetConfigFile" with an empty argument and no extras.
            Bundle resultBundle = context.getContentResolver().call(uri, "GetConfigFile", "", null);
            if (resultBundle != null) {
                if (resultBundle.containsKey("error")) {
                    String error = resultBundle.getString("error");
                    // A provider error is only logged. The caller cannot tell it apart from a
                    // reply with no json value, since both end with null.
                    Log.e(logTag, "Erro recebido do ContentProvider: " + error);
                } else {
                    // A bundle without a "json" key also yields null.
                    version = resultBundle.getString("json", null);
                    Log.i(logTag, "Vers\u00e3o da config recebida: " + version);
                }
            } else {
                Log.w(logTag, "Bundle retornado \u00e9 nulo.");
            }
        } catch (Exception e) {
            Log.e(logTag, "Exce\u00e7\u00e3o ao obter config: " + e.getMessage(), e);
        }
        return version;
    }

    @Override
    @SneakyThrows
    public String GetDeviceSerialNumber() {
        if (checkMethodPermission("GetDeviceSerialNumber"))
            throw new Exception("[GetDeviceSerialNumber] App not permitted to use this method");

        // Only the permission check applies to this method. Unlike several others, it has no model
        // or signature check.
        return deviceInfo.getSystemInfo().getVersion();
    }

    @Override
    @SneakyThrows
    public String GetDeviceVersion() throws RemoteException {
        // The 33-byte buffer is filled by the primary module; piLen is not read afterwards. Any
        // nonzero return code is thrown as an error.
        if (!checkMethodPermission("GetDeviceVersion")) {
            byte [] pucAppVer = new byte [33];
            int piLen [] = new int [1];
            // exchange fills pucAppVer in place, and its return code is the only success signal
            // used.
            int iRet = this.deviceInfo.getSystemInfo().exchange(pucAppVer, piLen);
            if (iRet != 0) throw new Exception("Error, ret:" + iRet);

            // começar de baixo pra cima fazendo a checagem se é  numero ou não, quando tiver um numero
            // quer dizer que ali ultrapassou toda string que não é versão

            String str = new String(pucAppVer);
            char [] charArray = str.toCharArray();
            char [] result = new char[0];
            int cont =0;
            // Scans from the end down to index 1 for the last digit, so index 0 is never tested.
            // If no digit is found, result stays empty and "" is returned.
            for (int i = charArray.length-1; i >=1; i--) {
                if (Character.isDigit(charArray[i])) {
                    // Keeps everything up to and including the last digit. For example, 33 chars
                    // whose last digit is at index 4 give cont = 28, so the result has 33 - 28 = 5
                    // chars (indices 0..4).
                    result = new char[charArray.length-cont];
                    break;
                }
                cont++;
            }
            // Copies the kept prefix. When result is empty, this loop does nothing and an empty
            // string is returned.
            for (int i=0; i<result.length; i++) {
                result[i] = charArray[i];
            }
            return new String(result);
        }
        throw new Exception("[GetDeviceVersion] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  int GetDisplayDensityDpi() throws RemoteException {
        if (!checkMethodPermission("GetDisplayDensityDpi")) {
            // The int comes straight from getCountRemote, with no model gate and no range check.
            return this.settings.getCountRemote();
        }
        throw new Exception("[GetDisplayDensityDpi] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean GetFactoryResetEnabled() throws RemoteException {
        if (!checkMethodPermission("GetFactoryResetEnabled")) {
            return this.settings.isRunningRemote();
        }
        throw new Exception("[GetFactoryResetEnabled] App not permitted to use this method");
    }

    @Override
    @Deprecated
    @SneakyThrows
    public  String GetIMEI(int slot) throws RemoteException {
        if (!checkMethodPermission("GetIMEI")) {
            return settings.getIMEI(slot);
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMEI(IMEI_SLOT slot_id) {
        if (!checkMethodPermission("GetIMEI")) {
            // IMEI_SLOT values are 1-based and are shifted to 0-based here. The int and SIM_CARD
            // overloads pass their value unchanged.
            return settings.getIMEI(slot_id.getValue()-1);
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  String GetIMEI(SIM_CARD slot) throws RemoteException {
        if (!checkMethodPermission("GetIMEI")) {
            return settings.getIMEI(slot.getValue());
        }
        throw new Exception("[GetIMEI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMSI(int slot) throws RemoteException {
        if (!checkMethodPermission("GetIMSI")) {
            return settings.getIMSI(slot);
        }
        throw new Exception("[GetIMSI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetIMSI(IMEI_SLOT slot) throws RemoteException {
        if (!checkMethodPermission("GetIMSI")) {
            // Same 1-based to 0-based shift as the IMEI_SLOT overload of GetIMEI.
            return this.settings.getIMSI(slot.getValue()-1);
        }
        throw new Exception("[GetIMSI] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  String GetJson() throws RemoteException {
        // This method is gated by certificate level rather than checkMethodPermission: any level
        // other than CUSTOMER may call it.
        if (this.signatureChecker.getCertificate(context.getApplicationContext().getPackageName()) != SystemLevel.CUSTOMER) {
            String result = null;

            try {
                // Only GPOS760 answers through the content provider. On other models the thrown
                // Exception is not caught below, because the catch handles only
                // IllegalArgumentException.
                if (Build.MODEL.equals("GPOS760")) {
                    Log.i(className, "GetJson");
                    Uri uri = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    // Calls provider method "GetJson" with an empty argument and no extras, and
                    // reads the reply under "return". A null reply bundle throws
                    // NullPointerException, which the IllegalArgumentException catch does not
                    // take.
                    Bundle replyData = context.getContentResolver().call(uri, "GetJson", "", null);
                    result = replyData.getString("return");
                }
                else {
                    throw new Exception("[GetJson] Method not available");
                }
            }catch (IllegalArgumentException e) {
                // An IllegalArgumentException from the provider call is logged, and null is
                // returned instead of a string.
                Log.e(className, e.getMessage());
            }
            return result;
        }
        throw new Exception("Application signature is not enhanced.");
    }

    @Override
    @SneakyThrows
    public  String GetLcdId() {
        throw new Exception("[GetLcdId] Method not available");

    }

    @Override
    @SneakyThrows
    public  String GetMemoryCapacity() throws RemoteException {
        if (!checkMethodPermission("GetMemoryCapacity")) {
            if (Build.MODEL.equals("GPOS760")) {
                // Multiplying by 512L keeps the product in long arithmetic. The byte count is
                // divided by 2^30 and rounded up. For example, 62,500,000 * 512 = 32,000,000,000
                // bytes, which is about 29.8, so "30GB" is returned.
                return ((int) Math.ceil(this.settings.getMemoryCapacity() * 512L / 1.073741824E09)) + "GB";
            }else {
                throw new Exception("[GetMemoryCapacity] Method not available");
            }
        }
        throw new Exception("[GetMemoryCapacity] App not permitted to use this method");
    }

    // Samples the cpu lines twice, 100 ms apart, and returns the busy share in percent
    @Override
    @SneakyThrows
    public double GetProcessingStatus() throws RemoteException {
        if (!checkMethodPermission("GetProcessingStatus")) {

            // First snapshot. Both snapshots come from the same settings call, so their counters
            // line up field by field.
            String procStr = this.settings.getProcStat();
            long totalTime1 = 0L;
            long idleTime1 = 0L;
            Scanner scanner = new Scanner(procStr);
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();
                // Only the leading run of "cpu" lines is read; parsing stops at the first other
                // line. Every cpu line, aggregate and per-core alike, adds to the same totals.
                if (!line.startsWith("cpu")) break;
                // Splitting on \s+ merges repeated spaces, so toks[0] is the label and toks[4] is
                // the fourth counter, taken as idle. A line with fewer than five tokens throws.
                String[] toks = line.split("\\s+");
                // Every counter after the label is summed, so the total includes the idle counter
                // itself. That is why total minus idle gives the busy time.
                for (int i = 1; i < toks.length; i++)
                {
                    totalTime1 += Long.parseLong(toks[i]);
                }
                idleTime1 += Long.parseLong(toks[4]);
            }
            scanner.close();
            try{
                // An interrupt only shortens the wait; the second sample is still taken.
                Thread.sleep(100);
            }catch ( InterruptedException e) {

            }
            // The second snapshot is parsed exactly like the first. The two loops must stay
            // identical, or the differences below would mix different counters.
            String procStr1 = this.settings.getProcStat();
            long totalTime2 = 0L;
            long idleTime2 = 0L;
            Scanner scanner1 = new Scanner(procStr1);
            while (scanner1.hasNextLine()) {
                String line = scanner1.nextLine();
                if (!line.startsWith("cpu")) break;
                String[] toks = line.split("\\s+");
                for (int i = 1; i < toks.length; i++) {
                    totalTime2 += Long.parseLong(toks[i]);
                }
                idleTime2 += Long.parseLong(toks[4]);
            }
            scanner1.close();

            // Worked example: total 1000 to 1100 and idle 800 to 870 give (100 - 70) / 100 * 100 =
            // 30.0. If the two samples are equal, totalTime is 0 and the double division yields
            // NaN.
            long totalTime = (totalTime2 - totalTime1);
            long idleTime = idleTime2 - idleTime1;

            return ((double)(totalTime - idleTime)/totalTime*100);
        }
        throw new Exception("[GetProcessingStatus] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public List< APP_USAGE_STATUS > GetQueryAppUsageStats() {
        // The overload without arguments always throws.
        throw new Exception("[GetQueryAppUsageStats] method has been deprecated");
    }

    @Override
    @SneakyThrows
    public List < APP_USAGE_STATUS > GetQueryAppUsageStats( INTERVAL_TYPE_APP_USAGE_STATS type, long beginTime, long endTime) throws RemoteException {
        if (!checkMethodPermission("GetQueryAppUsageStats")) {

            // beginTime and endTime are forwarded without any ordering or range check, so a begin
            // time after the end time is passed on as given.
            List< APP_USAGE_STATUS > applist = new ArrayList<>();
            UsageInterval intervalType;

            // Maps the public interval enum onto UsageInterval one to one. Any other value throws.
            switch (type) {
                case INTERVAL_DAILY:
                    intervalType = UsageInterval.INTERVAL_DAILY;
                    break;
                case INTERVAL_WEEKLY:
                    intervalType = UsageInterval.INTERVAL_WEEKLY;
                    break;
                case INTERVAL_MONTHLY:
                    intervalType = UsageInterval.INTERVAL_MONTHLY;
                    break;
                case INTERVAL_YEARLY:
                    intervalType = UsageInterval.INTERVAL_YEARLY;
                    break;
                case INTERVAL_BEST:
                    intervalType = UsageInterval.INTERVAL_BEST;
                    break;
                default:
                    throw new Exception("[GetQueryAppUsageStats] type not available: " + type);
            }

            // Each AppUsageStats entry becomes one APP_USAGE_STATUS. lastTimeUsed goes to
            // setLastUsage and lastTimeStamp goes to setLastTimeUsage.
            for (AppUsageStats app : this.settings.queryAppUsageStats(intervalType, beginTime, endTime)) {
                APP_USAGE_STATUS appUsageStatus = new APP_USAGE_STATUS();
                appUsageStatus.setPackageName(app.packageName);
                appUsageStatus.setLastUsage(app.lastTimeUsed);
                appUsageStatus.setLastTimeUsage(app.lastTimeStamp);
                appUsageStatus.setFirstUsageTimeStamp(app.firstTimeStamp);
                appUsageStatus.setTimeInForeground(app.totalTimeInForeground);
                appUsageStatus.setLaunchCount(app.appLaunchCount);
                applist.add(appUsageStatus);
            }

            // An empty query result is reported as an exception, never as an empty list.
            if ( applist.isEmpty() ) {
                throw new Exception("[GetQueryAppUsageStats] List is empty");
            }
            return applist;
        }
        throw new Exception("[GetQueryAppUsageStats] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(int slot) throws RemoteException {
        if (!checkMethodPermission("GetSimSerialNumber")) {
            return settings.getSimSerialNumber(slot);
        }
        throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetSimSerialNumber(IMEI_SLOT slot) {
        if (!checkMethodPermission("GetSimSerialNumber")) {
            // Same 1-based to 0-based shift as the other IMEI_SLOT overloads.
            return this.settings.getSimSerialNumber(slot.getValue() - 1);
        }
        throw new Exception("[GetSimSerialNumber] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public  float GetTransitionAnimationScale() throws RemoteException {
        if (!checkMethodPermission("GetTransitionAnimationScale")) {
            // The float is returned unchanged. SetTransitionAnimationScale accepts values from 0
            // to 5 for the same setting.
            return settings.GetTransitionAnimationScale();
        }
        throw new Exception("[GetTransitionAnimationScale] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public List<String> GetUndeletableAppList() throws RemoteException {
        if (!checkMethodPermission("GetUndeletableAppList")) {
            return this.settings.getUndeletableAppList();
        }
        throw new Exception("[GetUndeletableAppList] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String GetWifiMacAddress() {
        if (!checkMethodPermission("GetWifiMacAddress")) {
            // The string from getNameRemote is returned unchanged, with no formatting applied.
            return this.settings.getNameRemote();
        }
        throw new Exception("[GetWifiMacAddress] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public String ImgCommercialVersionGet() throws RemoteException {
        if (!checkMethodPermission("ImgCommercialVersionGet")) {
            String version = Build.DISPLAY;
            String ver = version;

            // These checks run before split, so split never sees null or an empty string.
            if (version == null || version.length() <= 0) {
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            }

            // Build.DISPLAY is split on "_". For example, "ABC_V1.2.3" yields the segment
            // "V1.2.3", which becomes "1.2.3".
            String [] str = version.split("_");
            // A display string made only of underscores, such as "__", splits into an empty array
            // and is rejected here. split itself never returns null.
            if (str == null || str.length == 0) {
                throw new Exception("[ImgCommercialVersionGet] commercial version does not exist");
            }
            if (str.length > 1) {
                try {
                    // Walks from the last segment down to index 1 and takes the first one that
                    // contains a dot, dropping its first char. If none has a dot, ver keeps the
                    // whole display string.
                    for (int x = str.length-1; x > 0; x--) {
                        if (!TextUtils.isEmpty(str[x]) && str[x].contains(".")) {
                            String auxVer = str[x];
                            ver = auxVer.substring(1, auxVer.length());
                            break;
                        }
                    }

                    // ver keeps the whole display string when no segment contains a dot. This test
                    // therefore fails only when the chosen segment was exactly ".", whose text
                    // after the first character is empty.
                    if (ver.length() <= 0) {
                        throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                    }
                } catch (Exception e) {
                    // Any failure inside is rethrown with the method prefix added in front of the
                    // original message.
                    throw new Exception("[ImgCommercialVersionGet] " + e.getMessage());
                }
            } else {
                String auxVer = str[0];
                // A single segment must contain a dot, or the format is rejected. Its first char
                // is dropped the same way.
                if (!TextUtils.isEmpty(auxVer) && auxVer.contains(".")) {
                    ver = auxVer.substring(1, auxVer.length());
                } else {
                    throw new Exception("[ImgCommercialVersionGet] version format is wrong");
                }
            }

            return ver;
        }
        throw new Exception("[ImgCommercialVersionGet] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public void InstallCAcertificate(CA_TYPE ca_type, String path) throws RemoteException {
        if (!checkMethodPermission("InstallCAcertificate")) {

            // The CA_TYPE is converted to the store type before the path is handed to settings.
            CertStoreType certStoretype = toCaCertificateType(ca_type);

            // An unknown CA_TYPE becomes null and is still sent along with the path.
            this.settings.installCACertificate(certStoretype, path);
        }else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }
    }

    /**
     * This overload shares the "InstallCAcertificate" permission entry, but it sends the text to
     * setTagRemote rather than installing from a file path.
     */
    @Override
    @SneakyThrows
    public void InstallCAcertificate(String mgmt_fqdn) throws RemoteException {
        if (!checkMethodPermission("InstallCAcertificate")) {
            this.settings.setTagRemote(mgmt_fqdn);
        }else {
            throw new Exception("[InstallCAcertificate] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public boolean IsAppForeground(String packageName) throws RemoteException {
        if (!checkMethodPermission("IsAppForeground")) {
            return this.settings.isAppForeground(packageName);
        }
        throw new Exception("[IsAppForeground] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsBackKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsBackKeyEnabled")) {
            String moduleName = Build.MODEL;

            // Unlike most model checks here, this one works on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                boolean value = this.settings.isLockedRemote();
                return value;
            }else {
                throw new Exception("[IsBackKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsBackKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsDeviceEnabled() throws RemoteException {
        if (!checkMethodPermission("IsDeviceEnabled")) {
            return this.settings.isDeviceEnabled();
        }
        throw new Exception("[IsDeviceEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsHomeKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsHomeKeyEnabled")) {
            String moduleName = Build.MODEL;
            // Available on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                return this.settings.isPoweredRemote();
            }else {
                throw new Exception("[IsHomeKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsHomeKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsMenuKeyEnabled() throws RemoteException {
        if (!checkMethodPermission("IsMenuKeyEnabled")) {
            String moduleName = Build.MODEL;
            // Available on every model except GPOS760.
            if (!moduleName.equals("GPOS760")) {
                return this.settings.isQuietRemote();
            }else {
                throw new Exception("[IsMenuKeyEnabled] Method not available");
            }
        }
        throw new Exception("[IsMenuKeyEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsMobileDataEnabled() {
        if (!checkMethodPermission("IsMobileDataEnabled")) {
            // The boolean from isReadyRemote is returned unchanged, and no model gate applies.
            return this.settings.isReadyRemote();
        }
        throw new Exception("[IsMobileDataEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public boolean IsModuleEnabled(MODULE module) throws RemoteException {
        if (!checkMethodPermission("IsModuleEnabled")) {
            String moduleName = Build.MODEL;
            // Module state is only queried on GPOS760. Modules outside the five listed throw.
            if (moduleName.equals("GPOS760")) {
                // The log line runs before the switch, so a null module fails here with
                // NullPointerException.
                Log.d(logTag, "IsModuleEnabled Module Name: "+module.name());

                DeviceType2 moduleType;

                switch (module) {
                    case MAG:
                        moduleType = DeviceType2.MAG;
                        break;
                    case ICC:
                        moduleType = DeviceType2.ICC;
                        break;
                    case PICC:
                        moduleType = DeviceType2.PICC;
                        break;
                    case PED:
                        moduleType = DeviceType2.PED;
                        break;
                    case PRINTER:
                        moduleType = DeviceType2.PRINTER;
                        break;
                    default:
                        throw new Exception("[IsModuleEnabled] type not available: "+ module);
                }
                return this.settings.isModuleEnabled(moduleType);
            }else {
                throw new Exception("[IsModuleEnabled] Method not available");
            }
        }
        throw new Exception("[IsModuleEnabled] App not permitted to use this method");
    }

    @Override
    @SneakyThrows
    public void LauncherEnabled(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("LauncherEnabled")) {

            // The change is only sent when more than one launcher is installed; otherwise it
            // throws.
            if (this.getAllLaunchers(this.context.getPackageManager()).size() > 1) {
                // The service takes a hide flag, so isEnabled=true sends false.
                this.settings.hideLauncher3(!isEnabled);
            }else {
                throw new Exception("There is no other launcher app.");
            }
        }else {
            throw new Exception("[LauncherEnabled] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LocationEnable(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("LocationEnable")) {
            this.settings.locationEnable(isEnabled);
        }
        else {
            throw new Exception("[LocationEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LockScreenCameraVisibility(boolean visibility) throws RemoteException {
        if (!checkMethodPermission("LockScreenCameraVisibility")) {
            this.settings.lockScreenCameraVisibility(visibility);
        }else {
            throw new Exception("[LockScreenCameraVisibility] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void LongTapButtonActionSet(NAVIGATION_BUTTON button, BUTTON_ACTION action) throws RemoteException {
        if (!checkMethodPermission("LongTapButtonActionSet")) {
            // Uses the same conversions as DoubleTapButtonActionSet, and null results are sent the
            // same way. Only the service call differs.
            this.settings.longTapButtonActionSet(toNavigationButtonKind(button), toButtonBehavior(action));
        }else{
            throw new Exception("[LongTapButtonActionSet] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void MediaVolumeSet(int iVolume) throws RemoteException {
        if (!checkMethodPermission("MediaVolumeSet")) {
            // Accepts 0..100 inclusive as a percent and scales it to the stream's own maximum
            // index. For example, 50 with a maximum of 15 gives 7.5, which rounds to 8.
            if (iVolume >= 0 && iVolume <= 100) {
                AudioManager amanager=(AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volPercent = Math.round(((iVolume/100.0f) * maxVolume));
                // Flags 0 sets the volume without extra flags.
                amanager.setStreamVolume(AudioManager.STREAM_MUSIC, volPercent, 0);
            }
            else {
                throw new Exception("[MediaVolumeSet] Volume percent must be between 0 and 100.");
            }
        }
        else {
            throw new Exception("[MediaVolumeSet] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void MobileDataEnabled(boolean isEnabled) {
        if (!checkMethodPermission("MobileDataEnabled")) {
            this.settings.setMobileDataEnabled(isEnabled);
        }else {
            throw new Exception("[MobileDataEnabled] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void NTPCommunicationEnable(boolean isEnabled) throws RemoteException {
        if (!checkMethodPermission("NTPCommunicationEnable")) {
            String moduleName = Build.MODEL;
            // Only GPOS760 accepts this setting; other models throw.
            if (moduleName.equals("GPOS760")) {
                this.settings.enableNtpService(isEnabled);
            }else {
                throw new Exception("[NTPCommunicationEnable] Method not available");
            }
        }else {
            throw new Exception("[NTPCommunicationEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public void  NavigationButtonEnable(NAVIGATION_BUTTON button, boolean visibility) {
        if (!checkMethodPermission("NavigationButtonEnable")) {
            // An unmapped NAVIGATION_BUTTON reaches the service as null.
            this.settings.navigationButtonEnable(toNavigationButtonKind(button), visibility);
        }else {
            throw new Exception("[NavigationButtonEnable] App not permitted to use this method");
        }
    }

    @Override
    @SneakyThrows
    public boolean  OptimizeBatteryCharging(int minimumLevel) {
        // Always throws; the level is not used.
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public boolean  OptimizeBatteryCharging(boolean enable) {
        // Always throws.
        throw new Exception("[OptimizeBatteryCharging] Method not available");
    }

    @Override
    @SneakyThrows
    public void  OptimizeBatteryChargingMenuVisibilitySet(boolean visibility) {
        // Always throws.
        throw new Exception("[OptimizeBatteryChargingMenuVisibilitySet] Method not available");
    }

    @Override
    @SneakyThrows
    public int  OrderIconsOfStatusBar(List<ORDER_ICON_STATUSBAR>  icons) throws RemoteException {
        if (!checkMethodPermission("OrderIconsOfStatusBar")) {
            String moduleName = Build.MODEL;
            if (moduleName.equals("GPOS760")) {
                // A null or empty list is rejected before any conversion. Only GPOS760 gets this
                // far.
                if (icons != null && !icons.isEmpty()) {
                    // Returns the int result of applying the converted icon list.
                    return this.settings.orderIconsOfStatusBar(toStatusBarIcons(icons));
                }
                throw new Exception("[OrderIconsOfStatusBar] The list cannot be empty");
            }else {
                throw new Exception("[OrderIconsOfStatusBar] Method not available");
            }
        }
        throw new Exception("[OrderIconsOfStatusBar] App not permitted to use this method");
    }

    @Override
    public int OrderIconsOfStatusBarAndroid13(List<ORDER_ICON_STATUSBAR_ANDROID13> list) throws RemoteException {

        try {
            // A true result means the caller is refused, not granted. The lookup key is
            // "OrderIconsOfStatusBar" without the Android13 suffix, so renaming it changes which
            // permission entry applies.
            if (this.checkMethodPermission("OrderIconsOfStatusBar") == true) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "App not permitted to use this method"));
            }
            // The model test comes after the permission test, so a refused caller on GPOS760 gets
            // the permission message, not "Method not available".
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "Method not available"));
            }
            // Null and empty are rejected here, before toStatusBarIconsAndroid13 runs, so the backend
            // never receives an empty order.
            if (list == null || list.isEmpty()) {
                throw (new Exception("[OrderIconsOfStatusBar] " + "The list cannot be empty"));
            }
            return settings.orderIconsOfStatusBar790(toStatusBarIconsAndroid13(list));
        } catch (Exception e) {
            // The leading throw tells the compiler this catch never falls through. Methods with a
            // return value therefore need no dummy return after it. Every exception raised above,
            // including the checks' own, leaves through here.
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PasswordSet(String password) throws RemoteException {

        try {
            if (this.checkMethodPermission("PasswordSet") == true) {
                throw (new Exception("[PasswordSet] " + "App not permitted to use this method"));
            }
            // The password is forwarded as given, with no length or null check, and it is never
            // written to the log.
            settings.passwordSet(password);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PhysicalKeySounds(boolean keySounds) throws RemoteException {

        try {
            if (this.checkMethodPermission("PhysicalKeySounds") == true) {
                throw (new Exception("[PhysicalKeySounds] " + "App not permitted to use this method"));
            }
            // The opposite of most model gates: this setting exists only on GPOS760.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[PhysicalKeySounds] " + "Method not available"));
            }

            // The signature test runs after the permission and model tests. Moving it earlier
            // would change which error message a caller sees first.
            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            settings.physicalKeySounds(keySounds);

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean PowerDeliverySupported() throws RemoteException {

        // No permission check here: any caller on GPOS760 can query this. Other models always
        // fail.
        try {

            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[PowerDeliverySupported] " + "Method not available"));
            }

            return settings.isWirelessRemote();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public boolean PowerSaveModeSet(boolean powerSaveMode) {

        // This always throws, and it skips the permission check. The throw sits inside try so the
        // caller gets the same unchecked failure as from every other method.
        try {

            throw (new Exception("[PowerSaveModeSet] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void PreferredTTSEngineSet(String preferredTTSEngine) throws RemoteException {

        try {
            if (this.checkMethodPermission("PreferredTTSEngineSet") == true) {
                throw (new Exception("[PreferredTTSEngineSet] " + "App not permitted to use this method"));
            }
            settings.preferredTTSEngineSet(preferredTTSEngine);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public String ProductImgVersion() throws RemoteException {

        try {

            if (this.checkMethodPermission("ProductImgVersion") == true) {
                throw (new Exception("[ProductImgVersion] " + "App not permitted to use this method"));
            }

            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[ProductImgVersion] " + "Method not available"));
            }
            // GPOS760 is refused above. Every other model gets the service's string back
            // unchanged.
            return settings.ProductImgVersion();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public boolean RebootDevice() throws RemoteException {

        try {
            if (this.checkMethodPermission("RebootDevice") == true) {
                throw (new Exception("[RebootDevice] " + "App not permitted to use this method"));
            }
            // The result is the boolean from isInstalledRemote, passed back without change.
            return settings.isInstalledRemote();

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RebootModem() throws RemoteException {

        try {
            if (this.checkMethodPermission("RebootModem") == true) {
                throw (new Exception("[RebootModem] " + "App not permitted to use this method"));
            }
            settings.rebootModem();
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RemoveAnimationVisibilitySet(boolean removeAnimations) {
        // Unconditionally unavailable, routed through rethrowUnchecked like the rest.
        try {
            throw (new Exception("[RemoveAnimationVisibilitySet] " + "Method not available"));
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RemoveDeviceOwner(String value) throws RemoteException {
        try {
            if (this.checkMethodPermission("RemoveDeviceOwner") == true) {
                throw (new Exception("[RemoveDeviceOwner] " + "App not permitted to use this method"));
            }
            settings.removeDeviceOwner(value);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RescuePartyEnabled(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("RescuePartyEnabled") == true) {
                throw (new Exception("[RescuePartyEnabled] " + "App not permitted to use this method"));
            }
            settings.rescuePartyEnabled(enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RoamingEnabled(SIM_CARD slot, boolean enable) {
        try {
            // Only this slot-specific overload is unavailable. RoamingEnabled(boolean) below works
            // and checks permission under the same "RoamingEnabled" key.
            throw (new Exception("[RoamingEnabled] " + "Method not available"));
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void RoamingEnabled(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("RoamingEnabled") == true) {
                throw (new Exception("[RoamingEnabled] " + "App not permitted to use this method"));
            }
            settings.RoamingEnabled(enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SIMCardEnabled(SIM_CARD slot, boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("SIMCardEnabled") == true) {
                throw (new Exception("[SIMCardEnabled] " + "App not permitted to use this method"));
            }
            // A null slot fails on getValue. That NullPointerException is caught and rethrown
            // unchecked like any other failure.
            settings.simCardEnabled(slot.getValue(), enable);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public SIM_CARD_STATUS SIMConnectivityDetection() {

        try {

            // No SIM_CARD_STATUS is ever produced, and no permission check runs.
            throw (new Exception("[SIMConnectivityDetection] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScheduleReboot(boolean enable) throws RemoteException {
        try {
            if (this.checkMethodPermission("ScheduleReboot") == true) {
                throw (new Exception("[ScheduleReboot] " + "App not permitted to use this method"));
            }
            // Available only on GPOS790, and only to apps whose signature is not the CUSTOMER
            // level.
            if (!Build.MODEL.equals("GPOS790")) {
                throw (new Exception("[ScheduleReboot] " + "Method not available"));
            }

            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            Log.i(logTag, "ScheduleReboot: " + enable);
            // The flag is inverted on the way down: enable=true sends 0 and enable=false sends 1.
            settings.setRebootType(enable ? 0 : 1);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenBrightnessSet(int brightness) {
        try {

            if (this.checkMethodPermission("ScreenBrightnessSet") == true) {
                throw (new Exception("[ScreenBrightnessSet] " + "App not permitted to use this method"));
            }

            // Both bounds are inclusive. 10 and 255 are accepted, 9 and 256 are rejected.
            if (brightness > 255 || brightness < 10) {
                throw (new Exception("[ScreenBrightnessSet] " + "Screen brightness value must be greater than or equal to 10 and less than or equal to 255"));
            }
            settings.screenBrightnessSet(brightness);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenLockSet(SCREEN_LOCK_TYPE screenLockType) throws RemoteException {
        try {
            if (this.checkMethodPermission("ScreenLockSet") == true) {
                throw (new Exception("[ScreenLockSet] " + "App not permitted to use this method"));
            }

            // toScreenLockMode yields null for values outside 0 to 4, and that null goes on to
            // screenLockSet.
            LockType modeEnum = toScreenLockMode(screenLockType);
            settings.screenLockSet(modeEnum);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void ScreenTimeOutSet(int time) throws RemoteException {
        try {

            if (this.checkMethodPermission("ScreenTimeOutSet") == true) {
                throw (new Exception("[ScreenTimeOutSet] " + "App not permitted to use this method"));
            }

            // Zero and negative values are rejected. Any positive value is passed on without an
            // upper bound.
            if (time <= 0) {
                throw (new Exception("[ScreenTimeOutSet] " + "Screen timeout value must be greater than 0"));
            }
            settings.screenTimeOutSet(time);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetAirplaneMode(boolean airplaneMode) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetAirplaneMode") == true) {
                throw (new Exception("[SetAirplaneMode] " + "App not permitted to use this method"));
            }
            settings.setAirplaneMode(airplaneMode);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }


    }

    @Override
    public void SetAirplaneModeVisibility(boolean airplaneModeVisibility) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetAirplaneModeVisibility") == true) {
                throw (new Exception("[SetAirplaneModeVisibility] " + "App not permitted to use this method"));
            }
            settings.setAirplaneModeVisibility(airplaneModeVisibility);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetAnimatorDurationScale(ANIMATION_SCALE animatorDurationScale) {
        try {

            throw (new Exception("[SetAnimatorDurationScale] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public Bundle SetConfigFile(String _pkgName) throws RemoteException {

        try
        {

            if (this.checkMethodPermission("SetConfigFile") == true)
            {
                throw (new Exception("[SetConfigFile] " + "App not permitted to use this method"));
            }

            if (isCustomer())
            {
                throw (new Exception("Application signature is not enhanced"));
            }

            // This preset Bundle is only filled and returned if the provider call below throws.
            Bundle result = new Bundle();

            // Failures of the provider call do not propagate. They come back as a Bundle with
            // success=false and an error text. Permission and signature failures above are still
            // thrown.
            try
            {
                Uri content = Uri.parse("content://br.com.alvonia.autostart.newconfig.device.system.CustomContentProvider");
                // If the provider returns null rather than throwing, result becomes null and null
                // is returned. Only a thrown exception produces the success=false bundle.
                result = context.getContentResolver().call(content, "SetConfigFile", _pkgName, null);
            }
            catch(Exception ex)
            {
                result.putBoolean("success", false);
                result.putString("error",  "Exceção ao chamar ContentProvider: " + ex.getMessage());
            }

            return result;
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDefaultLanguage(String language) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDefaultLanguage") == true) {
                throw (new Exception("[SetDefaultLanguage] " + "App not permitted to use this method"));
            }
            // Only the empty string is checked. A null language throws NullPointerException at
            // isEmpty, which the outer catch rethrows.
            if (language.isEmpty()) {
                throw (new Exception("[SetDefaultLanguage] " + "The language parameter cannot be empty"));
            }

            // The language text is logged before being sent. Its format is not checked beyond
            // being non-empty.
            Log.i(logTag, "[SetDefaultLanguage] language: " + language);

            settings.SetDefaultLanguage(language);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDeviceOwner(ComponentName packageName) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDeviceOwner") == true) {
                throw (new Exception("[SetDeviceOwner] " + "App not permitted to use this method"));
            }
            settings.setDeviceOwner(packageName);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDisplayDensityDpi(int value) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDisplayDensityDpi") == true) {
                throw (new Exception("[SetDisplayDensityDpi] " + "App not permitted to use this method"));
            }
            if (Build.MODEL.equals("GPOS790")) {
                // The minimum applies only on GPOS790, and 193 itself passes. Other models send
                // any value, including zero or negative, straight to the backend.
                if (value < 193) {
                    throw (new Exception("[SetDisplayDensityDpi] " + "The value must be greater than 193"));
                }
            }

            settings.setDisplayDensityDpi(value);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetDrawOverlay(String packageName, boolean isDrawOverlay) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetDrawOverlay") == true) {
                throw (new Exception("[SetDrawOverlay] " + "App not permitted to use this method"));
            }
            // This setting exists only on GPOS760.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetDrawOverlay] " + "Method not available"));
            }

            settings.setDrawOverlay(packageName, isDrawOverlay);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }


    @Override
    public void SetJson(String jsonConfig) throws RemoteException {
        try {

            Log.i(this.className, "[SetJson]");

            // Unlike the other methods, SetJson has no checkMethodPermission gate. Its only gate
            // is the signature level of this package.
            SystemLevel certificate = signatureChecker.getCertificate(context.getApplicationContext().getPackageName());

            if (certificate == SystemLevel.CUSTOMER)
                throw (new Exception("Application signature is not enhanced."));

            // This inner catch takes only IllegalArgumentException, which it logs and swallows.
            // The "Method not available" Exception is not of that type, so it still reaches the
            // outer catch and is rethrown.
            try {

                if (Build.MODEL.equals("GPOS760")) {
                    Log.i(this.className, "SetJson");
                    Uri content = Uri.parse("content://br.com.alvonia.service.listmethodsallowedprovider");
                    Bundle result = context.getContentResolver().call(content, "SetJson", jsonConfig, null);

                    // A null reply bundle throws NullPointerException here. It is not an
                    // IllegalArgumentException, so it reaches the outer catch and is rethrown.
                    String jsonConfigResponse = result.getString("return");

                } else {
                    throw (new Exception("[SetJson] " + "Method not available"));
                }

            } catch (IllegalArgumentException e) {
                Log.e(this.className, e.getMessage());
            }

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetKeepRadiosinAirPlaneMode(List<RADIOS_AIRPLANE_MODE> listRadios) {
        try {

            // Always unavailable, with no permission check.
            throw (new Exception("[SetKeepRadiosinAirPlaneMode] " + "Method not available"));

        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION type, boolean isInserted) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetNavigationOptionStorage") == true) {
                throw (new Exception("[SetNavigationOptionStorage] " + "App not permitted to use this method"));
            }

            // This overload works only on GPOS760. The STORAGE_OPTION_ANDROID13 overload is the
            // reverse: it works everywhere except GPOS760. Both share the
            // "SetNavigationOptionStorage" permission key.
            if (!Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetNavigationOptionStorage] " + "Method not available"));
            }
            Log.d(this.logTag, "SetNavigationOptionStorage type: " + type.getValue() + " visible: " + isInserted);

            // Stays null only when isAll is set. The else branch below is reached only after a
            // case has assigned it.
            StorageCategory2 storageCategory = null;
            boolean isAll = false;

            // A null type already fails at type.getValue() in the log line above. The default case
            // only catches enum constants without a mapping.
            switch (type) {
                case MANAGE_STORAGE:
                    storageCategory = StorageCategory2.MANAGE_STORAGE;
                    break;
                case PHOTO_VIDEOS:
                    storageCategory = StorageCategory2.PHOTO_VIDEOS;
                    break;
                case MUSIC_AUDIO:
                    storageCategory = StorageCategory2.MUSIC_AUDIO;
                    break;
                case GAMES:
                    storageCategory = StorageCategory2.GAMES;
                    break;
                case MOVIE_TV_APPS:
                    storageCategory = StorageCategory2.MOVIE_TV_APPS;
                    break;
                case OTHER_APPS:
                    storageCategory = StorageCategory2.OTHER_APPS;
                    break;
                case FILES:
                    storageCategory = StorageCategory2.FILES;
                    break;
                case SYSTEM:
                    storageCategory = StorageCategory2.SYSTEM;
                    break;
                case ALL:
                    isAll = true;
                    break;
                default:
                    throw (new Exception("[SetNavigationOptionStorage] " + "type not available: " + type));
            }

            if (isAll == true) {
                // ALL applies the flag to every StorageCategory2 value in declaration order. A
                // failure partway leaves the earlier categories already changed.
                for (StorageCategory2 all : StorageCategory2.values())
                    this.settings.setEnableMenusStorage(all, isInserted);
            } else
                this.settings.setEnableMenusStorage(storageCategory, isInserted);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetNavigationOptionStorage(STORAGE_OPTION_ANDROID13 type, boolean isInserted) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetNavigationOptionStorage") == true) {
                throw (new Exception("[SetNavigationOptionStorage] " + "App not permitted to use this method"));
            }

            // Excludes GPOS760, mirroring the STORAGE_OPTION overload above.
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetNavigationOptionStorage] " + "Method not available"));
            }
            Log.d(this.logTag, "SetNavigationOptionStorage type: " + type.getValue() + " visible: " + isInserted);

            StorageSection storageSection = null;
            boolean isAll = false;

            switch (type) {
                case ENABLE_FREE_UP_SPACE:
                    storageSection = StorageSection.ENABLE_FREE_UP_SPACE;
                    break;
                case ENABLE_SYSTEM:
                    storageSection = StorageSection.ENABLE_SYSTEM;
                    break;
                case ENABLE_APPS:
                    storageSection = StorageSection.ENABLE_APPS;
                    break;
                case ENABLE_TRASH:
                    storageSection = StorageSection.ENABLE_TRASH;
                    break;
                case ENABLE_DOCUMENTS_AND_OTHER:
                    storageSection = StorageSection.ENABLE_DOCUMENTS_AND_OTHER;
                    break;
                case ENABLE_GAMES:
                    storageSection = StorageSection.ENABLE_GAMES;
                    break;
                case ENABLE_AUDIO:
                    storageSection = StorageSection.ENABLE_AUDIO;
                    break;
                case ENABLE_VIDEO:
                    storageSection = StorageSection.ENABLE_VIDEO;
                    break;
                case ENABLE_IMAGES:
                    storageSection = StorageSection.ENABLE_IMAGES;
                    break;
                case ALL:
                    isAll = true;
                    break;
                default:
                    throw (new Exception("[SetNavigationOptionStorage] " + "type not available: " + type));
            }

            if (isAll == true) {
                // As above, ALL walks every StorageSection value. A failure midway leaves the
                // earlier sections already set.
                for (StorageSection all : StorageSection.values())
                    this.settings.setEnableMenusStorage790(all, isInserted);
            } else
                this.settings.setEnableMenusStorage790(storageSection, isInserted);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean SetPreferredNetworkType(SIM_CARD slot, NETWORK_TYPE networkType) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetPreferredNetworkType") == true) {
                throw (new Exception("[SetPreferredNetworkType] " + "App not permitted to use this method"));
            }
            // Anything other than SIM1 maps to SIM2, including a null slot. So null selects the
            // second slot instead of failing.
            SimSlot slotSIM = SIM_CARD.SIM1 == slot ? SimSlot.SIM1 : SimSlot.SIM2;
            NetworkMode networkMode = null;

            // A null networkType throws NullPointerException at the switch, which is rethrown
            // unchecked.
            switch (networkType) {

                case NETWORK_MODE_2G_3G_4G:
                    networkMode = NetworkMode.NETWORK_MODE_2G_3G_4G;
                    break;
                case NETWORK_MODE_2G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_2G_ONLY;
                    break;
                case NETWORK_MODE_3G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_3G_ONLY;
                    break;
                case NETWORK_MODE_4G_ONLY:
                    networkMode = NetworkMode.NETWORK_MODE_4G_ONLY;
                    break;
                case NETWORK_MODE_2G_3G:
                    networkMode = NetworkMode.NETWORK_MODE_2G_3G;
                    break;
                default:
                    throw (new Exception("[SetPreferredNetworkType] " + "type not available: " + networkType));
            }

            return settings.setPreferredNetworkType(slotSIM, networkMode);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetSchedulePowerSavingMode(int batteryPercentage) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetSchedulePowerSavingMode") == true) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "App not permitted to use this method"));
            }
            if (Build.MODEL.equals("GPOS760")) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Method not available"));
            }

            // 0 is let through as a special value that skips the range check. Otherwise the value
            // must lie in 10..75 inclusive. For example, 0, 10, 15 and 75 pass, while 5, 80 and -5
            // fail here.
            if (batteryPercentage != 0 && (batteryPercentage < 10 || batteryPercentage > 75)) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Out of range. Minimum is 10% and Maximum is 75%"));
            }

            // Runs after the range check, so it sees only 0 or 10..75. 0 passes because 0 % 5 ==
            // 0; 12 and 73 are rejected.
            if (batteryPercentage % 5 != 0) {
                throw (new Exception("[SetSchedulePowerSavingMode] " + "Invalid value. Must be a multiple of 5."));
            }
            settings.setSchedulePowerSavingMode(batteryPercentage);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public void SetSystemProperty(PROP_SYSTEM type, String valorConfiguracao) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetSystemProperty") == true) {
                throw (new Exception("[SetSystemProperty] " + "App not permitted to use this method"));
            }

            // Available only on GPOS790.
            if (!Build.MODEL.equals("GPOS790")) {
                throw (new Exception("[SetSystemProperty] " + "Method not available"));
            }

            CustomSourceType source = null;
            // Only CUSTOM_SITE and CUSTOM_REGISTRY are mapped. A null type throws
            // NullPointerException at the switch.
            switch (type) {
                case CUSTOM_SITE:
                    source = CustomSourceType.CUSTOM_SITE;
                    break;
                case CUSTOM_REGISTRY:
                    source = CustomSourceType.CUSTOM_REGISTRY;
                    break;
                default:
                    // source is still null at this point, so the message always reads "type not
                    // available: null" and never names the constant.
                    throw (new Exception(String.format("[SetSystemProperty] type not available: %s ", source)));
            }

            this.settings.setSystemProperty790(source, valorConfiguracao);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

    @Override
    public boolean SetTamperScreen(String packageName) throws RemoteException {
        try {
            if (this.checkMethodPermission("SetTamperScreen") == true) {
                throw (new Exception("[SetTamperScreen] " + "App not permitted to use this method"));
            }

            // The backend result is returned only to callers that pass both the permission and the
            // signature gate.
            if (isCustomer()) {
                throw (new Exception("Application signature is not enhanced."));
            }

            return settings.isPackageAllowedRemote(packageName);
        } catch (Exception e) {
            throw rethrowUnchecked(e);
        }

    }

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
            // Every failure in the body goes through rethrowUnchecked, including the plain Exceptions built
            // above and any NullPointerException. Callers only ever see what rethrowUnchecked returns,
            // through this method's throws clause.
            throw rethrowUnchecked(thrown);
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
                // class, so a failure can be traced to its entry point after rethrowUnchecked.
                throw new Exception("[SetUSBCommunicationMode] Method not available for userdebug image");
            }

            if(checkMethodPermission("SetUSBCommunicationMode")){
                throw new Exception("[SetUSBCommunicationMode] App not permitted to use this method");
            }

            // The numbers 0 to 6 are the values usbCommunicationEnable receives, so renumbering or
            // reordering these cases changes the mode existing callers get. A null usbMode throws
            // NullPointerException at this switch, and the outer catch hands it to rethrowUnchecked.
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
                settings.usbCommunicationEnable(level);
            } catch (Exception e) {
                // Only the message of the remote failure is kept, prefixed with the method tag.
                // Its type and stack trace are dropped.
                throw new Exception("[SetUSBCommunicationMode]  error:" + e.getMessage());
            }

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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

            settings.setVisibleClock(visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void SetVisibleIconAppInfo(APP_INFO_ICON appInfoIcon, boolean visible) throws RemoteException {
        // Declared outside the try. It is definitely assigned before use because every case sets
        // it and default throws.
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

            settings.setVisibleIconAppInfo(type, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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

            // Six items, each with the same constant name on the AboutDeviceItem side.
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
            
            settings.setVisibleMenusAboutDevice(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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
            settings.setVisibleMenusAboutDevice790(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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
            // As in the other GPOS760-only setters, permission is tested first, so a refused app
            // sees the permission message on any model.
            if (!model.equals("GPOS760")) {
                throw new Exception("[SetVisibleMenusAccessibility] Method not available");
            }

            // The 23 cases here and the 20 in the ANDROID13 overload are named differently, for
            // example SELECT_SPEAK here and SELECT_TO_SPEAK there. Constant names therefore cannot
            // be carried from one overload to the other.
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
            
            settings.setVisibleMenusAccessibility(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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
            
            settings.setVisibleMenusAccessibility790(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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

            // Seven items, all shared with the ANDROID13 overload, which adds eleven more such as
            // UNUSED_APPS and BUBBLES.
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
            
            settings.setVisibleMenusAppsNotifications(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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
            
            settings.setVisibleMenusAppsNotifications790(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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

            // Seven BatteryStat items. APPS_RUNNING_NORMALLY, LAST_FULL_CHARGE and
            // SCREEN_USAGE_SINCE_FULL_CHARGE have no counterpart in the ANDROID13 overload.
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
            
            settings.setVisibleMenusBattery(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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
            
            settings.setVisibleMenusBattery790(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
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

            // Only three connected-device items are mapped, each with the same name on the
            // ConnectionType side.
            switch (type){
                case USB:                           gandiType = ConnectionType.USB; break;
                case PAIR_NEW_DEVICE:               gandiType = ConnectionType.PAIR_NEW_DEVICE; break;
                case CONNECTION_PREFERENCES:        gandiType = ConnectionType.CONNECTION_PREFERENCES; break;
                default:
                    throw new Exception("[SetVisibleMenusConnectedDevices] type not available: " + type); 
            }
            
            settings.setVisibleMenusConnectedDevices(gandiType, visible);

        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo no item de DISPLAY <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION type, boolean enable) throws RemoteException{
        try{
            // A true result from checkMethodPermission means the caller is refused. This check
            // runs before the model check, so a refused caller gets the permission message on
            // every model.
            if (checkMethodPermission("SetVisibleMenusDisplay"))
                throw new Exception("[SetVisibleMenusDisplay] App not permitted to use this method");
            // Only the GPOS760 model takes this overload. The DISPLAY_OPTION_ANDROID13 overload
            // refuses GPOS760 and takes every other model, so each device has exactly one working
            // display overload.
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusDisplay] Method not available");
            }
            // Starts as null, but the switch either assigns it or throws, so setDisplayMenuVisible
            // never receives null.
            DisplaySetting eFeature = null;

            // A null type makes the enum switch throw NullPointerException before any case is
            // tried, and the catch below passes it to rethrowUnchecked like any other failure.
            switch (type){
                case BRIGHTNESS_LEVEL:
                    eFeature = DisplaySetting.BRIGHTNESS_LEVEL;
                    break;
                case AUTO_DECREASE_BRIGHTNESS:
                    eFeature = DisplaySetting.AUTO_DECREASE_BRIGHTNESS;
                    break;
                case DARK_THEME:
                    eFeature = DisplaySetting.DARK_THEME;
                    break;
                case NIGHT_LIGHT:
                    eFeature = DisplaySetting.NIGHT_LIGHT;
                    break;
                case WALLPAPER:
                    eFeature = DisplaySetting.WALLPAPER;
                    break;
                case SCREEN_TIMEOUT:
                    eFeature = DisplaySetting.SCREEN_TIMEOUT;
                    break;
                case FONT_SIZE:
                    eFeature = DisplaySetting.FONT_SIZE;
                    break;
                case SCREEN_SAVER:
                    eFeature = DisplaySetting.SCREEN_SAVER;
                    break;
                case LOCK_SCREEN:
                    eFeature = DisplaySetting.LOCK_SCREEN;
                    break;
                case DISPLAY_SIZE:
                    eFeature = DisplaySetting.DISPLAY_SIZE;
                    break;
                default:
                    // Reached only by a DISPLAY_OPTION constant with no case above. A constant
                    // added to the enum without a case here is refused with this message rather
                    // than being forwarded.
                    throw new Exception("[SetVisibleMenusDisplay] type not available: "+type);
            }
            settings
                    .setVisibleMenusDisplay(eFeature,enable);

        }catch(Throwable e){
            // The catch takes every Throwable, so the checked Exceptions built in this method and
            // runtime errors from the backend all leave through rethrowUnchecked, although the
            // signature declares only RemoteException.
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Same permission check as the DISPLAY_OPTION overload, but the model test is inverted:
     * GPOS760 is refused and every other model proceeds. Items are mapped onto
     * ExtendedDisplaySetting and sent through setExtendedDisplayMenuVisible.
     */
    @Override
    public void SetVisibleMenusDisplay(DISPLAY_OPTION_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusDisplay"))
                throw new Exception("[SetVisibleMenusDisplay] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusDisplay] Method not available");
            }
            ExtendedDisplaySetting eFeature = null;

            switch (type){
                case BRIGHTNESS_LEVEL:
                    eFeature = ExtendedDisplaySetting.BRIGHTNESS_LEVEL;
                    break;
                case AUTO_DECREASE_BRIGHTNESS:
                    eFeature = ExtendedDisplaySetting.AUTO_DECREASE_BRIGHTNESS;
                    break;
                case DARK_THEME:
                    eFeature = ExtendedDisplaySetting.DARK_THEME;
                    break;
                case NIGHT_LIGHT:
                    eFeature = ExtendedDisplaySetting.NIGHT_LIGHT;
                    break;
                case WALLPAPER:
                    eFeature = ExtendedDisplaySetting.WALLPAPER;
                    break;
                case SCREEN_TIMEOUT:
                    eFeature = ExtendedDisplaySetting.SCREEN_TIMEOUT;
                    break;
                case FONT_SIZE:
                    eFeature = ExtendedDisplaySetting.FONT_SIZE;
                    break;
                case SCREEN_SAVER:
                    eFeature = ExtendedDisplaySetting.SCREEN_SAVER;
                    break;
                case LOCK_SCREEN:
                    eFeature = ExtendedDisplaySetting.LOCK_SCREEN;
                    break;
                case DISPLAY_SIZE:
                    eFeature = ExtendedDisplaySetting.DISPLAY_SIZE;
                    break;
                // This case and the next three have no counterpart in the DISPLAY_OPTION overload,
                // so they can only be toggled on models other than GPOS760.
                case DISPLAY_SIZE_AND_TEXT:
                    eFeature = ExtendedDisplaySetting.DISPLAY_SIZE_AND_TEXT;
                    break;
                case AUTO_BRIGHTNESS_ENTRY:
                    eFeature = ExtendedDisplaySetting.AUTO_BRIGHTNESS_ENTRY;
                    break;
                case LIFT_TO_WAKE:
                    eFeature = ExtendedDisplaySetting.LIFT_TO_WAKE;
                    break;
                case TAP_TO_WAKE:
                    eFeature = ExtendedDisplaySetting.TAP_TO_WAKE;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusDisplay] type not available: "+type);
            }
            settings
                    .setVisibleMenusDisplay790(eFeature,enable);

        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de LOCALIZACAO <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusLocation"))
                throw new Exception("[SetVisibleMenusLocation] App not permitted to use this method");
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusLocation] Method not available");
            }
            // The two location overloads map to different backend enums and calls, and their item
            // sets differ (RECENT_LOCATION_REQUEST and WIFI_BLUETOOTH_SCANNING here,
            // APP_LEVEL_PERMISSIONS, LOCATION_SERVICES and RECENT_ACCESS in the other). A constant
            // name therefore does not carry over from one overload to the other.
            LocationPermissionType eFeature = null;

            switch (type){
                case USE_LOCATION:
                    eFeature = LocationPermissionType.USE_LOCATION;
                    break;
                case RECENT_LOCATION_REQUEST:
                    eFeature = LocationPermissionType.RECENT_LOCATION_REQUEST;
                    break;
                case SEE_ALL:
                    eFeature = LocationPermissionType.SEE_ALL;
                    break;
                case APP_ACCESS_LOCATION:
                    eFeature = LocationPermissionType.APP_ACCESS_LOCATION;
                    break;
                case WIFI_BLUETOOTH_SCANNING:
                    eFeature = LocationPermissionType.WIFI_BLUETOOTH_SCANNING;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusLocation] type not available: "+type);
            }
            settings
                    .setVisibleMenusLocation(eFeature, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Location overload for every model except GPOS760; it forwards to
     * setLocationAccessMenuVisible with a LocationAccessItem.
     */
    @Override
    public void SetVisibleMenusLocation(LOCATION_OPTION_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusLocation"))
                throw new Exception("[SetVisibleMenusLocation] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusLocation] Method not available");
            }
            LocationAccessItem eFeature = null;

            switch (type){
                case USE_LOCATION:
                    eFeature = LocationAccessItem.USE_LOCATION;
                    break;
                case SEE_ALL:
                    eFeature = LocationAccessItem.SEE_ALL;
                    break;
                case APP_LEVEL_PERMISSIONS:
                    eFeature = LocationAccessItem.APP_LEVEL_PERMISSIONS;
                    break;
                case LOCATION_SERVICES:
                    eFeature = LocationAccessItem.LOCATION_SERVICES;
                    break;
                case RECENT_ACCESS:
                    eFeature = LocationAccessItem.RECENT_ACCESS;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusLocation] type not available: "+type);
            }
            settings
                    .setVisibleMenusLocation790(eFeature, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de REDE/INTERNET <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusNetworkInternet(NETWORK_INTERNET_OPTION type, boolean enable) throws RemoteException{
        try{

            if (checkMethodPermission("SetVisibleMenusNetworkInternet"))
                throw new Exception("[SetVisibleMenusNetworkInternet] App not permitted to use this method");
            // Like most older-option setters, this runs only on GPOS760. No ANDROID13 network
            // overload is shown, so other models always get "Method not available" here.
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusNetworkInternet] Method not available");
            }
            NetworkSetting eFeature = null;

            switch (type){
                case WIFI:
                    eFeature = NetworkSetting.WIFI;
                    break;
                case MOBILE_NETWORK:
                    eFeature = NetworkSetting.MOBILE_NETWORK;
                    break;
                case AIRPLANE_MODE:
                    eFeature = NetworkSetting.AIRPLANE_MODE;
                    break;
                case DATA_SAVER:
                    eFeature = NetworkSetting.DATA_SAVER;
                    break;
                case VPN:
                    eFeature = NetworkSetting.VPN;
                    break;
                case PRIVATE_DNS:
                    eFeature = NetworkSetting.PRIVATE_DNS;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusNetworkInternet] type not available: "+type);
            }
            settings
                    .setVisibleMenusNetworkInternet(eFeature, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de CONFIGURACOES ADICIONAIS DE IMPRESSAO <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusPrintSetting(PRINT_SETTING_OPTION type, boolean enable) throws RemoteException{
        try{

            if (checkMethodPermission("SetVisibleMenusPrintSetting"))
                throw new Exception("[SetVisibleMenusPrintSetting] App not permitted to use this method");
            // The model rule here differs from every other setter: only GPOS790M is refused, so
            // GPOS760 and all other models proceed. The type parameter is never read.
            if(Build.MODEL.equals("GPOS790M")){
                throw new Exception("[SetVisibleMenusPrintSetting] Method not available");
            }
            // Print density is the only print menu item, whatever option is passed
            PrintSetting2 eFeature = PrintSetting2.PRINT_DENSITY;
            settings.setVisibleMenusPrintDensity(eFeature, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo no item de Privacidade <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusPrivacy"))
                throw new Exception("[SetVisibleMenusPrivacy] App not permitted to use this method");
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusPrivacy] Method not available");
            }
            // Only two privacy items are mapped for GPOS760; the ANDROID13 overload adds the
            // dashboard, camera, microphone and clipboard items.
            NotificationSetting eFeature = null;

            switch (type){
                // The caller-side name PERMISSION_MANAGER_PRIVACY maps to the backend's
                // PERMISSION_MANAGER. In the ANDROID13 overload the name is PERMISSION_MANAGER on
                // both sides.
                case PERMISSION_MANAGER_PRIVACY:
                    eFeature = NotificationSetting.PERMISSION_MANAGER;
                    break;
                case NOTIFICATION_LOCK_SCREEN:
                    eFeature = NotificationSetting.NOTIFICATION_LOCK_SCREEN;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusPrivacy] type not available: "+type);
            }
            settings
                    .setVisibleMenusPrivacy(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Privacy overload for every model except GPOS760; it forwards a PrivacyAccessOption to
     * setPrivacyAccessMenuVisible.
     */
    @Override
    public void SetVisibleMenusPrivacy(PRIVACY_OPTION_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusPrivacy"))
                throw new Exception("[SetVisibleMenusPrivacy] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusPrivacy] Method not available");
            }
            PrivacyAccessOption eFeature = null;

            switch (type){
                case PERMISSION_MANAGER:
                    eFeature = PrivacyAccessOption.PERMISSION_MANAGER;
                    break;
                case NOTIFICATION_LOCK_SCREEN:
                    eFeature = PrivacyAccessOption.NOTIFICATION_LOCK_SCREEN;
                    break;
                case PRIVACY_DASHBOARD:
                    eFeature = PrivacyAccessOption.PRIVACY_DASHBOARD;
                    break;
                case CAMERA_ACCESS:
                    eFeature = PrivacyAccessOption.CAMERA_ACCESS;
                    break;
                case MICROPHONE_ACCESS:
                    eFeature = PrivacyAccessOption.MICROPHONE_ACCESS;
                    break;
                case SHOW_CLIPBOARD_ACCESS:
                    eFeature = PrivacyAccessOption.SHOW_CLIPBOARD_ACCESS;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusPrivacy] type not available: "+type);
            }
            settings
                    .setVisibleMenusPrivacy790(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de REINICIALIZACAO PROGRAMADA <br/><br/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusScheduledReboot(SCHEDULED_REBOOT_OPTION type, boolean enable) throws RemoteException{
        // This setter has no model check, so it runs on every model once permission passes. The
        // type parameter is never read, so a null type is not rejected here.
        try{
            if (checkMethodPermission("SetVisibleMenusScheduledReboot"))
                throw new Exception("[SetVisibleMenusScheduledReboot] App not permitted to use this method");


            // Always TIME, whatever option the caller passes.
            TimeSetting eFeature = TimeSetting.TIME;
            settings
                    .setVisibleMenusScheduledReboot(eFeature, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de SEGURANCA <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusSecurity"))
                throw new Exception("[SetVisibleMenusSecurity] App not permitted to use this method");
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSecurity] Method not available");
            }
            // SecurityLevel covers only the GPOS760 items. ENCRYPTION_CREDENTIALS exists only
            // here, and MORE_SECURITY_SETTINGS exists only in the ANDROID13 overload.
            SecurityLevel eFeature = null;

            switch (type){
                case SCREEN_LOCK:
                    eFeature = SecurityLevel.SCREEN_LOCK;
                    break;
                case ENCRYPTION_CREDENTIALS:
                    eFeature = SecurityLevel.ENCRYPTION_CREDENTIALS;
                    break;
                case SENSITIVE:
                    eFeature = SecurityLevel.SENSITIVE;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusSecurity] type not available: "+type);
            }
            settings
                    .setVisibleMenusSecurity(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Security overload for every model except GPOS760; it forwards a LockSecurityLevel to
     * setLockSecurityMenuVisible.
     */
    @Override
    public void SetVisibleMenusSecurity(SECURITY_OPTION_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusSecurity"))
                throw new Exception("[SetVisibleMenusSecurity] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSecurity] Method not available");
            }
            LockSecurityLevel eFeature = null;

            switch (type){
                case SCREEN_LOCK:
                    eFeature = LockSecurityLevel.SCREEN_LOCK;
                    break;
                case SENSITIVE:
                    eFeature = LockSecurityLevel.SENSITIVE;
                    break;
                case MORE_SECURITY_SETTINGS:
                    eFeature = LockSecurityLevel.MORE_SECURITY_SETTINGS;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusSecurity] type not available: "+type);
            }
            settings
                    .setVisibleMenusSecurity790(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo <br/><br/>
     * <p/>
     *
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU type, boolean enable) throws RemoteException{
        // A null type fails at type.getValue() below with a NullPointerException, which the catch
        // passes to rethrowUnchecked.
        try{
            if (checkMethodPermission("SetVisibleMenusSettings"))
                throw new Exception("[SetVisibleMenusSettings] App not permitted to use this method");
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSettings] Method not available");
            }
            // value 18 is the wallpaper menu, which cannot be toggled
            if(type.getValue() == 18){
                throw new Exception("[WALLPAPER] Option not available");
            }
            // Only the enable flag is logged; the menu that was toggled is not.
            Log.d(logTag, "SetVisibleMenusSettings enable: "+enable);
            // No mapping switch here: the menu is sent as String.valueOf(type), which is whatever
            // the enum's toString returns. Every constant except value 18 is forwarded, and unless
            // toString is overridden, renaming a constant changes the string the backend receives.
            this.settings.setVisibleMenusConfiguration(String.valueOf(type), enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Settings-category overload for every model except GPOS760. Unlike the other setters it also
     * requires isCustomer() to be false, and it maps the menu through a MainSettingsPage switch
     * instead of sending a string.
     */
    @Override
    public void SetVisibleMenusSettings(VISIBLE_SETTINGS_MENU_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusSettings"))
                throw new Exception("[SetVisibleMenusSettings] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSettings] Method not available");
            }
            // Checked after permission and model, so a caller failing several checks sees only the
            // first message: permission, then model, then signature.
            if(isCustomer()){
                throw new Exception("Application signature is not enhanced.");
            }
            // Starts as null, but every case assigns it and default throws, so
            // setSettingsCategoryVisible never receives null.
            MainSettingsPage eSettingsCategory = null;

            switch (type){
                case ABOUT_DEVICE:
                    eSettingsCategory = MainSettingsPage.ABOUT_DEVICE;
                    break;
                case ACCESSIBILITY:
                    eSettingsCategory = MainSettingsPage.ACCESSIBILITY;
                    break;
                case ACCOUNTS:
                    eSettingsCategory = MainSettingsPage.ACCOUNTS;
                    break;
                case APPS:
                    eSettingsCategory = MainSettingsPage.APPS;
                    break;
                case BATTERY:
                    eSettingsCategory = MainSettingsPage.BATTERY;
                    break;
                case CONNECTED_DEVICES:
                    eSettingsCategory = MainSettingsPage.CONNECTED_DEVICES;
                    break;
                case DISPLAY:
                    eSettingsCategory = MainSettingsPage.DISPLAY;
                    break;
                case LOCATION:
                    eSettingsCategory = MainSettingsPage.LOCATION;
                    break;
                case NETWORK_INTERNET:
                    eSettingsCategory = MainSettingsPage.NETWORK_INTERNET;
                    break;
                case PRINT_SETTING:
                    eSettingsCategory = MainSettingsPage.PRINT_SETTING;
                    break;
                case PRIVACY:
                    eSettingsCategory = MainSettingsPage.PRIVACY;
                    break;
                case SCHEDULED_REBOOT:
                    eSettingsCategory = MainSettingsPage.SCHEDULED_REBOOT;
                    break;
                case SEARCH_SETTINGS:
                    eSettingsCategory = MainSettingsPage.SEARCH_SETTINGS;
                    break;
                case SECURITY:
                    eSettingsCategory = MainSettingsPage.SECURITY;
                    break;
                case SOUND:
                    eSettingsCategory = MainSettingsPage.SOUND;
                    break;
                case STORAGE:
                    eSettingsCategory = MainSettingsPage.STORAGE;
                    break;
                case SYSTEM:
                    eSettingsCategory = MainSettingsPage.SYSTEM;
                    break;
                // WALLPAPER is mapped and forwarded here, while the VISIBLE_SETTINGS_MENU overload
                // refuses value 18.
                case WALLPAPER:
                    eSettingsCategory = MainSettingsPage.WALLPAPER;
                    break;
                case NOTIFICATIONS:
                    eSettingsCategory = MainSettingsPage.NOTIFICATIONS;
                    break;
                default:
                    // The message always ends in "null" and does not name the constant. A null
                    // type never gets here, because the switch throws NullPointerException first.
                    throw new Exception("[SetVisibleMenusSettings] type not available: null");
            }
            // As in the other overload, only the enable flag is logged.
            Log.d(logTag, "SetVisibleMenusSettings enable: "+enable);
            this.settings.setVisibleMenusConfiguration790(eSettingsCategory, enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Permite alterar os menus visiveis da configuracao do dispositivo do item de SOM <br/><br/>
     * <p/>
     * @param type opcao
     * @param enable boolean
     * @exception java.lang.Exception Exception
     */
    @Override
    public void SetVisibleMenusSound(SOUND_OPTION type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusSound"))
                throw new Exception("[SetVisibleMenusSound] App not permitted to use this method");
            if(!Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSound] Method not available");
            }
            // The GPOS760 sound items differ from the ANDROID13 set: POS_RINGTONE,
            // PHYSICAL_KEY_SOUNDS and RING_NOTIFICATION_VOLUME exist only here. ALARM_VOLUME,
            // NOTIFICATION_VOLUME and DEFAULT_ALARM_SOUND exist only in the other overload.
            SoundSetting eFeature = null;

            switch (type) {
                case MEDIA_VOLUME:
                    eFeature = SoundSetting.MEDIA_VOLUME;
                    break;
                case RING_NOTIFICATION_VOLUME:
                    eFeature = SoundSetting.RING_NOTIFICATION_VOLUME;
                    break;
                case DO_NOT_DISTURB:
                    eFeature = SoundSetting.DO_NOT_DISTURB;
                    break;
                case POS_RINGTONE:
                    eFeature = SoundSetting.POS_RINGTONE;
                    break;
                case DEFAULT_NOTIFICATION_SOUND:
                    eFeature = SoundSetting.DEFAULT_NOTIFICATION_SOUND;
                    break;
                case SCREEN_LOCKING_SOUND:
                    eFeature = SoundSetting.SCREEN_LOCKING_SOUND;
                    break;
                case CHARGING_SOUNDS:
                    eFeature = SoundSetting.CHARGING_SOUNDS;
                    break;
                case TOUCH_SOUNDS:
                    eFeature = SoundSetting.TOUCH_SOUNDS;
                    break;
                case PHYSICAL_KEY_SOUNDS:
                    eFeature = SoundSetting.PHYSICAL_KEY_SOUNDS;
                    break;
                case SOUND_ENHANCEMENT:
                    eFeature = SoundSetting.SOUND_ENHANCEMENT;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusSound] type not available: "+type);

            }
            settings
                    .setVisibleMenusSound(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Sound overload for every model except GPOS760; it forwards a SoundSettingItem to
     * setSoundItemMenuVisible.
     */
    @Override
    public void SetVisibleMenusSound(SOUND_OPTION_ANDROID13 type, boolean enable) throws RemoteException{
        try{
            if (checkMethodPermission("SetVisibleMenusSound"))
                throw new Exception("[SetVisibleMenusSound] App not permitted to use this method");
            if(Build.MODEL.equals("GPOS760")){
                throw new Exception("[SetVisibleMenusSound] Method not available");
            }
            SoundSettingItem eFeature = null;

            switch (type) {
                case MEDIA_VOLUME:
                    eFeature = SoundSettingItem.MEDIA_VOLUME;
                    break;
                case ALARM_VOLUME:
                    eFeature = SoundSettingItem.ALARM_VOLUME;
                    break;
                case NOTIFICATION_VOLUME:
                    eFeature = SoundSettingItem.NOTIFICATION_VOLUME;
                    break;
                case DO_NOT_DISTURB:
                    eFeature = SoundSettingItem.DO_NOT_DISTURB;
                    break;
                case DEFAULT_NOTIFICATION_SOUND:
                    eFeature = SoundSettingItem.DEFAULT_NOTIFICATION_SOUND;
                    break;
                case DEFAULT_ALARM_SOUND:
                    eFeature = SoundSettingItem.DEFAULT_ALARM_SOUND;
                    break;
                case SCREEN_LOCKING_SOUND:
                    eFeature = SoundSettingItem.SCREEN_LOCKING_SOUND;
                    break;
                case CHARGING_SOUNDS:
                    eFeature = SoundSettingItem.CHARGING_SOUNDS;
                    break;
                case TOUCH_SOUNDS:
                    eFeature = SoundSettingItem.TOUCH_SOUNDS;
                    break;
                case SOUND_ENHANCEMENT:
                    eFeature = SoundSettingItem.SOUND_ENHANCEMENT;
                    break;

                default:
                    throw new Exception("[SetVisibleMenusSound] type not available: "+type);

            }
            settings
                    .setVisibleMenusSound790(eFeature,enable);
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }

    }

    /**
     * Storage menu visibility for the GPOS760 model only. The STORAGE_OPTION_ANDROID13 overload
     * covers every other model, so exactly one of the two can succeed on a given device.
     */
    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION type, boolean visible) throws RemoteException {
        // Everything, including the guard exceptions thrown below, is caught by the Throwable
        // handler at the end of the method. Callers never see these Exceptions directly, only what
        // rethrowUnchecked produces.
        try {
            StorageCategory2 name = null;
            // A true result rejects the call. The check is keyed by the method name string, which
            // both overloads share, so one permission entry governs both.
            if (checkMethodPermission("SetVisibleMenusStorage"))
                throw new Exception("[SetVisibleMenusStorage] App not permitted to use this method");

            // The permission check runs first. An app that is not permitted gets the permission
            // error even on a model where this overload is unavailable.
            if (!Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleMenusStorage] Method not available");

            // Switching on a null type throws NullPointerException before any mapping. That
            // exception takes the same catch path as the guard errors.
            switch (type) {
                case MANAGE_STORAGE:
                    name = StorageCategory2.MANAGE_STORAGE;
                    break;
                case PHOTO_VIDEOS:
                    name = StorageCategory2.PHOTO_VIDEOS;
                    break;
                case MUSIC_AUDIO:
                    name = StorageCategory2.MUSIC_AUDIO;
                    break;
                case GAMES:
                    name = StorageCategory2.GAMES;
                    break;
                case MOVIE_TV_APPS:
                    name = StorageCategory2.MOVIE_TV_APPS;
                    break;
                case OTHER_APPS:
                    name = StorageCategory2.OTHER_APPS;
                    break;
                case FILES:
                    name = StorageCategory2.FILES;
                    break;
                case SYSTEM:
                    name = StorageCategory2.SYSTEM;
                    break;
                // Reached only if STORAGE_OPTION gains a constant that has no case here. The
                // message names the unmapped constant. Every listed case assigns name, so the
                // settings call never receives the initial null.
                default:
                    throw new Exception("[SetVisibleMenusStorage] type not available: " + type);
            }

            // Runs only after both guards pass and the mapping succeeds. A RemoteException raised
            // here is also caught and rethrown via rethrowUnchecked.
            settings.setVisibleMenusStorage(name, visible);
        } catch (Throwable thrown) {
            // The throw keyword makes this branch end the method whatever rethrowUnchecked
            // returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Counterpart of the overload above, for every model except GPOS760. It maps to StorageSection
     * instead of StorageCategory and has a different set of sections.
     */
    @Override
    public void SetVisibleMenusStorage(STORAGE_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            StorageSection name = null;
            if (checkMethodPermission("SetVisibleMenusStorage"))
                throw new Exception("[SetVisibleMenusStorage] App not permitted to use this method");

            // This is the inverse of the model test in the STORAGE_OPTION overload. Changing one
            // test without the other would leave a model with both overloads or with neither.
            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleMenusStorage] Method not available");

            switch (type) {
                case GAMES:
                    name = StorageSection.GAMES;
                    break;
                case SYSTEM:
                    name = StorageSection.SYSTEM;
                    break;
                case DOCUMENTS:
                    name = StorageSection.DOCUMENTS;
                    break;
                case APPS:
                    name = StorageSection.APPS;
                    break;
                case BIN:
                    name = StorageSection.BIN;
                    break;
                case AUDIO:
                    name = StorageSection.AUDIO;
                    break;
                case VIDEOS:
                    name = StorageSection.VIDEOS;
                    break;
                case IMAGES:
                    name = StorageSection.IMAGES;
                    break;
                case FREE_UP_SPACE:
                    name = StorageSection.FREE_UP_SPACE;
                    break;
                case STORAGE_SUMMARY:
                    name = StorageSection.STORAGE_SUMMARY;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusStorage] type not available: " + type);
            }

            settings.setVisibleMenusStorage790(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * No model check here, so this method runs on every model once permission is granted. There is
     * a single enum with no ANDROID13 variant.
     */
    @Override
    public void SetVisibleMenusSystem(SYSTEM_OPTION type, boolean visible) throws RemoteException {
        try {
            SystemSettingsPage name = null;
            if (checkMethodPermission("SetVisibleMenusSystem"))
                throw new Exception("[SetVisibleMenusSystem] App not permitted to use this method");

            // A null type throws NullPointerException at this switch, and the Throwable catch
            // passes it to rethrowUnchecked.
            switch (type) {
                case RESET_OPTIONS:
                    name = SystemSettingsPage.RESET_OPTIONS;
                    break;
                case DATE_TIME:
                    name = SystemSettingsPage.DATE_TIME;
                    break;
                case LANGUAGES_INPUT:
                    name = SystemSettingsPage.LANGUAGES_INPUT;
                    break;
                default:
                    throw new Exception("[SetVisibleMenusSystem] type not available: " + type);
            }

            settings.setVisibleMenusSystem(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * App info option visibility for GPOS760 only. APP_INFO_ICON_OPTION_ANDROID13 handles the
     * other models and adds two more options.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION type, boolean visible) throws RemoteException {
        try {
            AppAction name = null;
            if (checkMethodPermission("SetVisibleOptionAppInfoIcon"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");

            if (!Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");

            // Logged only after both guards pass, so rejected calls leave no debug line. A null
            // type throws NullPointerException here, before the switch.
            Log.d(logTag, "SetVisibleOptionAppInfoIcon type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case MOBILE_DATA_WIFI:
                    name = AppAction.MOBILE_DATA_WIFI;
                    break;
                case NOTIFICATIONS:
                    name = AppAction.NOTIFICATIONS;
                    break;
                case PERMISSIONS:
                    name = AppAction.PERMISSIONS;
                    break;
                case STORAGE_CACHE:
                    name = AppAction.STORAGE_CACHE;
                    break;
                case INSTALL_UNKNOWN_APPS:
                    name = AppAction.INSTALL_UNKNOWN_APPS;
                    break;
                case OPEN:
                    name = AppAction.OPEN;
                    break;
                case UNINSTALL:
                    name = AppAction.UNINSTALL;
                    break;
                case FORCE_STOP:
                    name = AppAction.FORCE_STOP;
                    break;
                // Mapping is by case, not by constant name. BATTERY targets AppAction.BATERRY, so
                // renaming either side means keeping this case in step.
                case BATTERY:
                    name = AppAction.BATERRY;
                    break;
                case OPEN_BY_DEFAULT:
                    name = AppAction.OPEN_BY_DEFAULT;
                    break;
                case MODIFY_SYSTEM_SETTINGS:
                    name = AppAction.MODIFY_SYSTEM_SETTINGS;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionAppInfoIcon] type not available: " + type);
            }

            settings.setVisibleOptionAppInfoIcon(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Non-GPOS760 app info options. The list matches the older overload plus PAUSE_APP and
     * DISPLAY_OVER_OTHER_APPS, and is sent through a separate settings method.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            AppAction4 name = null;
            if (checkMethodPermission("SetVisibleOptionAppInfoIcon"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");

            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");

            Log.d(logTag, "SetVisibleOptionAppInfoIcon type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case MOBILE_DATA_WIFI:
                    name = AppAction4.MOBILE_DATA_WIFI;
                    break;
                case NOTIFICATIONS:
                    name = AppAction4.NOTIFICATIONS;
                    break;
                case PERMISSIONS:
                    name = AppAction4.PERMISSIONS;
                    break;
                case STORAGE_CACHE:
                    name = AppAction4.STORAGE_CACHE;
                    break;
                case INSTALL_UNKNOWN_APPS:
                    name = AppAction4.INSTALL_UNKNOWN_APPS;
                    break;
                case OPEN:
                    name = AppAction4.OPEN;
                    break;
                case UNINSTALL:
                    name = AppAction4.UNINSTALL;
                    break;
                case FORCE_STOP:
                    name = AppAction4.FORCE_STOP;
                    break;
                case BATTERY:
                    name = AppAction4.BATERRY;
                    break;
                case OPEN_BY_DEFAULT:
                    name = AppAction4.OPEN_BY_DEFAULT;
                    break;
                case MODIFY_SYSTEM_SETTINGS:
                    name = AppAction4.MODIFY_SYSTEM_SETTINGS;
                    break;
                // The caller-facing name is shorter than the target constant. Any lookup by name
                // would not match, so this explicit case is required.
                case PAUSE_APP:
                    name = AppAction4.PAUSE_APP_ACTIVITY_IF_UNUSED;
                    break;
                case DISPLAY_OVER_OTHER_APPS:
                    name = AppAction4.DISPLAY_OVER_OTHER_APPS;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionAppInfoIcon] type not available: " + type);
            }

            settings.setVisibleOptionAppInfoIcon790(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Battery usage options for GPOS760. Unlike the other model-bound setters, the debug log runs
     * before the model check.
     */
    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION type, boolean visible) throws RemoteException {
        try {
            BatteryRestrictionMode name = null;

            if (checkMethodPermission("SetVisibleOptionBatteryUsage"))
                throw new Exception("[SetVisibleOptionBatteryUsage] App not permitted to use this method");

            // Because it sits before the model guard, this line logs calls that are then rejected
            // as "Method not available". A null type fails here with NullPointerException.
            Log.d(logTag, "SetVisibleOptionBatteryUsage type: " + type.getValue() + " visible: " + visible);

            if (!Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");

            switch (type) {
                case BACKGROUND_RESTRICTION:
                    name = BatteryRestrictionMode.BACKGROUND_RESTRICTION;
                    break;
                case BATTERY_OPTIMIZATION:
                    name = BatteryRestrictionMode.BATTERY_OPTIMIZATION;
                    break;
                case WHILE_ACTIVE:
                    name = BatteryRestrictionMode.WHILE_ACTIVE;
                    break;
                case WHILE_BACKGROUND:
                    name = BatteryRestrictionMode.WHILE_BACKGROUND;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionBatteryUsage] type not available: " + type);
            }

            settings.setVisibleOptionBatteryUsage(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Non-GPOS760 battery options: three AppBatteryMode values in place of the four
     * BatteryRestrictionMode values above.
     */
    @Override
    public void SetVisibleOptionBatteryUsage(BATTERY_USAGE_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            AppBatteryMode name = null;

            if (checkMethodPermission("SetVisibleOptionBatteryUsage"))
                throw new Exception("[SetVisibleOptionBatteryUsage] App not permitted to use this method");

            // As in the other battery overload, this is logged before the model guard, so rejected
            // calls still appear in the log.
            Log.d(logTag, "SetVisibleOptionBatteryUsage type: " + type.getValue() + " visible: " + visible);

            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionBatteryUsage] Method not available");

            switch (type) {
                case RESTRICTED:
                    name = AppBatteryMode.RESTRICTED;
                    break;
                case OPTIMIZED:
                    name = AppBatteryMode.OPTIMIZED;
                    break;
                case UNRESTRICTED:
                    name = AppBatteryMode.UNRESTRICTED;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionBatteryUsage] type not available: " + type);
            }

            settings.setVisibleOptionBatteryUsage790(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Like SetVisibleMenusSystem, there is no model check and only one enum type, so this applies
     * on every model.
     */
    @Override
    public void SetVisibleOptionConnectionPreferences(CONNECTION_PREFERENCE_OPTION type, boolean visible) throws RemoteException {
        try {
            SettingsCategory name = null;

            if (checkMethodPermission("SetVisibleOptionConnectionPreferences"))
                throw new Exception("[SetVisibleOptionConnectionPreferences] App not permitted to use this method");

            // With no model guard, this is the first statement after the permission check that
            // dereferences type. A null type throws here.
            Log.d(logTag, "SetVisibleOptionConnectionPreferences type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case BLUETOOTH:
                    name = SettingsCategory.BLUETOOTH;
                    break;
                case CAST:
                    name = SettingsCategory.CAST;
                    break;
                case PRINTING:
                    name = SettingsCategory.PRINTING;
                    break;
                case FILES_RECEIVED_VIA_BLUETOOTH:
                    name = SettingsCategory.FILES_RECEIVED_VIA_BLUETOOTH;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionConnectionPreferences] type not available: " + type);
            }

            settings.setVisibleMenusConnectionPreference(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Mobile network options for GPOS760. The ANDROID13 overload takes the other models and adds
     * PREFERRED_NETWORK.
     */
    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION type, boolean visible) throws RemoteException {
        try {
            SimDataItem name = null;

            if (checkMethodPermission("SetVisibleOptionMobileNetwork"))
                throw new Exception("[SetVisibleOptionMobileNetwork] App not permitted to use this method");

            if (!Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");


            Log.d(logTag, "SetVisibleOptionMobileNetwork type: " + type.getValue() + " visible: " + visible);
            // Ten items whose names match SimDataItem one to one. For a null type, the log line
            // above has already failed.
            switch (type) {
                case USE_SIM:
                    name = SimDataItem.USE_SIM;
                    break;
                case DATA_USED:
                    name = SimDataItem.DATA_USED;
                    break;
                case MOBILE_DATA:
                    name = SimDataItem.MOBILE_DATA;
                    break;
                case ROAMING:
                    name = SimDataItem.ROAMING;
                    break;
                case APP_DATA_USAGE:
                    name = SimDataItem.APP_DATA_USAGE;
                    break;
                case DATA_WARNING_LIMIT:
                    name = SimDataItem.DATA_WARNING_LIMIT;
                    break;
                case PREFERRED_NETWORK_TYPE:
                    name = SimDataItem.PREFERRED_NETWORK_TYPE;
                    break;
                case AUTOMATICALLY_SELECT:
                    name = SimDataItem.AUTOMATICALLY_SELECT;
                    break;
                case CHOOSE_NETWORK:
                    name = SimDataItem.CHOOSE_NETWORK;
                    break;
                case ACCESS_POINT_NAMES:
                    name = SimDataItem.ACCESS_POINT_NAMES;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionMobileNetwork] type not available: " + type);
            }

            settings.setVisibleOptionMobileNetwork(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Same cases as the SimDataItem overload plus PREFERRED_NETWORK, mapped to
     * MobileNetworkSetting and sent through setMobileNetworkSettingVisible.
     */
    @Override
    public void SetVisibleOptionMobileNetwork(MOBILE_NETWORK_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            MobileNetworkSetting name = null;

            if (checkMethodPermission("SetVisibleOptionMobileNetwork"))
                throw new Exception("[SetVisibleOptionMobileNetwork] App not permitted to use this method");

            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionMobileNetwork] Method not available");


            Log.d(logTag, "SetVisibleOptionMobileNetwork type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case USE_SIM:
                    name = MobileNetworkSetting.USE_SIM;
                    break;
                case DATA_USED:
                    name = MobileNetworkSetting.DATA_USED;
                    break;
                case MOBILE_DATA:
                    name = MobileNetworkSetting.MOBILE_DATA;
                    break;
                case ROAMING:
                    name = MobileNetworkSetting.ROAMING;
                    break;
                case APP_DATA_USAGE:
                    name = MobileNetworkSetting.APP_DATA_USAGE;
                    break;
                case DATA_WARNING_LIMIT:
                    name = MobileNetworkSetting.DATA_WARNING_LIMIT;
                    break;
                case PREFERRED_NETWORK_TYPE:
                    name = MobileNetworkSetting.PREFERRED_NETWORK_TYPE;
                    break;
                case AUTOMATICALLY_SELECT:
                    name = MobileNetworkSetting.AUTOMATICALLY_SELECT;
                    break;
                case CHOOSE_NETWORK:
                    name = MobileNetworkSetting.CHOOSE_NETWORK;
                    break;
                case ACCESS_POINT_NAMES:
                    name = MobileNetworkSetting.ACCESS_POINT_NAMES;
                    break;
                case PREFERRED_NETWORK:
                    name = MobileNetworkSetting.PREFERRED_NETWORK;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionMobileNetwork] type not available: " + type);
            }

            settings.setVisibleOptionMobileNetwork790(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Saved Wi-Fi network options for GPOS760. There are fifteen cases, which the ANDROID13
     * overload repeats before adding four of its own.
     */
    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION type, boolean visible) throws RemoteException {
        try {
            WifiNetworkSetting name = null;

            if (checkMethodPermission("SetVisibleOptionSavedNetwork"))
                throw new Exception("[SetVisibleOptionSavedNetwork] App not permitted to use this method");

            if (!Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");


            Log.d(logTag, "SetVisibleOptionSavedNetwork type: " + type.getValue() + " visible: " + visible);
            // Fifteen items, each with the same name on the WifiNetworkSetting side.
            switch (type) {
                case FORGET:
                    name = WifiNetworkSetting.FORGET;
                    break;
                case DISCONNECT:
                    name = WifiNetworkSetting.DISCONNECT;
                    break;
                case SIGNAL_STRENGTH:
                    name = WifiNetworkSetting.SIGNAL_STRENGTH;
                    break;
                case FREQUENCY:
                    name = WifiNetworkSetting.FREQUENCY;
                    break;
                case SECURITY:
                    name = WifiNetworkSetting.SECURITY;
                    break;
                case NETWORK_USAGE:
                    name = WifiNetworkSetting.NETWORK_USAGE;
                    break;
                case PRIVACY:
                    name = WifiNetworkSetting.PRIVACY;
                    break;
                case AUTO_CONNECT:
                    name = WifiNetworkSetting.AUTO_CONNECT;
                    break;
                case RANDOMIZED_MAC_ADDRESS:
                    name = WifiNetworkSetting.RANDOMIZED_MAC_ADDRESS;
                    break;
                case IP_ADDRESS:
                    name = WifiNetworkSetting.IP_ADDRESS;
                    break;
                case GATEWAY:
                    name = WifiNetworkSetting.GATEWAY;
                    break;
                case SUBNET_MASK:
                    name = WifiNetworkSetting.SUBNET_MASK;
                    break;
                case DNS:
                    name = WifiNetworkSetting.DNS;
                    break;
                case TRANSMIT_LINK_SPEED:
                    name = WifiNetworkSetting.TRANSMIT_LINK_SPEED;
                    break;
                case IPV6_ADDRESSES:
                    name = WifiNetworkSetting.IPV6_ADDRESSES;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionSavedNetwork] type not available: " + type);
            }

            settings.setVisibleMenusSavedNetwork(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Non-GPOS760 saved-network options. It adds ADD_DEVICE_TO_NETWORK, RECEIVE_LINK_SPEED,
     * WIFI_TYPE and SHARE to the fifteen shared cases.
     */
    @Override
    public void SetVisibleOptionSavedNetwork(SAVED_NETWORKS_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            WifiNetworkOption name = null;

            if (checkMethodPermission("SetVisibleOptionSavedNetwork"))
                throw new Exception("[SetVisibleOptionSavedNetwork] App not permitted to use this method");

            // The inverse of the GPOS760 test in the SAVED_NETWORKS_OPTION overload. The two tests
            // must stay complementary.
            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionSavedNetwork] Method not available");


            Log.d(logTag, "SetVisibleOptionSavedNetwork type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case FORGET:
                    name = WifiNetworkOption.FORGET;
                    break;
                case DISCONNECT:
                    name = WifiNetworkOption.DISCONNECT;
                    break;
                case SIGNAL_STRENGTH:
                    name = WifiNetworkOption.SIGNAL_STRENGTH;
                    break;
                case FREQUENCY:
                    name = WifiNetworkOption.FREQUENCY;
                    break;
                case SECURITY:
                    name = WifiNetworkOption.SECURITY;
                    break;
                case NETWORK_USAGE:
                    name = WifiNetworkOption.NETWORK_USAGE;
                    break;
                case PRIVACY:
                    name = WifiNetworkOption.PRIVACY;
                    break;
                case AUTO_CONNECT:
                    name = WifiNetworkOption.AUTO_CONNECT;
                    break;
                case RANDOMIZED_MAC_ADDRESS:
                    name = WifiNetworkOption.RANDOMIZED_MAC_ADDRESS;
                    break;
                case IP_ADDRESS:
                    name = WifiNetworkOption.IP_ADDRESS;
                    break;
                case GATEWAY:
                    name = WifiNetworkOption.GATEWAY;
                    break;
                case SUBNET_MASK:
                    name = WifiNetworkOption.SUBNET_MASK;
                    break;
                case DNS:
                    name = WifiNetworkOption.DNS;
                    break;
                case TRANSMIT_LINK_SPEED:
                    name = WifiNetworkOption.TRANSMIT_LINK_SPEED;
                    break;
                case IPV6_ADDRESSES:
                    name = WifiNetworkOption.IPV6_ADDRESSES;
                    break;
                case ADD_DEVICE_TO_NETWORK:
                    name = WifiNetworkOption.ADD_DEVICE_TO_NETWORK;
                    break;
                case RECEIVE_LINK_SPEED:
                    name = WifiNetworkOption.RECEIVE_LINK_SPEED;
                    break;
                case WIFI_TYPE:
                    name = WifiNetworkOption.WIFI_TYPE;
                    break;
                case SHARE:
                    name = WifiNetworkOption.SHARE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionSavedNetwork] type not available: " + type);
            }

            settings.setVisibleMenusSavedNetwork790(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * From here the methods catch Exception rather than Throwable, so an Error raised inside
     * propagates directly without passing through rethrowUnchecked. RemoteException is written out
     * with its full package name, but it is the same class as the import.
     */
    @Override
    public void SwitchDeviceEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchDeviceEnable")) {
                throw new Exception("[SwitchDeviceEnable] App not permitted to use this method");
            }
            // Logged only after the permission check passes, so refused calls leave no log line.
            Log.d(logTag, "SwitchDeviceEnable enable: " + enable);
            settings.switchDeviceEnable(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SwitchModuleEnable(MODULE moduleName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchModuleEnable")) {
                throw new Exception("[SwitchModuleEnable] App not permitted to use this method");
            }
            // name() dereferences the argument before the switch. A null module therefore fails
            // here with NullPointerException, which is caught and rethrown.
            Log.d(logTag, "SwitchModuleEnable Module Name: " + moduleName.name() + " Enabled: " + enable);
            DeviceType2 option;
            // Same MODULE to DeviceType2 mapping as IsModuleEnabled, but without that method's
            // GPOS760-only gate.
            switch (moduleName) {
                case MAG:
                    option = DeviceType2.MAG;
                    break;
                case ICC:
                    option = DeviceType2.ICC;
                    break;
                case PICC:
                    option = DeviceType2.PICC;
                    break;
                case PED:
                    option = DeviceType2.PED;
                    break;
                case PRINTER:
                    option = DeviceType2.PRINTER;
                    break;
                default:
                    throw new Exception("[SwitchModuleEnable] type not available: " + moduleName);
            }
            settings.switchModuleEnable(option, enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void ShowClockInStatusbarRight(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("ShowClockInStatusbarRight")) {
                throw new Exception("[ShowClockInStatusbarRight] App not permitted to use this method");
            }
            settings.showClockInStatusbarRight(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void StatusBarEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("StatusBarEnable")) {
                throw new Exception("[StatusBarEnable] App not permitted to use this method");
            }
            settings.statusBarEnable(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStatus")) {
                throw new Exception("[SetVisibleOptionStatus] App not permitted to use this method");
            }
            // GPOS760 only. The STATUS_OPTION_ANDROID13 overload serves every other model and maps
            // to DeviceStatusItem instead of DeviceInfoItem2.
            if (!Build.MODEL.equals("GPOS760")) {
                throw new Exception("[SetVisibleOptionStatus] Method not available");
            }
            // A null type throws NullPointerException here at getValue, before the switch.
            Log.d(logTag, "SetVisibleOptionStatus type: " + type.getValue() + " visible: " + visible);
            DeviceInfoItem2 option;
            switch (type) {
                case IP_ADDRESS:
                    option = DeviceInfoItem2.IP_ADDRESS;
                    break;
                case WIFI_MAC_ADDRESS:
                    option = DeviceInfoItem2.WIFI_MAC_ADDRESS;
                    break;
                case DEVICE_WIFI_MAC:
                    option = DeviceInfoItem2.DEVICE_WIFI_MAC;
                    break;
                case BLUETOOTH_ADDRESS:
                    option = DeviceInfoItem2.BLUETOOTH_ADDRESS;
                    break;
                case UPTIME:
                    option = DeviceInfoItem2.UPTIME;
                    break;
                case SIM_STATUS_SLOT1:
                    option = DeviceInfoItem2.SIM_STATUS_SLOT1;
                    break;
                case SIM_STATUS_SLOT2:
                    option = DeviceInfoItem2.SIM_STATUS_SLOT2;
                    break;
                case IMEI_SLOT1:
                    option = DeviceInfoItem2.IMEI_SLOT1;
                    break;
                case IMEI_SLOT2:
                    option = DeviceInfoItem2.IMEI_SLOT2;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionStatus] type not available: " + type);
            }
            settings.setVisibleMenusStatus(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION_ANDROID13 type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStatus")) {
                throw new Exception("[SetVisibleOptionStatus] App not permitted to use this method");
            }
            // Inverse of the STATUS_OPTION gate. Both overloads share the "SetVisibleOptionStatus"
            // permission entry.
            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[SetVisibleOptionStatus] Method not available");
            }
            Log.d(logTag, "SetVisibleOptionStatus type: " + type.getValue() + " visible: " + visible);
            DeviceStatusItem option;
            switch (type) {
                case IP_ADDRESS:
                    option = DeviceStatusItem.IP_ADDRESS;
                    break;
                case WIFI_MAC_ADDRESS:
                    option = DeviceStatusItem.WIFI_MAC_ADDRESS;
                    break;
                case DEVICE_WIFI_MAC:
                    option = DeviceStatusItem.DEVICE_WIFI_MAC;
                    break;
                case BLUETOOTH_ADDRESS:
                    option = DeviceStatusItem.BLUETOOTH_ADDRESS;
                    break;
                case UPTIME:
                    option = DeviceStatusItem.UPTIME;
                    break;
                case SIM_STATUS_SLOT1:
                    option = DeviceStatusItem.SIM_STATUS_SLOT1;
                    break;
                case SIM_STATUS_SLOT2:
                    option = DeviceStatusItem.SIM_STATUS_SLOT2;
                    break;
                case IMEI_SLOT1:
                    option = DeviceStatusItem.IMEI_SLOT1;
                    break;
                case IMEI_SLOT2:
                    option = DeviceStatusItem.IMEI_SLOT2;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionStatus] type not available: " + type);
            }
            settings.setVisibleOptionStatus790(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
            // GPOS760 only. The WIFI_OPTION_ANDROID13 overload takes the other models, with the
            // same four items mapped to NetworkSetting2.
            if (!Build.MODEL.equals("GPOS760")) {
                throw new Exception("[SetVisibleOptionWifi] Method not available");
            }
            Log.d(logTag, "SetVisibleOptionWifi type: " + type.getValue() + " visible: " + visible);
            WifiSetting option;
            switch (type) {
                case MESSAGE_SCANNING:
                    option = WifiSetting.MESSAGE_SCANNING;
                    break;
                case WIFI_PREFERENCES:
                    option = WifiSetting.WIFI_PREFERENCES;
                    break;
                case SAVED_NETWORKS:
                    option = WifiSetting.SAVED_NETWORKS;
                    break;
                case WIFI_DATA_USAGE:
                    option = WifiSetting.WIFI_DATA_USAGE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionWifi] type not available: " + type);
            }
            settings.setVisibleMenusWifi(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION_ANDROID13 type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
            // Inverse of the WIFI_OPTION gate, under the same "SetVisibleOptionWifi" permission
            // entry.
            if (Build.MODEL.equals("GPOS760")) {
                throw new Exception("[SetVisibleOptionWifi] Method not available");
            }
            Log.d(logTag, "SetVisibleOptionWifi type: " + type.getValue() + " visible: " + visible);
            NetworkSetting2 option;
            switch (type) {
                case MESSAGE_SCANNING:
                    option = NetworkSetting2.MESSAGE_SCANNING;
                    break;
                case WIFI_PREFERENCES:
                    option = NetworkSetting2.WIFI_PREFERENCES;
                    break;
                case SAVED_NETWORKS:
                    option = NetworkSetting2.SAVED_NETWORKS;
                    break;
                case WIFI_DATA_USAGE:
                    option = NetworkSetting2.WIFI_DATA_USAGE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionWifi] type not available: " + type);
            }
            settings.setVisibleOptionWifi790(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStorageIcon")) {
                throw new Exception("[SetVisibleOptionStorageIcon] App not permitted to use this method");
            }
            // No model gate, so the two storage-icon options apply on every model. A null type
            // fails at this getValue call.
            Log.d(logTag, "SetVisibleOptionStorageIcon type: " + type.getValue() + " visible: " + visible);
            ClearOption option;
            switch (type) {
                case CLEAR_STORAGE:
                    option = ClearOption.CLEAR_STORAGE;
                    break;
                case CLEAR_CACHE:
                    option = ClearOption.CLEAR_CACHE;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionStorageIcon] type not available: " + type);
            }
            settings.setVisibleMenusStorageAndCache(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleRecentAppsIcon(boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleRecentAppsIcon")) {
                throw new Exception("[SetVisibleRecentAppsIcon] App not permitted to use this method");
            }
            // Only the exact model GPOS790 passes, and GPOS790M and GPOS760 are refused.
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[SetVisibleRecentAppsIcon] Method not available");
            }
            // The flag goes straight to the service once permission and model pass, with no
            // signature check.
            settings.setVisibleRecentAppsIcon790(visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetVisibleSliderOptions(SOUND_SLIDER_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleSliderOptions")) {
                throw new Exception("[SetVisibleSliderOptions] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[SetVisibleSliderOptions] Method not available");
            }
            SettingsSection option;
            switch (type) {
                case ALARM_OPTIONS:
                    option = SettingsSection.ALARM_OPTIONS;
                    break;
                case SOUND_SETTINGS:
                    option = SettingsSection.SOUND_SETTINGS;
                    break;
                default:
                    // The message formats a literal null, so it never names the rejected constant.
                    // A null type never gets here, because the switch throws NullPointerException
                    // first.
                    throw new Exception(String.format("[SetVisibleSliderOptions] type not available: %s ", (Object) null));
            }
            settings.setVisibleSliderOptions790(option, visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SwitchVolumeSliderSide(SLIDER_SIDE type) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchVolumeSliderSide")) {
                throw new Exception("[SwitchVolumeSliderSide] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[SwitchVolumeSliderSide] Method not available");
            }
            KeySide option;
            switch (type) {
                case LEFT_SIDE:
                    option = KeySide.LEFT_SIDE;
                    break;
                case RIGHT_SIDE:
                    option = KeySide.RIGHT_SIDE;
                    break;
                default:
                    // As in SetVisibleSliderOptions, the message always ends in "null", whatever
                    // constant was rejected.
                    throw new Exception(String.format("[SwitchVolumeSliderSide] type not available: %s ", (Object) null));
            }
            settings.switchVolumeSliderSide790(option);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * Lower-case clearApp always throws. The capitalised ClearApp is the variant that works, and
     * its model error uses the same "[clearApp]" tag, so the two messages look alike.
     */
    @Override
    public void clearApp(String packageName) {
        try {
            throw new Exception("[clearApp] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetWifiEnabled(boolean enable) {
        try {
            if (checkMethodPermission("SetWifiEnabled")) {
                throw new Exception("[SetWifiEnabled] App not permitted to use this method");
            }
            settings.setWifiEnabled(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * All three RSSI threshold setters always throw, ignore rssi and run no permission check.
     */
    @Override
    public void ThresholdLowRssiSet(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssiSet] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi24Set(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssi24Set] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi5Set(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssi5Set] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }

    }

    /**
     * This toggle and the next two always throw without a permission check.
     */
    @Override
    public void SystemChangeEnable(boolean enable) {
        try {
            throw new Exception("[SystemChangeEnable] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void UnnecessaryLogsEnable(boolean enable) {
        try {
            throw new Exception("[UnnecessaryLogsEnable] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void TransitionAnimationEnabled(boolean enable) {
        try {
            throw new Exception("[TransitionAnimationEnabled] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void ShutdownWhileBatteryBelow(int batLevel) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("ShutdownWhileBatteryBelow")) {
                throw new Exception("[ShutdownWhileBatteryBelow] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[ShutdownWhileBatteryBelow] Method not available");
            }
            //Application signature is not enhanced.
            if (isCustomer())
                throw new Exception("Application signature is not enhanced.");
            // Accepts 0 to 50 inclusive, tested after the permission, model and signature checks.
            // For example, 0 and 50 pass, while -1 and 51 are rejected with the value in the
            // message.
            if (batLevel < 0 || batLevel > 50)
                throw new Exception(String.format("[ShutdownWhileBatteryBelow] batLevel is not a valid value.: %s ", batLevel));
            settings.shutdownWhileBatteryBelow(batLevel);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SidePrintButton(boolean block) {
        try {
            throw new Exception("[SidePrintButton] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void UssdMessagesEnabled(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UssdMessagesEnabled")) {
                throw new Exception("[UssdMessagesEnabled] App not permitted to use this method");
            }
            settings.ussdMessagesEnabled(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SwitchAppEnable(String packageName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchAppEnable")) {
                throw new Exception("[SwitchAppEnable] App not permitted to use this method");
            }
            // Null and empty names are refused before the log line, so the log never shows an
            // empty package name.
            if (packageName == null || packageName.isEmpty())
                throw new Exception("[SwitchAppEnable] PackageName is null or empty");
            Log.d(logTag, "SwitchAppEnable packageName: " + packageName + " Enabled: " + enable);
            settings.switchAppEnable(packageName, enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void UninstallApp(String packageName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallApp")) {
                throw new Exception("[UninstallApp] App not permitted to use this method");
            }
            // Only the empty string is tested. A null packageName throws NullPointerException at
            // equals and is rethrown like any other failure.
            if (packageName.equals(""))
                throw new Exception("[UninstallApp] Empty package name");
            settings.setNamedFRemote(packageName, enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    /**
     * The flag-only overload shares the "UninstallApp" permission entry but calls
     * setEnabledPRemote with no package name.
     */
    @Override
    public void UninstallApp(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallApp")) {
                throw new Exception("[UninstallApp] App not permitted to use this method");
            }
            settings.setEnabledPRemote(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void TetheringSet(TETHERING_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("TetheringSet")) {
                throw new Exception("[TetheringSet] App not permitted to use this method");
            }
            // An unmapped TETHERING_OPTION reaches the service as null.
            settings.tetheringSet(toTetheringType(type), visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void TalkbackEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("TalkbackEnable")) {
                throw new Exception("[TalkbackEnable] App not permitted to use this method");
            }
            settings.talkbackEnable(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void UseOfSDCards(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UseOfSDCards")) {
                throw new Exception("[UseOfSDCards] App not permitted to use this method");
            }
            settings.useOfSDCards(enable);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void UninstallCustomerCaCertificate(CA_TYPE type, String caName) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallCustomerCaCertificate")) {
                throw new Exception("[UninstallCustomerCaCertificate] App not permitted to use this method");
            }
            // The prefix is picked by constant identity, while toCaCertificateType below maps by
            // numeric value. For TYPE_USER_CA and caName "myca", the name sent is "user:myca". A
            // type that is neither constant gets no prefix, and a null type then fails in
            // toCaCertificateType at getValue.
            String caNameStore = "";
            if (type == CA_TYPE.TYPE_USER_CA) {
                caNameStore = "user:";
            } else {
                if (type == CA_TYPE.TYPE_SYSTEM_CA) {
                    caNameStore = "system:";
                }
            }
            settings.uninstallCustomerCACertificate(toCaCertificateType(type), caNameStore + caName);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public boolean ShutdownDevice() throws android.os.RemoteException {
        try {
            if (checkMethodPermission("ShutdownDevice")) {
                throw new Exception("[ShutdownDevice] App not permitted to use this method");
            }
            // The boolean from isActiveRemote is returned unchanged.
            return settings.isActiveRemote();
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU config_menu, boolean visible) {
        try {
            if (checkMethodPermission("SystemConfigurationMenuVisibilitySet")) {
                throw new Exception("[SystemConfigurationMenuVisibilitySet] App not permitted to use this method");
            }
            // toConfigMenuItem throws for options 15 to 18, and that exception is rethrown. For
            // unmapped values it yields null, and that null is sent.
            settings.systemConfigurationMenuVisibilitySet(toConfigMenuItem(config_menu), visible);
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public String VersionGet() {
        try {
            if (checkMethodPermission("VersionGet")) {
                throw new Exception("[VersionGet] App not permitted to use this method");
            }
            // The version text is a constant in this class and is returned only to permitted
            // callers.
            return "2.1.19-668c185a";
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    @Override
    public void SetWindowAnimationScale(ANIMATION_SCALE scale) {
        // Always throws, with no permission check, and scale is never read.
        try {
            throw new Exception("[SetWindowAnimationScale] Method not available");
        } catch (Exception ex) {
            throw rethrowUnchecked(ex);
        }
    }

    // Rethrows the given throwable unchanged, without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same throwable object is
        // thrown. At each call site T is inferred as RuntimeException, which is why the compiler
        // lets a checked exception leave without a declaration. The RuntimeException return type
        // is never produced. Callers write throw rethrowUnchecked(e) only so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
