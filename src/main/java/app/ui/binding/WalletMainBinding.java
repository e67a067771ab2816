/*
 * Binds activity_wallet_main, whose ConstraintLayout root holds a FrameLayout and a
 * BottomNavigationView. inflate builds the tree and calls bind. bind casts the root, then looks up
 * nav_host_fragment_activity_main and nav_view in that order, throwing a NullPointerException with
 * the name of the first missing id. root and constraintRoot end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletMainBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * The root view again, not a separate child: bind assigns the cast root to both this field and
     * root.
     */
    @NonNull
    public final ConstraintLayout constraintRoot;

    @NonNull
    public final FrameLayout navHostFragmentActivityMain;

    @NonNull
    public final BottomNavigationView navView;

    public WalletMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout constraintRoot,
            @NonNull FrameLayout navHostFragmentActivityMain, @NonNull BottomNavigationView navView) {
        this.root = rootView;
        this.constraintRoot = constraintRoot;
        this.navHostFragmentActivityMain = navHostFragmentActivityMain;
        this.navView = navView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no layout params from a parent, as used with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done separately so bind receives the root. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallet_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from rootView directly, because the lookup helper only searches descendants. A
            // root that is not a ConstraintLayout throws ClassCastException here, before any id
            // lookup.
            ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

            id = R.id.nav_host_fragment_activity_main;
            FrameLayout navHostFragmentActivityMain = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragmentActivityMain == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new WalletMainBinding((ConstraintLayout) rootView, constraintRoot, navHostFragmentActivityMain,
                    navView);
        }
        // Reached only after a break. id then holds whichever of nav_host_fragment_activity_main
        // or nav_view was checked first and found missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
