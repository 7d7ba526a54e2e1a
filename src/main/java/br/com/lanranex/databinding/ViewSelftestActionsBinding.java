/*
 * Typed access to the three buttons of R.layout.view_selftest_actions: exit, next and test.
 * inflate creates the views and hands the root to bind. bind resolves btnExit, btnNext and btnTest
 * in that order and builds the binding only when all three exist. The binding sets no listeners;
 * it only holds the references.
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
 * Typed references to the views of R.layout.view_selftest_actions.
 */
public final class ViewSelftestActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnTest;

  private ViewSelftestActionsBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit, @NonNull Button btnNext, @NonNull Button btnTest) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnNext = btnNext;
    this.btnTest = btnTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelftestActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelftestActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with the parent for LayoutParams but attaches by hand, so bind receives the root
    // and not the parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.view_selftest_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelftestActionsBinding bind(@NonNull View rootView) {
    int id;
    // If btnNext is absent, the block breaks with id set to R.id.btnNext, the exception names it,
    // and btnTest is never looked up.
    missingId: {
      id = R.id.btnExit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnTest;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      return new ViewSelftestActionsBinding((LinearLayout) rootView, btnExit, btnNext, btnTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
