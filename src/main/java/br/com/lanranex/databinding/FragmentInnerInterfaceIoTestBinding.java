/*
 * Binds the interface I/O test layout into typed fields: a drawing canvas, coordinate and
 * countdown text, a status tip and three nested bindings for the bottom navigation, receipt and
 * screen actions. inflate builds the tree and hands it to bind, which checks the eight required
 * ids in order. bind returns a binding only when every one is found and otherwise throws, naming
 * the first missing id. The root must be a ConstraintLayout.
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

/**
 * Typed references to the views of R.layout.fragment_inner_interface_io_test.
 */
public final class FragmentInnerInterfaceIoTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DrawTouchView dtvCanvas;

  /**
   * Like bottomNav and screenActions, this is a binding built over the found child view rather
   * than the view itself, so its contents are reached through that binding.
   */
  @NonNull
  public final ViewReceiptBinding receipt;

  @NonNull
  public final ViewScreenActionsBinding screenActions;

  @NonNull
  public final TextView tvCartesian;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final ViewStatusNotify vnsTip;

  private FragmentInnerInterfaceIoTestBinding(@NonNull ConstraintLayout rootView, @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container, @NonNull DrawTouchView dtvCanvas, @NonNull ViewReceiptBinding receipt, @NonNull ViewScreenActionsBinding screenActions, @NonNull TextView tvCartesian, @NonNull TextView tvCountdown, @NonNull ViewStatusNotify vnsTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.dtvCanvas = dtvCanvas;
    this.receipt = receipt;
    this.screenActions = screenActions;
    this.tvCartesian = tvCartesian;
    this.tvCountdown = tvCountdown;
    this.vnsTip = vnsTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInnerInterfaceIoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInnerInterfaceIoTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off so parent only contributes layout params; attachment, if
    // requested, is done by addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_inner_interface_io_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInnerInterfaceIoTestBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each required lookup, so after a break it names the missing view;
    // for example, if the receipt view is absent, id equals R.id.receipt and later views such as
    // tvCartesian are never searched.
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

      id = R.id.receipt;
      View receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }
      // Runs only after the receipt view was found, so ViewReceiptBinding.bind always receives a
      // non-null view.
      ViewReceiptBinding binding_receipt = ViewReceiptBinding.bind(receipt);

      id = R.id.screen_actions;
      View screenActions = ViewBindings.findChildViewById(rootView, id);
      if (screenActions == null) {
        break missingId;
      }
      // The screen actions view is wrapped in its own binding the same way, after its null check.
      ViewScreenActionsBinding binding_screenActions = ViewScreenActionsBinding.bind(screenActions);

      id = R.id.tvCartesian;
      TextView tvCartesian = ViewBindings.findChildViewById(rootView, id);
      if (tvCartesian == null) {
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

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentInnerInterfaceIoTestBinding((ConstraintLayout) rootView, binding_bottomNav, container, dtvCanvas, binding_receipt, binding_screenActions, tvCartesian, tvCountdown, vnsTip);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
