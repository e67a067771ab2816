/*
 * Binds a view tree whose root is itself an androidx Toolbar holding two TextViews. bind casts the
 * root, then looks up both children and either builds the binding or throws. Instances come from
 * bind or the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;
  /**
   * When built by bind, this returns the same object as the toolbar field.
   */
  @Override @NonNull public Toolbar getRoot() { return rootView; }

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarRight;

  @NonNull
  public final TextView toolbarTitle;

  public ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarRight, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarRight = toolbarRight;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    Toolbar toolbar = (Toolbar) rootView;

    // The cast above runs before any lookup, so a non-Toolbar root throws ClassCastException
    // first. That same object fills both rootView and toolbar.
    int id;
    missingId: {
      id = R.id.toolbar_right;
      TextView toolbarRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, toolbar, toolbarRight, toolbarTitle);
    }
    // id holds the lookup that failed, either toolbar_right or toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
