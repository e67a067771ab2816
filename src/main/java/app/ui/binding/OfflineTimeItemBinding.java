/*
 * Gives typed access to the two children of the item_offline_time layout: a CheckBox and a
 * TextView inside a LinearLayout root. inflate builds the layout and hands its root to bind. bind
 * looks up cb_select, then tv_offline_time, and throws a NullPointerException naming the first one
 * that is absent. There is only the three-argument inflate, so callers always state the parent and
 * whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OfflineTimeItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CheckBox cbSelect;

    @NonNull
    public final TextView tvOfflineTime;

    public OfflineTimeItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
            @NonNull TextView tvOfflineTime) {
        this.root = rootView;
        this.cbSelect = cbSelect;
        this.tvOfflineTime = tvOfflineTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OfflineTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. When attachToParent is
        // true, parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.item_offline_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineTimeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cb_select;
            CheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            id = R.id.tv_offline_time;
            TextView tvOfflineTime = ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineTime == null) {
                break missingId;
            }

            return new OfflineTimeItemBinding((LinearLayout) rootView, cbSelect, tvOfflineTime);
        }
        // If cb_select is missing, its id is the one reported, and tv_offline_time is never
        // checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
