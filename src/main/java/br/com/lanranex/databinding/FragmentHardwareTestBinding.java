/*
 * Gives typed access to the hardware test fragment layout: a FrameLayout root holding one
 * FragmentContainerView. The inflate overloads build the tree and call bind, which requires the
 * cvHWTest child and otherwise throws NullPointerException naming its id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_hardware_test.
 */
public final class FragmentHardwareTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView cvHWTest;

  private FragmentHardwareTestBinding(@NonNull FrameLayout rootView, @NonNull FragmentContainerView cvHWTest) {
    this.rootView = rootView;
    this.cvHWTest = cvHWTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHardwareTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHardwareTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so root is the layout's FrameLayout; it is added to parent
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hardware_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHardwareTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cvHWTest;
      FragmentContainerView cvHWTest = ViewBindings.findChildViewById(rootView, id);
      if (cvHWTest == null) {
        break missingId;
      }

      // This is reached only when cvHWTest was found; rootView must be a FrameLayout or the cast
      // throws.
      return new FragmentHardwareTestBinding((FrameLayout) rootView, cvHWTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
