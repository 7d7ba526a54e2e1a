/*
 * Exposes a LinearLayout root and two required Buttons, btnBrigtness and btnColors. bind finds
 * them in that order and returns the binding, or throws naming the first absent id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.view_screen_actions.
 */
public final class ViewScreenActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBrigtness;

  @NonNull
  public final Button btnColors;

  private ViewScreenActionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBrigtness, @NonNull Button btnColors) {
    this.rootView = rootView;
    this.btnBrigtness = btnBrigtness;
    this.btnColors = btnColors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScreenActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScreenActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated detached, so the layout root comes back for bind. When attachToParent is
    // true, the root is added to parent right after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_screen_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScreenActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBrigtness;
      Button btnBrigtness = ViewBindings.findChildViewById(rootView, id);
      if (btnBrigtness == null) {
        break missingId;
      }

      // Checked only after btnBrigtness was found, so a layout missing both reports btnBrigtness.
      id = R.id.btnColors;
      Button btnColors = ViewBindings.findChildViewById(rootView, id);
      if (btnColors == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens after both lookups; any other root type throws
      // ClassCastException.
      return new ViewScreenActionsBinding((LinearLayout) rootView, btnBrigtness, btnColors);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
