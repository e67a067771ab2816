/*
 * Gives typed, non-null access to the eleven views of the activity_verify_real_name layout.
 * inflate creates the layout and passes its root to bind, the single place where instances are
 * built from a view tree. bind resolves the ids one after another and throws a
 * NullPointerException naming the first id it cannot find, so a partly filled binding is never
 * returned. The LinearLayout root is the only view not looked up by id.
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

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyRealNameBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * TradingOrderFilterBinding also uses the id btn_confirm. Lookups are confined to the tree
     * passed to bind, so the two layouts do not interfere.
     */
    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etIdNo;

    @NonNull
    public final EditText etMobile;

    @NonNull
    public final EditText etMobileCode;

    @NonNull
    public final EditText etName;

    @NonNull
    public final LinearLayout llIdNo;

    @NonNull
    public final LinearLayout llMobile;

    @NonNull
    public final LinearLayout llMobileCode;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGetMobileCode;

    @NonNull
    public final TextView tvVerifyTitle;

    public VerifyRealNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etIdNo, @NonNull EditText etMobile, @NonNull EditText etMobileCode,
            @NonNull EditText etName, @NonNull LinearLayout llIdNo, @NonNull LinearLayout llMobile,
            @NonNull LinearLayout llMobileCode, @NonNull Toolbar toolbar, @NonNull TextView tvGetMobileCode,
            @NonNull TextView tvVerifyTitle) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.etIdNo = etIdNo;
        this.etMobile = etMobile;
        this.etMobileCode = etMobileCode;
        this.etName = etName;
        this.llIdNo = llIdNo;
        this.llMobile = llMobile;
        this.llMobileCode = llMobileCode;
        this.toolbar = toolbar;
        this.tvGetMobileCode = tvGetMobileCode;
        this.tvVerifyTitle = tvVerifyTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VerifyRealNameBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent, which suits setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the layout params. Attaching is done below, so bind gets the root
        // itself.
        View root = inflater.inflate(R.layout.activity_verify_real_name, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyRealNameBinding bind(@NonNull View rootView) {
        // Id of the lookup in progress, read by the error path after a break.
        int id;
        // Any failed lookup breaks out of this block, skipping all later lookups and the
        // constructor.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_id_no;
            EditText etIdNo = ViewBindings.findChildViewById(rootView, id);
            if (etIdNo == null) {
                break missingId;
            }

            id = R.id.et_mobile;
            EditText etMobile = ViewBindings.findChildViewById(rootView, id);
            if (etMobile == null) {
                break missingId;
            }

            id = R.id.et_mobile_code;
            EditText etMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (etMobileCode == null) {
                break missingId;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.ll_id_no;
            LinearLayout llIdNo = ViewBindings.findChildViewById(rootView, id);
            if (llIdNo == null) {
                break missingId;
            }

            id = R.id.ll_mobile;
            LinearLayout llMobile = ViewBindings.findChildViewById(rootView, id);
            if (llMobile == null) {
                break missingId;
            }

            id = R.id.ll_mobile_code;
            LinearLayout llMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (llMobileCode == null) {
                break missingId;
            }

            // R.id.toolbar also appears in several other layouts in this package. It resolves
            // correctly here because the search only covers this root's descendants.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_get_mobile_code;
            TextView tvGetMobileCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMobileCode == null) {
                break missingId;
            }

            id = R.id.tv_verify_title;
            TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVerifyTitle == null) {
                break missingId;
            }

            return new VerifyRealNameBinding((LinearLayout) rootView, btnConfirm, etIdNo, etMobile, etMobileCode, etName,
                    llIdNo, llMobile, llMobileCode, toolbar, tvGetMobileCode, tvVerifyTitle);
        }
        // For example, if et_mobile_code is missing, btn_confirm, et_id_no and et_mobile are found
        // first, and id then holds et_mobile_code. The message ends with its qualified name, such
        // as "pkg:id/et_mobile_code".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
