/*
 * Binds the portal introduction layout into typed fields: a ScrollView root, a ConstraintLayout
 * container and seven TextViews. inflate builds the tree and passes it to bind. bind checks the
 * eight required ids in the order they are declared. It returns a binding only when all are
 * present; otherwise it throws, naming the first id missing.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_meet_c6_portal.
 */
public final class FragmentMeetC6PortalBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a layout, so getRoot returns the scrolling container and
   * clContainer is the content inside it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null once construction succeeds, as are the seven text fields, since bind checks each
   * before building the object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPt11;

  @NonNull
  public final TextView tvPt12;

  @NonNull
  public final TextView tvPt21;

  @NonNull
  public final TextView tvPt31;

  @NonNull
  public final TextView tvPt32;

  @NonNull
  public final TextView tvPt4;

  private FragmentMeetC6PortalBinding(@NonNull ScrollView rootView, @NonNull ConstraintLayout clContainer, @NonNull TextView tvIntro, @NonNull TextView tvPt11, @NonNull TextView tvPt12, @NonNull TextView tvPt21, @NonNull TextView tvPt31, @NonNull TextView tvPt32, @NonNull TextView tvPt4) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvIntro = tvIntro;
    this.tvPt11 = tvPt11;
    this.tvPt12 = tvPt12;
    this.tvPt21 = tvPt21;
    this.tvPt31 = tvPt31;
    this.tvPt32 = tvPt32;
    this.tvPt4 = tvPt4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetC6PortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeetC6PortalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; if attachToParent is true, parent must be
    // non-null for addView below.
    View root = inflater.inflate(R.layout.fragment_meet_c6_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetC6PortalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was absent;
    // for example, if tvPt21 is missing, id equals R.id.tvPt21 and tvPt31, tvPt32 and tvPt4 are
    // never searched.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tvIntro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvPt11;
      TextView tvPt11 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt11 == null) {
        break missingId;
      }

      id = R.id.tvPt12;
      TextView tvPt12 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt12 == null) {
        break missingId;
      }

      id = R.id.tvPt21;
      TextView tvPt21 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt21 == null) {
        break missingId;
      }

      id = R.id.tvPt31;
      TextView tvPt31 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt31 == null) {
        break missingId;
      }

      id = R.id.tvPt32;
      TextView tvPt32 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt32 == null) {
        break missingId;
      }

      id = R.id.tvPt4;
      TextView tvPt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPt4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a ScrollView, even
      // when every child was found.
      return new FragmentMeetC6PortalBinding((ScrollView) rootView, clContainer, tvIntro, tvPt11, tvPt12, tvPt21, tvPt31, tvPt32, tvPt4);
    }
    // Reached only through a break; getResourceName gives the failing id's package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
