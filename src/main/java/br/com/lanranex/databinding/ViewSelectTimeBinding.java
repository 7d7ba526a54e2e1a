/*
 * Binds the time layout R.layout.view_select_time to eleven typed fields: three radio buttons, a
 * radio group, start, end and period inputs with their text layouts, and a label. inflate builds
 * the tree and calls bind. bind finds every child by id before the private constructor runs, so no
 * public field is ever null. If any id is absent, bind throws a NullPointerException whose message
 * carries that id's resource name.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed references to the views of R.layout.view_select_time.
 */
public final class ViewSelectTimeBinding implements ViewBinding {
  /**
   * Only reachable through getRoot, which returns it as a LinearLayout, the type bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout inputPeriodTime;

  @NonNull
  public final TextInputLayout inputTimeEnd;

  @NonNull
  public final TextInputLayout inputTimeStart;

  @NonNull
  public final TextView labelTime;

  @NonNull
  public final MaterialAutoCompleteTextView periodTime;

  @NonNull
  public final RadioButton radioAllDay;

  @NonNull
  public final RadioButton radioChooseTime;

  @NonNull
  public final RadioGroup radioGroupTime;

  @NonNull
  public final RadioButton radioPeriodTime;

  @NonNull
  public final TextInputEditText timeEnd;

  @NonNull
  public final TextInputEditText timeStart;

  private ViewSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout inputPeriodTime, @NonNull TextInputLayout inputTimeEnd, @NonNull TextInputLayout inputTimeStart, @NonNull TextView labelTime, @NonNull MaterialAutoCompleteTextView periodTime, @NonNull RadioButton radioAllDay, @NonNull RadioButton radioChooseTime, @NonNull RadioGroup radioGroupTime, @NonNull RadioButton radioPeriodTime, @NonNull TextInputEditText timeEnd, @NonNull TextInputEditText timeStart) {
    this.rootView = rootView;
    this.inputPeriodTime = inputPeriodTime;
    this.inputTimeEnd = inputTimeEnd;
    this.inputTimeStart = inputTimeStart;
    this.labelTime = labelTime;
    this.periodTime = periodTime;
    this.radioAllDay = radioAllDay;
    this.radioChooseTime = radioChooseTime;
    this.radioGroupTime = radioGroupTime;
    this.radioPeriodTime = radioPeriodTime;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, LayoutInflater creates no LayoutParams from the root's layout_ attributes;
    // the container it is later added to applies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent but with attach false keeps the root's layout_ sizing while
    // returning the root itself rather than the parent. attachToParent true needs a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectTimeBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so it stays in scope after a break and names the
    // view not found. ViewBindings.findChildViewById searches the views below rootView, so an id
    // on rootView itself is never matched.
    int id;
    missingId: {
      id = R.id.input_period_time;
      // Checks run in name order and stop at the first miss. If input_time_end and time_end are
      // both absent, the message names input_time_end, and later ids are not looked up.
      TextInputLayout inputPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (inputPeriodTime == null) {
        break missingId;
      }

      id = R.id.input_time_end;
      TextInputLayout inputTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (inputTimeEnd == null) {
        break missingId;
      }

      id = R.id.input_time_start;
      TextInputLayout inputTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (inputTimeStart == null) {
        break missingId;
      }

      id = R.id.label_time;
      TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = R.id.period_time;
      MaterialAutoCompleteTextView periodTime = ViewBindings.findChildViewById(rootView, id);
      if (periodTime == null) {
        break missingId;
      }

      id = R.id.radio_all_day;
      RadioButton radioAllDay = ViewBindings.findChildViewById(rootView, id);
      if (radioAllDay == null) {
        break missingId;
      }

      id = R.id.radio_choose_time;
      RadioButton radioChooseTime = ViewBindings.findChildViewById(rootView, id);
      if (radioChooseTime == null) {
        break missingId;
      }

      id = R.id.radio_group_time;
      RadioGroup radioGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTime == null) {
        break missingId;
      }

      id = R.id.radio_period_time;
      RadioButton radioPeriodTime = ViewBindings.findChildViewById(rootView, id);
      if (radioPeriodTime == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextInputEditText timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.time_start;
      TextInputEditText timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout.
      return new ViewSelectTimeBinding((LinearLayout) rootView, inputPeriodTime, inputTimeEnd, inputTimeStart, labelTime, periodTime, radioAllDay, radioChooseTime, radioGroupTime, radioPeriodTime, timeEnd, timeStart);
    }
    // The message uses the full resource name of the id, in package:type/entry form, rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
