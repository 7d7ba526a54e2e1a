/*
 * Builds CardEventListenerImpl for Dagger. The no-argument constructor runs first, then each of
 * the five dependencies is fetched from its provider and written into the instance's fields
 * through the static setters of CardEventListenerImpl_MembersInjector. Every call to get() asks
 * each provider again, so whether two listeners share a TransactionMaker or a Connection depends
 * on how those providers are scoped, not on this class. An instance from newInstance has none of
 * its dependencies set until something injects them.
 */
package br.com.velmeno.payment.domain;

import br.com.velmeno.features.itens.battery.Battery;
import br.com.velmeno.features.itens.connection.Connection;
import br.com.velmeno.payment.interfaces.PDC;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CardEventListenerImpl_Factory implements Factory<CardEventListenerImpl> {
  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PDC> pdcProvider;

  private final Provider<Battery> batteryProvider;

  private final Provider<Connection> connectionProvider;

  public CardEventListenerImpl_Factory(Provider<TransactionMaker> transactionMakerProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PDC> pdcProvider,
      Provider<Battery> batteryProvider,
      Provider<Connection> connectionProvider) {
    this.transactionMakerProvider = transactionMakerProvider;
    this.pgwebReceptorProvider = pgwebReceptorProvider;
    this.pdcProvider = pdcProvider;
    this.batteryProvider = batteryProvider;
    this.connectionProvider = connectionProvider;
  }

  @Override
  public CardEventListenerImpl get() {
    // Fields are filled after construction because CardEventListenerImpl takes no arguments. If a
    // provider throws, get() ends before the half-filled instance is returned.
    CardEventListenerImpl instance = newInstance();
    CardEventListenerImpl_MembersInjector.injectTransactionMaker(instance, transactionMakerProvider.get());
    CardEventListenerImpl_MembersInjector.injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    CardEventListenerImpl_MembersInjector.injectPdc(instance, pdcProvider.get());
    CardEventListenerImpl_MembersInjector.injectBattery(instance, batteryProvider.get());
    CardEventListenerImpl_MembersInjector.injectConnection(instance, connectionProvider.get());
    return instance;
  }

  /**
   * Static entry point for the component. It only stores the providers and fetches nothing until
   * get() is called.
   */
  public static CardEventListenerImpl_Factory create(Provider<TransactionMaker> transactionMakerProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PDC> pdcProvider,
      Provider<Battery> batteryProvider,
      Provider<Connection> connectionProvider) {
    return new CardEventListenerImpl_Factory(transactionMakerProvider, pgwebReceptorProvider, pdcProvider, batteryProvider, connectionProvider);
  }

  /**
   * Constructor only; the field injection in get() is skipped here.
   */
  public static CardEventListenerImpl newInstance() {
    return new CardEventListenerImpl();
  }
}
