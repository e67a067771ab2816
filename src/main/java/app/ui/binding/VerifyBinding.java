/*
 * Exposes the views of the verification screen. These are two go-verify buttons, a mobile row and
 * its text, face-verify and ID-info rows, result texts for the face and ID checks, an ID-number
 * text, a real-name text, a tip text and a toolbar. An instance comes from bind, called directly
 * or after inflate loads activity_verify. Bind accepts the view tree only if all twelve children
 * are present, and the final fields keep those references for the binding's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.qn.app.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button goVerify1Button;

  @NonNull
  public final Button goVerify2Button;

  /**
   * This field is bound from R.id.ll_mobie, so the field name and the id are spelled differently.
   */
  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final RelativeLayout faceVerifyLayout;

  @NonNull
  public final RelativeLayout idInfoLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView faceResultText;

  @NonNull
  public final TextView idNoText;

  @NonNull
  public final TextView idResultText;

  @NonNull
  public final TextView lv2Tip2Text;

  /**
   * This field is bound from R.id.tv_mobie, spelled as that id.
   */
  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView realNameText;

  public VerifyBinding(@NonNull LinearLayout rootView, @NonNull Button goVerify1Button,
      @NonNull Button goVerify2Button, @NonNull LinearLayout mobileLayout,
      @NonNull RelativeLayout faceVerifyLayout, @NonNull RelativeLayout idInfoLayout,
      @NonNull Toolbar toolbar, @NonNull TextView faceResultText, @NonNull TextView idNoText,
      @NonNull TextView idResultText, @NonNull TextView lv2Tip2Text, @NonNull TextView mobileText,
      @NonNull TextView realNameText) {
    this.rootView = rootView;
    this.goVerify1Button = goVerify1Button;
    this.goVerify2Button = goVerify2Button;
    this.mobileLayout = mobileLayout;
    this.faceVerifyLayout = faceVerifyLayout;
    this.idInfoLayout = idInfoLayout;
    this.toolbar = toolbar;
    this.faceResultText = faceResultText;
    this.idNoText = idNoText;
    this.idResultText = idResultText;
    this.lv2Tip2Text = lv2Tip2Text;
    this.mobileText = mobileText;
    this.realNameText = realNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // There are twelve lookups in alphabetical id order: btn_go_verify1 is checked first and
    // tv_real_name last.
    missingId: {
      id = R.id.btn_go_verify1;
      Button goVerify1Button = ViewBindings.findChildViewById(rootView, id);
      if (goVerify1Button == null) {
        break missingId;
      }

      id = R.id.btn_go_verify2;
      Button goVerify2Button = ViewBindings.findChildViewById(rootView, id);
      if (goVerify2Button == null) {
        break missingId;
      }

      // The layout must use the id spelled ll_mobie for this lookup to succeed.
      id = R.id.ll_mobie;
      LinearLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.rl_face_verify;
      RelativeLayout faceVerifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceVerifyLayout == null) {
        break missingId;
      }

      id = R.id.rl_id_info;
      RelativeLayout idInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (idInfoLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup's generic return is cast to the appcompat Toolbar on assignment, so a different
      // view type under this id throws ClassCastException before the null check.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_face_result;
      TextView faceResultText = ViewBindings.findChildViewById(rootView, id);
      if (faceResultText == null) {
        break missingId;
      }

      id = R.id.tv_id_no;
      TextView idNoText = ViewBindings.findChildViewById(rootView, id);
      if (idNoText == null) {
        break missingId;
      }

      id = R.id.tv_id_result;
      TextView idResultText = ViewBindings.findChildViewById(rootView, id);
      if (idResultText == null) {
        break missingId;
      }

      id = R.id.tv_lv2_tip2;
      TextView lv2Tip2Text = ViewBindings.findChildViewById(rootView, id);
      if (lv2Tip2Text == null) {
        break missingId;
      }

      id = R.id.tv_mobie;
      TextView mobileText = ViewBindings.findChildViewById(rootView, id);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only after all twelve children were found.
      return new VerifyBinding((LinearLayout) rootView, goVerify1Button, goVerify2Button,
          mobileLayout, faceVerifyLayout, idInfoLayout, toolbar, faceResultText, idNoText,
          idResultText, lv2Tip2Text, mobileText, realNameText);
    }
    // Example: if tv_id_result and tv_mobie are both absent, tv_id_result is checked first, so the
    // message ends in ":id/tv_id_result".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
