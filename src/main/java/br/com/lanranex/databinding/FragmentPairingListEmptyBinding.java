/*
 * Binds the pairing list's empty-state layout, a LinearLayout holding one try-again button.
 * inflate creates the view detached, attaches it only on request and delegates to bind. bind
 * checks the single id and either returns the binding or throws a NullPointerException naming the
 * id.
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

/**
 * Typed references to the views of R.layout.fragment_pairing_list_empty.
 */
public final class FragmentPairingListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTryAgain;

  private FragmentPairingListEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonTryAgain) {
    this.rootView = rootView;
    this.buttonTryAgain = buttonTryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingListEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the returned view the layout root; a true
    // attachToParent with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_pairing_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingListEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonTryAgain;
      // The search covers only views beneath rootView, so a root carrying this id by itself is not
      // found.
      Button buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      // The cast makes a root of any type other than LinearLayout fail with ClassCastException.
      return new FragmentPairingListEmptyBinding((LinearLayout) rootView, buttonTryAgain);
    }
    // Reached only after the break, with id still holding the button's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
