package br.com.alvonia.gandi;

import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION;
import br.com.alvonia.gandi.enums.DISPLAY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.LOCATION_OPTION;
import br.com.alvonia.gandi.enums.LOCATION_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.NETWORK_INTERNET_OPTION;
import br.com.alvonia.gandi.enums.PRINT_SETTING_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION;
import br.com.alvonia.gandi.enums.PRIVACY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SCHEDULED_REBOOT_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION;
import br.com.alvonia.gandi.enums.SECURITY_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.SOUND_OPTION;
import br.com.alvonia.gandi.enums.SOUND_OPTION_ANDROID13;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU;
import br.com.alvonia.gandi.enums.VISIBLE_SETTINGS_MENU_ANDROID13;

import java.util.ArrayList;
import java.util.List;

// Visible-menu setters of the Gandi implementation: each one checks the caller
// and the device model before forwarding the toggle to the settings backend.
class GandiImpl implements IGandi {

    private String logTag = GandiImpl.class.getName();
    private List<String> allowedMethods = new ArrayList<String>();
    private String className = GandiImpl.class.getName();
    /**
     * Every setter below forwards to this backend and none checks it for null, so an unset backend
     * surfaces as a NullPointerException that goes through the same catch and sneakyThrow path as
     * the other failures.
     */
    private SettingsRemote settings;
    private boolean active = false;
    private CertificateProvider signatureChecker;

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
            // tried, and the catch below passes it to sneakyThrow like any other failure.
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
                    .setDisplayMenuVisible(eFeature,enable);

        }catch(Throwable e){
            // The catch takes every Throwable, so the checked Exceptions built in this method and
            // runtime errors from the backend all leave through sneakyThrow, although the
            // signature declares only RemoteException.
            throw sneakyThrow(e);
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
                    .setExtendedDisplayMenuVisible(eFeature,enable);

        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setLocationMenuVisible(eFeature, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setLocationAccessMenuVisible(eFeature, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setNetworkMenuVisible(eFeature, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
            settings.setPrintMenuVisible(eFeature, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setPrivacyMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setPrivacyAccessMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setScheduledRebootMenuVisible(eFeature, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setSecurityMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setLockSecurityMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
        // passes to sneakyThrow.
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
            this.settings.setSettingsMenuVisible(String.valueOf(type), enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
        }

    }

    /**
     * Settings-category overload for every model except GPOS760. Unlike the other setters it also
     * requires isCustomer() to be false, and it maps the menu through a SettingsCategory2 switch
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
            SettingsCategory2 eSettingsCategory = null;

            switch (type){
                case ABOUT_DEVICE:
                    eSettingsCategory = SettingsCategory2.ABOUT_DEVICE;
                    break;
                case ACCESSIBILITY:
                    eSettingsCategory = SettingsCategory2.ACCESSIBILITY;
                    break;
                case ACCOUNTS:
                    eSettingsCategory = SettingsCategory2.ACCOUNTS;
                    break;
                case APPS:
                    eSettingsCategory = SettingsCategory2.APPS;
                    break;
                case BATTERY:
                    eSettingsCategory = SettingsCategory2.BATTERY;
                    break;
                case CONNECTED_DEVICES:
                    eSettingsCategory = SettingsCategory2.CONNECTED_DEVICES;
                    break;
                case DISPLAY:
                    eSettingsCategory = SettingsCategory2.DISPLAY;
                    break;
                case LOCATION:
                    eSettingsCategory = SettingsCategory2.LOCATION;
                    break;
                case NETWORK_INTERNET:
                    eSettingsCategory = SettingsCategory2.NETWORK_INTERNET;
                    break;
                case PRINT_SETTING:
                    eSettingsCategory = SettingsCategory2.PRINT_SETTING;
                    break;
                case PRIVACY:
                    eSettingsCategory = SettingsCategory2.PRIVACY;
                    break;
                case SCHEDULED_REBOOT:
                    eSettingsCategory = SettingsCategory2.SCHEDULED_REBOOT;
                    break;
                case SEARCH_SETTINGS:
                    eSettingsCategory = SettingsCategory2.SEARCH_SETTINGS;
                    break;
                case SECURITY:
                    eSettingsCategory = SettingsCategory2.SECURITY;
                    break;
                case SOUND:
                    eSettingsCategory = SettingsCategory2.SOUND;
                    break;
                case STORAGE:
                    eSettingsCategory = SettingsCategory2.STORAGE;
                    break;
                case SYSTEM:
                    eSettingsCategory = SettingsCategory2.SYSTEM;
                    break;
                // WALLPAPER is mapped and forwarded here, while the VISIBLE_SETTINGS_MENU overload
                // refuses value 18.
                case WALLPAPER:
                    eSettingsCategory = SettingsCategory2.WALLPAPER;
                    break;
                case NOTIFICATIONS:
                    eSettingsCategory = SettingsCategory2.NOTIFICATIONS;
                    break;
                default:
                    // The message always ends in "null" and does not name the constant. A null
                    // type never gets here, because the switch throws NullPointerException first.
                    throw new Exception("[SetVisibleMenusSettings] type not available: null");
            }
            // As in the other overload, only the enable flag is logged.
            Log.d(logTag, "SetVisibleMenusSettings enable: "+enable);
            this.settings.setSettingsCategoryVisible(eSettingsCategory, enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setSoundMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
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
                    .setSoundItemMenuVisible(eFeature,enable);
        }catch(Throwable e){
            throw sneakyThrow(e);
        }

    }

}
