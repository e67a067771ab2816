/*
 * Binds the item_message layout to typed fields for its nine named child views. inflate creates
 * the view tree, and bind checks that all nine children exist, casting each to its declared class,
 * before the constructor stores them. There is no single-argument inflate, so callers always pass
 * a parent and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final AppCompatTextView important;

    @NonNull
    public final AppCompatImageView msgPin;

    @NonNull
    public final AppCompatImageView rightArrow;

    @NonNull
    public final AppCompatImageView selectItem;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final AppCompatTextView time;

    @NonNull
    public final TextView title;

    /**
     * viewDot keeps the plain View type, so bind does no cast for it and any view class at
     * view_dot is accepted.
     */
    @NonNull
    public final View viewDot;

    /**
     * The argument order matches bind's lookup order rather than the field order: the three image
     * views, then the title row, then the text views. Swapping the two TextView or the two
     * AppCompatTextView arguments would compile but bind the wrong views.
     */
    public MessageItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView msgPin,
            @NonNull AppCompatImageView rightArrow, @NonNull AppCompatImageView selectItem,
            @NonNull LinearLayout titleLayout, @NonNull TextView content,
            @NonNull AppCompatTextView important, @NonNull AppCompatTextView time,
            @NonNull TextView title, @NonNull View viewDot) {
        this.rootView = rootView;
        this.content = content;
        this.important = important;
        this.msgPin = msgPin;
        this.rightArrow = rightArrow;
        this.selectItem = selectItem;
        this.titleLayout = titleLayout;
        this.time = time;
        this.title = title;
        this.viewDot = viewDot;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view: parent only supplies layout params, and addView
        // below does the attaching. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view so its ID can be reported.
        int id;
        // On a null lookup, break skips the return and leaves id at the missing view's ID, which
        // the throw below reports. When several views are absent, the one earliest in this list is
        // reported.
        missingId: {
            id = R.id.iv_msg_pin;
            // The cast requires the view found at iv_msg_pin to be an AppCompatImageView or a
            // subclass; any other class throws a ClassCastException.
            AppCompatImageView msgPin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (msgPin == null) {
                break missingId;
            }

            id = R.id.iv_right;
            AppCompatImageView rightArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }

            id = R.id.iv_select_item;
            AppCompatImageView selectItem = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectItem == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_important;
            AppCompatTextView important = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (important == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AppCompatTextView time = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_dot;
            View viewDot = ViewBindings.findChildViewById(rootView, id);
            if (viewDot == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout only after all nine children have been
            // found.
            return new MessageItemBinding((LinearLayout) rootView, msgPin, rightArrow, selectItem, titleLayout, content, important, time, title, viewDot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
