/*
 * Defines the typed surface for the simulator pairing layout: an address field and a pair button
 * shared by every layout variant. The static methods do no binding themselves. They pass the
 * layout id to ViewDataBinding, which returns an instance of whichever subclass the data binding
 * runtime maps to that layout, so callers always hold this base type.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.R;

/**
 * Data binding base class for fragment_pinpad_simulator_pairing (portrait and landscape). It
 * exposes the views with ids; the two *Impl classes bind each variant.
 */
public abstract class FragmentPinpadSimulatorPairingBinding extends ViewDataBinding {
  @NonNull
  public final Button btPair;

  @NonNull
  public final EditText etAddress;

  /**
   * Subclasses hand over views they have already resolved, so these fields are set once here;
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  protected FragmentPinpadSimulatorPairingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btPair, EditText etAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btPair = btPair;
    this.etAddress = etAddress;
  }

  @NonNull
  public static FragmentPinpadSimulatorPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads use the default component set through DataBindingUtil; the
    // deprecated ones take an explicit component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinpadSimulatorPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the subclass instance, which is why the
    // declared return type is this abstract class.
    return ViewDataBinding.<FragmentPinpadSimulatorPairingBinding>inflateInternal(inflater, R.layout.fragment_pinpad_simulator_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPinpadSimulatorPairingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPinpadSimulatorPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPinpadSimulatorPairingBinding>inflateInternal(inflater, R.layout.fragment_pinpad_simulator_pairing, null, false, component);
  }

  public static FragmentPinpadSimulatorPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPinpadSimulatorPairingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to the base type holds for both variants because each subclass extends it.
    return (FragmentPinpadSimulatorPairingBinding)bind(component, view, R.layout.fragment_pinpad_simulator_pairing);
  }
}
