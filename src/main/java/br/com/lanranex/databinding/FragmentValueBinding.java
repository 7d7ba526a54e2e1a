/*
 * Declares the binding type for the value layout, which exposes no views or variables. The static
 * methods pass the layout id and the default component to ViewDataBinding, which creates the
 * subclass mapped to that layout.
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

/**
 * Data binding base class for fragment_value; FragmentValueBindingImpl does the binding.
 */
public abstract class FragmentValueBinding extends ViewDataBinding {
  protected FragmentValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Declared as this abstract type because inflateInternal returns whichever subclass the
    // runtime maps to the layout.
    return ViewDataBinding.<FragmentValueBinding>inflateInternal(inflater, R.layout.fragment_value, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentValueBinding bind(@NonNull View view) {
    // The cast assumes the runtime maps this layout to a subclass of this type.
    return (FragmentValueBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_value);
  }
}
