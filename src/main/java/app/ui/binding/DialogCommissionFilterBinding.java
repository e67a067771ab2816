/*
 * Binds the commission filter dialog layout: a RadioGroup, two RadioButtons, two Buttons and a
 * TextView under a LinearLayout root. inflate builds dialog_commission_filter, and bind finds all
 * six children by ID before calling the constructor. The first one missing ends bind with an
 * exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogCommissionFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    /**
     * rbOffline and rbOnline are looked up independently of rgOnlineStatus; the binding records no
     * link between the buttons and the group, so any grouping comes from the layout alone.
     */
    @NonNull
    public final RadioButton rbOffline;

    @NonNull
    public final RadioButton rbOnline;

    @NonNull
    public final RadioGroup rgOnlineStatus;

    /**
     * Typed as Button despite the tv prefix.
     */
    @NonNull
    public final Button tvCancel;

    @NonNull
    public final TextView tvNumber;

    /**
     * Stores the references as given; bind is the path that guarantees none is null.
     */
    public DialogCommissionFilterBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnConfirm, @NonNull RadioButton rbOffline, @NonNull RadioButton rbOnline,
            @NonNull RadioGroup rgOnlineStatus, @NonNull Button tvCancel,
            @NonNull TextView tvNumber) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.rbOffline = rbOffline;
        this.rbOnline = rbOnline;
        this.rgOnlineStatus = rgOnlineStatus;
        this.tvCancel = tvCancel;
        this.tvNumber = tvNumber;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommissionFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind gets the dialog's own root. With a null parent, layout
     * parameters on the root element are not resolved; with attachToParent true, parent must be
     * non-null.
     */
    @NonNull
    public static DialogCommissionFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_commission_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in declaration order. For example, if rb_online is missing, id is
     * R.id.rb_online at the break, rg_online_status is never searched, and the message names
     * rb_online.
     */
    @NonNull
    public static DialogCommissionFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.rb_offline;
            RadioButton rbOffline = ViewBindings.findChildViewById(rootView, id);
            if (rbOffline == null) {
                break missingId;
            }

            id = R.id.rb_online;
            RadioButton rbOnline = ViewBindings.findChildViewById(rootView, id);
            if (rbOnline == null) {
                break missingId;
            }

            id = R.id.rg_online_status;
            RadioGroup rgOnlineStatus = ViewBindings.findChildViewById(rootView, id);
            if (rgOnlineStatus == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            Button tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            // The LinearLayout cast runs only once every lookup has succeeded.
            return new DialogCommissionFilterBinding((LinearLayout) rootView, btnConfirm, rbOffline,
                    rbOnline, rgOnlineStatus, tvCancel, tvNumber);
        }
        // Resolves the failing ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
