/*
 * Exposes a LinearLayout root with two Buttons and an info TextView. Inflation always ends in
 * bind. bind looks up the cancel button, the start button and the text view, in that order. It
 * stops at the first absent one with a NullPointerException naming its id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.view_config_pdc.
 */
public final class ViewConfigPdcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelConfig;

  @NonNull
  public final Button btnStartConfig;

  @NonNull
  public final TextView textInfoPdc;

  private ViewConfigPdcBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelConfig, @NonNull Button btnStartConfig, @NonNull TextView textInfoPdc) {
    this.rootView = rootView;
    this.btnCancelConfig = btnCancelConfig;
    this.btnStartConfig = btnStartConfig;
    this.textInfoPdc = textInfoPdc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigPdcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: there is no parent for layout params and nothing is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigPdcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_config_pdc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigPdcBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block; success returns from inside it, so the
    // throw runs only on failure.
    missingId: {
      id = R.id.btnCancelConfig;
      Button btnCancelConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfig == null) {
        break missingId;
      }

      id = R.id.btnStartConfig;
      Button btnStartConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnStartConfig == null) {
        break missingId;
      }

      id = R.id.textInfoPdc;
      TextView textInfoPdc = ViewBindings.findChildViewById(rootView, id);
      if (textInfoPdc == null) {
        break missingId;
      }

      return new ViewConfigPdcBinding((LinearLayout) rootView, btnCancelConfig, btnStartConfig, textInfoPdc);
    }
    // For example, when btnStartConfig is absent but btnCancelConfig was found, id still holds
    // R.id.btnStartConfig, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
