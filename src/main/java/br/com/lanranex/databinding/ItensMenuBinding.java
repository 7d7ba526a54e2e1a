/*
 * Holds direct references to a menu whose ScrollView root contains a LinearLayout and sixteen
 * TextView entries. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up every required child by id in a fixed order. It either builds the binding through the
 * private constructor or throws, naming the first id it could not find. Instances never change
 * after construction, and callers reach the views through the public final fields and getRoot.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.itens_menu.
 */
public final class ItensMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Container for the entries inside the scrolling root; it is required, so bind fails without it.
   */
  @NonNull
  public final LinearLayout clItensMenu;

  @NonNull
  public final TextView btNavSale;

  @NonNull
  public final TextView btNavAutomacao;

  @NonNull
  public final TextView btNavStandalone;

  @NonNull
  public final TextView btNavTransactions;

  @NonNull
  public final TextView btNavAdm;

  @NonNull
  public final TextView btNavC6express;

  @NonNull
  public final TextView btNavPrintReports;

  @NonNull
  public final TextView btNavImpressoes;

  @NonNull
  public final TextView btNavMeetC6Portal;

  @NonNull
  public final TextView btNavPinpad;

  @NonNull
  public final TextView btNavAtivarCp;

  @NonNull
  public final TextView btNavApps;

  @NonNull
  public final TextView btNavSettings;

  @NonNull
  public final TextView btNavLogs;

  @NonNull
  public final TextView btNavAbout;

  @NonNull
  public final TextView btNavHelp;

  private ItensMenuBinding(@NonNull ScrollView rootView, @NonNull LinearLayout clItensMenu, @NonNull TextView btNavSale, @NonNull TextView btNavAutomacao, @NonNull TextView btNavStandalone, @NonNull TextView btNavTransactions, @NonNull TextView btNavAdm, @NonNull TextView btNavC6express, @NonNull TextView btNavPrintReports, @NonNull TextView btNavImpressoes, @NonNull TextView btNavMeetC6Portal, @NonNull TextView btNavPinpad, @NonNull TextView btNavAtivarCp, @NonNull TextView btNavApps, @NonNull TextView btNavSettings, @NonNull TextView btNavLogs, @NonNull TextView btNavAbout, @NonNull TextView btNavHelp) {
    this.rootView = rootView;
    this.clItensMenu = clItensMenu;
    this.btNavSale = btNavSale;
    this.btNavAutomacao = btNavAutomacao;
    this.btNavStandalone = btNavStandalone;
    this.btNavTransactions = btNavTransactions;
    this.btNavAdm = btNavAdm;
    this.btNavC6express = btNavC6express;
    this.btNavPrintReports = btNavPrintReports;
    this.btNavImpressoes = btNavImpressoes;
    this.btNavMeetC6Portal = btNavMeetC6Portal;
    this.btNavPinpad = btNavPinpad;
    this.btNavAtivarCp = btNavAtivarCp;
    this.btNavApps = btNavApps;
    this.btNavSettings = btNavSettings;
    this.btNavLogs = btNavLogs;
    this.btNavAbout = btNavAbout;
    this.btNavHelp = btNavHelp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItensMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItensMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not the
    // parent; a non-null parent still supplies layout params. Attaching is done by hand
    // afterwards. Passing true with a null parent makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.itens_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItensMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent.
    int id;
    // Each lookup that returns null breaks out to the exception below; control reaches the return
    // only when all seventeen children are found.
    missingId: {
      id = R.id.clItensMenu;
      // findChildViewById searches the views under rootView, not rootView itself, and yields null
      // when nothing with that id is present.
      LinearLayout clItensMenu = ViewBindings.findChildViewById(rootView, id);
      if (clItensMenu == null) {
        break missingId;
      }

      id = R.id.btNavSale;
      TextView btNavSale = ViewBindings.findChildViewById(rootView, id);
      if (btNavSale == null) {
        break missingId;
      }

      id = R.id.btNavAutomacao;
      TextView btNavAutomacao = ViewBindings.findChildViewById(rootView, id);
      if (btNavAutomacao == null) {
        break missingId;
      }

      id = R.id.btNavStandalone;
      TextView btNavStandalone = ViewBindings.findChildViewById(rootView, id);
      if (btNavStandalone == null) {
        break missingId;
      }

      id = R.id.btNavTransactions;
      TextView btNavTransactions = ViewBindings.findChildViewById(rootView, id);
      if (btNavTransactions == null) {
        break missingId;
      }

      id = R.id.btNavAdm;
      TextView btNavAdm = ViewBindings.findChildViewById(rootView, id);
      if (btNavAdm == null) {
        break missingId;
      }

      id = R.id.btNavC6express;
      TextView btNavC6express = ViewBindings.findChildViewById(rootView, id);
      if (btNavC6express == null) {
        break missingId;
      }

      id = R.id.btNavPrintReports;
      TextView btNavPrintReports = ViewBindings.findChildViewById(rootView, id);
      if (btNavPrintReports == null) {
        break missingId;
      }

      id = R.id.btNavImpressoes;
      TextView btNavImpressoes = ViewBindings.findChildViewById(rootView, id);
      if (btNavImpressoes == null) {
        break missingId;
      }

      id = R.id.btNavMeetC6Portal;
      TextView btNavMeetC6Portal = ViewBindings.findChildViewById(rootView, id);
      if (btNavMeetC6Portal == null) {
        break missingId;
      }

      id = R.id.btNavPinpad;
      TextView btNavPinpad = ViewBindings.findChildViewById(rootView, id);
      if (btNavPinpad == null) {
        break missingId;
      }

      id = R.id.btNavAtivarCp;
      TextView btNavAtivarCp = ViewBindings.findChildViewById(rootView, id);
      if (btNavAtivarCp == null) {
        break missingId;
      }

      id = R.id.btNavApps;
      TextView btNavApps = ViewBindings.findChildViewById(rootView, id);
      if (btNavApps == null) {
        break missingId;
      }

      id = R.id.btNavSettings;
      TextView btNavSettings = ViewBindings.findChildViewById(rootView, id);
      if (btNavSettings == null) {
        break missingId;
      }

      id = R.id.btNavLogs;
      TextView btNavLogs = ViewBindings.findChildViewById(rootView, id);
      if (btNavLogs == null) {
        break missingId;
      }

      id = R.id.btNavAbout;
      TextView btNavAbout = ViewBindings.findChildViewById(rootView, id);
      if (btNavAbout == null) {
        break missingId;
      }

      id = R.id.btNavHelp;
      TextView btNavHelp = ViewBindings.findChildViewById(rootView, id);
      if (btNavHelp == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeds. A root that is not a
      // ScrollView but has all children present throws ClassCastException here rather than the
      // missing-id exception.
      return new ItensMenuBinding((ScrollView) rootView, clItensMenu, btNavSale, btNavAutomacao, btNavStandalone, btNavTransactions, btNavAdm, btNavC6express, btNavPrintReports, btNavImpressoes, btNavMeetC6Portal, btNavPinpad, btNavAtivarCp, btNavApps, btNavSettings, btNavLogs, btNavAbout, btNavHelp);
    }
    // getResourceName renders the id as its full resource name. For example, if every entry but
    // btNavHelp is found, id is still R.id.btNavHelp and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view in lookup order is reported; later ones are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
