/*
 * Binds the pairing bottom sheet, a LinearLayout root holding a ListView, an included empty-state
 * layout and a ContentLoadingProgressBar. The empty-state view is wrapped in its own
 * FragmentPairingListEmptyBinding, so callers reach its button through listEmpty. Views are looked
 * up in the order list, listEmpty, progress. The first one absent ends the search with an
 * exception naming its id.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_pairing_bottom_sheet.
 */
public final class FragmentPairingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final FragmentPairingListEmptyBinding listEmpty;

  @NonNull
  public final ContentLoadingProgressBar progress;

  private FragmentPairingBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ListView list, @NonNull FragmentPairingListEmptyBinding listEmpty, @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
    this.list = list;
    this.listEmpty = listEmpty;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and only added to parent afterwards, so bind always receives
    // the LinearLayout root itself and never the parent.
    View root = inflater.inflate(R.layout.fragment_pairing_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingBottomSheetBinding bind(@NonNull View rootView) {
    // id is rewritten before each lookup; the shared failure path below reads it to report which
    // view was absent.
    int id;
    missingId: {
      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listEmpty;
      // This is kept as a plain View because it is the root of an included layout, which the
      // nested binding then searches for its own children.
      View listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }
      // A layout missing buttonTryAgain fails here, before progress is checked, with the nested
      // binding's message.
      FragmentPairingListEmptyBinding binding_listEmpty = FragmentPairingListEmptyBinding.bind(listEmpty);

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout, otherwise
      // ClassCastException follows even though all three ids were found.
      return new FragmentPairingBottomSheetBinding((LinearLayout) rootView, list, binding_listEmpty, progress);
    }
    // getResourceName turns the int id into its resource name so the message is readable; it needs
    // the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
