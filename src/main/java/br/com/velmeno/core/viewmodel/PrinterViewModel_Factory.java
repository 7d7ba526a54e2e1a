/*
 * Builds PrinterViewModel for Hilt in two steps. The constructor takes the asset manager, print
 * manager, TermInfo and context, and the PGWeb interactor is then set as a field through
 * PrinterViewModel_MembersInjector. The five providers are kept from construction and queried
 * again on each get(). Every call therefore yields a new view model, built from whatever those
 * providers return at that moment.
 */
package br.com.velmeno.core.viewmodel;

import android.content.Context;
import android.content.res.AssetManager;
import br.com.velmeno.core.domain.TermInfo;
import br.com.velmeno.core.interfaces.PGWebInteractor;
import br.com.velmeno.features.itens.printer.PrintManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrinterViewModel_Factory implements Factory<PrinterViewModel> {
  /**
   * Providers rather than instances are stored, so each dependency is resolved only when get()
   * runs.
   */
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<PrintManager> printManagerProvider;

  private final Provider<TermInfo> termInfoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PGWebInteractor> pgwebInteractorProvider;

  public PrinterViewModel_Factory(Provider<AssetManager> assetManagerProvider,
      Provider<PrintManager> printManagerProvider,
      Provider<TermInfo> termInfoProvider,
      Provider<Context> contextProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.printManagerProvider = printManagerProvider;
    this.termInfoProvider = termInfoProvider;
    this.contextProvider = contextProvider;
    this.pgwebInteractorProvider = pgwebInteractorProvider;
  }

  @Override
  public PrinterViewModel get() {
    PrinterViewModel instance = newInstance(assetManagerProvider.get(), printManagerProvider.get(), termInfoProvider.get(), contextProvider.get());
    // Field injection can only follow construction, so code in the PrinterViewModel constructor
    // runs before pgwebInteractor is set.
    PrinterViewModel_MembersInjector.injectPgwebInteractor(instance, pgwebInteractorProvider.get());
    return instance;
  }

  public static PrinterViewModel_Factory create(Provider<AssetManager> assetManagerProvider,
      Provider<PrintManager> printManagerProvider,
      Provider<TermInfo> termInfoProvider,
      Provider<Context> contextProvider,
      Provider<PGWebInteractor> pgwebInteractorProvider) {
    return new PrinterViewModel_Factory(assetManagerProvider, printManagerProvider, termInfoProvider, contextProvider, pgwebInteractorProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static PrinterViewModel newInstance(AssetManager assetManager, PrintManager printManager, TermInfo termInfo, Context context) {
    return new PrinterViewModel(assetManager, printManager, termInfo, context);
  }
}
