/*
 * Hilt wrapper that includes InitializeAtAppStartupModule and installs it in SingletonComponent;
 * OriginatingElement records the module it was made for.
 */
package br.com.lanranex.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = InitializeAtAppStartupModule.class
)
@InstallIn(SingletonComponent.class)
@Module(
    includes = InitializeAtAppStartupModule.class
)
public final class HiltWrapper_InitializeAtAppStartupModule {
}
