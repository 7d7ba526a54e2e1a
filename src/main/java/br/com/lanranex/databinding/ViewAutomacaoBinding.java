/*
 * Binds a layout rooted in a FrameLayout that holds a LinearLayout section, a Button, a
 * ViewStatusNotify, a RecyclerView and a title TextView. bind resolves the five children in
 * declaration order and hands them, with the cast root, to the private constructor. Otherwise it
 * throws a NullPointerException carrying the first missing id's resource name.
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
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.view_automacao.
 */
public final class ViewAutomacaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout automacao;

  @NonNull
  public final Button btnUpdateApps;

  @NonNull
  public final ViewStatusNotify notifyNoApp;

  @NonNull
  public final RecyclerView rvMenuApps;

  @NonNull
  public final TextView tvTitleDefault;

  private ViewAutomacaoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout automacao, @NonNull Button btnUpdateApps, @NonNull ViewStatusNotify notifyNoApp, @NonNull RecyclerView rvMenuApps, @NonNull TextView tvTitleDefault) {
    this.rootView = rootView;
    this.automacao = automacao;
    this.btnUpdateApps = btnUpdateApps;
    this.notifyNoApp = notifyNoApp;
    this.rvMenuApps = rvMenuApps;
    this.tvTitleDefault = tvTitleDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutomacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutomacaoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so bind receives the FrameLayout root; attaching happens next, by
    // hand, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_automacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutomacaoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.automacao;
      LinearLayout automacao = ViewBindings.findChildViewById(rootView, id);
      if (automacao == null) {
        break missingId;
      }

      id = R.id.btnUpdateApps;
      Button btnUpdateApps = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateApps == null) {
        break missingId;
      }

      id = R.id.notifyNoApp;
      ViewStatusNotify notifyNoApp = ViewBindings.findChildViewById(rootView, id);
      if (notifyNoApp == null) {
        break missingId;
      }

      id = R.id.rvMenuApps;
      RecyclerView rvMenuApps = ViewBindings.findChildViewById(rootView, id);
      if (rvMenuApps == null) {
        break missingId;
      }

      id = R.id.tvTitleDefault;
      TextView tvTitleDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDefault == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the FrameLayout cast of the root happens last.
      return new ViewAutomacaoBinding((FrameLayout) rootView, automacao, btnUpdateApps, notifyNoApp, rvMenuApps, tvTitleDefault);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
