package br.com.alvonia.gandi;

import android.os.Binder;
import android.os.IInterface;

/**
 * Abstract Binder base that is also an IInterface.
 */
public abstract class GandiBinderBase extends Binder implements IInterface {
}
