/*
 * Gives a fragment typed access to the views of the fragment_iccard layout. inflate creates the
 * tree from that layout and delegates to bind, which looks up every child id one time and stores
 * the results in final fields, so later code reads fields rather than searching the hierarchy. The
 * root passed to bind has to be a ConstraintLayout holding all required ids, or bind throws.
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

public final class FragmentIccardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Left null if the chosen layout variant has no guidelineLandscape.
   */
  @Nullable
  public final Guideline guidelineLandscape;

  @NonNull
  public final ImageView ivInsertCard;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewStatusNotify vnsInsertTip;

  /**
   * Private; bind is the only caller and constructs only after every required lookup has
   * succeeded.
   */
  private FragmentIccardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @Nullable Guideline guidelineLandscape, @NonNull ImageView ivInsertCard,
      @NonNull TextView tvCountdown, @NonNull ViewStatusNotify vnsInsertTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.guidelineLandscape = guidelineLandscape;
    this.ivInsertCard = ivInsertCard;
    this.tvCountdown = tvCountdown;
    this.vnsInsertTip = vnsInsertTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIccardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIccardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used by the inflater for layout params only; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_iccard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIccardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Breaking out of the labeled block skips the return and leaves id equal to the last id tried;
    // for example, a missing tvCountdown leaves id at R.id.tvCountdown, which the message then
    // names.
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

      id = R.id.ivInsertCard;
      ImageView ivInsertCard = ViewBindings.findChildViewById(rootView, id);
      if (ivInsertCard == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vnsInsertTip;
      ViewStatusNotify vnsInsertTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsInsertTip == null) {
        break missingId;
      }

      // The cast is not guarded by an instanceof check, so the root must be a ConstraintLayout or
      // a ClassCastException is thrown.
      return new FragmentIccardBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          guidelineLandscape, ivInsertCard, tvCountdown, vnsInsertTip);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
