/*
 * Holds typed references to the share screen's views after the layout is inflated. Both inflate
 * overloads end in bind, which finds the six required children by id in a fixed order. bind
 * returns the binding, or throws with the first id it could not find. getRoot hands back the
 * LinearLayout root for setContentView or a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qn.app.wallet.R;

/** Binds activity_share: the share screen (toolbar, share picture, save, copy link, domain). */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * The root itself, not one of the looked-up children; bind casts it.
   */
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout llShare;
  /**
   * The androidx Toolbar widget itself, not a nested binding.
   */
  @NonNull public final Toolbar toolbar;
  @NonNull public final TextView tvCopyLink;
  @NonNull public final TextView tvDomain;
  @NonNull public final TextView tvSavePic;
  @NonNull public final TextView tvSharePic;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llShare,
      @NonNull Toolbar toolbar, @NonNull TextView tvCopyLink, @NonNull TextView tvDomain,
      @NonNull TextView tvSavePic, @NonNull TextView tvSharePic) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.toolbar = toolbar;
    this.tvCopyLink = tvCopyLink;
    this.tvDomain = tvDomain;
    this.tvSavePic = tvSavePic;
    this.tvSharePic = tvSharePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but the view is added only by the
    // addView below, if at all; a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any null lookup jumps out with id naming that view, which skips the return.
    missingId: {
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_copy_link;
      TextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }
      id = R.id.tv_domain;
      TextView tvDomain = ViewBindings.findChildViewById(rootView, id);
      if (tvDomain == null) {
        break missingId;
      }
      id = R.id.tv_save_pic;
      TextView tvSavePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePic == null) {
        break missingId;
      }
      id = R.id.tv_share_pic;
      TextView tvSharePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePic == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the root must be a LinearLayout for the cast.
      return new ActivityShareBinding((LinearLayout) rootView, llShare, toolbar, tvCopyLink,
          tvDomain, tvSavePic, tvSharePic);
    }
    // Turns the numeric id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
