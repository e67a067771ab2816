/*
 * Gives typed access to a step-progress layout with a LinearLayout root: a deadline prompt, four
 * time and four title TextViews, three dividers and four progress views. The class offers only
 * bind, so callers inflate or include the layout themselves and pass its root in. bind looks up
 * all sixteen children in alphabetical id order rather than step order. It throws a
 * NullPointerException naming the first one not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderStepsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deadlinePromptText;

  @NonNull
  public final TextView firstTimeText;

  @NonNull
  public final TextView fourthTimeText;

  @NonNull
  public final TextView secondTimeText;

  @NonNull
  public final TextView thirdTimeText;

  @NonNull
  public final TextView firstTitleText;

  @NonNull
  public final TextView fourthTitleText;

  @NonNull
  public final TextView secondTitleText;

  @NonNull
  public final TextView thirdTitleText;

  /**
   * Only three dividers are bound, for the second through fourth steps, while the progress views
   * cover all four steps.
   */
  @NonNull
  public final View fourthDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  /**
   * Divider and progress fields are plain View, so bind does no cast on them and any view class
   * under these ids is accepted.
   */
  @NonNull
  public final View firstProgress;

  @NonNull
  public final View fourthProgress;

  @NonNull
  public final View secondProgress;

  @NonNull
  public final View thirdProgress;

  /**
   * Within each group, parameters run first, fourth, second, third, matching the lookup order in
   * bind. All time and title parameters are TextView, and all dividers and progress views are
   * View. Passing them in step order would therefore compile but put views in the wrong fields.
   */
  public OrderStepsBinding(@NonNull LinearLayout rootView, @NonNull TextView deadlinePromptText,
      @NonNull TextView firstTimeText, @NonNull TextView fourthTimeText,
      @NonNull TextView secondTimeText, @NonNull TextView thirdTimeText,
      @NonNull TextView firstTitleText, @NonNull TextView fourthTitleText,
      @NonNull TextView secondTitleText, @NonNull TextView thirdTitleText,
      @NonNull View fourthDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull View firstProgress, @NonNull View fourthProgress, @NonNull View secondProgress,
      @NonNull View thirdProgress) {
    this.rootView = rootView;
    this.deadlinePromptText = deadlinePromptText;
    this.firstTimeText = firstTimeText;
    this.fourthTimeText = fourthTimeText;
    this.secondTimeText = secondTimeText;
    this.thirdTimeText = thirdTimeText;
    this.firstTitleText = firstTitleText;
    this.fourthTitleText = fourthTitleText;
    this.secondTitleText = secondTitleText;
    this.thirdTitleText = thirdTitleText;
    this.fourthDivider = fourthDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.firstProgress = firstProgress;
    this.fourthProgress = fourthProgress;
    this.secondProgress = secondProgress;
    this.thirdProgress = thirdProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStepsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The order of lookups decides which missing id is reported. If both tv_time_second and
    // tv_title_first are absent, only tv_time_second appears in the exception.
    missingId: {
      id = R.id.tv_deadline_prompt;
      TextView deadlinePromptText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deadlinePromptText == null) {
        break missingId;
      }

      id = R.id.tv_time_first;
      TextView firstTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_fourth;
      TextView fourthTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView secondTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTimeText == null) {
        break missingId;
      }

      id = R.id.tv_time_third;
      TextView thirdTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTimeText == null) {
        break missingId;
      }

      id = R.id.tv_title_first;
      TextView firstTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_fourth;
      TextView fourthTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView secondTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title_third;
      TextView thirdTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleText == null) {
        break missingId;
      }

      id = R.id.view_divider_fourth;
      // findChildViewById already returns View, so no cast is needed here, unlike the TextView
      // lookups above.
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_second;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.view_divider_third;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.view_progress_first;
      View firstProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_fourth;
      View fourthProgress = ViewBindings.findChildViewById(rootView, id);
      if (fourthProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_second;
      View secondProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      id = R.id.view_progress_third;
      View thirdProgress = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgress == null) {
        break missingId;
      }

      // Only the root is cast, to LinearLayout, after all sixteen children are confirmed present.
      return new OrderStepsBinding((LinearLayout) rootView, deadlinePromptText, firstTimeText,
          fourthTimeText, secondTimeText, thirdTimeText, firstTitleText, fourthTitleText,
          secondTitleText, thirdTitleText, fourthDivider, secondDivider, thirdDivider, firstProgress,
          fourthProgress, secondProgress, thirdProgress);
    }
    // Built from the last id assigned before the break. For example, it is
    // R.id.view_progress_third when every other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
