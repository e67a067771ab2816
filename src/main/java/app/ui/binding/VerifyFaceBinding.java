/*
 * Inflates or wraps the face-verification screen and gives typed access to its countdown view,
 * animation image, camera preview, toolbar, three text labels and tip background. The one-argument
 * inflate forwards to the three-argument form, which inflates, attaches only if asked and then
 * calls bind. bind looks up eight children in a fixed order and throws a NullPointerException
 * naming the first absent id. A view declared with a different class fails with
 * ClassCastException. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;
import com.sfyc.ctpv.CountTimeProgressView;
import com.tech.pay.ui.mine.bean.MyNISCameraPreview;

public final class VerifyFaceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Its type comes from an imported class, so the view declared as count_time_view must be that
   * class or bind fails at the assignment.
   */
  @NonNull
  public final CountTimeProgressView countTimeView;

  @NonNull
  public final ImageView gifAction;

  /**
   * Typed as MyNISCameraPreview. The layout must declare nis_camera_preview with that class, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MyNISCameraPreview nisCameraPreview;

  /**
   * Bound directly as the appcompat Toolbar widget, so its inner views have no fields in this
   * binding.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvErrorTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVerifyTitle;

  /**
   * Held as a RelativeLayout, so view_tip_background must be declared as one.
   */
  @NonNull
  public final RelativeLayout viewTipBackground;

  public VerifyFaceBinding(@NonNull LinearLayout rootView,
      @NonNull CountTimeProgressView countTimeView, @NonNull ImageView gifAction,
      @NonNull MyNISCameraPreview nisCameraPreview, @NonNull Toolbar toolbar,
      @NonNull TextView tvErrorTip, @NonNull TextView tvTip, @NonNull TextView tvVerifyTitle,
      @NonNull RelativeLayout viewTipBackground) {
    this.rootView = rootView;
    this.countTimeView = countTimeView;
    this.gifAction = gifAction;
    this.nisCameraPreview = nisCameraPreview;
    this.toolbar = toolbar;
    this.tvErrorTip = tvErrorTip;
    this.tvTip = tvTip;
    this.tvVerifyTitle = tvVerifyTitle;
    this.viewTipBackground = viewTipBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is returned detached, and the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters. A true attachToParent with a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.activity_verify_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the eight children in the order shown. For example, a layout lacking both gif_action
   * and tv_tip reports gif_action, because it is checked second and ends the search.
   */
  @NonNull
  public static VerifyFaceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view. Only when all
    // eight are found does the return run.
    missingId: {
      id = R.id.count_time_view;
      CountTimeProgressView countTimeView = ViewBindings.findChildViewById(rootView, id);
      if (countTimeView == null) {
        break missingId;
      }

      id = R.id.gif_action;
      ImageView gifAction = ViewBindings.findChildViewById(rootView, id);
      if (gifAction == null) {
        break missingId;
      }

      id = R.id.nis_camera_preview;
      // The generic lookup casts at this assignment, so a view of another class under
      // nis_camera_preview throws ClassCastException here rather than yielding null.
      MyNISCameraPreview nisCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (nisCameraPreview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_verify_title;
      TextView tvVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTitle == null) {
        break missingId;
      }

      id = R.id.view_tip_background;
      RelativeLayout viewTipBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewTipBackground == null) {
        break missingId;
      }

      // Runs only after every child is found. The root cast to LinearLayout is the last check that
      // can fail.
      return new VerifyFaceBinding((LinearLayout) rootView, countTimeView, gifAction,
          nisCameraPreview, toolbar, tvErrorTip, tvTip, tvVerifyTitle, viewTipBackground);
    }
    // Turns the failed id into its resource name for the message. An id that these resources do
    // not know makes this call throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
