/*
 * Abstract data-binding base class for the inner capture fragment layout. Inflation and binding go
 * through ViewDataBinding using the default binding component, and the generated Impl subclass
 * holds the views and the dirty-flag state.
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
 * Data binding base class for fragment_inner_capture; FragmentInnerCaptureBindingImpl does the binding.
 */
public abstract class FragmentInnerCaptureBinding extends ViewDataBinding {
  protected FragmentInnerCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentInnerCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout through the data binding framework with the default
    // component; attachToRoot is passed straight through.
    return ViewDataBinding.<FragmentInnerCaptureBinding>inflateInternal(inflater, R.layout.fragment_inner_capture, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInnerCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInnerCaptureBinding bind(@NonNull View view) {
    // The layout id lets the framework check the view and create the matching binding; the result
    // is cast to this base type.
    return (FragmentInnerCaptureBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_inner_capture);
  }
}
