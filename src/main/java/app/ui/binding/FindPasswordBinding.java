/*
 * Holds typed references to the fourteen child views of one layout plus its LinearLayout root. The
 * no-parent inflate delegates to the three-argument one. That one inflates without attaching, adds
 * the view to parent only on request, and passes it to bind. bind resolves each id in a fixed
 * order. It either returns a fully filled object or throws a NullPointerException carrying the
 * resource name of the first id not found. An instance from bind therefore never holds a null
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class FindPasswordBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; bind sets it by casting the view it was given.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button btnNextStep;

  @NonNull
  public final EditText etAnswer1;

  @NonNull
  public final EditText etAnswer2;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etUsername;

  /**
   * A LinearLayout found under ll_second_view; the four ll_security views below are also
   * LinearLayouts, resolved in the order of their fields.
   */
  @NonNull
  public final LinearLayout llSecondView;

  @NonNull
  public final LinearLayout llSecurity1;

  @NonNull
  public final LinearLayout llSecurity2;

  @NonNull
  public final LinearLayout llSecurityChose1;

  @NonNull
  public final LinearLayout llSecurityChose2;

  /**
   * An appcompat Toolbar widget found directly under id toolbar, not the binding of an included
   * layout.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSecretSecurity1;

  @NonNull
  public final TextView tvSecretSecurity2;

  /**
   * Stores the given references as they are, with no lookups or null checks. Views passed here
   * directly should come from the same hierarchy as rootView.
   */
  public FindPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNextStep,
      @NonNull EditText etAnswer1, @NonNull EditText etAnswer2, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull EditText etUsername,
      @NonNull LinearLayout llSecondView, @NonNull LinearLayout llSecurity1,
      @NonNull LinearLayout llSecurity2, @NonNull LinearLayout llSecurityChose1,
      @NonNull LinearLayout llSecurityChose2, @NonNull Toolbar toolbar,
      @NonNull TextView tvSecretSecurity1, @NonNull TextView tvSecretSecurity2) {
    this.root = rootView;
    this.btnNextStep = btnNextStep;
    this.etAnswer1 = etAnswer1;
    this.etAnswer2 = etAnswer2;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etUsername = etUsername;
    this.llSecondView = llSecondView;
    this.llSecurity1 = llSecurity1;
    this.llSecurity2 = llSecurity2;
    this.llSecurityChose1 = llSecurityChose1;
    this.llSecurityChose2 = llSecurityChose2;
    this.toolbar = toolbar;
    this.tvSecretSecurity1 = tvSecretSecurity1;
    this.tvSecretSecurity2 = tvSecretSecurity2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static FindPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here means the inflater never attaches; parent only supplies layout params for the new
    // root.
    View root = inflater.inflate(R.layout.activity_find_password, parent, false);
    // A true flag with a null parent fails at addView, so a true flag needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindPasswordBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup first stores its id, so breaking out leaves id set to the view that was not
    // found. Example: if et_answer2 is absent while btn_next_step and et_answer1 exist, the block
    // stops at the third lookup and the message names et_answer2.
    missingId: {
      id = R.id.btn_next_step;
      Button btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.et_answer1;
      EditText etAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer1 == null) {
        break missingId;
      }

      id = R.id.et_answer2;
      EditText etAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer2 == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_second_view;
      LinearLayout llSecondView = ViewBindings.findChildViewById(rootView, id);
      if (llSecondView == null) {
        break missingId;
      }

      id = R.id.ll_security1;
      LinearLayout llSecurity1 = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity1 == null) {
        break missingId;
      }

      id = R.id.ll_security2;
      LinearLayout llSecurity2 = ViewBindings.findChildViewById(rootView, id);
      if (llSecurity2 == null) {
        break missingId;
      }

      id = R.id.ll_security_chose1;
      LinearLayout llSecurityChose1 = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityChose1 == null) {
        break missingId;
      }

      id = R.id.ll_security_chose2;
      LinearLayout llSecurityChose2 = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityChose2 == null) {
        break missingId;
      }

      // The found view is cast to the declared appcompat Toolbar, so a different widget type under
      // this id throws a ClassCastException rather than breaking out.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_secret_security1;
      TextView tvSecretSecurity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretSecurity1 == null) {
        break missingId;
      }

      id = R.id.tv_secret_security2;
      TextView tvSecretSecurity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecretSecurity2 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout; any other root type fails here even when every child was found.
      return new FindPasswordBinding((LinearLayout) rootView, btnNextStep, etAnswer1, etAnswer2,
          etPassword, etPasswordAgain, etUsername, llSecondView, llSecurity1, llSecurity2,
          llSecurityChose1, llSecurityChose2, toolbar, tvSecretSecurity1, tvSecretSecurity2);
    }
    // getResourceName gives the full package:type/entry name of the id, and that name is appended
    // to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
