/*
 * Shows one authorization record and lets the user bind it, unbind it or refuse it. The record id
 * arrives as the "detail_id" extra, and loadDetail fetches the record to fill the labels and
 * buttons. The fetched detail then decides which dialog each button opens. Each dialog stores its
 * mode in dialogMode and, once confirmed, passes that mode straight to setBindStatus as the status
 * to send, so mode 1 binds and mode 0 unbinds or refuses. The response to that call reads
 * dialogMode to choose between the success page and the main screen.
 */
package com.tech.pay.ui.mine.authorization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.binding.AuthorizationBindBinding;
import app.ui.confirm.CountdownConfirmDialog;
import app.ui.dialog.ChoiceDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.main.MainActivity;
import com.tech.pay.ui.mine.bean.AuthorizationDetailResp;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import statusbar.StatusBarHelper;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

/**
 * 授权绑定
 */
public class AuthorizationBindActivity extends BaseWalletActivity {
    /**
     * Id of the record shown, read from the intent in initView and sent as "id" in both the detail
     * and the set requests.
     */
    public String detailId;
    public AuthorizationBindBinding binding;
    /**
     * Record from the last successful loadDetail, and null until then; the click handlers and
     * showConfirmDialog read its status, account name, layer tips and countdown.
     */
    public AuthorizationDetailResp detail;
    /**
     * Mode of the last dialog opened, kept so that the response in setBindStatus can tell a bind
     * (1) from an unbind or a refusal (0).
     */
    public int dialogMode;

    /**
     * Builds the intent that opens this screen for one record; the "detail_id" key must match the
     * one initView reads.
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, AuthorizationBindActivity.class);
        intent.putExtra("detail_id", id);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthorizationBindBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run before initData because loadDetail sends detailId, which initView
        // reads from the intent.
        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.fitToolbar(this, binding.toolbar.toolbar);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText("授权绑定");
    }

    private void initData() {
        loadDetail();
    }

    private void initView() {
        detailId = getIntent().getStringExtra("detail_id");

        // The left button's action depends on detail.status at click time, so the same button
        // unbinds a bound record and binds an unbound one.
        binding.btnLeft.setOnClickListener(v -> {
            onUnbindClick(v);
        });

        // Refusing uses mode 0, the same value as unbinding, so confirming it sends status 0 for
        // this record.
        binding.btnRight.setOnClickListener(v -> {
            showConfirmDialog("拒绝绑定？", 0);
        });
    }

    /**
     * 点击绑定或解除绑定
     */
    private void onUnbindClick(View view) {
        //未绑定，绑定 ； 已绑定，解绑
        if (1 == detail.status) {

            //显示确认框
            String content = "确认要解除当前账号的绑定？\n游戏账号：" + this.detail.game_username;
            // Status 1 means bound, so confirming this dialog sends status 0 through
            // setBindStatus; any other status falls to the countdown dialog with mode 1, which
            // sends status 1.
            showConfirmDialog(content, 0);
        } else {
            //显示倒计时确认框
            showConfirmDialog("当前操作授权绑定游戏账号", 1);
        }
    }


