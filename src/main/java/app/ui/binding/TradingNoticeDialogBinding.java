/*
 * Wraps the dialog_trading_notice layout, whose root is a RelativeLayout, and exposes one image
 * view and two text views as typed fields. inflate inflates the layout and passes the root to
 * bind. bind finds iv_close, tv_message and tv_title in that order and throws a
 * NullPointerException naming the first one missing. getRoot returns the RelativeLayout itself,
 * which callers can set as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradingNoticeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTitle;

    public TradingNoticeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TradingNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TradingNoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is deferred to addView below, so bind always receives the inflated root. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_trading_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TradingNoticeDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any missing child breaks out here with id set to that child, skipping the remaining
        // lookups.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout. Otherwise it
            // fails with ClassCastException, not the NullPointerException used for missing
            // children.
            return new TradingNoticeDialogBinding((RelativeLayout) rootView, ivClose, tvMessage, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
