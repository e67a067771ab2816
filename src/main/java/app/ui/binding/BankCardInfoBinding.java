/*
 * Wraps a view tree holding three EditText fields so callers get typed references without repeated
 * lookups. It offers no inflate method: callers pass an already built view to bind, which finds
 * each field by ID and fails fast if one is absent.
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
 * View binding for a layout holding the bank, card number and name fields.
 */
public final class BankCardInfoBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final EditText etBank;
    @NonNull public final EditText etBankCardNumber;
    @NonNull public final EditText etName;

    public BankCardInfoBinding(@NonNull LinearLayout root, @NonNull EditText etBank, @NonNull EditText etBankCardNumber, @NonNull EditText etName) {
        this.root = root;
        this.etBank = etBank;
        this.etBankCardNumber = etBankCardNumber;
        this.etName = etName;
    }

    /** Returns the root view. */
    @NonNull @Override public LinearLayout getRoot() {
        return root;
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static BankCardInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being searched. When a lookup fails it still names that view, so the error
        // reports the first missing field in check order.
        int id;
        missing: {
            id = R.id.et_bank;
            EditText etBank = ViewBindings.findChildViewById(rootView, id);
            if (etBank == null) {
                break missing;
            }

            id = R.id.et_bank_card_number;
            EditText etBankCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBankCardNumber == null) {
                break missing;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missing;
            }

            // The cast runs only after all three lookups succeed. A root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            return new BankCardInfoBinding((LinearLayout) rootView, etBank, etBankCardNumber, etName);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
