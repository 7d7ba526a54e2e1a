/*
 * Gives typed access to a keypad layout whose LinearLayout root holds thirteen AppCompatButtons:
 * ten numbered ones plus cancel, confirm and delete. Inflation always resolves to bind. bind
 * fetches each button by its snake_case resource id and stores it in the matching camelCase field.
 * It fails fast with a NullPointerException naming the first absent id. The binding keeps no state
 * beyond these final references.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.layout_ppcomp_pin.
 */
public final class LayoutPpcompPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton keyboardBtn0;

  @NonNull
  public final AppCompatButton keyboardBtn1;

  @NonNull
  public final AppCompatButton keyboardBtn2;

  @NonNull
  public final AppCompatButton keyboardBtn3;

  @NonNull
  public final AppCompatButton keyboardBtn4;

  @NonNull
  public final AppCompatButton keyboardBtn5;

  @NonNull
  public final AppCompatButton keyboardBtn6;

  @NonNull
  public final AppCompatButton keyboardBtn7;

  @NonNull
  public final AppCompatButton keyboardBtn8;

  @NonNull
  public final AppCompatButton keyboardBtn9;

  @NonNull
  public final AppCompatButton keyboardBtnCancel;

  @NonNull
  public final AppCompatButton keyboardBtnConfirm;

  @NonNull
  public final AppCompatButton keyboardBtnDelete;

  private LayoutPpcompPinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton keyboardBtn0, @NonNull AppCompatButton keyboardBtn1, @NonNull AppCompatButton keyboardBtn2, @NonNull AppCompatButton keyboardBtn3, @NonNull AppCompatButton keyboardBtn4, @NonNull AppCompatButton keyboardBtn5, @NonNull AppCompatButton keyboardBtn6, @NonNull AppCompatButton keyboardBtn7, @NonNull AppCompatButton keyboardBtn8, @NonNull AppCompatButton keyboardBtn9, @NonNull AppCompatButton keyboardBtnCancel, @NonNull AppCompatButton keyboardBtnConfirm, @NonNull AppCompatButton keyboardBtnDelete) {
    this.rootView = rootView;
    this.keyboardBtn0 = keyboardBtn0;
    this.keyboardBtn1 = keyboardBtn1;
    this.keyboardBtn2 = keyboardBtn2;
    this.keyboardBtn3 = keyboardBtn3;
    this.keyboardBtn4 = keyboardBtn4;
    this.keyboardBtn5 = keyboardBtn5;
    this.keyboardBtn6 = keyboardBtn6;
    this.keyboardBtn7 = keyboardBtn7;
    this.keyboardBtn8 = keyboardBtn8;
    this.keyboardBtn9 = keyboardBtn9;
    this.keyboardBtnCancel = keyboardBtnCancel;
    this.keyboardBtnConfirm = keyboardBtnConfirm;
    this.keyboardBtnDelete = keyboardBtnDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPpcompPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the root comes back detached and is not added to any
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPpcompPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false even when attaching, so the inflater returns the layout root
    // for bind; parent only shapes its layout params until addView below.
    View root = inflater.inflate(R.layout.layout_ppcomp_pin, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPpcompPinBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path can report which id was being searched for.
    int id;
    // Any null lookup leaves this block early; control cannot fall through its end because the
    // last statement inside returns.
    missingId: {
      id = R.id.keyboard_btn_0;
      // Searches the views below rootView; a null result means no view with this id exists under
      // it.
      AppCompatButton keyboardBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn0 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_1;
      AppCompatButton keyboardBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn1 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_2;
      AppCompatButton keyboardBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn2 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_3;
      AppCompatButton keyboardBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn3 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_4;
      AppCompatButton keyboardBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn4 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_5;
      AppCompatButton keyboardBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn5 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_6;
      AppCompatButton keyboardBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn6 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_7;
      AppCompatButton keyboardBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn7 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_8;
      AppCompatButton keyboardBtn8 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn8 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_9;
      AppCompatButton keyboardBtn9 = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtn9 == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_cancel;
      AppCompatButton keyboardBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtnCancel == null) {
        break missingId;
      }

      id = R.id.keyboard_btn_confirm;
      AppCompatButton keyboardBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtnConfirm == null) {
        break missingId;
      }

      // Delete is checked last, so when it and an earlier button are both absent, only the earlier
      // one is named.
      id = R.id.keyboard_btn_delete;
      AppCompatButton keyboardBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (keyboardBtnDelete == null) {
        break missingId;
      }

      // Reached only when all thirteen buttons are non-null; a root that is not a LinearLayout
      // fails the cast here with ClassCastException.
      return new LayoutPpcompPinBinding((LinearLayout) rootView, keyboardBtn0, keyboardBtn1, keyboardBtn2, keyboardBtn3, keyboardBtn4, keyboardBtn5, keyboardBtn6, keyboardBtn7, keyboardBtn8, keyboardBtn9, keyboardBtnCancel, keyboardBtnConfirm, keyboardBtnDelete);
    }
    // Example: a layout lacking keyboard_btn_delete passes twelve lookups and leaves id at
    // R.id.keyboard_btn_delete, so the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
