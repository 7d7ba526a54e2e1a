/*
 * Gives typed access to the views of the main activity layout, whose root is a DrawerLayout. Both
 * inflate overloads build the view tree and hand it to bind. bind finds each required child by id,
 * wraps included layouts in their own binding classes, and then builds the instance. A missing
 * view stops binding with a NullPointerException that names the absent id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Typed references to the views of R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * bind passes the same DrawerLayout for this field and for drawerLayout, so getRoot and
   * drawerLayout return one object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ItensMenuBinding itensMenu;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ToobarMainBinding toobarMain;

  @NonNull
  public final TextView tvWatermark;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull ItensMenuBinding itensMenu, @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navigationView, @NonNull ToobarMainBinding toobarMain, @NonNull TextView tvWatermark) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.itensMenu = itensMenu;
    this.navHostFragment = navHostFragment;
    this.navigationView = navigationView;
    this.toobarMain = toobarMain;
    this.tvWatermark = tvWatermark;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that the inflater returns the layout root
    // rather than parent; it is then attached by hand. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so that after an early break the message below names the
    // view that was missing.
    int id;
    // A failed lookup breaks out of this labelled block to the throw, and only a complete set of
    // views reaches the return. If itensMenu and tvWatermark are both absent, itensMenu is
    // reported because it is checked first.
    missingId: {
      id = R.id.itensMenu;
      View itensMenu = ViewBindings.findChildViewById(rootView, id);
      if (itensMenu == null) {
        break missingId;
      }
      // An included layout is found as a plain View, so its own binding class wraps it to give
      // nested typed fields.
      ItensMenuBinding binding_itensMenu = ItensMenuBinding.bind(itensMenu);

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toobarMain;
      View toobarMain = ViewBindings.findChildViewById(rootView, id);
      if (toobarMain == null) {
        break missingId;
      }
      ToobarMainBinding binding_toobarMain = ToobarMainBinding.bind(toobarMain);

      id = R.id.tvWatermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // The cast accepts only a root that is a DrawerLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, binding_itensMenu, navHostFragment, navigationView, binding_toobarMain, tvWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
