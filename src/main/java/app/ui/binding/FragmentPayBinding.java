/*
 * Binds a LinearLayout-rooted layout with three buttons, one EditText and an appcompat Toolbar.
 * inflate creates the view unattached, attaches it only on request, and hands it to bind. bind
 * finds each child by id and returns the filled object. If a child is missing, it throws with the
 * resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

public final class FragmentPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * btnPayKouling, btnPayScan and btnPayWalletAddress are resolved in that order, before etKouling
   * and toolbar; the first one that is absent is the one reported.
   */
  @NonNull
  public final Button btnPayKouling;

  @NonNull
  public final Button btnPayScan;

  @NonNull
  public final Button btnPayWalletAddress;

  @NonNull
  public final EditText etKouling;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references unchecked; argument order matches the field order and the call at the
   * end of bind.
   */
  public FragmentPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPayKouling,
      @NonNull Button btnPayScan, @NonNull Button btnPayWalletAddress, @NonNull EditText etKouling,
      @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.btnPayKouling = btnPayKouling;
    this.btnPayScan = btnPayScan;
    this.btnPayWalletAddress = btnPayWalletAddress;
    this.etKouling = etKouling;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the next step adds the view,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that came
    // back null.
    missingId: {
      id = R.id.btn_pay_kouling;
      Button btnPayKouling = ViewBindings.findChildViewById(rootView, id);
      if (btnPayKouling == null) {
        break missingId;
      }

      id = R.id.btn_pay_scan;
      Button btnPayScan = ViewBindings.findChildViewById(rootView, id);
      if (btnPayScan == null) {
        break missingId;
      }

      id = R.id.btn_pay_wallet_address;
      Button btnPayWalletAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnPayWalletAddress == null) {
        break missingId;
      }

      id = R.id.et_kouling;
      EditText etKouling = ViewBindings.findChildViewById(rootView, id);
      if (etKouling == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all five lookups have succeeded; the cast requires a LinearLayout root.
      return new FragmentPayBinding((LinearLayout) rootView, btnPayKouling, btnPayScan,
          btnPayWalletAddress, etKouling, toolbar);
    }
    // Builds the message from the resource name of the failed id, for example one ending in
    // et_kouling when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
