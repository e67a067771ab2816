/*
 * Binds the roulette screen layout, rooted at a NestedScrollView, into one holder of thirty-seven
 * child views. The children include layout containers, image views, text views, a RecyclerView, a
 * SmartRefreshLayout, a ScrollWebView, four start-time UnderlineTextViews and the Roulette view.
 * The inflate overloads create the layout activity_wallet_roulette and pass it to bind, and bind
 * can also take a view inflated elsewhere. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first absent one. The holder is built only when all
 * thirty-seven are found, with the root cast to NestedScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tech.pay.ui.roulette.UnderlineTextView;
import com.tech.pay.ui.roulette.thirdparty.Roulette;
import com.tech.pay.widget.MarqueeTextView;
import com.tech.pay.widget.ScrollWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class WalletRouletteBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to NestedScrollView; a root of another type throws
   * ClassCastException only after every child lookup has succeeded.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The three constraintLayout fields are filled from the ids constraintLayout2, constraintLayout3
   * and constraintLayout4, each cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  /**
   * Filled from iv_no_record; the other image fields use ids spelled exactly like the field, such
   * as ivRecord.
   */
  @NonNull
  public final AppCompatImageView ivNoRecord;

  /**
   * This field and the nine image fields after it are all typed AppCompatImageView, so the views
   * with those ids must be AppCompatImageView or a subclass of it, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordBar;

  @NonNull
  public final AppCompatImageView ivRecordBg;

  @NonNull
  public final AppCompatImageView ivRouletteBack;

  @NonNull
  public final AppCompatImageView ivRouletteRoundBg;

  @NonNull
  public final AppCompatImageView ivRouletteStart;

  @NonNull
  public final AppCompatImageView ivRound2;

  @NonNull
  public final AppCompatImageView ivRound3;

  @NonNull
  public final AppCompatImageView ivRule;

  @NonNull
  public final AppCompatImageView ivTrumpet;

  /**
   * Filled from ll_no_record and cast to LinearLayoutCompat, while llRecordTitle and llStartTime
   * are cast to plain LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat llNoRecord;

  @NonNull
  public final LinearLayout llRecordTitle;

  @NonNull
  public final LinearLayout llStartTime;

  /**
   * Filled from refresh_layout_commen and cast to SmartRefreshLayout from the refresh library.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayoutCommen;

  /**
   * relativeLayout2 to relativeLayout4 and rlAnnouncement are all typed ConstraintLayout; only
   * rlNavibar and rlRoulette are RelativeLayouts, so changing a container's type in the layout
   * means changing its field type here to keep the casts valid.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final ConstraintLayout relativeLayout3;

  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final ConstraintLayout rlAnnouncement;

  @NonNull
  public final RelativeLayout rlNavibar;

  @NonNull
  public final RelativeLayout rlRoulette;

  /**
   * The only RecyclerView in the holder, filled from the id rvRecord.
   */
  @NonNull
  public final RecyclerView rvRecord;

  /**
   * Typed MarqueeTextView from the app's widget package; a plain TextView with id tvAnnouncement
   * would fail the cast in bind.
   */
  @NonNull
  public final MarqueeTextView tvAnnouncement;

  @NonNull
  public final AppCompatTextView tvBottomTitle;

  @NonNull
  public final AppCompatTextView tvCenterWording;

  @NonNull
  public final AppCompatTextView tvRecordBtn;

  @NonNull
  public final AppCompatTextView tvRouletteTitle;

  /**
   * Typed ScrollWebView, not a text view, and filled from the id tvRule; the separate tvRuleBtn is
   * an AppCompatTextView.
   */
  @NonNull
  public final ScrollWebView tvRule;

  @NonNull
  public final AppCompatTextView tvRuleBtn;

  /**
   * The four start-time fields share the UnderlineTextView type and are looked up in the order
   * day, hour, minute, second.
   */
  @NonNull
  public final UnderlineTextView tvStartTimeDay;

  @NonNull
  public final UnderlineTextView tvStartTimeHour;

  @NonNull
  public final UnderlineTextView tvStartTimeMinute;

  @NonNull
  public final UnderlineTextView tvStartTimeSecond;

  /**
   * Filled from viewRoulette and cast to Roulette; it is the last lookup, so its absence is
   * reported only when every other child exists.
   */
  @NonNull
  public final Roulette viewRoulette;

  /**
   * Stores the thirty-eight views as given, with no lookup or check, so a direct caller must pass
   * each view in the same parameter order that bind uses.
   */
  public WalletRouletteBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull AppCompatImageView ivNoRecord,
      @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivRecordBar,
      @NonNull AppCompatImageView ivRecordBg, @NonNull AppCompatImageView ivRouletteBack,
      @NonNull AppCompatImageView ivRouletteRoundBg, @NonNull AppCompatImageView ivRouletteStart,
      @NonNull AppCompatImageView ivRound2, @NonNull AppCompatImageView ivRound3,
      @NonNull AppCompatImageView ivRule, @NonNull AppCompatImageView ivTrumpet,
      @NonNull LinearLayoutCompat llNoRecord, @NonNull LinearLayout llRecordTitle,
      @NonNull LinearLayout llStartTime, @NonNull SmartRefreshLayout refreshLayoutCommen,
      @NonNull ConstraintLayout relativeLayout2, @NonNull ConstraintLayout relativeLayout3,
      @NonNull ConstraintLayout relativeLayout4, @NonNull ConstraintLayout rlAnnouncement,
      @NonNull RelativeLayout rlNavibar, @NonNull RelativeLayout rlRoulette,
      @NonNull RecyclerView rvRecord, @NonNull MarqueeTextView tvAnnouncement,
      @NonNull AppCompatTextView tvBottomTitle, @NonNull AppCompatTextView tvCenterWording,
      @NonNull AppCompatTextView tvRecordBtn, @NonNull AppCompatTextView tvRouletteTitle,
      @NonNull ScrollWebView tvRule, @NonNull AppCompatTextView tvRuleBtn,
      @NonNull UnderlineTextView tvStartTimeDay, @NonNull UnderlineTextView tvStartTimeHour,
      @NonNull UnderlineTextView tvStartTimeMinute, @NonNull UnderlineTextView tvStartTimeSecond,
      @NonNull Roulette viewRoulette) {
    this.rootView = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.ivNoRecord = ivNoRecord;
    this.ivRecord = ivRecord;
    this.ivRecordBar = ivRecordBar;
    this.ivRecordBg = ivRecordBg;
    this.ivRouletteBack = ivRouletteBack;
    this.ivRouletteRoundBg = ivRouletteRoundBg;
    this.ivRouletteStart = ivRouletteStart;
    this.ivRound2 = ivRound2;
    this.ivRound3 = ivRound3;
    this.ivRule = ivRule;
    this.ivTrumpet = ivTrumpet;
    this.llNoRecord = llNoRecord;
    this.llRecordTitle = llRecordTitle;
    this.llStartTime = llStartTime;
    this.refreshLayoutCommen = refreshLayoutCommen;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.rlAnnouncement = rlAnnouncement;
    this.rlNavibar = rlNavibar;
    this.rlRoulette = rlRoulette;
    this.rvRecord = rvRecord;
    this.tvAnnouncement = tvAnnouncement;
    this.tvBottomTitle = tvBottomTitle;
    this.tvCenterWording = tvCenterWording;
    this.tvRecordBtn = tvRecordBtn;
    this.tvRouletteTitle = tvRouletteTitle;
    this.tvRule = tvRule;
    this.tvRuleBtn = tvRuleBtn;
    this.tvStartTimeDay = tvStartTimeDay;
    this.tvStartTimeHour = tvStartTimeHour;
    this.tvStartTimeMinute = tvStartTimeMinute;
    this.tvStartTimeSecond = tvStartTimeSecond;
    this.viewRoulette = viewRoulette;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that the whole layout sits in, which is the view to hand to
    // setContentView or to a parent.
    return rootView;
  }

  @NonNull
  public static WalletRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a non-null parent supply layout params for the root while the view
    // is added by hand below only when asked.
    View root = inflater.inflate(R.layout.activity_wallet_roulette, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletRouletteBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, leaving id holding
    // the id that failed so the error path below can name it.
    missingId: {
      id = R.id.constraintLayout2;
      // If a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException rather than the missing-view error; every later lookup has the same
      // behaviour for its own type.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.iv_no_record;
      // The first of the eleven image lookups; an absent iv_no_record stops bind before any of
      // ivRecord through ivTrumpet is tried.
      AppCompatImageView ivNoRecord = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoRecord == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      AppCompatImageView ivRecord = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivRecordBar;
      AppCompatImageView ivRecordBar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBar == null) {
        break missingId;
      }

      id = R.id.ivRecordBg;
      AppCompatImageView ivRecordBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBg == null) {
        break missingId;
      }

      id = R.id.ivRouletteBack;
      AppCompatImageView ivRouletteBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteBack == null) {
        break missingId;
      }

      id = R.id.ivRouletteRoundBg;
      AppCompatImageView ivRouletteRoundBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteRoundBg == null) {
        break missingId;
      }

      id = R.id.ivRouletteStart;
      AppCompatImageView ivRouletteStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRouletteStart == null) {
        break missingId;
      }

      id = R.id.ivRound2;
      AppCompatImageView ivRound2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRound2 == null) {
        break missingId;
      }

      id = R.id.ivRound3;
      AppCompatImageView ivRound3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRound3 == null) {
        break missingId;
      }

      id = R.id.ivRule;
      AppCompatImageView ivRule = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ivTrumpet;
      AppCompatImageView ivTrumpet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTrumpet == null) {
        break missingId;
      }

      id = R.id.ll_no_record;
      // Cast to LinearLayoutCompat, so the view with id ll_no_record must be that class or a
      // subclass of it.
      LinearLayoutCompat llNoRecord = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (llNoRecord == null) {
        break missingId;
      }

      id = R.id.llRecordTitle;
      LinearLayout llRecordTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRecordTitle == null) {
        break missingId;
      }

      id = R.id.llStartTime;
      LinearLayout llStartTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.refresh_layout_commen;
      // A view with id refresh_layout_commen that is not a SmartRefreshLayout throws
      // ClassCastException here.
      SmartRefreshLayout refreshLayoutCommen = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutCommen == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      ConstraintLayout relativeLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      ConstraintLayout relativeLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.rlAnnouncement;
      ConstraintLayout rlAnnouncement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAnnouncement == null) {
        break missingId;
      }

      id = R.id.rlNavibar;
      // rlNavibar and the next lookup, rlRoulette, are the only children cast to RelativeLayout.
      RelativeLayout rlNavibar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNavibar == null) {
        break missingId;
      }

      id = R.id.rlRoulette;
      RelativeLayout rlRoulette = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlRoulette == null) {
        break missingId;
      }

      id = R.id.rvRecord;
      RecyclerView rvRecord = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecord == null) {
        break missingId;
      }

      id = R.id.tvAnnouncement;
      // A plain TextView with id tvAnnouncement would throw ClassCastException here, since the
      // field requires a MarqueeTextView.
      MarqueeTextView tvAnnouncement = (MarqueeTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      AppCompatTextView tvBottomTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvCenterWording;
      AppCompatTextView tvCenterWording = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCenterWording == null) {
        break missingId;
      }

      id = R.id.tvRecordBtn;
      AppCompatTextView tvRecordBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecordBtn == null) {
        break missingId;
      }

      id = R.id.tvRouletteTitle;
      AppCompatTextView tvRouletteTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRouletteTitle == null) {
        break missingId;
      }

      id = R.id.tvRule;
      // The view with id tvRule must be a ScrollWebView or a subclass of it, not a TextView.
      ScrollWebView tvRule = (ScrollWebView) ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvRuleBtn;
      AppCompatTextView tvRuleBtn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRuleBtn == null) {
        break missingId;
      }

      id = R.id.tvStartTimeDay;
      // The four start-time lookups run day, hour, minute, second, so a missing hour view is
      // reported even if minute and second are also missing.
      UnderlineTextView tvStartTimeDay = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeDay == null) {
        break missingId;
      }

      id = R.id.tvStartTimeHour;
      UnderlineTextView tvStartTimeHour = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeHour == null) {
        break missingId;
      }

      id = R.id.tvStartTimeMinute;
      UnderlineTextView tvStartTimeMinute = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeMinute == null) {
        break missingId;
      }

      id = R.id.tvStartTimeSecond;
      UnderlineTextView tvStartTimeSecond = (UnderlineTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeSecond == null) {
        break missingId;
      }

      id = R.id.viewRoulette;
      // The last child lookup; reaching the return below means all thirty-seven ids were found
      // with the expected types.
      Roulette viewRoulette = (Roulette) ViewBindings.findChildViewById(rootView, id);
      if (viewRoulette == null) {
        break missingId;
      }

      // The root cast is the final check, so a root that is not a NestedScrollView surfaces only
      // once every child exists.
      return new WalletRouletteBinding((NestedScrollView) rootView, constraintLayout2,
          constraintLayout3, constraintLayout4, ivNoRecord, ivRecord, ivRecordBar, ivRecordBg,
          ivRouletteBack, ivRouletteRoundBg, ivRouletteStart, ivRound2, ivRound3, ivRule, ivTrumpet,
          llNoRecord, llRecordTitle, llStartTime, refreshLayoutCommen, relativeLayout2,
          relativeLayout3, relativeLayout4, rlAnnouncement, rlNavibar, rlRoulette, rvRecord,
          tvAnnouncement, tvBottomTitle, tvCenterWording, tvRecordBtn, tvRouletteTitle, tvRule,
          tvRuleBtn, tvStartTimeDay, tvStartTimeHour, tvStartTimeMinute, tvStartTimeSecond,
          viewRoulette);
    }
    // For example, if tvAnnouncement and viewRoulette are both absent, lookups stop at
    // tvAnnouncement and only it is named as <package>:id/tvAnnouncement; once it is present, the
    // next call to bind names viewRoulette instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
