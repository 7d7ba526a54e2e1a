/*
 * Binds the card reader test layout into typed fields. inflate builds the view tree and hands it
 * to bind, which looks up each required child by id in a fixed order. It either returns a binding
 * holding all of them or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and bottomNav is itself a nested binding built over the bottom navigation view
 * found under that root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.fragment_inner_card_reader_test.
 */
public final class FragmentInnerCardReaderTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the bottom navigation through its own binding type, so callers reach its children
   * through this object rather than through a raw View.
   */
  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewStatusNotify vnsTip;

  private FragmentInnerCardReaderTestBinding(@NonNull ConstraintLayout rootView, @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container, @NonNull ImageView ivCard, @NonNull TextView tvCountdown, @NonNull ViewStatusNotify vnsTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.ivCard = ivCard;
    this.tvCountdown = tvCountdown;
    this.vnsTip = vnsTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerCardReaderTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerCardReaderTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent without being
    // attached during inflation; attaching happens separately below, and parent must be non-null
    // when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_inner_card_reader_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerCardReaderTestBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last required id tried, so breaking out of this block leaves it pointing
    // at the missing view; for example, if tvCountdown is absent, id equals R.id.tvCountdown and
    // the exception below names it.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      // Reached only after the bottom navigation view was found, so
      // ViewSelftestActionsBinding.bind is never handed null here.
      ViewSelftestActionsBinding binding_bottomNav = ViewSelftestActionsBinding.bind(bottomNav);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.vnsTip;
      ViewStatusNotify vnsTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentInnerCardReaderTestBinding((ConstraintLayout) rootView, binding_bottomNav, container, ivCard, tvCountdown, vnsTip);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
