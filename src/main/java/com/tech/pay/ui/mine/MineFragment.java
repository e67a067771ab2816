/*
 * Builds the wallet's profile tab: it shows the signed-in user's cached details from UserPrefs and
 * refreshes them from the server on each resume through loadUserInfo, which saves the reply,
 * redraws through refreshUi and posts it on EventBus. Clicks open other screens either directly or
 * through result launchers, whose callbacks reload data when a screen returns anything but
 * cancelled. A QR login chain runs camera permission, then the scanner, then web-login
 * confirmation, each step fed by the previous launcher's result. Network calls follow one pattern:
 * start the loading animation, send the request, stop it, then pass error codes to ErrorHandler.
 */
package com.tech.pay.ui.mine;

import app.ui.binding.DialogExitTipBinding;
import app.ui.binding.FragmentWalletMineBinding;
import app.ui.binding.UserNoticeDialogBinding;
import app.update.VersionManager;
import app.prefs.UserPrefs;
import app.ui.dialog.ChoiceDialog;

import androidx.activity.result.ActivityResultLauncher;

import statusbar.StatusBarHelper;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletActivityTaskManager;
import com.tech.pay.base.WalletSupportFragment;
import com.tech.pay.bean.UserInfo;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.help.HelpActivity;
import com.tech.pay.ui.home.WebLoginAuthActivity;
import com.tech.pay.ui.home.WebLoginAuthedActivity;
import com.tech.pay.ui.home.WebViewActivity;
import com.tech.pay.ui.home.bean.BannerResp;
import com.tech.pay.ui.main.LoginActivity;
import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.message.MessageListActivity;
import com.tech.pay.ui.mine.act.AccountMobileBindActivity;
import com.tech.pay.ui.mine.act.AccountSafeActivity;
import com.tech.pay.ui.mine.act.KefuActivity;
import com.tech.pay.ui.mine.act.ShareActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.mine.authorization.AuthorizationListActivity;
import com.tech.pay.ui.qrscan.QRScanType;
import com.tech.pay.ui.qrscan.QrScanActivity;
import com.youth.banner.holder.BannerImageHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.ColorButtonDialog;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import network.ApiClient;

import com.youth.banner.adapter.BannerImageAdapter;

import image.ImageLoader2;

import http.HttpRequestBuilder;

import callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import util.helper.AppInfo;

public class MineFragment extends WalletSupportFragment {

    /**
     * Set each time showLogoutDialog runs; the successful logout reply and the cancel button both
     * dismiss it, and the cancel button only exists inside this dialog.
     */
    public Dialog logoutDialog;
    /**
     * Shared by the account safety, authorization list and web-login screens; any non-cancelled
     * return only redraws from prefs, with no server call.
     */
    public ActivityResultLauncher<Intent> authorizationLauncher;
    /**
     * Unlike authorizationLauncher, a non-cancelled return refetches user info, so a changed
     * verification level is read from the server.
     */
    public ActivityResultLauncher<Intent> verifyLauncher;
    /**
     * Last avatar URL handed to the image loader; it starts empty, so the first non-empty avatar
     * is always loaded.
     */
    public String avatarUrl = "";
    /**
     * Opens the web-login confirmation screen; its result decides between reloading and switching
     * tabs or asking for the camera again.
     */
    public ActivityResultLauncher<Intent> homeLauncher;
    /**
     * First step of the QR login chain; its boolean result goes to onScanPermissionResult.
     */
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    public ActivityResultLauncher<Intent> loginScanLauncher;
    /**
     * Cached notice text; null until fetchPayNotice gets a reply, after which a non-empty value is
     * shown without another request.
     */
    public String payNotice;
    /**
     * Assigned in onCreateView; every method that touches views, network callbacks included,
     * relies on it being set.
     */
    public FragmentWalletMineBinding binding;

    private void requestCameraPermission(View view) {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
    }

    private void onAccountSafeClick(View view) {
        // Level 0 sends the user to verification first; that screen's result triggers
        // loadUserInfo, so a later tap can reach the safety screen.
        if (UserPrefs.getInstance().getLevel() == 0) {
            Toast.makeText(this.getContext(), "请先完成实名认证", Toast.LENGTH_SHORT).show();
            verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
        } else {
            authorizationLauncher.launch(new Intent(getContext(), AccountSafeActivity.class));

        }
    }

    private void openMessageList(View view) {
        Intent intent = new Intent(getContext(), MessageListActivity.class);
        startActivity(intent);
    }

