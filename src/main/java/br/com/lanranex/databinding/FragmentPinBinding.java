/*
 * View binding for the fragment_pin layout: typed references to the root ConstraintLayout and
 * thirteen child views. inflate inflates the layout and hands the root to bind. bind looks up each
 * child by id and builds the holder only when every lookup succeeds; otherwise it throws a
 * NullPointerException naming the missing id. Instances come only through bind, so all public
 * fields are non-null once a binding exists.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanranex.R;
import br.com.lanranex.ui.keyboard.KeyboardView;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentPinBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the same view every time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountCurrencyLabel;

  @NonNull
  public final MaterialTextView digits;

  @NonNull
  public final View divisorLine;

  @NonNull
  public final View divisorLine1;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final KeyboardView keyboardArea;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final LinearLayout passwordError;

  @NonNull
  public final TextView passwordErrorMessage;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvInstallment;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMsgTotal;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every view is non-null.
   */
  private FragmentPinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountCurrencyLabel,
      @NonNull MaterialTextView digits, @NonNull View divisorLine, @NonNull View divisorLine1,
      @NonNull Guideline guideline, @NonNull KeyboardView keyboardArea,
      @NonNull LinearLayout passwordContainer, @NonNull LinearLayout passwordError,
      @NonNull TextView passwordErrorMessage, @NonNull TextView tvAmount,
      @NonNull TextView tvInstallment, @NonNull TextView tvMessage, @NonNull TextView tvMsgTotal) {
    this.rootView = rootView;
    this.amountCurrencyLabel = amountCurrencyLabel;
    this.digits = digits;
    this.divisorLine = divisorLine;
    this.divisorLine1 = divisorLine1;
    this.guideline = guideline;
    this.keyboardArea = keyboardArea;
    this.passwordContainer = passwordContainer;
    this.passwordError = passwordError;
    this.passwordErrorMessage = passwordErrorMessage;
    this.tvAmount = tvAmount;
    this.tvInstallment = tvInstallment;
    this.tvMessage = tvMessage;
    this.tvMsgTotal = tvMsgTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately. The parent is still passed
    // so that the root's layout params can be resolved against it, while the returned root stays
    // the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null, parent.addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.amountCurrencyLabel;
      TextView amountCurrencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountCurrencyLabel == null) {
        break missingId;
      }

      // Lookups run in constructor order. For example, if digits and guideline are both absent,
      // the block leaves at digits and guideline is never searched.
      id = R.id.digits;
      MaterialTextView digits = ViewBindings.findChildViewById(rootView, id);
      if (digits == null) {
        break missingId;
      }

      id = R.id.divisor_line;
      View divisorLine = ViewBindings.findChildViewById(rootView, id);
      if (divisorLine == null) {
        break missingId;
      }

      id = R.id.divisor_line1;
      View divisorLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divisorLine1 == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id but of another type fails with a
      // ClassCastException on this assignment, not with the missing-view error.
      id = R.id.keyboardArea;
      KeyboardView keyboardArea = ViewBindings.findChildViewById(rootView, id);
      if (keyboardArea == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordError;
      LinearLayout passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }

      id = R.id.passwordErrorMessage;
      TextView passwordErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_installment;
      TextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallment == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_msg_total;
      TextView tvMsgTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTotal == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentPinBinding((ConstraintLayout) rootView, amountCurrencyLabel, digits,
          divisorLine, divisorLine1, guideline, keyboardArea, passwordContainer, passwordError,
          passwordErrorMessage, tvAmount, tvInstallment, tvMessage, tvMsgTotal);
    }
    // id holds the last lookup tried, which is the first missing view. getResourceName turns it
    // into a name of the form "br.com.lanranex:id/digits" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
