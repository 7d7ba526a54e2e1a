/*
 * Binds the self-test result sheet, a LinearLayout holding an OK button, a result image and a
 * result text. inflate creates the root detached, adds it to the parent only when asked and
 * delegates to bind. bind looks the three views up in order. It throws a NullPointerException
 * naming the first id not found, so callers get either all views or none.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_self_test_bottom_sheet.
 */
public final class FragmentSelfTestBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvResult;

  private FragmentSelfTestBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk, @NonNull ImageView ivResult, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivResult = ivResult;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfTestBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfTestBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the LinearLayout root that bind casts; attaching later with a
    // null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_self_test_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfTestBottomSheetBinding bind(@NonNull View rootView) {
    // Holds the id searched last; the shared failure path reads it to name the missing view.
    int id;
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ivResult;
      // The target type is inferred from the assignment, so a view with this id that is not an
      // ImageView throws ClassCastException.
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvResult;
      // Searched only when the button and image were both found.
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws after all lookups succeeded.
      return new FragmentSelfTestBottomSheetBinding((LinearLayout) rootView, btnOk, ivResult, tvResult);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
