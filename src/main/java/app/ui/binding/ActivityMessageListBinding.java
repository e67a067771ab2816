/*
 * Gives typed access to the views of the activity_message_list layout: a SmartRefreshLayout, a
 * RecyclerView, an empty-state text, a toolbar, a back image, a button group and several
 * AppCompatTextView actions. inflate creates the tree and calls bind. bind looks up eleven child
 * ids in sequence, then either builds the binding or throws an exception that names the first
 * absent id. The root must be a ConstraintLayout, and all fields are final and set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind looks this field up under R.id.iv_empty, so the layout entry with that id must be a
   * TextView or the cast in bind throws.
   */
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final AppCompatImageView ivMsgBack;

  @NonNull
  public final LinearLayoutCompat llMsgBtnGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library, so this binding compiles
   * only with that dependency present.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvMsgDelete;

  @NonNull
  public final AppCompatTextView tvMsgEdit;

  @NonNull
  public final AppCompatTextView tvMsgRead;

  @NonNull
  public final AppCompatTextView tvMsgSelectAll;

  @NonNull
  public final TextView tvUnreadMessage;

  /**
   * Stores the references without checks; bind is the usual source of a consistent set.
   */
  public ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyView, @NonNull AppCompatImageView ivMsgBack,
      @NonNull LinearLayoutCompat llMsgBtnGroup, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvMsgDelete, @NonNull AppCompatTextView tvMsgEdit,
      @NonNull AppCompatTextView tvMsgRead, @NonNull AppCompatTextView tvMsgSelectAll,
      @NonNull TextView tvUnreadMessage) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.ivMsgBack = ivMsgBack;
    this.llMsgBtnGroup = llMsgBtnGroup;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvMsgDelete = tvMsgDelete;
    this.tvMsgEdit = tvMsgEdit;
    this.tvMsgRead = tvMsgRead;
    this.tvMsgSelectAll = tvMsgSelectAll;
    this.tvUnreadMessage = tvUnreadMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form without a parent: root layout attributes that depend on a parent are dropped, and the
   * root is not attached.
   */
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the inflated root, which bind then casts;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      // parent must be non-null here, because addView is called on it whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each break leaves id at the lookup that failed. For example, a layout without refresh_layout
    // ends with id equal to R.id.refresh_layout, and that name appears in the message.
    missingId: {
      id = R.id.iv_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_msg_back;
      AppCompatImageView ivMsgBack = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBack == null) {
        break missingId;
      }

      id = R.id.ll_msg_btn_group;
      LinearLayoutCompat llMsgBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (llMsgBtnGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException rather than breaking out.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_msg_delete;
      AppCompatTextView tvMsgDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgDelete == null) {
        break missingId;
      }

      id = R.id.tv_msg_edit;
      AppCompatTextView tvMsgEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgEdit == null) {
        break missingId;
      }

      id = R.id.tv_msg_read;
      AppCompatTextView tvMsgRead = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRead == null) {
        break missingId;
      }

      id = R.id.tv_msg_select_all;
      AppCompatTextView tvMsgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_unread_message;
      TextView tvUnreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMessage == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after every lookup, so a wrong root type fails here even
      // when all eleven children exist.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, emptyView, ivMsgBack,
          llMsgBtnGroup, recyclerView, refreshLayout, toolbar, tvMsgDelete, tvMsgEdit, tvMsgRead,
          tvMsgSelectAll, tvUnreadMessage);
    }
    // Reached only through a break; getResourceName gives the readable id name used in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
