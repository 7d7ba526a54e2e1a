/*
 * Gives typed access to the home fragment layout: a LinearLayout root with a status notifier, two
 * company text views and four included panels. The inflate overloads produce the tree and call
 * bind. bind looks up every id in order, wraps each include in its binding class, and throws
 * NullPointerException naming the first missing id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewStatusNotify notifyStatus;

  @NonNull
  public final TextView tvCnpj;

  @NonNull
  public final TextView tvCompanyName;

  /**
   * viewApps and viewAutomacao are two includes of the same layout type, so both use
   * ViewAutomacaoBinding but refer to different view subtrees.
   */
  @NonNull
  public final ViewAutomacaoBinding viewApps;

  @NonNull
  public final ViewAutomacaoBinding viewAutomacao;

  @NonNull
  public final ViewSaleBinding viewSale;

  @NonNull
  public final ViewTransactionsBinding viewTransactions;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ViewStatusNotify notifyStatus, @NonNull TextView tvCnpj, @NonNull TextView tvCompanyName, @NonNull ViewAutomacaoBinding viewApps, @NonNull ViewAutomacaoBinding viewAutomacao, @NonNull ViewSaleBinding viewSale, @NonNull ViewTransactionsBinding viewTransactions) {
    this.rootView = rootView;
    this.notifyStatus = notifyStatus;
    this.tvCnpj = tvCnpj;
    this.tvCompanyName = tvCompanyName;
    this.viewApps = viewApps;
    this.viewAutomacao = viewAutomacao;
    this.viewSale = viewSale;
    this.viewTransactions = viewTransactions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so root is the layout's own LinearLayout;
    // attachment is done by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the message after the labelled block names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.notifyStatus;
      ViewStatusNotify notifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifyStatus == null) {
        break missingId;
      }

      id = R.id.tvCnpj;
      TextView tvCnpj = ViewBindings.findChildViewById(rootView, id);
      if (tvCnpj == null) {
        break missingId;
      }

      id = R.id.tvCompanyName;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.viewApps;
      View viewApps = ViewBindings.findChildViewById(rootView, id);
      if (viewApps == null) {
        break missingId;
      }
      // The include found under viewApps is wrapped here, and the one under viewAutomacao is
      // wrapped separately below. Each wrapping searches only its own subtree, so the two bindings
      // never share child views.
      ViewAutomacaoBinding binding_viewApps = ViewAutomacaoBinding.bind(viewApps);

      id = R.id.viewAutomacao;
      View viewAutomacao = ViewBindings.findChildViewById(rootView, id);
      if (viewAutomacao == null) {
        break missingId;
      }
      ViewAutomacaoBinding binding_viewAutomacao = ViewAutomacaoBinding.bind(viewAutomacao);

      id = R.id.viewSale;
      View viewSale = ViewBindings.findChildViewById(rootView, id);
      if (viewSale == null) {
        break missingId;
      }
      ViewSaleBinding binding_viewSale = ViewSaleBinding.bind(viewSale);

      id = R.id.viewTransactions;
      View viewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (viewTransactions == null) {
        break missingId;
      }
      ViewTransactionsBinding binding_viewTransactions = ViewTransactionsBinding.bind(viewTransactions);

      // Reached only after all seven lookups succeed. rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentHomeBinding((LinearLayout) rootView, notifyStatus, tvCnpj, tvCompanyName, binding_viewApps, binding_viewAutomacao, binding_viewSale, binding_viewTransactions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
