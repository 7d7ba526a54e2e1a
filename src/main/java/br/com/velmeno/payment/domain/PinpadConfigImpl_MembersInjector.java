/*
 * Sets the two injected fields of an existing PinpadConfigImpl from their providers. The Context
 * is not handled here because it only goes through the constructor. injectMembers calls the same
 * static setters the factory uses, so both paths leave the fields in the same state.
 */
package br.com.velmeno.payment.domain;

import br.com.talrezo.pgweblib.PGWPinpad;
import br.com.talrezo.posplug.serial.ConfigSerial;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PinpadConfigImpl_MembersInjector implements MembersInjector<PinpadConfigImpl> {
  private final Provider<PGWPinpad> pgwPinpadProvider;

  private final Provider<ConfigSerial> configSerialProvider;

  public PinpadConfigImpl_MembersInjector(Provider<PGWPinpad> pgwPinpadProvider,
      Provider<ConfigSerial> configSerialProvider) {
    this.pgwPinpadProvider = pgwPinpadProvider;
    this.configSerialProvider = configSerialProvider;
  }

  public static MembersInjector<PinpadConfigImpl> create(Provider<PGWPinpad> pgwPinpadProvider,
      Provider<ConfigSerial> configSerialProvider) {
    return new PinpadConfigImpl_MembersInjector(pgwPinpadProvider, configSerialProvider);
  }

  @Override
  public void injectMembers(PinpadConfigImpl instance) {
    injectPgwPinpad(instance, pgwPinpadProvider.get());
    injectConfigSerial(instance, configSerialProvider.get());
  }

  /**
   * Replaces the pinpad handle outright, so a second injection drops the earlier one.
   */
  public static void injectPgwPinpad(PinpadConfigImpl instance, PGWPinpad pgwPinpad) {
    instance.pgwPinpad = pgwPinpad;
  }

  public static void injectConfigSerial(PinpadConfigImpl instance, ConfigSerial configSerial) {
    instance.configSerial = configSerial;
  }
}
