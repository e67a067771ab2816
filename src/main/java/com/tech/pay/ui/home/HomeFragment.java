/*
 * Runs the wallet home screen. It fills the balance, address and verification views from values
 * cached in UserPrefs, and refreshes them by fetching account info and the roulette status over
 * HTTP whenever the pull-to-refresh layout refreshes. Taps go through onClick, where most entries
 * first require a non-zero verification level; the commission buy and sell entries also fetch an
 * entrust config that picks a phone-binding prompt, a verification prompt, a refusal notice or the
 * order screen. Scanning a login QR code chains three result launchers in turn: camera permission,
 * scanner, then web login confirmation. The skipRefresh and entrustType fields carry state between
 * lifecycle callbacks, and between a tap and its network response.
 */
package com.tech.pay.ui.home;

import app.ui.binding.HomeFragmentBinding;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import statusbar.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportFragment;
import com.tech.pay.bean.BaseData;
import com.tech.pay.bean.ShowAlertBean;
import com.tech.pay.bean.UserInfo;
import com.tech.pay.bean.roulettemodel.ConfigRouletteData;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.buy.CommissionBuyActivity;
import com.tech.pay.ui.commission.buyorder.CommissionBuyOrderActivity;
import com.tech.pay.ui.commission.sell.CommissionSellActivity;
import com.tech.pay.ui.commission.sellorder.CommissionSellOrderActivity;
import com.tech.pay.ui.commissionsuborder.buyorder.SubBuyOrderActivity;
import com.tech.pay.ui.commissionsuborder.sellorder.SubSellOrderActivity;
import com.tech.pay.ui.home.bean.CommissionReleaseConfigResp;
import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.main.bean.NoticeInfo;
import com.tech.pay.ui.main.bean.OrderProcessingInfoResp;
import com.tech.pay.ui.message.MessageListActivity;
import com.tech.pay.ui.mine.act.AccountMobileBindActivity;
import com.tech.pay.ui.mine.act.KefuActivity;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.PaymentInfoActivity;
import com.tech.pay.ui.qiangdanrecharge.QiangdanRechargeActivity;
import com.tech.pay.ui.qrscan.QRScanType;
import com.tech.pay.ui.qrscan.QrScanActivity;
import com.tech.pay.ui.roulette.SRouletteActivity;
import com.tech.pay.ui.trade.TradeRecordActivity;
import com.tech.pay.ui.trading.TradingActivity;
import com.tech.pay.ui.trading.buyorder.TradingBuyOrderActivity;
import com.tech.pay.ui.trading.sellorder.TradingSellOrderActivity;
import com.tech.pay.ui.wallet.WalletRecordActivity;

import confirm.NewMessageDialog;
import app.ui.dialog.ChoiceDialog;
import app.prefs.UserPrefs;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import notice.NoticeDialog;

import pay.support.ApiConfig;
import pay.support.AppLogger;
import pay.support.ErrorHandler;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.JsonUtils;
import loading.LoadingController;

import http.HttpRequestBuilder;

import callback.StringCallback;

/**
 * One onClick dispatches by view id for every button registered in initClickListeners; the three
 * animated entries use dedicated method references instead.
 */
