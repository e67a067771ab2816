/*
 * Exposes the views of dialog_trading_order_filter, which are two buttons, an EditText, an
 * ImageView and a TextView under a LinearLayout root. Callers create it through inflate, which
 * delegates to bind, or through bind on a view they inflated themselves. bind looks up five ids in
 * a fixed order and throws a NullPointerException naming the first one absent. A returned binding
 * therefore never holds a null field.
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

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradingOrderFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final EditText etOrderNumber;

    @NonNull
    public final ImageView ivOrderNumberClear;

    /**
     * Typed as Button, so the element with id tv_cancel must be a Button or a subclass. Any other
     * type makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final Button tvCancel;

    @NonNull
    public final TextView tvOrderNumber;

    public TradingOrderFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull EditText etOrderNumber, @NonNull ImageView ivOrderNumberClear, @NonNull Button tvCancel,
            @NonNull TextView tvOrderNumber) {
        this.root = rootView;
        this.btnConfirm = btnConfirm;
        this.etOrderNumber = etOrderNumber;
        this.ivOrderNumberClear = ivOrderNumberClear;
        this.tvCancel = tvCancel;
        this.tvOrderNumber = tvOrderNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TradingOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here. Attaching happens below only when asked, and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_trading_order_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingOrderFilterBinding bind(@NonNull View rootView) {
        // Id of the current lookup; after a break it is the missing one.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_order_number;
            EditText etOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (etOrderNumber == null) {
                break missingId;
            }

            id = R.id.iv_order_number_clear;
            ImageView ivOrderNumberClear = ViewBindings.findChildViewById(rootView, id);
            if (ivOrderNumberClear == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            Button tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_order_number;
            TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded and the root is a LinearLayout.
            return new TradingOrderFilterBinding((LinearLayout) rootView, btnConfirm, etOrderNumber,
                    ivOrderNumberClear, tvCancel, tvOrderNumber);
        }
        // For example, an absent et_order_number stops the sequence right after btn_confirm.
        // iv_order_number_clear and the later ids are never looked up, and the message carries
        // et_order_number's qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
