/*
 * Builds PinpadConfigImpl for Dagger. The application Context goes to the constructor, then the
 * library pinpad handle and the serial configuration are set into its lateinit fields through
 * PinpadConfigImpl_MembersInjector. pairing reads pgwPinpad, so an instance from newInstance must
 * have its fields set before pairing runs.
 */
package br.com.velmeno.payment.domain;

import android.content.Context;
import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.posplug.serial.ConfigSerial;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PinpadConfigImpl_Factory implements Factory<PinpadConfigImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<PGWPinpad> pgwPinpadProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  public PinpadConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<ConfigSerial> configSerialProvider) {
    this.contextProvider = contextProvider;
    this.pgwPinpadProvider = pgwPinpadProvider;
    this.configSerialProvider = configSerialProvider;
  }

  @Override
  public PinpadConfigImpl get() {
    // Providers are asked in constructor-then-fields order on every get(), so each call yields a
    // separate PinpadConfigImpl.
    PinpadConfigImpl instance = newInstance(contextProvider.get());
    PinpadConfigImpl_MembersInjector.injectPgwPinpad(instance, pgwPinpadProvider.get());
    PinpadConfigImpl_MembersInjector.injectConfigSerial(instance, configSerialProvider.get());
    return instance;
  }

  public static PinpadConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<PGWPinpad> pgwPinpadProvider,
      Provider<ConfigSerial> configSerialProvider) {
    return new PinpadConfigImpl_Factory(contextProvider, pgwPinpadProvider, configSerialProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static PinpadConfigImpl newInstance(Context context) {
    return new PinpadConfigImpl(context);
  }
}
