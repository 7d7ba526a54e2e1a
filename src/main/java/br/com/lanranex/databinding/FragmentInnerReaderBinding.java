/*
 * Declares the data binding for the card reader layout: four views plus the currPaymentType
 * variable, with FragmentInnerReaderBindingImpl doing the actual rebinding. Both inflate overloads
 * go through ViewDataBinding.inflateInternal with the default binding component. bind fetches the
 * binding for a view already inflated from this layout and casts it to this type.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.lanranex.R;

/**
 * Data binding base class for fragment_inner_reader; FragmentInnerReaderBindingImpl does the binding.
 */
public abstract class FragmentInnerReaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivCardGif;

  @NonNull
  public final TextView tvCurrentPaymentSelected;

  @NonNull
  public final TextView tvInstructions;

  /**
   * Holds the last value passed to setCurrPaymentType and stays null until one is set; the
   * subclass writes it and getCurrPaymentType reads it back.
   */
  @Nullable
  protected String mCurrPaymentType;

  protected FragmentInnerReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCard, ImageView ivCardGif, TextView tvCurrentPaymentSelected, TextView tvInstructions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCard = ivCard;
    this.ivCardGif = ivCardGif;
    this.tvCurrentPaymentSelected = tvCurrentPaymentSelected;
    this.tvInstructions = tvInstructions;
  }

  /**
   * The implementing subclass stores the value, marks it dirty and requests a rebind that writes
   * it into tvCurrentPaymentSelected.
   */
  public abstract void setCurrPaymentType(@Nullable String currPaymentType);

  @Nullable
  public String getCurrPaymentType() {
    return mCurrPaymentType;
  }

  @NonNull
  public static FragmentInnerReaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed straight through, so when it is true the inflated root is added to
    // root.
    return ViewDataBinding.<FragmentInnerReaderBinding>inflateInternal(inflater, R.layout.fragment_inner_reader, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInnerReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInnerReaderBinding bind(@NonNull View view) {
    // The result is cast to this type, so view is expected to come from fragment_inner_reader.
    return (FragmentInnerReaderBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_inner_reader);
  }
}
