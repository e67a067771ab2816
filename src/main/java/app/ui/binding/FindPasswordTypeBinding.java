/*
 * Binds the password-recovery chooser screen: two buttons that pick the recovery route, and a
 * toolbar, all held as final fields over a LinearLayout root. inflate builds
 * activity_find_password_type and hands its root to bind. bind looks up all three views and throws
 * if any is absent, so a returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class FindPasswordTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnFindByMobile;

  @NonNull
  public final Button btnFindByVerify;

  @NonNull
  public final Toolbar toolbar;

  public FindPasswordTypeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnFindByMobile, @NonNull Button btnFindByVerify,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnFindByMobile = btnFindByMobile;
    this.btnFindByVerify = btnFindByVerify;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindPasswordTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPasswordTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not the parent;
    // attaching happens below so bind sees the same root in both cases.
    View root = inflater.inflate(R.layout.activity_find_password_type, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPasswordTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // All three lookups must succeed to reach the return inside this block; a failure breaks out
    // with id naming the absent view.
    missingId: {
      id = R.id.btn_find_by_mobile;
      Button btnFindByMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnFindByMobile == null) {
        break missingId;
      }

      id = R.id.btn_find_by_verify;
      Button btnFindByVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnFindByVerify == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FindPasswordTypeBinding((LinearLayout) rootView, btnFindByMobile,
          btnFindByVerify, toolbar);
    }
    // Example: if btn_find_by_mobile is found but btn_find_by_verify is not, id is left at
    // btn_find_by_verify, the toolbar is never checked, and the message names btn_find_by_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
