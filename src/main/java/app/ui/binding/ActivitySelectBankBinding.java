/*
 * Binds the bank-selection screen: a search EditText, a search TextView, a RecyclerView and an
 * included toolbar under a LinearLayout root. inflate builds activity_select_bank and passes the
 * root to bind. bind looks up the four children in order, wraps the toolbar view in
 * ToolbarBinding, and only then builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectBankBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearchContent;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding over the included toolbar rather than the toolbar view itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView tvSearch;

    public ActivitySelectBankBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etSearchContent, @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding toolbar, @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.etSearchContent = etSearchContent;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so bind receives the layout's own root; with attachToParent true, parent
     * must be non-null for addView.
     */
    @NonNull
    public static ActivitySelectBankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_select_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup breaks out with id on that view. For example, if et_search_content is
     * found but recycler_view is not, the toolbar is never looked up and the message names
     * recycler_view.
     */
    @NonNull
    public static ActivitySelectBankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.et_search_content;
            EditText etSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (etSearchContent == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Null-checked as a plain View before ToolbarBinding.bind is given it.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.tv_search;
            TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            return new ActivitySelectBankBinding((LinearLayout) rootView, etSearchContent,
                    recyclerView, binding_toolbar, tvSearch);
        }
        // Builds a readable name from the failing ID for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
