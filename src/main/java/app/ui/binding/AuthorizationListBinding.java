/*
 * Holds typed references to the views of the authorization list screen, including a nested toolbar
 * binding, so callers reach them without repeated lookups. Callers either inflate the
 * activity_authorization_list layout through one of the inflate overloads or pass an existing root
 * to bind. Both paths end in bind, which checks every required child and then builds the instance.
 * A binding is only created with all of its references present, so callers need no null checks on
 * its fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AuthorizationListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a binding built over the included toolbar view, not the toolbar view itself, and it
   * gives access to that layout's own children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView bindCountText;

  @NonNull
  public final TextView emptyText;

  public AuthorizationListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull ToolbarBinding toolbar, @NonNull TextView bindCountText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.bindCountText = bindCountText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorizationListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any parent during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the root is added afterwards, so
    // parent must be non-null in that case or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_authorization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorizationListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each successful lookup falls through to the return. A break skips the return and leaves id
    // holding the child that failed. Ids are assigned in alphabetical order of their names, each
    // just before its lookup.
    missingId: {
      id = R.id.ll_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, because ToolbarBinding.bind
      // receives the found view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_bind_count;
      TextView bindCountText = ViewBindings.findChildViewById(rootView, id);
      if (bindCountText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all children were found.
      return new AuthorizationListBinding((LinearLayout) rootView, contentLayout, recyclerView,
          binding_toolbar, bindCountText, emptyText);
    }
    // Example: if recycler_view is absent, id is still R.id.recycler_view, and the message ends in
    // "<package>:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
