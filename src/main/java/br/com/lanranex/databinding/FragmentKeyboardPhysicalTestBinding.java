/*
 * Binds the physical keyboard test layout into typed fields: a ConstraintLayout root, the nested
 * bottom navigation binding and an instructions TextView. inflate builds the tree and passes it to
 * bind. bind checks both required ids in order and returns a binding only when both are found;
 * otherwise it throws, naming the first id missing.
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

/**
 * Typed references to the views of R.layout.fragment_keyboard_physical_test.
 */
public final class FragmentKeyboardPhysicalTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final TextView tvInstructions;

  private FragmentKeyboardPhysicalTestBinding(@NonNull ConstraintLayout rootView, @NonNull ViewSelftestActionsBinding bottomNav, @NonNull TextView tvInstructions) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.tvInstructions = tvInstructions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKeyboardPhysicalTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKeyboardPhysicalTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; attachment is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_keyboard_physical_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKeyboardPhysicalTestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view; for
    // example, if bottom_nav is absent, the exception names it and tvInstructions is never
    // searched.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // Reached only after the bottom navigation view was found, so
      // ViewSelftestActionsBinding.bind never gets null.
      ViewSelftestActionsBinding binding_bottomNav = ViewSelftestActionsBinding.bind(bottomNav);

      id = R.id.tvInstructions;
      TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructions == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new FragmentKeyboardPhysicalTestBinding((ConstraintLayout) rootView, binding_bottomNav, tvInstructions);
    }
    // Reached only through a break; getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
