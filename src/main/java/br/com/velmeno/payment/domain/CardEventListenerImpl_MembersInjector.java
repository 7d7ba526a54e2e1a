/*
 * Writes the five dependencies of an existing CardEventListenerImpl into its fields. injectMembers
 * reads each provider once, in the order TransactionMaker, PGWebReceptor, PDC, Battery,
 * Connection, and passes the values to the static inject methods. The factory calls those same
 * static methods with its own providers, so both paths set the same fields. The setters assign the
 * fields directly, so those fields must be visible from this package, and a second injection
 * replaces them rather than merging.
 */
package br.com.velmeno.payment.domain;

import br.com.velmeno.features.itens.battery.Battery;
import br.com.velmeno.features.itens.connection.Connection;
import br.com.velmeno.payment.interfaces.PDC;
import br.com.velmeno.payment.interfaces.PGWebReceptor;
import br.com.velmeno.payment.interfaces.TransactionMaker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CardEventListenerImpl_MembersInjector implements MembersInjector<CardEventListenerImpl> {
  private final Provider<TransactionMaker> transactionMakerProvider;

  private final Provider<PGWebReceptor> pgwebReceptorProvider;

  private final Provider<PDC> pdcProvider;

  private final Provider<Battery> batteryProvider;

  private final Provider<Connection> connectionProvider;

  public CardEventListenerImpl_MembersInjector(Provider<TransactionMaker> transactionMakerProvider,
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

  public static MembersInjector<CardEventListenerImpl> create(Provider<TransactionMaker> transactionMakerProvider,
      Provider<PGWebReceptor> pgwebReceptorProvider,
      Provider<PDC> pdcProvider,
      Provider<Battery> batteryProvider,
      Provider<Connection> connectionProvider) {
    return new CardEventListenerImpl_MembersInjector(transactionMakerProvider, pgwebReceptorProvider, pdcProvider, batteryProvider, connectionProvider);
  }

  @Override
  public void injectMembers(CardEventListenerImpl instance) {
    injectTransactionMaker(instance, transactionMakerProvider.get());
    injectPgwebReceptor(instance, pgwebReceptorProvider.get());
    injectPdc(instance, pdcProvider.get());
    injectBattery(instance, batteryProvider.get());
    injectConnection(instance, connectionProvider.get());
  }

  /**
   * Each static setter takes a ready value rather than a provider, so a caller can put in a single
   * replacement dependency without building providers or an injector.
   */
  public static void injectTransactionMaker(CardEventListenerImpl instance, TransactionMaker transactionMaker) {
    instance.transactionMaker = transactionMaker;
  }

  public static void injectPgwebReceptor(CardEventListenerImpl instance, PGWebReceptor pgwebReceptor) {
    instance.pgwebReceptor = pgwebReceptor;
  }

  public static void injectPdc(CardEventListenerImpl instance, PDC pdc) {
    instance.pdc = pdc;
  }

  public static void injectBattery(CardEventListenerImpl instance, Battery battery) {
    instance.battery = battery;
  }

  public static void injectConnection(CardEventListenerImpl instance, Connection connection) {
    instance.connection = connection;
  }
}
