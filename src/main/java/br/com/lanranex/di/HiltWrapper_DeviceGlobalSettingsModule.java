/*
 * Hilt wrapper that installs DeviceGlobalSettingsModule in ActivityComponent by including it;
 * OriginatingElement links the wrapper back to that module.
 */
package br.com.lanranex.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = DeviceGlobalSettingsModule.class
)
@InstallIn(ActivityComponent.class)
@Module(
    includes = DeviceGlobalSettingsModule.class
)
public final class HiltWrapper_DeviceGlobalSettingsModule {
}
