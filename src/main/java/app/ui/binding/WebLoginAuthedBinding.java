/*
 * Binds a screen with a logout button, a success panel and an AppCompat Toolbar under a
 * LinearLayout root. Inflation runs through inflateAttached into bind, which checks the three
 * children in order and either returns all references or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/**
 * View binding for the activity_web_login_authed layout.
 */
public final class WebLoginAuthedBinding implements ViewBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final Button btnLogout;
    @NonNull public final LinearLayout authSuccessLayout;
    /**
     * Unlike the other bindings here with a toolbar ID, this holds the AppCompat Toolbar view
     * directly, not a nested binding.
     */
    @NonNull public final Toolbar toolbar;

    public WebLoginAuthedBinding(@NonNull LinearLayout root, @NonNull Button btnLogout, @NonNull LinearLayout authSuccessLayout, @NonNull Toolbar toolbar) {
        this.root = root;
        this.btnLogout = btnLogout;
        this.authSuccessLayout = authSuccessLayout;
        this.toolbar = toolbar;
    }

    /** Returns the root view. */
    @NonNull @Override public LinearLayout getRoot() {
        return root;
    }

    /** Inflates a new instance of this class. */
    @NonNull
    public static WebLoginAuthedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving placement to the caller.
        return inflateAttached(inflater, null, false);
    }

    /** Inflates a new instance of this class and attaches it to the parent if requested. */
    @NonNull
    public static WebLoginAuthedBinding inflateAttached(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the layout root. A requested attachment is done by addView,
        // which needs parent to be non-null.
        View view = inflater.inflate(R.layout.activity_web_login_authed,
            parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds a View to an instance of this class using the given root View. */
    @NonNull
    public static WebLoginAuthedBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds that step's ID. For example, if btn_logout and
        // ll_auth_success resolve but toolbar does not, the message names toolbar.
        int id;
        missing: {
            id = R.id.btn_logout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missing;
            }

            id = R.id.ll_auth_success;
            LinearLayout authSuccessLayout = ViewBindings.findChildViewById(rootView, id);
            if (authSuccessLayout == null) {
                break missing;
            }

            id = R.id.toolbar;
            // The local type is Toolbar, so a view with ID toolbar of another class throws
            // ClassCastException at this assignment rather than taking the missing-view path.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missing;
            }

            return new WebLoginAuthedBinding((LinearLayout) rootView, btnLogout, authSuccessLayout,
                toolbar);
        }
        var missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
