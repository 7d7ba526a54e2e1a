/*
 * Lives in the same package as DefaultViewModelFactories and builds its InternalFactoryFactory
 * directly, from a set of Hilt view-model class names and a ViewModelComponentBuilder.
 */
package dagger.hilt.android.internal.lifecycle;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import java.util.Set;

/** Builds the fragments' view-model factory as the app's component does, for the screens' test host. */
public final class TestViewModelFactories {
  public static DefaultViewModelFactories.InternalFactoryFactory of(
      Set<String> hiltViewModels, ViewModelComponentBuilder builder) {
    return new DefaultViewModelFactories.InternalFactoryFactory(hiltViewModels, builder);
  }
}
