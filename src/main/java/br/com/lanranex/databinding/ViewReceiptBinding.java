/*
 * Binds a LinearLayout root that carries two ImageViews. bind requires both, checking
 * ivLogoReceipt first and receiptImg second. It throws a NullPointerException naming whichever is
 * absent first.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.view_receipt.
 */
public final class ViewReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogoReceipt;

  @NonNull
  public final ImageView receiptImg;

  private ViewReceiptBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogoReceipt, @NonNull ImageView receiptImg) {
    this.rootView = rootView;
    this.ivLogoReceipt = ivLogoReceipt;
    this.receiptImg = receiptImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent with attachToRoot false, then adds the root to parent itself when
    // asked, so bind always sees the layout root.
    View root = inflater.inflate(R.layout.view_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReceiptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLogoReceipt;
      ImageView ivLogoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoReceipt == null) {
        break missingId;
      }

      // Reached only if ivLogoReceipt was found; if both images are missing, only ivLogoReceipt's
      // id is reported.
      id = R.id.receiptImg;
      ImageView receiptImg = ViewBindings.findChildViewById(rootView, id);
      if (receiptImg == null) {
        break missingId;
      }

      return new ViewReceiptBinding((LinearLayout) rootView, ivLogoReceipt, receiptImg);
    }
    // getResourceName turns the numeric id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
