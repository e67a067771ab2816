/*
 * Runs the wallet's main screen: a bottom navigation bar that swaps lazily created fragments in
 * one container, plus background work whose shape depends on ApiConfig.featureEnabled. onCreate
 * shows the home tab. It then either routes a push payload passed in the launch intent or loads
 * notices. When the feature is enabled, loading notices leads on to the login tip and the version
 * dialog, whose callbacks may load the unread alert. A single-thread scheduler polls
 * order-processing info and posts it on EventBus. A broadcast receiver opens or closes
 * NotificationInfoActivity. The mIsPolling flag is shared by the back handler, onRestart and the
 * polling task.
 */
package com.tech.pay.ui.main;

import app.ui.binding.WalletMainBinding;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.base.WalletActivityTaskManager;
import com.tech.pay.bean.JpushMsg;
import com.tech.pay.bean.ShowAlertBean;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.service.UserReceiver;
import com.tech.pay.ui.commissionsuborder.buyorder.SubBuyDetailActivity;
import com.tech.pay.ui.commissionsuborder.sellorder.SubSellDetailActivity;
import com.tech.pay.ui.convert.ConvertFragment;
import com.tech.pay.ui.convert.buy.ConvertBuyDetailActivity;
import com.tech.pay.ui.convert.buytrx.ConvertBuyTrxDetailActivity;
import com.tech.pay.ui.convert.sell.ConvertSellDetailActivity;
import com.tech.pay.ui.home.HomeFragment;
import com.tech.pay.ui.home.bean.MessageData;
import com.tech.pay.ui.main.bean.NoticeInfo;
import com.tech.pay.ui.main.bean.NotificationResp;
import com.tech.pay.ui.main.bean.OrderProcessingInfoResp;
import com.tech.pay.ui.mine.MineFragment;
import com.tech.pay.ui.mine.act.ModifyPasswordActivity;
import com.tech.pay.ui.qrscan.PayFragment;
import com.tech.pay.ui.trading.buyorder.TradingBuyDetailActivity;
import com.tech.pay.ui.trading.sellorder.TradingSellDetailActivity;

import app.update.VersionManager;

import fragment.OtherFragment;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import pay.support.ApiConfig;
import pay.support.AppLogger;
import pay.support.ErrorHandler;

import okhttp3.Call;

import app.ui.dialog.ConfirmDialog;

import notice.NoticeDialog;

import callback.StringCallback;

import http.HttpRequestBuilder;

import loading.LoadingController;

import org.greenrobot.eventbus.EventBus;

import app.prefs.UserPrefs;

public class MainActivity extends BaseWalletActivity  {
    public WalletMainBinding mBinding;
    /**
     * Created on the first showPermissionDialog call and reused afterwards, so its isDialogShowing
     * check spans calls.
     */
    public VersionManager mPermissionHelper;
    /**
     * Read by every scheduled tick; false makes ticks skip the request while the scheduler keeps
     * running. Cleared when back sends the task to the background, set again in onRestart.
     */
    public boolean mIsPolling;
    /**
     * One-thread scheduler created in startPolling and shut down in onDestroy.
     */
    public ScheduledExecutorService mScheduler;


