/*
 * Wraps the inflated pairing screen, whose root is a CoordinatorLayout holding a bottom sheet and
 * a start button. Both inflate overloads inflate without attaching, add the root to the parent
 * only when asked, and then hand it to bind. So every instance comes from bind's lookup of child
 * views by id. bind throws a NullPointerException naming the first id it cannot find; it never
 * returns a partly filled binding.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_pairing.
 */
public final class FragmentPairingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentPairingBottomSheetBinding bottomSheet;

  @NonNull
  public final Button buttonStart;

  private FragmentPairingBinding(@NonNull CoordinatorLayout rootView, @NonNull FragmentPairingBottomSheetBinding bottomSheet, @NonNull Button buttonStart) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.buttonStart = buttonStart;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed as attachToRoot so the inflater returns the layout's own root rather than
    // the parent, which keeps the cast in bind valid. If attachToParent is true while parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pairing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The sheet's own bind runs before the button is looked up, so a child missing inside the
      // sheet throws from that nested call with the sheet's id.
      FragmentPairingBottomSheetBinding binding_bottomSheet = FragmentPairingBottomSheetBinding.bind(bottomSheet);

      id = R.id.buttonStart;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is a CoordinatorLayout; any other root throws
      // ClassCastException even when every id is found.
      return new FragmentPairingBinding((CoordinatorLayout) rootView, binding_bottomSheet, buttonStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