    private void onRefreshResult(ActivityResult result) {
        // Any code other than cancelled counts, so RESULT_OK and custom codes such as
        // RESULT_FIRST_USER both trigger the redraw.
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            refreshUi();
        }
    }

    private void onVerifyResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_CANCELED) {
            loadUserInfo();
        }
    }

    private void onHomeResult(ActivityResult result) {
        // A cancelled or data-less return from the confirmation screen requests camera permission
        // again, which, when granted, reopens the scanner.
        if (Activity.RESULT_OK != result.getResultCode() || result.getData() == null) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            return;
        }
        // A missing extra defaults to 1, so an OK result carrying data but no action still reloads
        // and returns home; the cast assumes the host is MainActivity.
        int action = result.getData().getIntExtra("action", 1);
        if (action == 1 && getActivity() != null) {
            loadUserInfo();
            ((MainActivity) getActivity()).selectNavItem(R.id.navigation_home);
        }
    }

    private void onAuthorizationClick(View view) {
        authorizationLauncher.launch(new Intent(getContext(), AuthorizationListActivity.class));


    }

    public final void onKefuClick(View view) {
        startActivity(KefuActivity.createIntent(getContext()));
    }

    public final void onWebLoginAuthedClick(View view) {
        authorizationLauncher.launch(new Intent(getContext(), WebLoginAuthedActivity.class));
    }

    /**
     * Static so the notice dialog's lambda can pass in its own dialog; the view argument is not
     * used.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public final void onBannerClick(BannerResp.HomeBean data, int position) {
        // A banner whose link is empty or null does nothing when tapped.
        if (!TextUtils.isEmpty(data.link)) {
            startActivity(WebViewActivity.createIntent(getContext(), data.link));
        }
    }

    /**
     * Local session state is wiped only when the request reaches onResponse; the body is not
     * parsed, so any reply there clears it, while a transport error leaves the user signed in and
     * the dialog open.
     */
    public final void logout() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/logout";
        HttpRequestBuilder.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                if (logoutDialog != null && logoutDialog.isShowing()) {
                    logoutDialog.dismiss();
                }

                // Cookies and stored user info are cleared before LoginActivity starts, so the
                // login screen starts with no session; the task manager then finishes the tracked
                // activities.
                ApiClient.getInstance().clearCookies();
                UserPrefs.getInstance().clearUserInfo();
                startActivity(new Intent(getContext(), LoginActivity.class));

                WalletActivityTaskManager.getInstance().finishAllActivity();

            }
        });
    }

    /**
     * Status 1 turns order SMS reminders on and 0 turns them off, sent as a JSON body such as
     * {"status":1}.
     */
    public final void setSmsNotice(int status) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/set-sms-notice";
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        String body = JSON.toJSONString(params);
        HttpRequestBuilder.postString().content(body).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse res = JSON.parseObject(response, new TypeReference<BaseResponse<?>>() {
                });
                // On errcode 0 user info is reloaded so refreshUi picks up the new reminder flag;
                // errcode and errmsg go to ErrorHandler in both cases.
                if (res.errcode == 0) {
                    loadUserInfo();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
            }
        });
    }

    /**
     * Reads only from UserPrefs and makes no network call, so it shows whatever loadUserInfo last
     * saved.
     */
    private void refreshUi() {

        // With a bind count of 3 the %s placeholder becomes 3.
        binding.tvBindCount.setText(String.format("已授权绑定游戏平台个数：%s个", UserPrefs.getInstance().getBindCount()));
        // pcLogin 1 shows the web-login entry and wires its click; any other value hides it.
        if (UserPrefs.getInstance().getPcLogin() == 1) {
            binding.tvComputerLogin.setVisibility(View.VISIBLE);
            binding.tvComputerLogin.setOnClickListener(this::onWebLoginAuthedClick);
        } else {
            binding.tvComputerLogin.setVisibility(View.GONE);
        }
        // The image loads only when the avatar changed: with avatarUrl "a.png" and prefs "a.png"
        // nothing loads, with prefs "b.png" it loads and avatarUrl becomes "b.png"; an empty prefs
        // avatar leaves both image and avatarUrl as they were.
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getAvatar())) {
            String avatar = UserPrefs.getInstance().getAvatar();
            if (!TextUtils.isEmpty(avatarUrl)) {
                if (!avatarUrl.equals(avatar)) {
                    ImageLoader2.load(getContext(), binding.ivAvatar, avatar);
                }
            } else {
                ImageLoader2.load(getContext(), binding.ivAvatar, avatar);
            }
            avatarUrl = avatar;
        }
        // This only makes the message visible; nothing in this method hides it again if showAuth
        // later changes.
        if (UserPrefs.getInstance().getShowAuth() == 1) {
            binding.tvAuthorizationBindMessage.setVisibility(View.VISIBLE);
        }
        binding.tvUsername.setText(UserPrefs.getInstance().getUsername());
        binding.tvWalletAddress.setText(UserPrefs.getInstance().getWalletAddr());
        // smsNotice 0 means off; any other value is shown as on, and the colour is chosen by the
        // same test.
        binding.tvOrderReminderSwitch.setText(UserPrefs.getInstance().getSmsNotice() == 0 ? R.string.order_reminder_turned_off : R.string.order_reminder_turned_on);
        binding.tvOrderReminderSwitch.setTextColor(Color.parseColor(UserPrefs.getInstance().getSmsNotice() == 0 ? "#f9b207" : "#279b79"));
    }

    /**
     * Each banner's img is drawn with Glide, taps go to onBannerClick, and the lifecycle observer
     * ties banner playback to this fragment's lifecycle.
     */
    public final void setupBanners(List<BannerResp.HomeBean> data) {
        binding.banner.setAdapter(new BannerImageAdapter<BannerResp.HomeBean>(data) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerResp.HomeBean data, int position, int size) {
                Glide.with(holder.itemView).load(data.img).into(holder.imageView);
            }
        }).setOnBannerListener((item, position) -> onBannerClick((BannerResp.HomeBean) item, position)).addBannerLifecycleObserver(this).start();
    }

    /**
     * Asks for the ads under code index_ads without the loading animation; it runs once per view
     * creation, not on resume.
     */
    public final void fetchBanners() {
        String url = ApiConfig.apiAddress + "app/ad/list";
        Map<String, Object> params = new HashMap<>();
        params.put("code", "index_ads");
        String body = JSON.toJSONString(params);
        HttpRequestBuilder.postString().url(url).content(body).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseResponse<BannerResp> res = JSON.parseObject(response, new TypeReference<BaseResponse<BannerResp>>() {
                });
                if (res.errcode == 0) {
                    // Only the home list of the reply is used.
                    List<BannerResp.HomeBean> data = res.data.home;
                    setupBanners(data);
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                }
            }
        });
    }

    /**
     * The loading animation started here is stopped only when VersionManager calls
     * onUpdateChecked.
     */
    public final void checkUpdate() {
        startLoadingAnim();
        VersionManager versionManager = new VersionManager(getContext());
        versionManager.checkVersion();
        versionManager.setCallback(this::onUpdateChecked);
    }

    /**
     * requireContext throws if the fragment is detached, unlike the getContext calls used
     * elsewhere.
     */
    private void copyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", text));
        Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on every resume, so the badge reflects messages read in the message list.
     */
    public final void fetchUnreadCount() {
        String url = ApiConfig.apiAddress + "message/message/unread-num";
        HttpRequestBuilder.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject json = JSON.parseObject(response);
                int errcode = json.getIntValue("errcode");
                if (errcode == 0) {
                    // unread_num is read as text and parsed: null or non-numeric text fails
                    // parsing and leaves unreadCount at 0, so the badge is hidden; a negative
                    // count is hidden too.
                    String unreadNum = json.getString("unread_num");
                    int unreadCount = 0;
                    try {
                        unreadCount = Integer.parseInt(unreadNum);
                    } catch (Exception e) {
                        binding.tvUnreadMessage.setVisibility(View.GONE);
                    }

                    if (unreadCount > 0) {
                        binding.tvUnreadMessage.setVisibility(View.VISIBLE);
                        // counts longer than four digits are shown as 9999
                        String showText = unreadNum.length() > 4 ? "9999" : String.valueOf(unreadCount);
                        binding.tvUnreadMessage.setText(showText);
                    } else {
                        binding.tvUnreadMessage.setVisibility(View.GONE);
                    }
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, errcode, json.getString("errmsg"));
                }
            }
        });
    }

    /**
     * false means no newer version, so a confirmation dialog is shown; for true nothing more is
     * shown here.
     */
    public final void onUpdateChecked(boolean updated) {
        cancelLoadingAnim();
        if (!updated) {
            ColorButtonDialog dialog = new ColorButtonDialog(getContext(), "当前已是最新版本", "好的");
            dialog.show();
        }
    }

    public final void onHelpClick(View view) {
        startActivity(new Intent(getContext(), HelpActivity.class));
    }

    public final void onCopyClick(View view) {
        copyToClipboard(UserPrefs.getInstance().getWalletAddr());
    }

    /**
     * Uses its own dialog binding so the fragment's binding field is untouched; the window is then
     * placed at the bottom, at full width.
     */
    private void showPayNoticeDialog() {
        Dialog dialog = new Dialog(requireContext(), R.style.walletDialog);
        UserNoticeDialogBinding binding_dialog = UserNoticeDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding_dialog.getRoot());
        binding_dialog.btnConfirm.setOnClickListener(v -> dismissDialog(dialog, v));
        binding_dialog.tvContent.setText(payNotice);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Called only while payNotice is empty; a reply with text caches it, so later taps skip the
     * request.
     */
    private void fetchPayNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> params = new HashMap<>();
        params.put("code", "paynotice");
        String body = JSON.toJSONString(params);
        HttpRequestBuilder.postString().content(body).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject json = JSON.parseObject(response);
                int errcode = json.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject data = json.getJSONObject("data");
                    payNotice = data.getString("paynotice");
                    // An empty configured notice leaves payNotice empty, so the next tap fetches
                    // again.
                    if (!TextUtils.isEmpty(payNotice)) {
                        showPayNoticeDialog();
                    } else {
                        //用户需知未配置
                        Toast.makeText(MineFragment.this.getContext(), "未配置用户须知", Toast.LENGTH_LONG).show();
                    }
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, json.getIntValue("errcode"), json.getString("errmsg"));
                }
            }
        });
    }

    public final void onPayNoticeClick(View view) {
        if (!TextUtils.isEmpty(payNotice)) {
            showPayNoticeDialog();
        } else {
            fetchPayNotice();
        }
    }

    public final void onDialogDismissClick(View view) {
        logoutDialog.dismiss();
    }

    public final void onLogoutClick(View view) {
        logout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentWalletMineBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchUnreadCount();
        loadUserInfo();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupToolbar();
        setupViewsAndLaunchers();
        loadBannerData();
    }

    private void setupToolbar() {
        // The toolbar replaces the action bar only when the host already has one; status bar
        // fitting and light mode apply either way.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(this.binding.toolbar);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarHelper.fitToolbar(getActivity(), this.binding.toolbar);
        StatusBarHelper.setLightMode(mActivity);
        this.binding.tvTitle.setText("示例应用");
    }

    private void setupViewsAndLaunchers() {
        // Launchers must be registered before the fragment reaches STARTED; view creation comes
        // before that, so registering here works.
        authorizationLauncher = registerForActivityResult(new StartActivityForResult(), this::onRefreshResult);
        verifyLauncher = registerForActivityResult(new StartActivityForResult(), this::onVerifyResult);
        homeLauncher = registerForActivityResult(new StartActivityForResult(), this::onHomeResult);
        loginScanLauncher = registerForActivityResult(new StartActivityForResult(), this::onLoginScanResult);
        cameraPermissionLauncher = registerForActivityResult(new RequestPermission(), this::onScanPermissionResult);
        // With featureEnabled on, the update and mobile-binding rows show; off, account safety,
        // update and sign-out are hidden, and mobile binding shows only when showBind is 1.
        if (ApiConfig.featureEnabled) {
            this.binding.tvCheckUpdate.setVisibility(View.VISIBLE);
            this.binding.tvBindMobile.setVisibility(View.VISIBLE);
            this.binding.viewLineBindMobile.setVisibility(View.VISIBLE);
        } else {
            this.binding.tvAccountSafe.setVisibility(View.GONE);
            this.binding.tvCheckUpdate.setVisibility(View.GONE);
            this.binding.btnSignOut.setVisibility(View.GONE);
            if (UserPrefs.getInstance().getShowBind() == 1) {
                this.binding.tvBindMobile.setVisibility(View.VISIBLE);
                this.binding.viewLineBindMobile.setVisibility(View.VISIBLE);
            } else {
                this.binding.tvBindMobile.setVisibility(View.GONE);
                this.binding.viewLineBindMobile.setVisibility(View.GONE);
            }
        }
        this.binding.rlAuthorizationBind.setOnClickListener(this::onAuthorizationClick);
        // Tapping scan login starts the chain: permission, then scanner, then web-login
        // confirmation.
        this.binding.rlScanLogin.setOnClickListener(this::requestCameraPermission);

        {
            String text = String.format("版本号：%s", AppInfo.getVersionName(getContext()));
            this.binding.tvVersion.setText(text);
        }
        this.binding.tvAccountSafe.setOnClickListener(this::onAccountSafeClick);
        this.binding.tvMessage.setOnClickListener(this::openMessageList);
        this.binding.tvCustomerService.setOnClickListener(this::onKefuClick);
        this.binding.tvHelp.setOnClickListener(this::onHelpClick);
        this.binding.llCopyWalletAddress.setOnClickListener(this::onCopyClick);
        this.binding.tvUserNotice.setOnClickListener(this::onPayNoticeClick);
        this.binding.btnSignOut.setOnClickListener(this::showLogoutDialog);
        // Draws cached prefs at once; loadUserInfo from onResume later replaces them with server
        // data.
        refreshUi();
        this.binding.tvCheckUpdate.setOnClickListener(this::onUpdateClick);
        this.binding.tvShare.setOnClickListener(this::onShareClick);
        this.binding.tvBindMobile.setOnClickListener(this::onAccountBindClick);
        this.binding.rlOrderReminder.setOnClickListener(this::onOrderReminderClick);
    }

    private void loadBannerData() {
        fetchBanners();
    }

    /**
     * A new dialog is built on each tap and stored in logoutDialog, replacing the reference to any
     * earlier one.
     */
    public final void showLogoutDialog(View view) {
        logoutDialog = new Dialog(requireContext(), R.style.walletDialog);
        DialogExitTipBinding binding = DialogExitTipBinding.inflate(getLayoutInflater());
        logoutDialog.setContentView(binding.getRoot());

        binding.btnCancel.setOnClickListener(this::onDialogDismissClick);
        binding.btnConfirm.setOnClickListener(this::onLogoutClick);

        logoutDialog.show();

        Window window = logoutDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;

            android.view.Display display = requireActivity().getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // Width is 80% of the display: on a screen 1080 pixels wide, lp.width becomes 864.
            lp.width = (int) (size.x * 0.8);

            window.setAttributes(lp);
        }
    }

    /**
     * The request is tagged with this fragment. On errcode 0 the user info is stored, the view
     * redrawn, and the same object posted on the default EventBus for other subscribers.
     */
    private void loadUserInfo() {

        startLoadingAnim();

        String url = ApiConfig.apiAddress + "member/account/get-info";

        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse res = JSON.parseObject(response, new TypeReference<BaseResponse<UserInfo>>() {
                        });
                        if (res.errcode == 0) {
                            // Prefs are saved before refreshUi because refreshUi reads only prefs;
                            // in the other order it would draw the old values.
                            UserPrefs.getInstance().saveUserInfo((UserInfo) res.data);
                            refreshUi();
                            EventBus.getDefault().post(res.data);

                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, res.errcode, res.errmsg);
                        }
                    }
                });
    }

    public final void onUpdateClick(View view) {
        checkUpdate();
    }

    public final void onShareClick(View view) {
        startActivity(new Intent(getContext(), ShareActivity.class));
    }

    public final void onAccountBindClick(View view) {
        startActivity(new Intent(getContext(), AccountMobileBindActivity.class));
    }

    public final void onReminderOn(int status) {
        // A choice status of 1 means the user confirmed; any other value leaves the setting
        // unchanged.
        if (status == 1) {
            setSmsNotice(1);
        }


    }

    public final void onReminderOff(int status) {
        if (status == 1) {
            setSmsNotice(0);
        }


    }

    public final void onOrderReminderClick(View view) {
        // The dialog offers the opposite of the current state: smsNotice 0 offers turning on, any
        // other value offers turning off.
        if (UserPrefs.getInstance().getSmsNotice() == 0) {
            ChoiceDialog dialog = new ChoiceDialog(mContext, getString(R.string.order_reminder_on));
            dialog.setListener(this::onReminderOn);
            dialog.show();
        } else {
            ChoiceDialog dialog = new ChoiceDialog(mContext, getString(R.string.order_reminder_off));
            dialog.setListener(this::onReminderOff);
            dialog.show();
        }


    }

    public final void onLoginScanResult(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode() && result.getData() != null) {
            // The scanner's code and loginInfo extras pass unchanged to the confirmation screen,
            // whose result goes to onHomeResult.
            String code = result.getData().getStringExtra("code");
            String loginInfo = result.getData().getStringExtra("loginInfo");

            Intent intent1 = new Intent(getContext(), WebLoginAuthActivity.class);
            intent1.putExtra("code", code);
            intent1.putExtra("loginInfo", loginInfo);
            homeLauncher.launch(intent1);


        }
    }

    public final void onScanPermissionResult(Boolean isGranted) {
        // The scanner is opened in its login mode, and its result returns through
        // loginScanLauncher to onLoginScanResult.
        if (isGranted) {
            Intent intent = new Intent(getContext(), QrScanActivity.class);
            intent.putExtra("action", QRScanType.LOGIN.getType());
            loginScanLauncher.launch(intent);
        } else {
            Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_LONG).show();
        }
    }
}
