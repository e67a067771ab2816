/*
 * Binds the views of the scan-to-pay order screen. inflate builds the activity_scan_pay_order
 * layout, and bind finds eight children by ID before the constructor stores them with the
 * RelativeLayout root. Unlike the other bindings here that have a toolbar field, this one takes
 * the toolbar as a Toolbar widget directly, not through a nested binding. The first missing child
 * stops bind with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding; callers reach the views through the public final fields after bind
 * succeeds.
 */
public final class ActivityScanPayOrderBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etPayPassword;

    @NonNull
    public final ImageView ivPicture;

    @NonNull
    public final LinearLayout llPayGroup;

    /**
     * An appcompat Toolbar found directly by R.id.toolbar, so its methods apply with no wrapper in
     * between.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPayType;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the references unchecked; bind is what ensures none of them is null.
     */
    public ActivityScanPayOrderBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etPayPassword, @NonNull ImageView ivPicture,
            @NonNull LinearLayout llPayGroup, @NonNull Toolbar toolbar, @NonNull TextView tvAmount,
            @NonNull TextView tvPayType, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etPayPassword = etPayPassword;
        this.ivPicture = ivPicture;
        this.llPayGroup = llPayGroup;
        this.toolbar = toolbar;
        this.tvAmount = tvAmount;
        this.tvPayType = tvPayType;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the inflated root itself comes back for bind; parent
     * must be non-null when attachToParent is true.
     */
    @NonNull
    public static ActivityScanPayOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scan_pay_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each child in turn, and the first miss breaks out with id still set. For example, if
     * btn_confirm is found but et_pay_password is not, id holds R.id.et_pay_password, the
     * remaining six lookups are skipped, and the message names et_pay_password.
     */
    @NonNull
    public static ActivityScanPayOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_pay_password;
            EditText etPayPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPayPassword == null) {
                break missingId;
            }

            id = R.id.iv_picture;
            ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
            if (ivPicture == null) {
                break missingId;
            }

            id = R.id.ll_pay_group;
            LinearLayout llPayGroup = ViewBindings.findChildViewById(rootView, id);
            if (llPayGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Unlike the other toolbar lookups here, the result is kept as the widget itself
            // rather than wrapped by ToolbarBinding.bind.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_pay_type;
            TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
            if (tvPayType == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after all eight children were found.
            return new ActivityScanPayOrderBinding((RelativeLayout) rootView, btnConfirm,
                    etPayPassword, ivPicture, llPayGroup, toolbar, tvAmount, tvPayType, tvTitle);
        }
        // Turns the failing ID into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
