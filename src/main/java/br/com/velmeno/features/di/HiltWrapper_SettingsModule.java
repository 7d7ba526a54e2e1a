/*
 * Public module that pulls in the internal SettingsModule and installs it in the singleton
 * component, with SettingsModule tagged as its source.
 */
package br.com.velmeno.features.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SettingsModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = SettingsModule.class
)
public final class HiltWrapper_SettingsModule {
}
