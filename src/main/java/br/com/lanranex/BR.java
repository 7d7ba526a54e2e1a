/*
 * Plain int constants known at compile time, so Java code that reads them has the values copied in
 * when it compiles.
 */
package br.com.lanranex;

/**
 * The data-binding variable ids of this app: _all is 0 and the others count up from 1.
 */
public class BR {
  public static final int _all = 0;

  public static final int currPaymentType = 1;

  public static final int viewModel = 2;
}
