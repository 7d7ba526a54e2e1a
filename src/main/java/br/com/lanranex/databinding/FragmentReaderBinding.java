/*
 * Declares the binding type for the reader layout, which exposes no views or variables. Every
 * static method passes the layout id and the default component to ViewDataBinding, which creates
 * the subclass instance mapped to that layout.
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
 * Data binding base class for fragment_reader; FragmentReaderBindingImpl does the binding.
 */
public abstract class FragmentReaderBinding extends ViewDataBinding {
  protected FragmentReaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The return type is this abstract class because inflateInternal produces whichever subclass
    // the runtime maps to this layout.
    return ViewDataBinding.<FragmentReaderBinding>inflateInternal(inflater, R.layout.fragment_reader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  public static FragmentReaderBinding bind(@NonNull View view) {
    // The downcast assumes the runtime maps this layout to a subclass of this type.
    return (FragmentReaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_reader);
  }
}
