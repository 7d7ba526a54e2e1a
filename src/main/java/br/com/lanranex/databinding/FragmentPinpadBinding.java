/*
 * Binds the pinpad menu layout, a LinearLayout holding three buttons: pairing, simulator and test.
 * inflate creates the view detached, optionally adds it to the parent and then calls bind. bind
 * resolves the buttons in declaration order and stops at the first missing one. The exception it
 * throws names that id.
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
 * Typed references to the views of R.layout.fragment_pinpad.
 */
public final class FragmentPinpadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btPairing;

  @NonNull
  public final Button btSimulator;

  @NonNull
  public final Button btTest;

  private FragmentPinpadBinding(@NonNull LinearLayout rootView, @NonNull Button btPairing, @NonNull Button btSimulator, @NonNull Button btTest) {
    this.rootView = rootView;
    this.btPairing = btPairing;
    this.btSimulator = btSimulator;
    this.btTest = btTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinpadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinpadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the LinearLayout root itself, which bind's cast
    // relies on; attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_pinpad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinpadBinding bind(@NonNull View rootView) {
    // Holds whichever id was searched last, so the failure message names the first button not
    // found; with btSimulator absent, btTest is never searched.
    int id;
    missingId: {
      id = R.id.btPairing;
      // The generic lookup infers Button from the assignment; a view with this id of another type
      // fails with ClassCastException here rather than with the missing-id message.
      Button btPairing = ViewBindings.findChildViewById(rootView, id);
      if (btPairing == null) {
        break missingId;
      }

      id = R.id.btSimulator;
      Button btSimulator = ViewBindings.findChildViewById(rootView, id);
      if (btSimulator == null) {
        break missingId;
      }

      id = R.id.btTest;
      Button btTest = ViewBindings.findChildViewById(rootView, id);
      if (btTest == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a non-LinearLayout root throws
      // ClassCastException here.
      return new FragmentPinpadBinding((LinearLayout) rootView, btPairing, btSimulator, btTest);
    }
    // The resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
