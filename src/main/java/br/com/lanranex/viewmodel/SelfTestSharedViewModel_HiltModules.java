/*
 * Registers SelfTestSharedViewModel for Hilt: BindsModule places the instance in the ViewModel map
 * under its class name, and KeyModule adds the same name to the key set.
 */
package br.com.lanranex.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelfTestSharedViewModel_HiltModules {
  private SelfTestSharedViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("br.com.lanranex.viewmodel.SelfTestSharedViewModel")
    public abstract ViewModel binds(SelfTestSharedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey string in BindsModule exactly, character for character.
      return "br.com.lanranex.viewmodel.SelfTestSharedViewModel";
    }
  }
}
