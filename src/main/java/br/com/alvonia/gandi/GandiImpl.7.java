package br.com.alvonia.gandi;

import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION;
import br.com.alvonia.gandi.enums.APP_INFO_ICON_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION;
import br.com.alvonia.gandi.enums.BATTERY_USAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.CONNECTION_PREFERENCE_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION;
import br.com.alvonia.gandi.enums.MOBILE_NETWORK_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION;
import br.com.alvonia.gandi.enums.SAVED_NETWORKS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_OPTION;
import br.com.alvonia.gandi.enums.STORAGE_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SYSTEM_OPTION;

// Visibility setters for storage, system, app info, battery, connection,
// mobile network and saved network menu options.
class GandiImpl implements IGandi {

    private DalLiteUser dal;
    /**
     * Every setter forwards to this field as its last step. If it is still null then, the
     * NullPointerException is caught and passed to rethrowUnchecked like any other failure.
     */
    private SettingsRemote remote;
    private CertificateProvider certificate;
    /**
     * getName() gives the fully qualified class name, so log lines carry the package as well.
     */
    private String TAG = GandiImpl.class.getName();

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
            StorageCategory name = null;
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
                    name = StorageCategory.MANAGE_STORAGE;
                    break;
                case PHOTO_VIDEOS:
                    name = StorageCategory.PHOTO_VIDEOS;
                    break;
                case MUSIC_AUDIO:
                    name = StorageCategory.MUSIC_AUDIO;
                    break;
                case GAMES:
                    name = StorageCategory.GAMES;
                    break;
                case MOVIE_TV_APPS:
                    name = StorageCategory.MOVIE_TV_APPS;
                    break;
                case OTHER_APPS:
                    name = StorageCategory.OTHER_APPS;
                    break;
                case FILES:
                    name = StorageCategory.FILES;
                    break;
                case SYSTEM:
                    name = StorageCategory.SYSTEM;
                    break;
                // Reached only if STORAGE_OPTION gains a constant that has no case here. The
                // message names the unmapped constant. Every listed case assigns name, so the
                // remote call never receives the initial null.
                default:
                    throw new Exception("[SetVisibleMenusStorage] type not available: " + type);
            }

            // Runs only after both guards pass and the mapping succeeds. A RemoteException raised
            // here is also caught and rethrown via rethrowUnchecked.
            remote.setStorageCategoryVisible(name, visible);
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

            remote.setStorageSectionVisible(name, visible);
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

            remote.setSystemPageVisible(name, visible);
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
            Log.d(TAG, "SetVisibleOptionAppInfoIcon type: " + type.getValue() + " visible: " + visible);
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

            remote.setAppActionVisible(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Non-GPOS760 app info options. The list matches the older overload plus PAUSE_APP and
     * DISPLAY_OVER_OTHER_APPS, and is sent through a separate remote method.
     */
    @Override
    public void SetVisibleOptionAppInfoIcon(APP_INFO_ICON_OPTION_ANDROID13 type, boolean visible) throws RemoteException {
        try {
            AppActionAndroid13 name = null;
            if (checkMethodPermission("SetVisibleOptionAppInfoIcon"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] App not permitted to use this method");

            if (Build.MODEL.equals("GPOS760"))
                throw new Exception("[SetVisibleOptionAppInfoIcon] Method not available");

            Log.d(TAG, "SetVisibleOptionAppInfoIcon type: " + type.getValue() + " visible: " + visible);
            switch (type) {
                case MOBILE_DATA_WIFI:
                    name = AppActionAndroid13.MOBILE_DATA_WIFI;
                    break;
                case NOTIFICATIONS:
                    name = AppActionAndroid13.NOTIFICATIONS;
                    break;
                case PERMISSIONS:
                    name = AppActionAndroid13.PERMISSIONS;
                    break;
                case STORAGE_CACHE:
                    name = AppActionAndroid13.STORAGE_CACHE;
                    break;
                case INSTALL_UNKNOWN_APPS:
                    name = AppActionAndroid13.INSTALL_UNKNOWN_APPS;
                    break;
                case OPEN:
                    name = AppActionAndroid13.OPEN;
                    break;
                case UNINSTALL:
                    name = AppActionAndroid13.UNINSTALL;
                    break;
                case FORCE_STOP:
                    name = AppActionAndroid13.FORCE_STOP;
                    break;
                case BATTERY:
                    name = AppActionAndroid13.BATERRY;
                    break;
                case OPEN_BY_DEFAULT:
                    name = AppActionAndroid13.OPEN_BY_DEFAULT;
                    break;
                case MODIFY_SYSTEM_SETTINGS:
                    name = AppActionAndroid13.MODIFY_SYSTEM_SETTINGS;
                    break;
                // The caller-facing name is shorter than the target constant. Any lookup by name
                // would not match, so this explicit case is required.
                case PAUSE_APP:
                    name = AppActionAndroid13.PAUSE_APP_ACTIVITY_IF_UNUSED;
                    break;
                case DISPLAY_OVER_OTHER_APPS:
                    name = AppActionAndroid13.DISPLAY_OVER_OTHER_APPS;
                    break;
                default:
                    throw new Exception("[SetVisibleOptionAppInfoIcon] type not available: " + type);
            }

            remote.setAppActionAndroid13Visible(name, visible);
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
            Log.d(TAG, "SetVisibleOptionBatteryUsage type: " + type.getValue() + " visible: " + visible);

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

            remote.setBatteryRestrictionVisible(name, visible);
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
            Log.d(TAG, "SetVisibleOptionBatteryUsage type: " + type.getValue() + " visible: " + visible);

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

            remote.setAppBatteryModeVisible(name, visible);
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
            Log.d(TAG, "SetVisibleOptionConnectionPreferences type: " + type.getValue() + " visible: " + visible);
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

            remote.setSettingsCategoryVisible(name, visible);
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


            Log.d(TAG, "SetVisibleOptionMobileNetwork type: " + type.getValue() + " visible: " + visible);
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

            remote.setSimDataItemVisible(name, visible);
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


            Log.d(TAG, "SetVisibleOptionMobileNetwork type: " + type.getValue() + " visible: " + visible);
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

            remote.setMobileNetworkSettingVisible(name, visible);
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


            Log.d(TAG, "SetVisibleOptionSavedNetwork type: " + type.getValue() + " visible: " + visible);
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

            remote.setWifiNetworkSettingVisible(name, visible);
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


            Log.d(TAG, "SetVisibleOptionSavedNetwork type: " + type.getValue() + " visible: " + visible);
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

            remote.setWifiNetworkOptionVisible(name, visible);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }


}
