/*
 * Binds the four child views of one help-category item row to final fields: a category label, a
 * title, and a top and a bottom divider line. Rows come either from inflate, which loads
 * item_help_category under a caller-given parent, or from bind on a view that already exists. Both
 * paths check every child in bind before construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView helpTitleText;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final View topLineView;

  public HelpCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText,
      @NonNull TextView helpTitleText, @NonNull View bottomLineView, @NonNull View topLineView) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.helpTitleText = helpTitleText;
    this.bottomLineView = bottomLineView;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant. Passing the row's parent lets the root's layout_ attributes
   * resolve against it, and attachToParent true requires a non-null parent.
   */
  @NonNull
  public static HelpCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_help_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCategoryItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in alphabetical order of the id names, so when several children are absent the
    // earliest one is reported.
    missingId: {
      id = R.id.tv_category;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_help_title;
      TextView helpTitleText = ViewBindings.findChildViewById(rootView, id);
      if (helpTitleText == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException instead of the missing-view
      // error.
      return new HelpCategoryItemBinding((LinearLayout) rootView, categoryText, helpTitleText,
          bottomLineView, topLineView);
    }
    // getResourceName turns the int id back into a "package:type/entry" string, such as
    // "<package>:id/view_top_line", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
