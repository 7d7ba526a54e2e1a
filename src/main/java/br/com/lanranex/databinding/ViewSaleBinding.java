/*
 * Binds a FrameLayout root holding the app's KeyboardSaleView, a LinearLayout and two TextViews.
 * bind looks the four children up by id in field order. It either builds the unchanging binding
 * with the cast root or reports the first absent id through a NullPointerException. The inflate
 * overloads inflate the layout and end in bind.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.KeyboardSaleView;

/**
 * Typed references to the views of R.layout.view_sale.
 */
public final class ViewSaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final KeyboardSaleView keyboardSale;

  @NonNull
  public final LinearLayout sale;

  @NonNull
  public final TextView tvErrorValue;

  @NonNull
  public final TextView tvVisorValue;

  private ViewSaleBinding(@NonNull FrameLayout rootView, @NonNull KeyboardSaleView keyboardSale, @NonNull LinearLayout sale, @NonNull TextView tvErrorValue, @NonNull TextView tvVisorValue) {
    this.rootView = rootView;
    this.keyboardSale = keyboardSale;
    this.sale = sale;
    this.tvErrorValue = tvErrorValue;
    this.tvVisorValue = tvVisorValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned binding's root is free to be added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_sale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose breaks skip the constructor call; id keeps the value of the failed
    // lookup.
    missingId: {
      id = R.id.keyboardSale;
      KeyboardSaleView keyboardSale = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSale == null) {
        break missingId;
      }

      id = R.id.sale;
      LinearLayout sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }

      id = R.id.tvErrorValue;
      TextView tvErrorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorValue == null) {
        break missingId;
      }

      id = R.id.tvVisorValue;
      TextView tvVisorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvVisorValue == null) {
        break missingId;
      }

      return new ViewSaleBinding((FrameLayout) rootView, keyboardSale, sale, tvErrorValue, tvVisorValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout missing tvErrorValue finds keyboardSale and sale, then breaks with id
    // equal to R.id.tvErrorValue, and never checks tvVisorValue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
