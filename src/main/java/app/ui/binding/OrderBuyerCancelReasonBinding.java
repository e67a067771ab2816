/*
 * Binds the cancel-reason layout starting from an existing view. The class has no inflate method,
 * so callers inflate the layout themselves and pass its root to bind. That root must be a
 * LinearLayout holding tv_cancel_reason and tv_cancel_text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderBuyerCancelReasonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    /**
     * containerView is the same object as rootView, so changes made through it affect the view
     * returned by getRoot.
     */
    @NonNull
    public final LinearLayout containerView;

    @NonNull
    public final TextView cancelReason;

    @NonNull
    public final TextView cancelText;

    public OrderBuyerCancelReasonBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout containerView, @NonNull TextView cancelReason,
            @NonNull TextView cancelText) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.cancelReason = cancelReason;
        this.cancelText = cancelText;
    }

    @NonNull
    public static OrderBuyerCancelReasonBinding bind(@NonNull View rootView) {
        // The root layout itself serves as the container view.
        LinearLayout containerView = (LinearLayout) rootView;
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // The root is cast before this block, so a root that is not a LinearLayout fails with a
        // ClassCastException before any child lookup runs.
        missingId: {
            id = R.id.tv_cancel_reason;
            TextView cancelReason = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelReason == null) {
                break missingId;
            }

            id = R.id.tv_cancel_text;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            // containerView is passed as both rootView and containerView, so the two fields always
            // refer to one view.
            return new OrderBuyerCancelReasonBinding(containerView, containerView,
                    cancelReason, cancelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
