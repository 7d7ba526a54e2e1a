/*
 * Gives typed access to the views of R.layout.view_select_date. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each required child by id and calls the
 * private constructor only after every lookup has succeeded. Because of that, each public field is
 * non-null for the binding's whole life. A missing view ends bind with a NullPointerException
 * naming the first id not found.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed references to the views of R.layout.view_select_date.
 */
public final class ViewSelectDateBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputLayout inputDate;

  @NonNull
  public final TextView labelDate;

  @NonNull
  public final RadioButton radioChooseDate;

  @NonNull
  public final RadioGroup radioGroupDate;

  @NonNull
  public final RadioButton radioToday;

  @NonNull
  public final RadioButton radioYesterday;

  private ViewSelectDateBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText date, @NonNull TextInputLayout inputDate, @NonNull TextView labelDate, @NonNull RadioButton radioChooseDate, @NonNull RadioGroup radioGroupDate, @NonNull RadioButton radioToday, @NonNull RadioButton radioYesterday) {
    this.rootView = rootView;
    this.date = date;
    this.inputDate = inputDate;
    this.labelDate = labelDate;
    this.radioChooseDate = radioChooseDate;
    this.radioGroupDate = radioGroupDate;
    this.radioToday = radioToday;
    this.radioYesterday = radioYesterday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams; whatever
    // container it is later added to supplies defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become matching LayoutParams. Attach
    // stays false because inflating with attach true returns the parent, not the root that bind
    // needs; addView then attaches it by hand. A null parent with attachToParent true fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectDateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, and id always holds the last
    // id tried, which is the missing one. Lookups run in name order, so if both radio_today and
    // radio_yesterday are absent the message names radio_today.
    missingId: {
      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.input_date;
      TextInputLayout inputDate = ViewBindings.findChildViewById(rootView, id);
      if (inputDate == null) {
        break missingId;
      }

      id = R.id.label_date;
      TextView labelDate = ViewBindings.findChildViewById(rootView, id);
      if (labelDate == null) {
        break missingId;
      }

      id = R.id.radio_choose_date;
      RadioButton radioChooseDate = ViewBindings.findChildViewById(rootView, id);
      if (radioChooseDate == null) {
        break missingId;
      }

      id = R.id.radio_group_date;
      RadioGroup radioGroupDate = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDate == null) {
        break missingId;
      }

      id = R.id.radio_today;
      RadioButton radioToday = ViewBindings.findChildViewById(rootView, id);
      if (radioToday == null) {
        break missingId;
      }

      id = R.id.radio_yesterday;
      RadioButton radioYesterday = ViewBindings.findChildViewById(rootView, id);
      if (radioYesterday == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ViewSelectDateBinding((LinearLayout) rootView, date, inputDate, labelDate, radioChooseDate, radioGroupDate, radioToday, radioYesterday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
