/*
 * Binds a dialog layout with a message label and a confirm label under a LinearLayout root. The
 * inflate methods build the tree from the layout resource and hand it to bind, which finds both
 * labels by ID and throws naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * View binding for the dialog_wallet_center_blur layout.
 */
public final class WalletCenterBlurDialogBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvConfirm;
    @NonNull public final TextView tvMessage;

    /**
     * Assigns without checks. bind is the path that ensures both labels exist before construction.
     */
    public WalletCenterBlurDialogBinding(@NonNull LinearLayout root, @NonNull TextView tvConfirm, @NonNull TextView tvMessage) {
        this.root = root;
        this.tvConfirm = tvConfirm;
        this.tvMessage = tvMessage;
    }

    /** Returns the root view. */
    @NonNull @Override public LinearLayout getRoot() {
        return root;
    }

    /** Inflates a new instance of this class. */
    @NonNull
    public static WalletCenterBlurDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller decides where the returned root goes.
        return inflateAttached(inflater, null, false);
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static WalletCenterBlurDialogBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. addView below does so on request and needs a non-null
        // parent when attachToParent is true.
        View view = inflater.inflate(R.layout.dialog_wallet_center_blur,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static WalletCenterBlurDialogBinding bind(@NonNull View rootView) {
        // If tv_confirm is found but tv_message is not, id is left as tv_message and the exception
        // names it.
        int id;
        missing: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missing;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missing;
            }

            // The root cast happens after both labels are found. A root that is not a LinearLayout
            // throws ClassCastException.
            return new WalletCenterBlurDialogBinding((LinearLayout) rootView, tvConfirm, tvMessage);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
