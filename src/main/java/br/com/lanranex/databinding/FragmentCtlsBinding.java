/*
 * Gives a fragment typed access to the views of the fragment_ctls layout: inflate builds the view
 * tree and passes its root to bind, which resolves each child by id once and keeps it in a final
 * field. The fragment then uses getRoot as its content and reads the public fields directly. bind
 * can also be called on a root inflated elsewhere, provided that root is a ConstraintLayout
 * containing every required id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

public final class FragmentCtlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Null whenever the inflated layout variant lacks this guideline, so callers must check it
   * before use.
   */
  @Nullable
  public final Guideline guidelineLandscape;

  @NonNull
  public final ImageView ivPresentCard;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewStatusNotify vnsPresentTip;

  private FragmentCtlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @Nullable Guideline guidelineLandscape, @NonNull ImageView ivPresentCard,
      @NonNull TextView tvCountdown, @NonNull ViewStatusNotify vnsPresentTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.guidelineLandscape = guidelineLandscape;
    this.ivPresentCard = ivPresentCard;
    this.tvCountdown = tvCountdown;
    this.vnsPresentTip = vnsPresentTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCtlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCtlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so parent only supplies layout params; attaching happens through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ctls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCtlsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Every failed lookup breaks to the shared error path below with id still set to the view
    // being checked; for example, if bottom_nav and container exist but ivPresentCard does not,
    // the exception names ivPresentCard.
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

      // Optional: may be absent from some layout variants.
      Guideline guidelineLandscape = ViewBindings.findChildViewById(rootView, R.id.guidelineLandscape);

      // The guideline lookup above leaves id untouched, so a missing guideline never reaches the
      // error path.
      id = R.id.ivPresentCard;
      ImageView ivPresentCard = ViewBindings.findChildViewById(rootView, id);
      if (ivPresentCard == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vnsPresentTip;
      ViewStatusNotify vnsPresentTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsPresentTip == null) {
        break missingId;
      }

      // Reached only when all required views were found; the cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new FragmentCtlsBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          guidelineLandscape, ivPresentCard, tvCountdown, vnsPresentTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
