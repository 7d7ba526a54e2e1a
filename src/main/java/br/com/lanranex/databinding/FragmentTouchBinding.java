/*
 * Gives a fragment typed access to the views of the fragment_touch layout, including a
 * DrawTouchView canvas and a text view. inflate builds the tree and hands its root to bind, which
 * resolves each child by id once into final fields; all five children are required. The root must
 * be a ConstraintLayout, because bind casts it.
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
import br.com.lanranex.ui.view.DrawTouchView;
import br.com.lanranex.ui.view.ViewStatusNotify;

public final class FragmentTouchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DrawTouchView dtvCanvas;

  @NonNull
  public final TextView tvCartesian;

  /**
   * Looks up the vnsPrintTip id, the same id name that fragment_printer uses for its status
   * notice.
   */
  @NonNull
  public final ViewStatusNotify vnsPrintTip;

  private FragmentTouchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @NonNull DrawTouchView dtvCanvas, @NonNull TextView tvCartesian,
      @NonNull ViewStatusNotify vnsPrintTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.dtvCanvas = dtvCanvas;
    this.tvCartesian = tvCartesian;
    this.vnsPrintTip = vnsPrintTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; requesting attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The first null lookup ends the block with id naming that child; if dtvCanvas is missing, id
    // is R.id.dtvCanvas and the later lookups are skipped.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      ViewSelftestActionsBinding binding_bottomNav = ViewSelftestActionsBinding.bind(bottomNav);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dtvCanvas;
      DrawTouchView dtvCanvas = ViewBindings.findChildViewById(rootView, id);
      if (dtvCanvas == null) {
        break missingId;
      }

      id = R.id.tvCartesian;
      TextView tvCartesian = ViewBindings.findChildViewById(rootView, id);
      if (tvCartesian == null) {
        break missingId;
      }

      id = R.id.vnsPrintTip;
      ViewStatusNotify vnsPrintTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsPrintTip == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the cast fails with ClassCastException for a
      // non-ConstraintLayout root.
      return new FragmentTouchBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          dtvCanvas, tvCartesian, vnsPrintTip);
    }
    // Turns the numeric id into its package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
