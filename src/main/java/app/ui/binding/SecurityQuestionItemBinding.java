/*
 * Binds the item_secrity_question layout, a LinearLayout holding a single TextView,
 * tv_question_title. Only the three-argument inflate exists: passing a container as parent with
 * attachToParent false gives the root LayoutParams from that container without adding it. bind
 * either returns the binding or throws a NullPointerException naming tv_question_title.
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

public final class SecurityQuestionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestionTitle;

  public SecurityQuestionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestionTitle) {
    this.rootView = rootView;
    this.tvQuestionTitle = tvQuestionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_secrity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_question_title;
      TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // The cast requires the item's root element to be a LinearLayout.
      return new SecurityQuestionItemBinding((LinearLayout) rootView, tvQuestionTitle);
    }
    // With only one lookup, this message can only ever name tv_question_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