    /**
     * 获取明细数据
     */
    public final void loadDetail() {
        // Posts the id as a JSON body. On errcode 0 it fills detail and the views; any other
        // errcode goes to ErrorHandler with the server code and message, and a transport failure
        // goes to the login-aware error display.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/auth/detail";


        Map<String, Object> params = new HashMap<>();
        params.put("id", detailId);

        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoadingAnim();
                                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                cancelLoadingAnim();
                                // The anonymous TypeToken subclass keeps the generic type, so Gson
                                // parses data as an AuthorizationDetailResp rather than a generic
                                // map.
                                Type clazz = new TypeToken<BaseResponse<AuthorizationDetailResp>>() {
                                }.getType();
                                BaseResponse<AuthorizationDetailResp> resp = new Gson().fromJson(response, clazz);
                                if (resp.errcode == 0) {
                                    detail = resp.data;

                                    //提示内容
                                    if (!TextUtils.isEmpty(detail.tips)) {
                                        // The tips row is made visible only when the server sends
                                        // text; with empty or null tips its visibility is left as
                                        // it was.
                                        binding.tvTips.setText(detail.tips);
                                        binding.tvTips.setVisibility(View.VISIBLE);
                                    }

                                    binding.tvAddress.setText(detail.user_ip_address);
                                    binding.tvIp.setText(detail.user_ip);
                                    //按钮处理
                                    //未绑定，绑定 ； 已绑定，解绑
                                    if (1 == detail.status) {
                                        //已绑定
                                        binding.btnLeft.setText("解除绑定");
                                        // A bound record can only be unbound, so the refuse button
                                        // is hidden and the left button is relabeled.
                                        binding.btnRight.setVisibility(View.GONE);
                                        binding.tvMerchantName.setText(String.format("已绑定游戏平台：%s", detail.merchant_name));

                                    } else {
                                        //未绑定
                                        binding.tvMerchantName.setText(String.format("正在授权钱包绑定游戏平台：%s", detail.merchant_name));
                                    }
                                    // The button row is revealed only after a successful load, for
                                    // bound and unbound records alike.
                                    binding.rlBottomSelect.setVisibility(View.VISIBLE);
                                } else {
                                    ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                                }
                            }
                        });
    }


    /**
     * 绑定处理
     */
    public final void setBindStatus(int status) {
        // Sends the record id with a status that is passed through unchanged from the dialog mode:
        // 1 to bind, 0 to unbind or refuse.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/auth/set";


        Map<String, Object> params = new HashMap<>();
        params.put("id", detailId);
        params.put("status", status);

        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build()
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                cancelLoadingAnim();
                                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                cancelLoadingAnim();
                                Type clazz = new TypeToken<BaseResponse<AuthorizationDetailResp>>() {
                                }.getType();
                                BaseResponse<AuthorizationDetailResp> resp = new Gson().fromJson(response, clazz);
                                if (resp.errcode == 0) {
                                    // dialogMode still holds the mode of the dialog that led here.
                                    // After a bind the success page opens; after an unbind or a
                                    // refusal the server message is toasted and the main screen
                                    // opens.
                                    if (dialogMode == 1) {

                                        startActivity(new Intent(mContext, AuthorizationSuccessActivity.class));
                                    } else {
                                        Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();
                                        startActivity(new Intent(mContext, MainActivity.class));

                                    }

                                } else {
                                    ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                                }
                            }
                        });
    }


    /**
     * 显示确认框
     *
     * @param content 内容
     * @param mode    模式 0 解绑或拒绝 1 绑定
     */
    public final void showConfirmDialog(String content, int mode) {

        // Stored before the dialog opens so that the later response in setBindStatus can read it.
        dialogMode = mode;
        if (mode == 1) {

            //绑定操作
            CountdownConfirmDialog dialog = new CountdownConfirmDialog(mContext, content, detail.layer_tips, detail.countdown);
            dialog.setOnChoiceListener(choice -> {
                onTipsDialogConfirm(mode, choice);
            });

            dialog.show();
        } else {
            //解除或拒绝绑定
            ChoiceDialog dialog = new ChoiceDialog(this, content, "取消", "确定");
            dialog.setListener(choice -> {
                onConfirmDialogConfirm(mode, choice);
            });

            dialog.show();
        }

    }

    /**
     * Choice 1 is the confirming answer; any other choice sends no request.
     */
    public final void onTipsDialogConfirm(int mode, int choice) {

        if (1 == choice) {
            setBindStatus(mode);
        }
    }

    /**
     * Same rule as onTipsDialogConfirm, applied to the plain two-button dialog used to unbind or
     * refuse.
     */
    public final void onConfirmDialogConfirm(int mode, int choice) {

        if (1 == choice) {
            setBindStatus(mode);
        }
    }

}
