/*
 * Binds the receipt screen, a LinearLayout with five action buttons, an included receipt layout
 * and a status notification view. inflate creates the view detached, attaches it only on request
 * and then calls bind. bind resolves the children in declaration order and builds a nested
 * ViewReceiptBinding for the included layout. The first id not found ends the search with a
 * NullPointerException naming it, so later views are never looked up.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.fragment_receipt.
 */
public final class FragmentReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAnotherReport;

  @NonNull
  public final Button btnFinishTransaction;

  @NonNull
  public final Button btnPrintReceipt;

  @NonNull
  public final Button btnSendingCustomer;

  @NonNull
  public final Button btnSendingMerchant;

  /**
   * Binding of the included receipt layout, reached through this field rather than through a view.
   */
  @NonNull
  public final ViewReceiptBinding include;

  /**
   * A custom view type, found like the buttons by id beneath the root.
   */
  @NonNull
  public final ViewStatusNotify notifyStatus;

  private FragmentReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button btnAnotherReport,
      @NonNull Button btnFinishTransaction, @NonNull Button btnPrintReceipt,
      @NonNull Button btnSendingCustomer, @NonNull Button btnSendingMerchant,
      @NonNull ViewReceiptBinding include, @NonNull ViewStatusNotify notifyStatus) {
    this.rootView = rootView;
    this.btnAnotherReport = btnAnotherReport;
    this.btnFinishTransaction = btnFinishTransaction;
    this.btnPrintReceipt = btnPrintReceipt;
    this.btnSendingCustomer = btnSendingCustomer;
    this.btnSendingMerchant = btnSendingMerchant;
    this.include = include;
    this.notifyStatus = notifyStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back for bind's cast; addView then
    // attaches it when asked, throwing if parent is null.
    View root = inflater.inflate(R.layout.fragment_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiptBinding bind(@NonNull View rootView) {
    // Rewritten before every lookup, so after a break it names the first missing view; a missing
    // btnPrintReceipt means the later four are never searched.
    int id;
    missingId: {
      id = R.id.btnAnotherReport;
      // The inferred Button type means a view of another class with this id throws
      // ClassCastException rather than reporting a missing id.
      Button btnAnotherReport = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherReport == null) {
        break missingId;
      }

      id = R.id.btnFinishTransaction;
      Button btnFinishTransaction = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishTransaction == null) {
        break missingId;
      }

      id = R.id.btnPrintReceipt;
      Button btnPrintReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnPrintReceipt == null) {
        break missingId;
      }

      id = R.id.btnSendingCustomer;
      Button btnSendingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendingCustomer == null) {
        break missingId;
      }

      id = R.id.btnSendingMerchant;
      Button btnSendingMerchant = ViewBindings.findChildViewById(rootView, id);
      if (btnSendingMerchant == null) {
        break missingId;
      }

      id = R.id.include;
      // Kept as a plain View because it is the root of the included layout and is searched again
      // by the nested bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs before notifyStatus is checked, so a view missing inside the include
      // throws from there with that layout's own id.
      ViewReceiptBinding binding_include = ViewReceiptBinding.bind(include);

      id = R.id.notifyStatus;
      // The result is cast to ViewStatusNotify by inference, so this id must belong to that view
      // class.
      ViewStatusNotify notifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifyStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root other than LinearLayout throws
      // ClassCastException here.
      return new FragmentReceiptBinding((LinearLayout) rootView, btnAnotherReport,
          btnFinishTransaction, btnPrintReceipt, btnSendingCustomer, btnSendingMerchant,
          binding_include, notifyStatus);
    }
    // The int id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
