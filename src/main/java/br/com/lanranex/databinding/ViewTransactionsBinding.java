/*
 * Holds typed references to R.layout.view_transactions, whose root is a FrameLayout holding an
 * update button, a RecyclerView, a LinearLayout with id transactions and a text view. bind locates
 * the four children in the order btnUpdateApps, rvListaTransacoes, transactions, tvDatahora, and
 * only then constructs the binding. The first absent child ends bind with a NullPointerException
 * naming that id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.view_transactions.
 */
public final class ViewTransactionsBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, the type bind casts the root to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUpdateApps;

  @NonNull
  public final RecyclerView rvListaTransacoes;

  /**
   * A LinearLayout found below the root; it is never the root itself, because findChildViewById
   * does not match the root's own id.
   */
  @NonNull
  public final LinearLayout transactions;

  @NonNull
  public final TextView tvDatahora;

  private ViewTransactionsBinding(@NonNull FrameLayout rootView, @NonNull Button btnUpdateApps, @NonNull RecyclerView rvListaTransacoes, @NonNull LinearLayout transactions, @NonNull TextView tvDatahora) {
    this.rootView = rootView;
    this.btnUpdateApps = btnUpdateApps;
    this.rvListaTransacoes = rvListaTransacoes;
    this.transactions = transactions;
    this.tvDatahora = tvDatahora;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTransactionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies LayoutParams for the root, but attachment is done separately so the
    // returned binding wraps the inflated root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnUpdateApps;
      Button btnUpdateApps = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateApps == null) {
        break missingId;
      }

      id = R.id.rvListaTransacoes;
      RecyclerView rvListaTransacoes = ViewBindings.findChildViewById(rootView, id);
      if (rvListaTransacoes == null) {
        break missingId;
      }

      id = R.id.transactions;
      LinearLayout transactions = ViewBindings.findChildViewById(rootView, id);
      if (transactions == null) {
        break missingId;
      }

      id = R.id.tvDatahora;
      TextView tvDatahora = ViewBindings.findChildViewById(rootView, id);
      if (tvDatahora == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ViewTransactionsBinding((FrameLayout) rootView, btnUpdateApps, rvListaTransacoes, transactions, tvDatahora);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
