/*
 * Binds the activity_verify_face_tip layout to its confirm button, toolbar and tv_id_info text
 * view. inflate builds the views, and bind checks those three IDs in order before constructing the
 * binding. If one is absent, bind throws a NullPointerException with the first missing ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyFaceTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvIdInfo;

    /**
     * The idInfo parameter is stored in the tvIdInfo field; the argument order is root, button,
     * toolbar, text view, matching bind's lookup order.
     */
    public VerifyFaceTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull Toolbar toolbar, @NonNull TextView idInfo) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.toolbar = toolbar;
        this.tvIdInfo = idInfo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyFaceTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerifyFaceTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view: parent only supplies layout params, and addView
        // below attaches it. That call needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_verify_face_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerifyFaceTipBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // A failed lookup breaks out with id set to that view's ID. For example, if toolbar is
        // missing, tv_id_info is never looked up, and toolbar's name is reported.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_id_info;
            TextView tvIdInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIdInfo == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after all three children are found, so a root of
            // another type throws a ClassCastException here.
            return new VerifyFaceTipBinding((LinearLayout) rootView, btnConfirm, toolbar, tvIdInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
