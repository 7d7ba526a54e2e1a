/*
 * Gives a fragment typed access to the views of the fragment_screen layout. inflate builds the
 * tree and passes its root to bind, which finds three children by id once, wrapping the two
 * included ones, bottom_nav and screen_actions, in their own binding classes. Every child is
 * required, and the root must be a ConstraintLayout.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.lanranex.R;

public final class FragmentScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewSelftestActionsBinding bottomNav;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Binding created from the screen_actions child rather than the raw View.
   */
  @NonNull
  public final ViewScreenActionsBinding screenActions;

  private FragmentScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelftestActionsBinding bottomNav, @NonNull ConstraintLayout container,
      @NonNull ViewScreenActionsBinding screenActions) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.container = container;
    this.screenActions = screenActions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; addView does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // A null lookup breaks out with id naming that child, so the thrown message identifies it;
    // with container missing, id is R.id.container and screen_actions is never looked up.
    missingId: {
      id = R.id.bottom_nav;
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      ViewSelftestActionsBinding binding_bottomNav = ViewSelftestActionsBinding.bind(bottomNav);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.screen_actions;
      View screenActions = ViewBindings.findChildViewById(rootView, id);
      if (screenActions == null) {
        break missingId;
      }
      ViewScreenActionsBinding binding_screenActions = ViewScreenActionsBinding.bind(screenActions);

      // The cast requires a ConstraintLayout root.
      return new FragmentScreenBinding((ConstraintLayout) rootView, binding_bottomNav, container,
          binding_screenActions);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
