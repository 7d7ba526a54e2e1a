package br.com.alvonia.gandi;
import android.os.Build;
import android.util.Log;
import br.com.alvonia.gandi.enums.ANIMATION_SCALE;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gandi.enums.MODULE;
import br.com.alvonia.gandi.enums.SLIDER_SIDE;
import br.com.alvonia.gandi.enums.SOUND_SLIDER_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION;
import br.com.alvonia.gandi.enums.STATUS_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.STORAGE_ICON_OPTION;
import br.com.alvonia.gandi.enums.SYSTEM_CONFIGURATION_MENU;
import br.com.alvonia.gandi.enums.TETHERING_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION;
import br.com.alvonia.gandi.enums.WIFI_OPTION_ANDROID13;

import java.util.ArrayList;
import java.util.List;

class GandiImpl implements IGandi {
    private String logTag = GandiImpl.class.getName();

    private SettingsRemote settings;
    private List<String> allowedMethods = new ArrayList<>();

    @Override
    public void SwitchDeviceEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchDeviceEnable")) {
                throw new Exception("[SwitchDeviceEnable] App not permitted to use this method");
            }
            Log.d(logTag, "SwitchDeviceEnable enable: " + enable);
            settings.setEnabledLRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SwitchModuleEnable(MODULE moduleName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchModuleEnable")) {
                throw new Exception("[SwitchModuleEnable] App not permitted to use this method");
            }
            Log.d(logTag, "SwitchModuleEnable Module Name: " + moduleName.name() + " Enabled: " + enable);
            DeviceType2 option;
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
            settings.setModuleEnabled(option, enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void ShowClockInStatusbarRight(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("ShowClockInStatusbarRight")) {
                throw new Exception("[ShowClockInStatusbarRight] App not permitted to use this method");
            }
            settings.setEnabledNRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void StatusBarEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("StatusBarEnable")) {
                throw new Exception("[StatusBarEnable] App not permitted to use this method");
            }
            settings.setEnabledZRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStatus")) {
                throw new Exception("[SetVisibleOptionStatus] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS760")) {
                throw new Exception("[SetVisibleOptionStatus] Method not available");
            }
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
            settings.setDeviceInfoVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleOptionStatus(STATUS_OPTION_ANDROID13 type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStatus")) {
                throw new Exception("[SetVisibleOptionStatus] App not permitted to use this method");
            }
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
            settings.setDeviceStatusVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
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
            settings.setWifiSettingVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleOptionWifi(WIFI_OPTION_ANDROID13 type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionWifi")) {
                throw new Exception("[SetVisibleOptionWifi] App not permitted to use this method");
            }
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
            settings.setNetworkSettingVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleOptionStorageIcon(STORAGE_ICON_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleOptionStorageIcon")) {
                throw new Exception("[SetVisibleOptionStorageIcon] App not permitted to use this method");
            }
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
            settings.setStorageIconVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetVisibleRecentAppsIcon(boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SetVisibleRecentAppsIcon")) {
                throw new Exception("[SetVisibleRecentAppsIcon] App not permitted to use this method");
            }
            if (!Build.MODEL.equals("GPOS790")) {
                throw new Exception("[SetVisibleRecentAppsIcon] Method not available");
            }
            settings.setMobileDataEnabled(visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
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
                    throw new Exception(String.format("[SetVisibleSliderOptions] type not available: %s ", (Object) null));
            }
            settings.setSliderOptionVisible(option, visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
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
                    throw new Exception(String.format("[SwitchVolumeSliderSide] type not available: %s ", (Object) null));
            }
            settings.setKeySide(option);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void clearApp(String packageName) {
        try {
            throw new Exception("[clearApp] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetWifiEnabled(boolean enable) {
        try {
            if (checkMethodPermission("SetWifiEnabled")) {
                throw new Exception("[SetWifiEnabled] App not permitted to use this method");
            }
            settings.setEnabledMRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void ThresholdLowRssiSet(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssiSet] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi24Set(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssi24Set] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    @Deprecated
    public void ThresholdLowRssi5Set(int rssi) {
        try {
            throw new Exception("[ThresholdLowRssi5Set] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }

    }

    @Override
    public void SystemChangeEnable(boolean enable) {
        try {
            throw new Exception("[SystemChangeEnable] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UnnecessaryLogsEnable(boolean enable) {
        try {
            throw new Exception("[UnnecessaryLogsEnable] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void TransitionAnimationEnabled(boolean enable) {
        try {
            throw new Exception("[TransitionAnimationEnabled] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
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
            if (batLevel < 0 || batLevel > 50)
                throw new Exception(String.format("[ShutdownWhileBatteryBelow] batLevel is not a valid value.: %s ", batLevel));
            settings.setCodeRemote(batLevel);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SidePrintButton(boolean block) {
        try {
            throw new Exception("[SidePrintButton] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UssdMessagesEnabled(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UssdMessagesEnabled")) {
                throw new Exception("[UssdMessagesEnabled] App not permitted to use this method");
            }
            settings.setEnabledWRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SwitchAppEnable(String packageName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("SwitchAppEnable")) {
                throw new Exception("[SwitchAppEnable] App not permitted to use this method");
            }
            if (packageName == null || packageName.isEmpty())
                throw new Exception("[SwitchAppEnable] PackageName is null or empty");
            Log.d(logTag, "SwitchAppEnable packageName: " + packageName + " Enabled: " + enable);
            settings.setNamedERemote(packageName, enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UninstallApp(String packageName, boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallApp")) {
                throw new Exception("[UninstallApp] App not permitted to use this method");
            }
            if (packageName.equals(""))
                throw new Exception("[UninstallApp] Empty package name");
            settings.setNamedFRemote(packageName, enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UninstallApp(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallApp")) {
                throw new Exception("[UninstallApp] App not permitted to use this method");
            }
            settings.setEnabledPRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void TetheringSet(TETHERING_OPTION type, boolean visible) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("TetheringSet")) {
                throw new Exception("[TetheringSet] App not permitted to use this method");
            }
            settings.setTetherTypeEnabled(toTetheringType(type), visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void TalkbackEnable(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("TalkbackEnable")) {
                throw new Exception("[TalkbackEnable] App not permitted to use this method");
            }
            settings.getStateForFlagSRemote(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UseOfSDCards(boolean enable) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UseOfSDCards")) {
                throw new Exception("[UseOfSDCards] App not permitted to use this method");
            }
            settings.setHapticEnabled(enable);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void UninstallCustomerCaCertificate(CA_TYPE type, String caName) throws android.os.RemoteException {
        try {
            if (checkMethodPermission("UninstallCustomerCaCertificate")) {
                throw new Exception("[UninstallCustomerCaCertificate] App not permitted to use this method");
            }
            String caNameStore = "";
            if (type == CA_TYPE.TYPE_USER_CA) {
                caNameStore = "user:";
            } else {
                if (type == CA_TYPE.TYPE_SYSTEM_CA) {
                    caNameStore = "system:";
                }
            }
            settings.setNamedOptionC2(toCaCertificateType(type), caNameStore + caName);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public boolean ShutdownDevice() throws android.os.RemoteException {
        try {
            if (checkMethodPermission("ShutdownDevice")) {
                throw new Exception("[ShutdownDevice] App not permitted to use this method");
            }
            return settings.isActiveRemote();
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SystemConfigurationMenuVisibilitySet(SYSTEM_CONFIGURATION_MENU config_menu, boolean visible) {
        try {
            if (checkMethodPermission("SystemConfigurationMenuVisibilitySet")) {
                throw new Exception("[SystemConfigurationMenuVisibilitySet] App not permitted to use this method");
            }
            settings.setQuickTileEnabled(toConfigMenuItem(config_menu), visible);
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public String VersionGet() {
        try {
            if (checkMethodPermission("VersionGet")) {
                throw new Exception("[VersionGet] App not permitted to use this method");
            }
            return "2.1.19-668c185a";
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    @Override
    public void SetWindowAnimationScale(ANIMATION_SCALE scale) {
        try {
            throw new Exception("[SetWindowAnimationScale] Method not available");
        } catch (Exception ex) {
            throw defaultExceptionHandler(ex);
        }
    }

    // Rethrows the given throwable unchanged, without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException defaultExceptionHandler(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
