/*
 * Resolves the eleven named children of activity_payment_info_details into typed fields, so the
 * owning code can read and fill them directly. Callers get an instance from inflate, which
 * inflates the layout and forwards to bind, or from bind on an existing tree. bind checks each id
 * in turn and throws a NullPointerException with the resource name of the first one absent.
 * Otherwise it constructs the binding, so every field is non-null and all views belong to the one
 * tree under root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentInfoDetailsBinding implements ViewBinding {
    /**
     * The top LinearLayout of the tree and the only field not found by id; getRoot returns it.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivReceivingCode;

    @NonNull
    public final LinearLayout llAuditStatus;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvAccountName;

    @NonNull
    public final TextView tvAuditStatus;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvCardNumber;

    @NonNull
    public final TextView tvUsdtNotice;

    public PaymentInfoDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull ImageView ivLogo, @NonNull ImageView ivReceivingCode, @NonNull LinearLayout llAuditStatus,
            @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvAccountName,
            @NonNull TextView tvAuditStatus, @NonNull TextView tvBank, @NonNull TextView tvCardNumber,
            @NonNull TextView tvUsdtNotice) {
        this.root = rootView;
        this.btnDelete = btnDelete;
        this.ivLogo = ivLogo;
        this.ivReceivingCode = ivReceivingCode;
        this.llAuditStatus = llAuditStatus;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvAccountName = tvAccountName;
        this.tvAuditStatus = tvAuditStatus;
        this.tvBank = tvBank;
        this.tvCardNumber = tvCardNumber;
        this.tvUsdtNotice = tvUsdtNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaymentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attachment, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentInfoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A given parent only shapes the root's layout params here. Because attaching is a
        // separate step, a null parent is fine as long as attachToParent is false.
        View root = inflater.inflate(R.layout.activity_payment_info_details, parent, false);
        // When true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentInfoDetailsBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress into the error path below the block.
        int id;
        // Labeled block: any break skips the constructor and lands on the throw below.
        missingId: {
            id = R.id.btn_delete;
            // Lookups run in source order, so when several views are missing only the first is
            // reported; for example, btn_delete is reported before iv_logo.
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_receiving_code;
            ImageView ivReceivingCode = ViewBindings.findChildViewById(rootView, id);
            if (ivReceivingCode == null) {
                break missingId;
            }

            id = R.id.ll_audit_status;
            LinearLayout llAuditStatus = ViewBindings.findChildViewById(rootView, id);
            if (llAuditStatus == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            id = R.id.tv_audit_status;
            TextView tvAuditStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAuditStatus == null) {
                break missingId;
            }

            id = R.id.tv_bank;
            TextView tvBank = ViewBindings.findChildViewById(rootView, id);
            if (tvBank == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            TextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }

            id = R.id.tv_usdt_notice;
            TextView tvUsdtNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvUsdtNotice == null) {
                break missingId;
            }

            return new PaymentInfoDetailsBinding((LinearLayout) rootView, btnDelete, ivLogo, ivReceivingCode,
                    llAuditStatus, toolbar, toolbarTitle, tvAccountName, tvAuditStatus, tvBank, tvCardNumber,
                    tvUsdtNotice);
        }
        // Converts the numeric id into its qualified resource name and throws; for example,
        // "pkg:id/tv_usdt_notice" when only the last lookup fails. A partly built binding is never
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
