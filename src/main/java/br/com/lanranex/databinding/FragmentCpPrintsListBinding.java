/*
 * Gives typed access to the prints list fragment layout: a LinearLayout root with a filter button,
 * a status notifier, a recycler list, a scroll view, a period group, and included date and time
 * selectors. The inflate overloads create the tree and call bind. bind checks each id in a fixed
 * order, wraps the two includes in their binding classes, and builds the instance only when every
 * view exists; otherwise it throws NullPointerException naming the id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import br.com.lanranex.ui.view.ViewStatusNotify;

/**
 * Typed references to the views of R.layout.fragment_cp_prints_list.
 */
public final class FragmentCpPrintsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonFilter;

  @NonNull
  public final ViewStatusNotify notifyStatus;

  @NonNull
  public final RecyclerView printsRecyclerView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout viewGroupPeriod;

  @NonNull
  public final ViewSelectDateBinding viewSelectDate;

  @NonNull
  public final ViewSelectTimeBinding viewSelectTime;

  private FragmentCpPrintsListBinding(@NonNull LinearLayout rootView, @NonNull Button buttonFilter, @NonNull ViewStatusNotify notifyStatus, @NonNull RecyclerView printsRecyclerView, @NonNull ScrollView scrollView, @NonNull LinearLayout viewGroupPeriod, @NonNull ViewSelectDateBinding viewSelectDate, @NonNull ViewSelectTimeBinding viewSelectTime) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.notifyStatus = notifyStatus;
    this.printsRecyclerView = printsRecyclerView;
    this.scrollView = scrollView;
    this.viewGroupPeriod = viewGroupPeriod;
    this.viewSelectDate = viewSelectDate;
    this.viewSelectTime = viewSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCpPrintsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCpPrintsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so root is the layout's own LinearLayout,
    // which bind needs; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cp_prints_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCpPrintsListBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so after a break it still holds the id that
    // failed.
    int id;
    // Lookups run in declaration order and stop at the first miss. If view_group_period and
    // view_select_time are both absent, only view_group_period appears in the message.
    missingId: {
      id = R.id.button_filter;
      Button buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.notifyStatus;
      ViewStatusNotify notifyStatus = ViewBindings.findChildViewById(rootView, id);
      if (notifyStatus == null) {
        break missingId;
      }

      id = R.id.prints_recycler_view;
      RecyclerView printsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (printsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_group_period;
      LinearLayout viewGroupPeriod = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupPeriod == null) {
        break missingId;
      }

      id = R.id.view_select_date;
      // Included layouts come back as plain Views and are wrapped by their own binding classes,
      // here and for view_select_time.
      View viewSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectDate == null) {
        break missingId;
      }
      ViewSelectDateBinding binding_viewSelectDate = ViewSelectDateBinding.bind(viewSelectDate);

      id = R.id.view_select_time;
      View viewSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectTime == null) {
        break missingId;
      }
      ViewSelectTimeBinding binding_viewSelectTime = ViewSelectTimeBinding.bind(viewSelectTime);

      // The cast requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentCpPrintsListBinding((LinearLayout) rootView, buttonFilter, notifyStatus, printsRecyclerView, scrollView, viewGroupPeriod, binding_viewSelectDate, binding_viewSelectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