public class HomeFragment extends WalletSupportFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; the network callbacks below also write to views through it.
     */
    private HomeFragmentBinding binding;

    /**
     * Started by the level-0 gates in onClick; an OK result reloads account info through
     * onVerifyResult.
     */
    private ActivityResultLauncher<Intent> verifyLauncher;
    /**
     * Opens the web login confirmation screen with the scanned code; its result goes to
     * onScanActionResult.
     */
    private ActivityResultLauncher<Intent> webLoginLauncher;
    /**
     * Opens the QR scanner in login mode once camera permission is granted; its result goes to
     * onQrCodeScanned.
     */
    private ActivityResultLauncher<Intent> qrScanLauncher;
    /**
     * Requests the camera permission, first from the scan icon and again from onScanActionResult
     * when the login screen returns without an OK result.
     */
    private ActivityResultLauncher<String> cameraPermissionLauncher;
    
    /**
     * Starts true, so the first onResume or onHiddenChanged only clears it and does not call the
     * host. Each later resume or un-hide forwards to MainActivity. Example: the first onResume
     * sees true and sets it to false; the next onResume sees false and calls
     * syncMainActivityState(false).
     */
    private boolean skipRefresh = true;
    
    /**
     * Tells the pending loadEntrustInfo response which side to handle: 0 is buy, 1 is sell, and -1
     * means no commission tap yet. It is read when the response arrives, not when the request is
     * sent, so the side tapped last is the one handled.
     */
    private int entrustType = -1;

    /**
     * 同步到 MainActivity
     */
    private void syncMainActivityState(boolean skipRefresh) {
        // Both callers reach this only when skipRefresh is false, so the value passed on is false
        // on every call. When the fragment is detached (getActivity() is null) or hosted by
        // another activity, the instanceof check fails and nothing happens.
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            mainActivity.showPermissionDialog(skipRefresh);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater rather than the one passed in, and without
        // attaching to container; the root returned becomes the fragment's view.
        binding = HomeFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming hidden also lands in the else branch, which only sets skipRefresh to false; so
        // after the first callback only a change to visible reaches the host.
        if (!hidden && !skipRefresh) {
            syncMainActivityState(skipRefresh);
        } else {
            skipRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same gate as onHiddenChanged: whichever of the two callbacks runs first uses up the
        // initial true value.
        if (!skipRefresh) {
            syncMainActivityState(skipRefresh);
        } else {
            skipRefresh = false;
        }

        addStatusBarView(binding.toolbar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar();

        initClickListeners();
        // Fills the views from cached preferences at once. With no token it fetches account info
        // instead, and a successful fetch calls back into refreshWalletInfo.
        refreshWalletInfo();
    }

    private void initToolbar() {
        // The cast requires an AppCompatActivity host. The built-in action bar title is hidden
        // because tvTitle carries the screen title.
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarHelper.fitToolbar(getActivity(),binding.toolbar);
        StatusBarHelper.initStatusBar(activity);

        // Labels are set in code: the screen title, the customer-service caption, and the caption
        // of the scan icon, which starts the login QR flow.
        binding.tvTitle.setText("抢单挂单");
        binding.tvCustomerServiceDescription.setText("客服");
        binding.tvTitleScanDescription.setText("登录");
    }

    private void initClickListeners() {
        // All of these views share onClick, which picks a branch by comparing view ids.
        binding.ivTitleCustomerService.setOnClickListener(this);
        binding.ivRefresh.setOnClickListener(this);
        binding.tvTradingBuy.setOnClickListener(this);
        binding.tvTradingBuyOrder.setOnClickListener(this);
        binding.tvCommissionBuy.setOnClickListener(this);
        binding.tvCommissionBuySubOrder.setOnClickListener(this);
        binding.tvCommissionBuyOrder.setOnClickListener(this);
        binding.tvRealnameVerifyTip2.setOnClickListener(this);
        binding.tvTradingSell.setOnClickListener(this);
        binding.tvTradingSellOrder.setOnClickListener(this);
        binding.tvCommissionSell.setOnClickListener(this);
        binding.tvCommissionSellSubOrder.setOnClickListener(this);
        binding.tvCommissionSellOrder.setOnClickListener(this);
        binding.tvPaymentAccount.setOnClickListener(this);

        binding.tvVerify.setOnClickListener(this);
        binding.tvWalletRecord.setOnClickListener(this);
        binding.tvTradeRecord.setOnClickListener(this);
        binding.ivCopyWalletAddress.setOnClickListener(this);
        binding.ivTitleScan.setOnClickListener(this);

        // The customer-service entry is always shown. The recharge entry is made visible only when
        // ApiConfig.featureEnabled is false; otherwise it keeps its visibility from the layout.
        binding.customerServiceDraggable.setVisibility(View.VISIBLE);

        // 开关未开启时才显示抢单充值按钮
        if (!ApiConfig.featureEnabled) {
            binding.tradingRechargeDraggable.setVisibility(View.VISIBLE);
        }

        // Each callback below belongs to one of these launchers, and the QR login flow passes
        // through three of them in turn.
        verifyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onVerifyResult);
        webLoginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onScanActionResult);
        qrScanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onQrCodeScanned);
        cameraPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);

        //活动Gif点击功能跳转
        binding.givRoulette.setOnClickListener(this::openRoulette);

        //客服Gif点击功能跳转
        binding.givCustomerService.setOnClickListener(this::openKefu);

        //抢单充值Gif点击功能跳转
        binding.givTradingRecharge.setOnClickListener(this::openQiangdanRecharge);
    }

    private void onVerifyResult(ActivityResult result) {
        // Only an OK result reloads. After a cancelled verification the cached level stays as it
        // was, so the same gate in onClick fires again on the next tap.
        if (Activity.RESULT_OK == result.getResultCode()) {
            loadAccountInfo();
        }
    }

    /**
     * SRouletteActivity
     */
    private void openRoulette(View view) {
        // Opened directly, with no verification or status check.
        Intent intent = new Intent(getActivity(), SRouletteActivity.class);
        startActivity(intent);
    }

    /**
     * KefuActivity
     */
    private void openKefu(View view) {
        startActivity(KefuActivity.createIntent(getContext()));
    }

    /**
     * QiangdanRechargeActivity
     */
    private void openQiangdanRecharge(View view) {
        startActivity(QiangdanRechargeActivity.createIntent(getContext()));
    }

    private void loadAccountInfo() {
        final String url = ApiConfig.apiAddress + "member/account/get-info";

        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks stop the pull-to-refresh spinner first, so a refresh
                        // started by autoRefresh or by the refresh icon ends whether the request
                        // succeeds or fails.
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        // Transport failures pass the context and the exception message to
                        // ErrorHandler.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(getContext(), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (binding.refreshLayout.isRefreshing()) {
                            binding.refreshLayout.finishRefresh();
                        }
                        // fastjson parses the body into BaseResponse<UserInfo>. An errcode of 0 is
                        // success; any other code is shown through showErrorWithCode with the
                        // server's errmsg.
                        final BaseResponse<UserInfo> resp = JSON.parseObject(response, new TypeReference<BaseResponse<UserInfo>>() {
                        });

                        // The data is saved before refreshWalletInfo runs because that method
                        // reads every value back from UserPrefs, not from resp.
                        if (resp.errcode == 0) {
                            // 保存用户信息
                            UserPrefs.getInstance().saveUserInfo(resp.data);
                            // 刷新界面显示
                            refreshWalletInfo();

                            // The limit tip is shown only for a non-empty sale_limit_notice. Its
                            // click listener captures this response, so a tap shows the notice
                            // from the latest successful load.
                            if (!TextUtils.isEmpty(resp.data.sale_limit_notice)) {
                                binding.tvAvailableQuantityTip.setVisibility(View.VISIBLE);
                                binding.tvAvailableQuantityTip.setOnClickListener(view -> {
                                    new ChoiceDialog(getContext(), resp.data.sale_limit_notice, "","确定").show();
                                });
                            } else {
                                binding.tvAvailableQuantityTip.setVisibility(View.GONE);
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }



    // entrustType = 0 表示买单，= 1 表示卖单

    /**
     * 处理买单配置
     */
    private void handleBuyReleaseConfig(CommissionReleaseConfigResp configResp) {
        // The checks run in a fixed order and the first match returns: phone binding, then level-2
        // verification, then the want_buy permission, and only then CommissionBuyActivity.
        // Example: buy_bind_mobile "1", set_mobile "0" and set_lv2 "0" shows only the phone
        // dialog. Flags are strings compared with "1".equals or "0".equals, so a null flag never
        // matches.
        if ("1".equals(configResp.buy_bind_mobile) && "0".equals(configResp.set_mobile)) {
            // 1.启动 0:关闭 && 0:未设置 需要绑定手机
            ChoiceDialog dialog = new ChoiceDialog(requireActivity(), configResp.buy_bind_mobile_notice);
            dialog.setListener(this::openBuyMobileBind);
            dialog.show();
            return;
        }
        // Reached only when phone binding is off or already done; for example, buy_bind_mobile "1"
        // with set_mobile "1" falls through to here.
        if ("1".equals(configResp.buy_check_lv2) && "0".equals(configResp.set_lv2)) {
            // 1.启动 0:关闭 && 0:未设置 需要实名认证
            ChoiceDialog dialog = new ChoiceDialog(getContext(), configResp.buy_check_lv2_notice);
            dialog.setListener(this::openBuyVerify);
            dialog.show();
            return;
        }
        // Any value other than "1", null included, blocks buying and shows buy_notice in a
        // single-button dialog with no listener set.
        if (!"1".equals(configResp.want_buy.buy)) {
            // 不能买提示
            new ChoiceDialog(getContext(), configResp.want_buy.buy_notice, null, "确定").show();
            return;
        }
        // Reached only after all three checks pass.
        startActivity(new Intent(getContext(), CommissionBuyActivity.class));
    }

    /**
     * 处理卖单配置
     */
    private void handleSaleReleaseConfig(CommissionReleaseConfigResp configResp) {
        // Same order and string-flag rules as the buy side, using the sale_ fields and want_sale.
        if ("1".equals(configResp.sale_bind_mobile) && "0".equals(configResp.set_mobile)) {
            // 需要绑定手机
            ChoiceDialog dialog = new ChoiceDialog(getContext(), configResp.sale_bind_mobile_notice);
            dialog.setListener(this::openSaleMobileBind);
            dialog.show();
            return;
        }
        if ("1".equals(configResp.sale_check_lv2) && "0".equals(configResp.set_lv2)) {
            // 需要实名认证
            ChoiceDialog dialog = new ChoiceDialog(getContext(), configResp.sale_check_lv2_notice);
            dialog.setListener(this::openSaleVerify);
            dialog.show();
            return;
        }
        if (!"1".equals(configResp.want_sale.sale)) {
            // 不能卖出
            new ChoiceDialog(getContext(), configResp.want_sale.sale_notice, null, "确定").show();
            return;
        }
        // Reached only after phone binding, verification and the want_sale flag all allow selling.
        startActivity(new Intent(getContext(), CommissionSellActivity.class));
    }

    private void loadEntrustInfo() {
        // Both callbacks cancel this loading animation first, before any dialog or screen opens.
        startLoadingAnim();
        final String url = ApiConfig.apiAddress + "business/order/entrust-info";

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
                        final BaseResponse<CommissionReleaseConfigResp> resp = JSON.parseObject(response, new TypeReference<BaseResponse<CommissionReleaseConfigResp>>() {
                        });

                        if (resp.errcode == 0) {
                            // Dispatches on entrustType at response time; with -1 a successful
                            // response opens nothing.
                            if (entrustType == 0) {
                                handleBuyReleaseConfig(resp.data);
                            } else if (entrustType == 1) {
                                handleSaleReleaseConfig(resp.data);
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * 加载活动Logo
     */
    private void loadRouletteLogo() {

        startLoadingAnim();

        final String url = ApiConfig.apiAddress + "config/config/get-by-code";

        Map<String, Object> params = new HashMap<>();
        // The request body is JSON built by fastjson, e.g. {"code":"lucky_roulette_logo"}; the
        // reply is parsed with Gson through JsonUtils instead.
        params.put("code", "lucky_roulette_logo");
        String requestParams = JSON.toJSONString(params);

        HttpRequestBuilder.postString()
                .content(requestParams)
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // Each failure path (transport error, non-zero errcode, or an exception
                        // while parsing or loading) falls back to the bundled default roulette
                        // image.
                        binding.givRoulette.setImageResource(R.drawable.roulette_entry_default_wt);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        try {
                            BaseData<ConfigRouletteData> baseData = JsonUtils.INSTANCE.parse(response, new TypeToken<BaseData<ConfigRouletteData>>(){}.getType());
                            if(baseData.getErrcode() == 0){
                                String mutiImageList = baseData.getData().getLuckyRouletteLogo();
                                
                                // Glide loads the returned logo value, with the default image as
                                // placeholder until it arrives. requireContext throws if the
                                // fragment is detached; the catch below turns that into the
                                // default image and a log line.
                                Glide.with(requireContext())
                                        .load(mutiImageList)
                                        .placeholder(R.drawable.roulette_entry_default_wt)
                                        .into(binding.givRoulette);
                            }else {
                                ErrorHandler.getInstance().showErrorWithCode(mContext, baseData.getErrcode(), baseData.getErrmsg());
                                binding.givRoulette.setImageResource(R.drawable.roulette_entry_default_wt);
                            }
                        } catch (Exception e) {
                            binding.givRoulette.setImageResource(R.drawable.roulette_entry_default_wt);
                            AppLogger.error(getTag(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * 检查活动状态
     */
    private void checkRouletteStatus() {
        startLoadingAnim();

        final String url = ApiConfig.apiAddress + "member/lucky-roulette/get-status";

        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        // 网络错误，默认隐藏活动按钮
                        binding.rouletteDraggable.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        try {
                            // The data is a boxed Integer. A null data with errcode 0 throws when
                            // unboxed into status, and the catch below then hides the entry.
                            BaseData<Integer> baseData = JsonUtils.INSTANCE.parse(response, new TypeToken<BaseData<Integer>>(){}.getType());
                            // A non-zero errcode changes no visibility and shows no error.
                            if(baseData.getErrcode() == 0){
                                int status = baseData.getData();
                                // Only status 1 shows the entry and then fetches its logo, so the
                                // logo request runs only while the activity is on; any other
                                // status hides it.
                                if(status == 1){
                                    // 活动开启，显示活动按钮
                                    binding.rouletteDraggable.setVisibility(View.VISIBLE);
                                    loadRouletteLogo();
                                } else {
                                    // 活动关闭，隐藏活动按钮
                                    binding.rouletteDraggable.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // 解析失败，默认隐藏活动按钮
                            binding.rouletteDraggable.setVisibility(View.GONE);
                            AppLogger.error(getTag(), e.getMessage());
                        }
                    }
                });
    }

    /**
     * 打开买单手机绑定
     */
    private void openBuyMobileBind(int action) {
        // ChoiceDialog hands back an action code; only 1 opens the screen, and any other value
        // does nothing.
        if (action == 1) {
            startActivity(new Intent(getActivity(), AccountMobileBindActivity.class));
        }
    }

    /**
     * 打开买单实名认证
     */
    private void openBuyVerify(int action) {
        // Same action rule as openBuyMobileBind.
        if (action == 1) {
            startActivity(new Intent(getActivity(), VerifyActivity.class));
        }
    }

    /**
     * 打开卖单手机绑定
     */
    private void openSaleMobileBind(int action) {
        // Same action rule; it opens the same binding screen as the buy side.
        if (action == 1) {
            startActivity(new Intent(getActivity(), AccountMobileBindActivity.class));
        }
    }

    /**
     * 打开卖单实名认证
     */
    private void openSaleVerify(int action) {
        // Same action rule; it opens the same verification screen as the buy side.
        if (action == 1) {
            startActivity(new Intent(getActivity(), VerifyActivity.class));
        }
    }

    private void refreshWalletInfo() {
        // This is also reached from network callbacks and from the sticky EventBus event.
        // getString below needs an attached fragment, so a detached fragment returns here.
        if (!isAdded()) {
            return;
        }

        // An empty token skips all view updates and fetches account info instead; after a
        // successful fetch, this method runs again with the saved values.
        if(TextUtils.isEmpty(UserPrefs.getInstance().getToken()))
        {
            // 未登录，重新加载数据
            loadAccountInfo();

            return;
        }

        // 可用金额
        binding.tvBalance.setText(UserPrefs.getInstance().getAmount());
        // R.string.wallet_address is a format string; an empty stored address is shown as "————".
        String addr = getString(R.string.wallet_address, TextUtils.isEmpty(UserPrefs.getInstance().getWalletAddr()) ? "————" : UserPrefs.getInstance().getWalletAddr());

        binding.tvWalletAddress.setText(addr);
        binding.tvAvailableQuantity.setText(UserPrefs.getInstance().getAllowsaleAmount());
        binding.tvSellOrderBalance.setText(UserPrefs.getInstance().getSaleBalance());
        binding.tvTrading.setText(UserPrefs.getInstance().getOnofferAmount());

        // Each call starts a refresh and sets the refresh listener again. The listener, not this
        // method, makes the network requests.
        binding.refreshLayout.autoRefresh();
        binding.refreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {
            refreshRouletteAndAccount(refreshlayout);
        });


        // Below level 2, the tip text and the verify link show only when getIsShowJumpUrl is 1.
        // Level 2 or higher shows the completed text in green and hides the link. Example: level 1
        // with the flag at 0 blanks the tip and hides tvRealnameVerifyTip2.
        if (UserPrefs.getInstance().getLevel() < 2) {
            if (UserPrefs.getInstance().getIsShowJumpUrl() == 1) {
                binding.tvRealnameVerifyTip1.setText(UserPrefs.getInstance().getNoCertBuyMaxTxt());
                binding.tvRealnameVerifyTip2.setVisibility(View.VISIBLE);
            } else {
                binding.tvRealnameVerifyTip1.setText("");
                binding.tvRealnameVerifyTip2.setVisibility(View.GONE);
            }
        } else {
            binding.tvRealnameVerifyTip1.setText("您已完成实名认证");
            binding.tvRealnameVerifyTip1.setTextColor(Color.parseColor("#36BA02"));
            binding.tvRealnameVerifyTip2.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新活动信息和账户信息
     */
    private void refreshRouletteAndAccount(RefreshLayout refreshlayout) {
        // Both requests start at once and finish independently; only loadAccountInfo's callbacks
        // end the refresh animation.
        checkRouletteStatus();  // 检查活动状态
        loadAccountInfo();    // 刷新账户信息
    }


    @Override
    public void onClick(View v) {
        // Most branches compare against binding view ids, while refresh and copy compare against
        // R.id constants; an id that matches no branch does nothing.
        final int id = v.getId();
        if (id == binding.ivTitleCustomerService.getId()) {
             startActivity(KefuActivity.createIntent(getContext()));
        } else if (id == binding.ivTitleScan.getId()) {
            // request camera permission
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else if (id == R.id.iv_refresh) {
            // 在此处手动刷新
            binding.refreshLayout.autoRefresh();
        } else if (id == R.id.iv_copy_wallet_address) {
            // 复制钱包地址
            copyToClipboard(UserPrefs.getInstance().getWalletAddr());
        } else if (id == binding.tvTradingBuy.getId()) {
            // Mode 1 is buy here and 2 is sell in the sell branch; neither of these two entries
            // has a verification gate.
            startActivity(TradingActivity.createIntent(mContext, 1));
        } else if (id == binding.tvTradingBuyOrder.getId()) {
            // The level-0 gate opens VerifyActivity through verifyLauncher and stops. An OK result
            // reloads account info but does not reopen the screen that was tapped.
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
             startActivity(TradingBuyOrderActivity.createIntent(mContext, ""));
        } else if (id == binding.tvCommissionBuy.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            // 佣金挂单买入
            // 检查用户状态
            if (UserPrefs.getInstance().getStatus() != 1) {
                Toast.makeText(getContext(), "您的用户状态不正常，禁止操作", Toast.LENGTH_LONG).show();
                return;
            }
            // Set before the request so its response goes to handleBuyReleaseConfig.
            entrustType = 0;
            loadEntrustInfo();
        } else if (id == binding.tvCommissionBuySubOrder.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(SubBuyOrderActivity.newIntent(mContext, "",""));
        } else if (id == binding.tvCommissionBuyOrder.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            // 佣金挂单列表 - CommissionBuyOrderActivity
            startActivity(new Intent(mContext, CommissionBuyOrderActivity.class));
        } else if (id == binding.tvRealnameVerifyTip2.getId()) {
            // 去实名认证
            startActivity(new Intent(getActivity(), VerifyActivity.class));
        } else if (id == binding.tvTradingSell.getId()) {
            startActivity(TradingActivity.createIntent(mContext, 2));

        } else if (id == binding.tvTradingSellOrder.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(TradingSellOrderActivity.createIntent(mContext, ""));
        } else if (id == binding.tvCommissionSell.getId()) {
            // 佣金挂单卖出
            // 检查用户状态
            if (UserPrefs.getInstance().getStatus() != 1) {
                Toast.makeText(getContext(), "您的用户状态不正常，禁止操作", Toast.LENGTH_LONG).show();
                return;
            }
            // Set before the request so its response goes to handleSaleReleaseConfig.
            entrustType = 1;
            loadEntrustInfo();
        } else if (id == binding.tvCommissionSellSubOrder.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(SubSellOrderActivity.createIntent(mContext, "", ""));
        } else if (id == binding.tvCommissionSellOrder.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            // 佣金挂单卖出列表 - CommissionSellOrderActivity
            startActivity(new Intent(mContext, CommissionSellOrderActivity.class));
        } else if (id == binding.tvPaymentAccount.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(new Intent(getContext(), PaymentInfoActivity.class));
        } else if (id == binding.tvVerify.getId()) {
            // Like the tip link, this starts verification without observing its result.
            startActivity(new Intent(getActivity(), VerifyActivity.class));
        } else if (id == binding.tvWalletRecord.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(new Intent(getContext(), WalletRecordActivity.class));
        } else if (id == binding.tvTradeRecord.getId()) {
            if (UserPrefs.getInstance().getLevel() == 0) {
                verifyLauncher.launch(new Intent(getContext(), VerifyActivity.class));
                return;
            }
            startActivity(new Intent(getContext(), TradeRecordActivity.class));
        }
    }


    private void onScanActionResult(ActivityResult result) {
        // On OK with data, the action extra defaults to 1 when absent, so a plain OK reloads
        // account info; other action values do nothing. Any other result, cancel included, asks
        // for the camera permission again, and if it is granted the scanner reopens.
        if (Activity.RESULT_OK == result.getResultCode() && null != result.getData()) {
            final int action = result.getData().getIntExtra("action", 1);
            if (action == 1) {
                loadAccountInfo();
            }
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }


    private void onQrCodeScanned(ActivityResult result) {
        if (Activity.RESULT_OK == result.getResultCode() && null != result.getData()) {
            // Both extras are forwarded unchanged and may be null. A scan that does not return OK
            // with data ends the flow silently.
            String code = result.getData().getStringExtra("code");
            String loginInfo = result.getData().getStringExtra("loginInfo");
            Intent intent = new Intent(getContext(), WebLoginAuthActivity.class);
            intent.putExtra("code", code);
            intent.putExtra("loginInfo", loginInfo);
            webLoginLauncher.launch(intent);
        }
    }

    private void onCameraPermissionResult(Boolean granted) {
        // When granted, the scanner opens in login mode through the action extra; when denied, a
        // toast is shown and the flow stops.
        if (granted) {
            Intent intent = new Intent(getContext(), QrScanActivity.class);
            intent.putExtra("action", QRScanType.LOGIN.getType());
            qrScanLauncher.launch(intent);
        } else {
            Toast.makeText(getContext(), "获取权限失败", Toast.LENGTH_LONG).show();
        }
    }


    private void copyToClipboard(String text) {
        // The clip always uses the fixed label "Label", and a short toast confirms the copy.
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "已复制", Toast.LENGTH_SHORT).show();
    }

    ///////////////////////
    // 首页订单消息显示处理
    ///////////////////////
    @Override
    public void receiveMessage(final OrderProcessingInfoResp resp) {
        // The super call runs first; then each of the four badges is hidden when its counter is 0
        // and shown for any other value. Example: buy_rush 3 shows the buy badge.
        super.receiveMessage(resp);

        final OrderProcessingInfoResp.Info info = resp.info;
        // 抢单买入
        binding.tvTradingBuyOrderMessage.setVisibility(info.buy_rush == 0 ? View.GONE : View.VISIBLE);
        // 佣金买入
        binding.tvCommissionBuySubOrderMessage.setVisibility(info.buy_entrust == 0 ? View.GONE : View.VISIBLE);
        // 抢单卖出
        binding.tvTradingSellOrderMessage.setVisibility(info.sale_rush == 0 ? View.GONE : View.VISIBLE);
        // 佣金卖出
        binding.tvCommissionSellSubOrderMessage.setVisibility(info.sale_entrust == 0 ? View.GONE : View.VISIBLE);
    }

    //用户信息更新后刷新界面
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveMessage(final UserInfo userInfo) {
        // The MAIN thread mode keeps view updates on the UI thread. As a sticky subscriber it also
        // gets the latest posted UserInfo when registered. The payload is ignored and the values
        // are read from UserPrefs.
        refreshWalletInfo();
    }

    //展示公告
    public void showNotices(List<NoticeInfo> noticeInfoList) {
        // An empty list, or no attached activity, hides the notice bar.
        if (!noticeInfoList.isEmpty() && getActivity() != null) {
            binding.mtvNotice.setVisibility(View.VISIBLE);
            StringBuilder text = new StringBuilder();
            // Each content is followed by six spaces, the last one included; e.g. notices "A" and
            // "B" give "A      B      ".
            for (int i = 0; i < noticeInfoList.size(); i++) {
                NoticeInfo info = noticeInfoList.get(i);
                text.append(info.content);
                text.append("      ");
            }
            binding.mtvNotice.setText(text.toString());
            // The listener captures this list, so the dialog shows the notices from the latest
            // call.
            binding.mtvNotice.setOnClickListener(view ->{
                showNoticeDialog(noticeInfoList,view);
            });
        } else {
            binding.mtvNotice.setVisibility(View.GONE);
        }
    }

    private void showNoticeDialog(List<NoticeInfo> list, View view) {
        new NoticeDialog(getActivity(), list).show();
    }

    //显示新消息弹窗
    public void showNewMessageDialog(ShowAlertBean showAlertBean) {
        NewMessageDialog newMessageDialog = new NewMessageDialog();
        // The dialog cannot be cancelled, so only onNewMessageAction closes it, and every branch
        // there dismisses.
        newMessageDialog.setCancelable(false);
        newMessageDialog.setActionListener((id, jump) -> onNewMessageAction(newMessageDialog, id, jump));
        newMessageDialog.setData(showAlertBean);
        newMessageDialog.show(requireActivity().getSupportFragmentManager(), "NewMessageDialog");
        // Cleared after the dialog is shown; this class never sets it back to true.
        LoadingController.INSTANCE.setMessageAlertAllowed(false);
    }

    private void onNewMessageAction(NewMessageDialog dialog, String id, boolean jumpToDetail) {
        // A non-null id is marked read before any navigation; a null id only dismisses.
        if (id != null) {
            markMessageRead(id);
            if (jumpToDetail) {
                // The message list starts before the dialog is dismissed.
                startActivity(new Intent(getContext(), MessageListActivity.class));
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        } else {
            dialog.dismiss();
        }
    }

    private void markMessageRead(final String id) {
        final String url = ApiConfig.apiAddress + "message/message/read";

        // The body is {"id": id}; the response content is ignored and both callbacks only cancel
        // the loading animation.
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        String requestParams = JSON.toJSONString(params);

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(requestParams)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                    }
                });
    }
}
