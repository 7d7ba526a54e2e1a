/*
 * Gives a fragment typed access to the views of the fragment_magstripe layout. inflate builds the
 * tree from the layout and passes its root to bind, which resolves each child by id once into
 * final fields. Callers then work through getRoot and these fields. bind requires a
 * ConstraintLayout root that has every required id, and throws naming the first one it cannot
 * find.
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

public final class FragmentMagstripeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Null when this layout variant omits the guideline.
   */
  @Nullable
  public final Guideline guidelineLandscape;

  @NonNull
  public final ImageView ivSwipe;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewStatusNotify vnsSwipeTip;

  private FragmentMagstripeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @Nullable Guideline guidelineLandscape, @NonNull ImageView ivSwipe,
      @NonNull TextView tvCountdown, @NonNull ViewStatusNotify vnsSwipeTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.guidelineLandscape = guidelineLandscape;
    this.ivSwipe = ivSwipe;
    this.tvCountdown = tvCountdown;
    this.vnsSwipeTip = vnsSwipeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing no parent and no attach, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentMagstripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMagstripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.fragment_magstripe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMagstripeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // When a lookup yields null the block is abandoned with id set to that view's id; for example,
    // with ivSwipe absent, bind stops there and never looks up tvCountdown or vnsSwipeTip.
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

      // Because id was last set to R.id.container, the guideline lookup cannot affect which id the
      // error reports.
      id = R.id.ivSwipe;
      ImageView ivSwipe = ViewBindings.findChildViewById(rootView, id);
      if (ivSwipe == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vnsSwipeTip;
      ViewStatusNotify vnsSwipeTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsSwipeTip == null) {
        break missingId;
      }

      return new FragmentMagstripeBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          guidelineLandscape, ivSwipe, tvCountdown, vnsSwipeTip);
    }
    // The numeric id is converted to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
