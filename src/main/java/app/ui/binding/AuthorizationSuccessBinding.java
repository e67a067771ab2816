/*
 * Inflates or wraps the authorization-success screen and exposes its back-home button and its
 * toolbar. The one-argument inflate delegates to the three-argument form, which inflates and then
 * calls bind. bind checks the two required children in order and reports the first missing one by
 * resource name. The toolbar is kept as a nested ToolbarBinding, not as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class AuthorizationSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnBackHome;

  @NonNull
  public final ToolbarBinding toolbar;

  public AuthorizationSuccessBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackHome,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnBackHome = btnBackHome;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToRoot false, so the parent can supply layout
    // parameters while attachment is left to the next step. If attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_authorization_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationSuccessBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.btn_back_home;
      Button btnBackHome = ViewBindings.findChildViewById(rootView, id);
      if (btnBackHome == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The found view is passed to ToolbarBinding.bind, and the toolbar field holds that
      // resulting object, so the toolbar's own contents are reached through it.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new AuthorizationSuccessBinding((LinearLayout) rootView, btnBackHome, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
