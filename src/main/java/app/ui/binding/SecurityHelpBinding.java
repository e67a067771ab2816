/*
 * Binds the activity_password_security_help layout to typed references: a confirm button, four
 * edit fields, an eye icon, four LinearLayout sections, a scroll view, a toolbar and three text
 * views. inflate builds the tree and hands its root to bind. bind looks up each of the fifteen
 * children in a fixed order and only then calls the constructor. The first missing ID aborts
 * binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once in the constructor, so a binding always refers to the views of the
 * single tree it was built from.
 */
public final class SecurityHelpBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etAnswer1;

    @NonNull
    public final EditText etAnswer2;

    @NonNull
    public final EditText etMobileCode;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final ImageView ivEye;

    @NonNull
    public final LinearLayout llHasSet;

    @NonNull
    public final LinearLayout llMobileCode;

    @NonNull
    public final LinearLayout llSecurity1;

    @NonNull
    public final LinearLayout llSecurity2;

    /**
     * bind casts the view at nsl_set_answer to androidx NestedScrollView, so the layout must use
     * that class or a subclass at this ID.
     */
    @NonNull
    public final NestedScrollView nslSetAnswer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvGetMobileCode;

    @NonNull
    public final TextView tvSecretSecurity1;

    @NonNull
    public final TextView tvSecretSecurity2;

    /**
     * Parameter order equals the field order and bind's lookup order, which is alphabetical by
     * resource ID. The four EditText and three TextView arguments share their types, so a
     * misordered call compiles but swaps views; for example, etAnswer1 and etPassword could end up
     * bound to each other's field.
     */
    public SecurityHelpBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etAnswer1, @NonNull EditText etAnswer2,
            @NonNull EditText etMobileCode, @NonNull EditText etPassword,
            @NonNull ImageView ivEye, @NonNull LinearLayout llHasSet,
            @NonNull LinearLayout llMobileCode, @NonNull LinearLayout llSecurity1,
            @NonNull LinearLayout llSecurity2, @NonNull NestedScrollView nslSetAnswer,
            @NonNull Toolbar toolbar, @NonNull TextView tvGetMobileCode,
            @NonNull TextView tvSecretSecurity1, @NonNull TextView tvSecretSecurity2) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etAnswer1 = etAnswer1;
        this.etAnswer2 = etAnswer2;
        this.etMobileCode = etMobileCode;
        this.etPassword = etPassword;
        this.ivEye = ivEye;
        this.llHasSet = llHasSet;
        this.llMobileCode = llMobileCode;
        this.llSecurity1 = llSecurity1;
        this.llSecurity2 = llSecurity2;
        this.nslSetAnswer = nslSetAnswer;
        this.toolbar = toolbar;
        this.tvGetMobileCode = tvGetMobileCode;
        this.tvSecretSecurity1 = tvSecretSecurity1;
        this.tvSecretSecurity2 = tvSecretSecurity2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds an unattached tree with no parent layout params; the caller must attach getRoot
     * itself.
     */
    @NonNull
    public static SecurityHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SecurityHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root instead of parent;
        // attaching, if requested, happens through addView below.
        View root = inflater.inflate(R.layout.activity_password_security_help, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SecurityHelpBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // Each failed lookup breaks out of this block with id set to that view's ID. For example,
        // if both et_password and toolbar are absent, et_password is reported because it is looked
        // up first, and toolbar is never searched.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_answer1;
            EditText etAnswer1 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnswer1 == null) {
                break missingId;
            }

            id = R.id.et_answer2;
            EditText etAnswer2 = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAnswer2 == null) {
                break missingId;
            }

            id = R.id.et_mobile_code;
            EditText etMobileCode = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etMobileCode == null) {
                break missingId;
            }

            id = R.id.et_password;
            EditText etPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.iv_eye;
            ImageView ivEye = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEye == null) {
                break missingId;
            }

            id = R.id.ll_has_set;
            LinearLayout llHasSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llHasSet == null) {
                break missingId;
            }

            id = R.id.ll_mobile_code;
            LinearLayout llMobileCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMobileCode == null) {
                break missingId;
            }

            id = R.id.ll_security1;
            LinearLayout llSecurity1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSecurity1 == null) {
                break missingId;
            }

            id = R.id.ll_security2;
            LinearLayout llSecurity2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llSecurity2 == null) {
                break missingId;
            }

            id = R.id.nsl_set_answer;
            NestedScrollView nslSetAnswer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nslSetAnswer == null) {
                break missingId;
            }

            // This is the androidx appcompat Toolbar. A platform android.widget.Toolbar at this ID
            // would fail the cast with a ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_get_mobile_code;
            TextView tvGetMobileCode = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGetMobileCode == null) {
                break missingId;
            }

            id = R.id.tv_secret_security1;
            TextView tvSecretSecurity1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecretSecurity1 == null) {
                break missingId;
            }

            id = R.id.tv_secret_security2;
            TextView tvSecretSecurity2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSecretSecurity2 == null) {
                break missingId;
            }

            // The root is cast to LinearLayout last, so a root of another type is detected only
            // after all fifteen lookups pass.
            return new SecurityHelpBinding((LinearLayout) rootView, btnConfirm, etAnswer1,
                    etAnswer2, etMobileCode, etPassword, ivEye, llHasSet, llMobileCode,
                    llSecurity1, llSecurity2, nslSetAnswer, toolbar, tvGetMobileCode,
                    tvSecretSecurity1, tvSecretSecurity2);
        }
        // Converts the numeric ID that failed into its resource name, so the exception message
        // identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
