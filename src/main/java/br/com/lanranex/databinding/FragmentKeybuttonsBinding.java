/*
 * Binds the key buttons layout into typed fields. The bottom navigation and the status tip are
 * required, while the PIN keypad include and the instructions text are optional and may be null.
 * bind looks each one up under the root and throws only when a required view is missing. A layout
 * without the keypad or instructions still yields a binding, with those fields set to null.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.fragment_keybuttons.
 */
public final class FragmentKeybuttonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  /**
   * Null when the layout has no teclado_teste view; callers must check before using it, and the
   * same applies to tvInstructions.
   */
  @Nullable
  public final LayoutPpcompPinBinding tecladoTeste;

  @Nullable
  public final TextView tvInstructions;

  @NonNull
  public final ViewStatusNotify vnsKeysTip;

  private FragmentKeybuttonsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewSelftestActionsBinding bottomNav, @Nullable LayoutPpcompPinBinding tecladoTeste, @Nullable TextView tvInstructions, @NonNull ViewStatusNotify vnsKeysTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.tecladoTeste = tecladoTeste;
    this.tvInstructions = tvInstructions;
    this.vnsKeysTip = vnsKeysTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeybuttonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeybuttonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so parent only provides layout params; when attachToParent is true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_keybuttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeybuttonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      ViewSelftestActionsBinding binding_bottomNav = ViewSelftestActionsBinding.bind(bottomNav);

      // The optional lookups never assign id, so a missing keypad or instructions view cannot
      // reach the exception; id stays R.id.bottom_nav until vnsKeysTip is checked.
      View tecladoTeste = ViewBindings.findChildViewById(rootView, R.id.teclado_teste);
      // The keypad binding is built only when its view exists, so LayoutPpcompPinBinding.bind is
      // never passed null.
      LayoutPpcompPinBinding binding_tecladoTeste = tecladoTeste == null ? null : LayoutPpcompPinBinding.bind(tecladoTeste);
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, R.id.tvInstructions);
      id = R.id.vnsKeysTip;
      ViewStatusNotify vnsKeysTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsKeysTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new FragmentKeybuttonsBinding((ConstraintLayout) rootView, binding_bottomNav, binding_tecladoTeste, tvInstructions, vnsKeysTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