    /**
     * Each fragment field stays null until its tab is first shown or onAttachFragment restores it;
     * non-null means the fragment is already in the container, so showFragment shows it instead of
     * adding a second copy.
     */
    public HomeFragment mHomeFragment;
    public PayFragment mPayFragment;
    public ConvertFragment mConvertFragment;
    public MineFragment mMineFragment;
    public OtherFragment mOtherFragment;

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = WalletMainBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());
        // With the feature off, the toolbar control is hidden and the pay tab is relabelled,
        // because that tab then hosts OtherFragment (see showFragment).
        if (!ApiConfig.featureEnabled) {
            setShowToolbarControl(false);
            mBinding.navView.getMenu().findItem(R.id.navigation_pay).setTitle("资金划转");
        }

        // Nothing else is in the container yet, so the first transaction only adds the home
        // fragment and no hide step is needed.
        showFragment(R.id.navigation_home, getSupportFragmentManager().beginTransaction());
        mBinding.navView.setOnItemSelectedListener(this::onNavigationItemSelected);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //开启权限申请
            checkPermission();
        }


        if (ApiConfig.featureEnabled) {
            // Both extras must be non-empty for the push route; otherwise notices load instead. A
            // push launch therefore skips the notice dialog and the login tip and version check
            // that follow it.
            String notificationContentTitle = getIntent().getStringExtra("NOTIFICATION_CONTENT_TITLE");
            String notificationContent = getIntent().getStringExtra("EXTRA_NOTIFICATION_CONTENT");
            if (!TextUtils.isEmpty(notificationContentTitle) && !TextUtils.isEmpty(notificationContent)) {
                //处理推送过来的消息
                handleNotificationIntent(this, notificationContent);
            } else {
                loadNotices();
            }


            // Registered only when the feature is enabled; onDestroy unregisters under the same
            // condition, so the two branches must change together.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.tech.pay.message.arrived");
            filter.addAction("com.tech.pay.message.dismiss");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ 使用带 flags 的注册方法
                registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                // Before Android 13 there is no export flag; the broadcasts this app sends carry
                // setPackage, as the one onResume sends does.
                registerReceiver(messageReceiver, filter);
            }
        } else {
            loadNotices();
        }

        // Polling starts in both modes, whatever the flag.
        startPolling();

    }

    /**
     * Hide-then-show runs in one transaction, so the old tab disappears and the new one appears in
     * the same commit; returning true marks the item selected.
     */
    public final boolean onNavigationItemSelected(MenuItem item) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 隐藏所有 Fragment
        hideAllFragments(transaction);
        // 根据选中的菜单项显示对应的 Fragment
        showFragment(item.getItemId(), transaction);
        return true;
    }

    /**
     * Null fragments were never added, so there is nothing to hide for them.
     */
    public final void hideAllFragments(FragmentTransaction transaction) {
        if (mHomeFragment != null) transaction.hide(mHomeFragment);
        if (mPayFragment != null) transaction.hide(mPayFragment);
        if (mOtherFragment != null) transaction.hide(mOtherFragment);
        if (mConvertFragment != null) transaction.hide(mConvertFragment);
        if (mMineFragment != null) transaction.hide(mMineFragment);
    }

    /**
     * First visit to a tab adds a new fragment, later visits only show it. The pay id maps to
     * PayFragment or OtherFragment depending on the flag. An unknown id adds nothing, but the
     * transaction is still committed.
     */
    public final void showFragment(int menuId, FragmentTransaction transaction) {
        if (menuId == R.id.navigation_home) {

            if (mHomeFragment == null) {
                mHomeFragment = new HomeFragment();
                transaction.add(R.id.nav_host_fragment_activity_main, mHomeFragment);
            } else {
                transaction.show(mHomeFragment);
            }
        } else if (menuId == R.id.navigation_pay) {
            if (ApiConfig.featureEnabled) {
                if (mPayFragment == null) {
                    mPayFragment = new PayFragment();
                    transaction.add(R.id.nav_host_fragment_activity_main, mPayFragment);
                } else {
                    transaction.show(mPayFragment);
                }
            } else {
                if (this.mOtherFragment == null) {
                    this.mOtherFragment = new OtherFragment();
                    transaction.add(R.id.nav_host_fragment_activity_main, this.mOtherFragment);
                } else {
                    transaction.show(this.mOtherFragment);
                }
            }
        } else if (menuId == R.id.navigation_flash_exchange) {
            if (mConvertFragment == null) {
                mConvertFragment = new ConvertFragment();
                transaction.add(R.id.nav_host_fragment_activity_main, mConvertFragment);
            } else {
                transaction.show(mConvertFragment);
            }
        } else if (menuId == R.id.navigation_mine) {
            if (mMineFragment == null) {
                mMineFragment = new MineFragment();
                transaction.add(R.id.nav_host_fragment_activity_main, mMineFragment);
            } else {
                transaction.show(mMineFragment);
            }
        }
        // commit() throws IllegalStateException after the state is saved, so the transaction is
        // dropped instead; the fragment then stays hidden or unadded.
        if (!getSupportFragmentManager().isStateSaved()) {
            transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate; with the feature off, the stored user info is
        // cleared instead.
        if (ApiConfig.featureEnabled) {
            unregisterReceiver(messageReceiver);
        } else {
            UserPrefs.getInstance().clearUserInfo();
        }
        // shutdown stops future runs; a tick already running is allowed to finish.
        if (mScheduler != null && !mScheduler.isShutdown())
            mScheduler.shutdown();
        // Cancels requests tagged with this activity, which are the notice and unread-alert
        // requests.
        HttpRequestBuilder.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * First run comes 5000 ms after start, then every 15000 ms measured start to start: ticks at 5
     * s, 20 s, 35 s and so on.
     */
    private void startPolling() {
        mIsPolling = true;
        // 调度定时任务，用毫秒配置间隔
        mScheduler = Executors.newScheduledThreadPool(1);
        mScheduler.scheduleAtFixedRate(
                () -> {
                    if (mIsPolling) fetchOrderProcessingInfo();
                }, 5000, 15000, TimeUnit.MILLISECONDS);
    }

    /**
     * A failed poll is only logged, and the next tick tries again.
     */
    public final void fetchOrderProcessingInfo() {
        String url;

        url = ApiConfig.apiAddress + "member/message/all";
        HttpRequestBuilder.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AppLogger.log("Wallet: ", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponse<OrderProcessingInfoResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<OrderProcessingInfoResp>>(){});
                        // Only errcode 0 is treated as success; the data object is posted
                        // unchanged to every EventBus subscriber.
                        if (baseResponse.errcode == 0) {
                            OrderProcessingInfoResp orderProcessingInfo = baseResponse.data;
                            EventBus.getDefault().post(orderProcessingInfo);
                             // message_show 1 starts a 10-second timer whose finish posts an
                             // all-zero state. For example, a poll at 5 s with message_show 1
                             // yields a reset at 15 s, before the next poll at 20 s can show it
                             // again.
                             if (1 == orderProcessingInfo.message_show) {
                                 startHideMessageTimer();//开始计时10s
                             }

                        }

                    }
                });
    }

    /**
     * Each call starts its own timer; no reference is kept, so timers are neither reused nor
     * cancelled.
     */
    public void startHideMessageTimer() {

        // 创建一个Countdown Timer，设置不同的时间和回调逻辑
        CountDownTimer countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒回调一次
            }

            @Override
            public void onFinish() {
                // 倒计时完成后执行的操作
                OrderProcessingInfoResp orderProcessingInfo = new OrderProcessingInfoResp();
                orderProcessingInfo.message_show = 0;
                OrderProcessingInfoResp.Info info = new OrderProcessingInfoResp.Info();
                info.buy_rush = 0;
                info.buy_entrust = 0;
                info.sale_rush = 0;
                info.sale_entrust = 0;
                orderProcessingInfo.info = info;
                EventBus.getDefault().post(orderProcessingInfo);
            }
        };
        // 启动Countdown Timer
        countDownTimer.start();
    }


    /**
     * After recreation, the fragment manager reattaches restored fragments. Filling the fields
     * here lets showFragment show them rather than add duplicates. Only null fields are filled, so
     * the first matching instance wins.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        // 根据情况赋值
        if (mHomeFragment == null && fragment instanceof HomeFragment) {
            mHomeFragment = (HomeFragment) fragment;
        }
        if (mPayFragment == null && fragment instanceof PayFragment) {
            mPayFragment = (PayFragment) fragment;
        }

        if (this.mOtherFragment == null && fragment instanceof OtherFragment) {
            this.mOtherFragment = (OtherFragment) fragment;
        }
        if (mConvertFragment == null && fragment instanceof ConvertFragment) {
            mConvertFragment = (ConvertFragment) fragment;
        }
        if (mMineFragment == null && fragment instanceof MineFragment) {
            mMineFragment = (MineFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // With the feature on, back sends the whole task to the background instead of finishing,
        // and pauses polling until onRestart.
        if (ApiConfig.featureEnabled) {
            moveTaskToBack(true);
            mIsPolling = false;
        } else {
            // With the feature off, back from any other tab returns to home, and only back on home
            // runs the default handling.
            if (mBinding.navView.getSelectedItemId() != R.id.navigation_home) {
                // setSelectedItemId fires the item listener, so the fragment swap goes through
                // onNavigationItemSelected.
                mBinding.navView.setSelectedItemId(R.id.navigation_home);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Goes through the same listener path as a user tap.
     */
    public void selectNavItem(int itemId) {
        mBinding.navView.setSelectedItemId(itemId);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Resumes the ticks paused by onBackPressed; the scheduler was never stopped.
        mIsPolling = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (ApiConfig.featureEnabled) {
            // Only the newest pending message is re-broadcast, and clear() then drops it along
            // with any older ones. setPackage limits delivery to this app, where messageReceiver
            // picks it up.
            if (UserReceiver.pendingMessages != null && !UserReceiver.pendingMessages.isEmpty()) {
                JpushMsg test = UserReceiver.pendingMessages.lastElement();
                Intent broadcastIntent = new Intent();
                broadcastIntent.setAction("com.tech.pay.message.arrived");
                broadcastIntent.setPackage(getPackageName());
                broadcastIntent.putExtra("notifyTitle", test.notifyTitle);
                broadcastIntent.putExtra("notifyContent", test.notifyContent);
                broadcastIntent.putExtra("notifyId", test.notifyId);
                sendBroadcast(broadcastIntent);
                UserReceiver.pendingMessages.clear();
            }
        }
    }

    /**
     * true for enableNext, or a dialog already on screen, returns without checking. Otherwise the
     * version check runs, and its result callback or dismiss listener may go on to load the unread
     * alert.
     */
    public void showPermissionDialog(boolean enableNext) {

        if (mPermissionHelper == null) {
            mPermissionHelper = new VersionManager(this);
        }

        if (mPermissionHelper.isDialogShowing() || enableNext) {
            return;
        }

        mPermissionHelper.checkVersion();
        mPermissionHelper.setCallback(hasUpdate -> onPermissionResult(hasUpdate));
        mPermissionHelper.setDismissListener(() -> onPermissionGranted());
    }

    /**
     * The unread alert is loaded only when there is no update and LoadingController still allows
     * the alert.
     */
    public final void onPermissionResult(boolean hasUpdate) {
        // setCallback 的回调
        if (!hasUpdate && LoadingController.INSTANCE.isMessageAlertAllowed()) {
            loadUnreadAlert();
        }
    }

    /**
     * Dismissing the version dialog loads the alert when LoadingController allows it, with no
     * update condition.
     */
    public final void onPermissionGranted() {
        if (LoadingController.INSTANCE.isMessageAlertAllowed()) {
            loadUnreadAlert();
        }
    }

    /**
     * Asks for page 1 with one item, but only the response's unread_show_alert field is used; the
     * list itself is ignored.
     */
    public void loadUnreadAlert() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "message/message/list";
        Map<String, Object> param = new HashMap<>();
        param.put("page", 1);
        param.put("page_count", 1);

        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The loading animation is cancelled before parsing, so a parse failure
                        // still clears it.
                        cancelLoadingAnim();
                        // Any parse or dialog failure is caught and logged, so a malformed
                        // response shows nothing.
                        try {

                            Type type = new TypeToken<BaseResponse<List<MessageData>>>() {}.getType();
                            BaseResponse<List<MessageData>> listBaseResponse = new Gson().fromJson(response, type);

                            JsonElement msgInfo = listBaseResponse.unread_show_alert;
                            if (msgInfo == null) {
                                AppLogger.log("", "no msg");
                                return;
                            }
                            // Only an object-shaped alert becomes a ShowAlertBean; arrays or
                            // primitives are skipped without logging.
                            if (msgInfo.isJsonObject()) {
                                ShowAlertBean showAlert = new Gson().fromJson(listBaseResponse.unread_show_alert, new TypeToken<ShowAlertBean>(){}.getType());
                                if (showAlert != null) {
                                    getHomeFragment(MainActivity.this).showNewMessageDialog(showAlert);
                                }
                            }
                        } catch (Exception ex) {
                            AppLogger.error("main", ex.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the notice list with type 1. On both success and error, it leads on to the login
     * tip and version check when the feature is enabled.
     */
    public final void loadNotices() {
        String url;
        Map<String, Object> param;

        url = ApiConfig.apiAddress + "notice/notice/get-list";
        param = new HashMap<>();
        param.put("type", 1);
        HttpRequestBuilder.post()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A response that arrives while the activity is finishing is dropped, so
                        // no dialog is shown on a closing window.
                        if (isFinishing()) {
                            return;
                        }
                        ErrorHandler.getInstance().showErrorWithLoginCheck(MainActivity.this, e.getMessage());
                        // The error path runs the same follow-up as success, so the login tip and
                        // version check do not depend on the notice request succeeding.
                        if (ApiConfig.featureEnabled) {
                            callShowLoginTips(MainActivity.this);
                            showPermissionDialog(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (isFinishing()) {
                            return;
                        }
                        BaseResp<List<NoticeInfo>> resp = JSON.parseObject(response, new TypeReference<BaseResp<List<NoticeInfo>>>() {
                        });
                        // On errcode 0 the list goes both to NoticeDialog and, if the home
                        // fragment exists, to its notice view. Any other code shows the server's
                        // error message.
                        if (resp.errcode == 0) {
                            NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this, resp.data);
                            noticeDialog.show();
                            if (getHomeFragment(MainActivity.this) != null) {
                                getHomeFragment(MainActivity.this).showNotices(resp.data);
                            }

                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(getActivityContext(MainActivity.this), resp.errcode, resp.errmsg);
                        }
                        if (ApiConfig.featureEnabled) {
                            callShowLoginTips(MainActivity.this);
                            showPermissionDialog(false);
                        }
                    }
                });
    }

    /**
     * Static forwarder taking the activity explicitly, used from the anonymous callbacks.
     */
    public static void callShowLoginTips(MainActivity mainActivity) {
        mainActivity.showLoginTips();
    }

    /**
     * Both values come from the launch intent extras; no dialog appears when login_tips is absent
     * or empty.
     */
    public final void showLoginTips() {
        //从intent中获取登录提示信息和是否需要修改密码
        String loginTips = getIntent().getStringExtra("login_tips");
        String isChangePassword = getIntent().getStringExtra("change_password");

        //如果loginTips不为空，则弹出提示框
        if (!TextUtils.isEmpty(loginTips)) {
            // When change_password is "1", the second button text is empty instead of the "later"
            // text. The dialog also cannot be dismissed by back or outside touches.
            ConfirmDialog confirmDialog = new ConfirmDialog(this, loginTips, isChangePassword.equals("1") ? "" : "稍后再改", "立即修改");
            confirmDialog.setCancelable(false);
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setListener(this::onPasswordDialogAction);
            confirmDialog.show();
        }
    }

    /**
     * Only result 1 opens the password screen; any other result just lets the dialog close.
     */
    public final void onPasswordDialogAction(int result) {
        if (result == 1) {
            startActivity(new Intent(MainActivity.this, ModifyPasswordActivity.class));
        }
    }

    /**
     * Static accessor used by the network callbacks; it returns null until the home fragment
     * exists.
     */
    public static HomeFragment getHomeFragment(MainActivity mainActivity) {
        return mainActivity.mHomeFragment;
    }

    public static Context getActivityContext(MainActivity mainActivity) {
        return mainActivity.mContext;
    }


    /**
     * Static, so NotificationInfoActivity can route a payload with its own context. The JSON is
     * parsed into NotificationResp, and a null result or empty type does nothing. NEW_TASK allows
     * starting from a non-activity context, and CLEAR_TOP reuses an existing instance of the
     * target in the task.
     */
    public static void handleNotificationIntent(Context context, String notificationContent) {

        // 解析(JSON)通知内容
        NotificationResp notification = new Gson().fromJson(notificationContent, NotificationResp.class);
        if (notification == null || TextUtils.isEmpty(notification.type)) {
            return;
        }

        // 如果通知类型为"call"
        if ("call".equals(notification.type)) {
            String tradeType = notification.trade_type;
            String userType = notification.user_type;
            String buy_id = notification.buy_id;
            String sell_id = notification.sale_id;

            // 根据交易类型和用户类型，跳转到相应的订单详情页
            if ("buy".equals(tradeType) && "buyer".equals(userType)) {
                Intent intent = SubBuyDetailActivity.newIntent(context, sell_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if ("buy".equals(tradeType) && "saler".equals(userType)) {
                Intent intent = TradingSellDetailActivity.createIntent(context, sell_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if ("sale".equals(tradeType) && "buyer".equals(userType)) {
                Intent intent = TradingBuyDetailActivity.newIntent(context, buy_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if ("sale".equals(tradeType) && "saler".equals(userType)) {
                Intent intent = SubSellDetailActivity.getStartIntent(context, buy_id);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } else if ("exchange".equals(notification.type)) {
            String orderType = notification.order_type;
            String orderId = notification.order_num;
            // Exchange payloads need both order_type and order_num. Types buy, sale and trx_buy
            // open their detail screens; any other type is ignored.
            if (TextUtils.isEmpty(orderType) || TextUtils.isEmpty(orderId)) {
                return;
            }
            if ("buy".equals(orderType)) {
                Intent intent = ConvertBuyDetailActivity.createIntent(context, orderId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if ("sale".equals(orderType)) {
                Intent intent = ConvertSellDetailActivity.newIntent(context, orderId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if ("trx_buy".equals(orderType)) {
                Intent intent = ConvertBuyTrxDetailActivity.createIntent(context, orderId);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Opens NotificationInfoActivity on arrival, or finishes it on dismiss. The arrival intent is
     * started from whatever activity WalletActivityTaskManager reports on top, so the detail
     * appears over the current screen.
     */
    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.tech.pay.message.arrived")) {
                String notifyTitle = intent.getStringExtra("notifyTitle");
                String notifyContent = intent.getStringExtra("notifyContent");
                // -1 is the "no id" default; NotificationInfoActivity then skips clearing the
                // system notification.
                int notifyID = intent.getIntExtra("notifyId", -1);

                Activity curActivity = WalletActivityTaskManager.getInstance().currentActivity();
                Intent intent1 = new Intent(curActivity, NotificationInfoActivity.class);
                intent1.putExtra("notifyTitle", notifyTitle);
                intent1.putExtra("notifyContent", notifyContent);
                intent1.putExtra("notifyId", notifyID);
                curActivity.startActivity(intent1);
            } else if (action != null && action.equals("com.tech.pay.message.dismiss")) {
                // Dismiss finishes the top activity only when it is a NotificationInfoActivity, so
                // other screens are never closed by this broadcast.
                if (WalletActivityTaskManager.getInstance().currentActivity() != null
                        && WalletActivityTaskManager.getInstance().currentActivity() instanceof NotificationInfoActivity) {
                    WalletActivityTaskManager.getInstance().currentActivity().finish();
                }
            }
        }

    };
}
