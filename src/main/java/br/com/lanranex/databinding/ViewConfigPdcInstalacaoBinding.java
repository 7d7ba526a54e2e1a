/*
 * Holds references for a layout whose LinearLayout root contains a Button, an ImageView, a
 * ProgressBar and a message TextView. The inflate overloads inflate the layout without attaching,
 * optionally add it to the parent, and delegate to bind. bind resolves the four children in order.
 * It either constructs the binding or throws with the resource name of the first missing id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.view_config_pdc_instalacao.
 */
public final class ViewConfigPdcInstalacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetConfig;

  @NonNull
  public final ImageView imgvFeedbackInstallation;

  @NonNull
  public final ProgressBar pbInstallation;

  @NonNull
  public final TextView textConfigMsg;

  private ViewConfigPdcInstalacaoBinding(@NonNull LinearLayout rootView, @NonNull Button btnResetConfig, @NonNull ImageView imgvFeedbackInstallation, @NonNull ProgressBar pbInstallation, @NonNull TextView textConfigMsg) {
    this.rootView = rootView;
    this.btnResetConfig = btnResetConfig;
    this.imgvFeedbackInstallation = imgvFeedbackInstallation;
    this.pbInstallation = pbInstallation;
    this.textConfigMsg = textConfigMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigPdcInstalacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigPdcInstalacaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, lends layout params only; attachToRoot false keeps the returned view as
    // the layout root so bind can cast it.
    View root = inflater.inflate(R.layout.view_config_pdc_instalacao, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; attachToParent true with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigPdcInstalacaoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null exits the block, skipping the constructor and landing on the
    // throw below with id still set.
    missingId: {
      id = R.id.btnResetConfig;
      Button btnResetConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnResetConfig == null) {
        break missingId;
      }

      id = R.id.imgvFeedbackInstallation;
      ImageView imgvFeedbackInstallation = ViewBindings.findChildViewById(rootView, id);
      if (imgvFeedbackInstallation == null) {
        break missingId;
      }

      id = R.id.pbInstallation;
      ProgressBar pbInstallation = ViewBindings.findChildViewById(rootView, id);
      if (pbInstallation == null) {
        break missingId;
      }

      id = R.id.textConfigMsg;
      TextView textConfigMsg = ViewBindings.findChildViewById(rootView, id);
      if (textConfigMsg == null) {
        break missingId;
      }

      // All four children are non-null here; the LinearLayout cast of the root is the last check
      // and throws ClassCastException for any other root type.
      return new ViewConfigPdcInstalacaoBinding((LinearLayout) rootView, btnResetConfig, imgvFeedbackInstallation, pbInstallation, textConfigMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
