/*
 * Abstract data binding base for inner_pin_fragment, exposing the digits text, a divisor view and
 * the keyboard. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout id. DataBinderMapperImpl then routes the tag "layout/inner_pin_fragment_0" to
 * InnerPinFragmentBindingImpl. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.R;
import br.com.lanranex.ui.keyboard.KeyboardView;

import com.google.android.material.textview.MaterialTextView;

public abstract class InnerPinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView digits;

  @NonNull
  public final View divisor;

  @NonNull
  public final KeyboardView keyboardArea;

  /**
   * Subclasses pass the count of observed fields and the child views already found in the inflated
   * tree.
   */
  protected InnerPinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView digits, View divisor, KeyboardView keyboardArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digits = digits;
    this.divisor = divisor;
    this.keyboardArea = keyboardArea;
  }

  @NonNull
  public static InnerPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InnerPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InnerPinFragmentBinding>inflateInternal(inflater, R.layout.inner_pin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InnerPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InnerPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InnerPinFragmentBinding>inflateInternal(inflater, R.layout.inner_pin_fragment, null, false, component);
  }

  public static InnerPinFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InnerPinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // A root whose tag is not "layout/inner_pin_fragment_0" makes the mapper throw
    // IllegalArgumentException, so this cast only sees this layout's binding.
    return (InnerPinFragmentBinding)bind(component, view, R.layout.inner_pin_fragment);
  }
}
