/*
 * Gives a fragment typed access to the views of the fragment_printer layout. inflate builds the
 * tree and hands its root to bind, which finds each child by id once; the included receipt and
 * bottom_nav children are wrapped in their own binding classes, while the rest are stored as
 * views. The root must be a ConstraintLayout with every required id, or bind throws.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

public final class FragmentPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  @Nullable
  public final Guideline guidelineLandscape;

  /**
   * Binding built from the receipt child by ViewReceiptBinding.bind, so this field is not the
   * child View itself.
   */
  @NonNull
  public final ViewReceiptBinding receipt;

  @NonNull
  public final ViewStatusNotify vnsPrintTip;

  private FragmentPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @Nullable Guideline guidelineLandscape, @NonNull ViewReceiptBinding receipt,
      @NonNull ViewStatusNotify vnsPrintTip) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.guidelineLandscape = guidelineLandscape;
    this.receipt = receipt;
    this.vnsPrintTip = vnsPrintTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // On the first null lookup, control leaves the block with id naming that view, and the code
    // after the block throws; for example, a missing receipt leaves id at R.id.receipt.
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

      id = R.id.receipt;
      View receipt = ViewBindings.findChildViewById(rootView, id);
      if (receipt == null) {
        break missingId;
      }
      // The receipt child is wrapped only after its null check, so ViewReceiptBinding.bind never
      // receives null.
      ViewReceiptBinding binding_receipt = ViewReceiptBinding.bind(receipt);

      id = R.id.vnsPrintTip;
      ViewStatusNotify vnsPrintTip = ViewBindings.findChildViewById(rootView, id);
      if (vnsPrintTip == null) {
        break missingId;
      }

      // Only reached when each required view was found; the cast needs a ConstraintLayout root.
      return new FragmentPrinterBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          guidelineLandscape, binding_receipt, vnsPrintTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
