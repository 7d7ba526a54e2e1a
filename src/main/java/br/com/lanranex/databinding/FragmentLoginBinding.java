/*
 * Binds the login layout into typed fields: a LinearLayout root, the login button, two EditText
 * fields and an error TextView. inflate builds the tree and passes it to bind. bind checks all
 * four ids in order and returns a binding only if each is present; otherwise it throws, naming the
 * first id it could not find.
 */
package br.com.lanranex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.lanranex.R;

/**
 * Typed references to the views of R.layout.fragment_login.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four fields are non-null once construction succeeds, because bind refuses to build the
   * object with any of them missing.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etSenha;

  @NonNull
  public final EditText etUsuario;

  @NonNull
  public final TextView tvLoginError;

  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin, @NonNull EditText etSenha, @NonNull EditText etUsuario, @NonNull TextView tvLoginError) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etSenha = etSenha;
    this.etUsuario = etUsuario;
    this.tvLoginError = tvLoginError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root the right layout params without attaching it;
    // addView below handles attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the missing view; for example,
    // without etUsuario the exception names R.id.etUsuario and tvLoginError is not searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etSenha;
      EditText etSenha = ViewBindings.findChildViewById(rootView, id);
      if (etSenha == null) {
        break missingId;
      }

      id = R.id.etUsuario;
      EditText etUsuario = ViewBindings.findChildViewById(rootView, id);
      if (etUsuario == null) {
        break missingId;
      }

      id = R.id.tvLoginError;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      // Here the root is cast to LinearLayout, and a different top-level view type throws
      // ClassCastException.
      return new FragmentLoginBinding((LinearLayout) rootView, btnLogin, etSenha, etUsuario, tvLoginError);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
