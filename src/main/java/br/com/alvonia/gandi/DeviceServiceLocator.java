/*
 * Holds an app Context and hands out device helpers; each init call builds a fresh locator and
 * records the context's package name in a static field.
 */
package br.com.alvonia.gandi;

import android.content.Context;

public class DeviceServiceLocator {

    private static DeviceServiceLocator instance;
    private static String packageName;
    private final Context context;

    public DeviceServiceLocator(Context context) {
        this.context = context;
    }

    public static DeviceServiceLocator init(Context ctx) {

        instance = new DeviceServiceLocator(ctx);
        if(ctx!=null) {
            packageName = ctx.getPackageName();
        }
        return instance;
    }

    /**
     * Null until init runs with a non-null context; after that it keeps the last such value.
     */
    public static String getPackageName() {
        return packageName;
    }

    public CommandChannel getSeVersionReader() {
        return DeviceSeVersionReader.getInstance();
    }

    public SettingsManager getSettingsController() {
        return DeviceSettingsController.getInstance(context);
    }

}
