/*
 * Binds the bank-card form layout to typed fields. bind looks up three EditText children of an
 * already inflated root by id and wraps them, together with that root, in an object whose public
 * final fields callers read directly. The class has no inflate method, so callers must supply the
 * root themselves.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * View Binding（视图绑定）用于“按 id 获取控件”，本质是减少 findViewById 的样板代码。
 */
public final class BankCardFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankCardNumber;

  @NonNull
  public final EditText etName;

  public BankCardFormBinding(@NonNull LinearLayout rootView, @NonNull EditText etBank,
      @NonNull EditText etBankCardNumber, @NonNull EditText etName) {
    this.rootView = rootView;
    this.etBank = etBank;
    this.etBankCardNumber = etBankCardNumber;
    this.etName = etName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in a fixed order and stops at the first one that is not found, so only that id
   * is reported. A returned binding therefore never holds a null field.
   */
  @NonNull
  public static BankCardFormBinding bind(@NonNull View rootView) {
    // 依次查找各控件，任一缺失时跳出并报告其资源名
    int id;
    missingId: {
      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_bank_card_number;
      EditText etBankCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etBankCardNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a LinearLayout throws ClassCastException
      // here even when all three children were found.
      return new BankCardFormBinding((LinearLayout) rootView, etBank, etBankCardNumber, etName);
    }
    // Reached only through a break, with id still holding the id that failed. For example, if
    // et_name is absent, the message ends with its resource name in the form package:id/et_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
