/*
 * Gives typed access to the PDC configuration fragment layout, whose root is a FrameLayout holding
 * two included layouts. The inflate overloads produce the view tree and pass it to bind. bind
 * finds each include by id, wraps it in its own binding class, and throws NullPointerException
 * naming the first missing id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_config_pdc.
 */
public final class FragmentConfigPdcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewConfigPdcBinding viewConfigPdc;

  @NonNull
  public final ViewConfigPdcInstalacaoBinding viewConfigPdcInstalacao;

  private FragmentConfigPdcBinding(@NonNull FrameLayout rootView, @NonNull ViewConfigPdcBinding viewConfigPdc, @NonNull ViewConfigPdcInstalacaoBinding viewConfigPdcInstalacao) {
    this.rootView = rootView;
    this.viewConfigPdc = viewConfigPdc;
    this.viewConfigPdcInstalacao = viewConfigPdcInstalacao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfigPdcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigPdcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's own FrameLayout; attachment
    // happens afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_config_pdc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigPdcBinding bind(@NonNull View rootView) {
    // Holds the current lookup's id so the error after the labelled block reports exactly the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.viewConfigPdc;
      View viewConfigPdc = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigPdc == null) {
        break missingId;
      }
      // The include is found as a plain View, and the nested binding's bind gives typed access to
      // its children.
      ViewConfigPdcBinding binding_viewConfigPdc = ViewConfigPdcBinding.bind(viewConfigPdc);

      id = R.id.viewConfigPdcInstalacao;
      View viewConfigPdcInstalacao = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigPdcInstalacao == null) {
        break missingId;
      }
      ViewConfigPdcInstalacaoBinding binding_viewConfigPdcInstalacao = ViewConfigPdcInstalacaoBinding.bind(viewConfigPdcInstalacao);

      // rootView must be a FrameLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentConfigPdcBinding((FrameLayout) rootView, binding_viewConfigPdc, binding_viewConfigPdcInstalacao);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
