/*
 * Registers PGWebViewModel for Hilt's view-model creation. BindsModule places it in the map of
 * ViewModel bindings under its class name, and KeyModule adds the same name to the set of keys.
 */
package br.com.velmeno.core.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PGWebViewModel_HiltModules {
  /**
   * Only a holder for the two nested modules, so the private constructor keeps it from being
   * created.
   */
  private PGWebViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns, or Hilt will not create the view model.
     */
    @Binds
    @IntoMap
    @StringKey("br.com.velmeno.core.viewmodel.PGWebViewModel")
    public abstract ViewModel binds(PGWebViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class name to the set Hilt checks before it creates a view model by key.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "br.com.velmeno.core.viewmodel.PGWebViewModel";
    }
  }
}
