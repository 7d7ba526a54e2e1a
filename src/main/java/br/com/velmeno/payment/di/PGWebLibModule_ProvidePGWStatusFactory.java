/*
 * Dagger factory for PGWStatus, which needs no inputs. It calls the module through INSTANCE and
 * throws on a null result, and create() returns a new factory each time.
 */
package br.com.velmeno.payment.di;

import br.com.talrezo.pgweblib.PGWStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PGWebLibModule_ProvidePGWStatusFactory implements Factory<PGWStatus> {

  public PGWebLibModule_ProvidePGWStatusFactory() {
  }

  @Override
  public PGWStatus get() {
    return providePGWStatus();
  }

  public static PGWebLibModule_ProvidePGWStatusFactory create() {
    return new PGWebLibModule_ProvidePGWStatusFactory();
  }

  public static PGWStatus providePGWStatus() {
    return Preconditions.checkNotNullFromProvides(PGWebLibModule.INSTANCE.providePGWStatus());
  }
}
