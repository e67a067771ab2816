/*
 * Shows the user's payment-receiving accounts in a pull-to-refresh list, with two tabs that pick
 * either my_list or prov_card_list from one server response. Each refresh clears the adapter and
 * fetches the whole list. The response is kept in paymentInfoList, so switching tabs redraws from
 * memory without a new request. Detail and add screens are started through addLauncher, and a
 * RESULT_OK from any of them calls autoRefresh, which runs onRefresh again. The add button first
 * fetches account info and stores it in UserPrefs before checking the verification level, while
 * the temp-add button checks flags from the last list response.
 */
package com.tech.pay.ui.paymentinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import adapters.PaymentInfoAdapter;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.UserInfo;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoListResp;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import app.ui.binding.DialogExitTipBinding;
import app.ui.binding.PaymentInfoBinding;

import statusbar.StatusBarHelper;

import http.HttpRequestBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import app.prefs.UserPrefs;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import utils.DialogUtils;

import app.ui.dialog.ChoiceDialog;

public class PaymentInfoActivity extends WalletSupportActivity {


    public PaymentInfoBinding binding;

    /**
     * Last successful list response. It is null until the first load succeeds, and the tab, item
     * and temp-add handlers read it.
     */
    public PaymentInfoListResp paymentInfoList;
    public PaymentInfoAdapter adapter;
    /**
     * Kept in step with rgFilter by onTabChanged. loadPaymentInfoList reads it when the response
     * arrives, so the list that was loaded matches the tab showing at that moment.
     */
    public int tabIndex = 0; //筛选 0:我的收款 1:临时账号
    /**
     * Each screen started through this launcher (details, add, temp add) makes the list reload
     * only when it returns RESULT_OK.
     */
    public ActivityResultLauncher<Intent> addLauncher;
    public ActivityResultLauncher<Intent> verifyLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why both launchers are created here in onCreate.
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (RESULT_OK == result.getResultCode()) {
                binding.refreshLayout.autoRefresh();
            }
        });
        verifyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Unlike addLauncher, any result except RESULT_CANCELED reloads the list, so the face
            // flag in the next response reflects the verification.
            if (result.getResultCode() != RESULT_CANCELED) {
                //认证返回后刷新数据
                binding.refreshLayout.autoRefresh();
            }
        });
        // This button does not refresh the list. It goes onRefreshClick, then fetchAccountInfo,
        // then addPaymentInfo, so the level check uses user info just loaded from the server.
        binding.btnAddPaymentInfo.setOnClickListener(view -> {
            onRefreshClick(view);
        });
        binding.btnAddLinshiPaymentInfo.setOnClickListener(view -> {
            onAddButtonClick(view);
        });
        binding.rgFilter.setOnCheckedChangeListener((radioGroup, i) -> {
            onTabChanged(radioGroup, i);
        });
        // Runs last. Its autoRefresh goes through onRefresh, which needs the adapter that
        // initViews itself creates.
        initViews();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarHelper.initStatusBar(this);
        binding.toolbarTitle.setText(getString(R.string.payment_info));
        addStatusBarView(binding.toolbar);
    }

    private void initViews(){
        adapter = new PaymentInfoAdapter();
        adapter.setOnItemActionListener((resp, postion, code) -> {
            onItemAction(resp, postion, code);
        });
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        // Triggers the refresh listener set just above, so the listener has to be set first. This
        // makes the initial load.
        binding.refreshLayout.autoRefresh();
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        // The list is cleared before the request, so it stays empty if the request fails.
        adapter.setData(null);
        loadPaymentInfoList();
    }

    public final void onItemAction(PaymentInfoResp resp, int position, int code) {
        // code 1: 删除
        if (1 == code) {
            // Only code 1 deletes. Any other code opens the detail screen for the current tab.
            String content = tabIndex == 0 ? "确认要删除当前账号？":"确认要删除当前临时账号？";
            ChoiceDialog choiceDialog = new ChoiceDialog(mContext, content, "取消", "确定");
            choiceDialog.setListener(choice -> onDeleteConfirmed(resp, choice));
            choiceDialog.show();
        } else {
            if (tabIndex == 0) {
                addLauncher.launch(PaymentInfoDetailsActivity.createIntent(this, resp));
            } else if (tabIndex == 1) {
                // The temp detail screen also receives the prov_card_open flag from the last
                // loaded response.
                addLauncher.launch(PaymentInfoTempDetailsActivity.createIntent(this, resp, paymentInfoList.prov_card_open));
            }
        }
    }

    public final void onDeleteConfirmed(PaymentInfoResp resp, int choice) {
        // Only a choice of 1 deletes. Any other choice closes the dialog and does nothing else.
        if (choice == 1) {
            deletePaymentInfo(resp);
        }
    }

    /**
     * i is the id of the checked radio button. If nothing has loaded yet, only tabIndex and the
     * adapter mode change. The next load then fills the list by tabIndex.
     */
    public final void onTabChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.rb_my) {
            tabIndex = 0;
            if (adapter != null) {
                adapter.setMode(0);
                if (paymentInfoList != null) {
                    List<PaymentInfoResp> list = paymentInfoList.my_list;
                    adapter.setData(list);
                    //刷新空布局显隐
                    binding.ivEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        } else if (i == R.id.rb_temp) {
            tabIndex = 1;
            if (adapter != null) {
                adapter.setMode(1);
                if (paymentInfoList != null) {
                    List<PaymentInfoResp> list = paymentInfoList.prov_card_list;
                    adapter.setData(list);
                    //刷新空布局显隐
                    binding.ivEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

        }
    }

    public final void onAddButtonClick(View view) {
        // Does nothing until a list response has arrived, because both flags it checks come from
        // that response.
        if (paymentInfoList != null) {
            if (paymentInfoList.prov_card_open == 0) { // 0 禁用 1启用
                new ChoiceDialog(mContext, "临时收付款账号，暂时不开放", "", "好的").show();
            } else {
                // With face 0, a choice of 1 in the dialog goes to onFaceVerifyResult, which
                // starts VerifyActivity through verifyLauncher. Returning from it reloads the list
                // and with it the face flag.
                if (paymentInfoList.face == 0) {
                    ChoiceDialog choiceDialog = new ChoiceDialog(mContext, "请先完成人脸识别认证", "取消", "好的");
                    choiceDialog.setListener(this::onFaceVerifyResult);
                    choiceDialog.show();
                } else {
                    addLauncher.launch(new Intent(this, AddTempPaymentInfoActivity.class));
                }
            }
        }
    }

    public final void onFaceVerifyResult(int choice) {
        if (choice == 1) {
            Intent intent = new Intent(this, VerifyActivity.class);
            verifyLauncher.launch(intent);
        }
    }

    public final void onRefreshClick(View view) {
        fetchAccountInfo();
    }

    /**
     * Posts account_id and pay_rec_id of the item as a JSON body and shows the loading animation
     * until either callback runs.
     */
    public final void deletePaymentInfo(PaymentInfoResp paymentInfoResp) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/payment-del";
        Map<String, Object> map = new HashMap<>();
        map.put("account_id", paymentInfoResp.account_id);
        map.put("pay_rec_id", paymentInfoResp.pay_rec_id);
        String requestData = JSON.toJSONString(map);
        HttpRequestBuilder.postString().tag(this).url(url).content(requestData).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                // Parsed with the raw BaseResponse type, because only errcode and errmsg are read.
                BaseResponse<?> baseResponse = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                // On errcode 0 the list reloads, and the deleted item disappears with the reload.
                if (baseResponse.errcode == 0) {
                    binding.refreshLayout.autoRefresh();
                }
                // Called for every response, errcode 0 included, with the server's errcode and
                // errmsg.
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        });
    }

    /**
     * Shows no loading animation, since the refresh header shows progress. finishRefresh is called
     * on both the error path and the response path so the header always stops.
     */
    public final void loadPaymentInfoList() {
        String url = ApiConfig.apiAddress + "member/payment-received/my-payment";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                binding.refreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                BaseResponse<PaymentInfoListResp> baseResponse = gson.fromJson(response, new TypeToken<BaseResponse<PaymentInfoListResp>>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    // Stores the whole response so onTabChanged and the add and item handlers can
                    // use it without another request.
                    paymentInfoList = baseResponse.data;
                    List<PaymentInfoResp> list = paymentInfoList.my_list;
                    // Picks the half of the response that belongs to the tab showing when the
                    // reply arrives.
                    if (tabIndex == 1) {
                        list = paymentInfoList.prov_card_list;
                    }
                    adapter.setData(list);
                    //刷新空布局显隐
                    binding.ivEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    // The adapter was already cleared by onRefresh, so a failed load shows a blank
                    // list with the empty image hidden.
                    binding.ivEmpty.setVisibility(View.GONE);
                    ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                }

                binding.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Reached from addPaymentInfo when the stored level is below 2. It offers a jump to
     * VerifyActivity or a cancel.
     */
    public final void showVerifyDialog() {
        final Dialog dialog = new Dialog(this, R.style.walletDialog);
        DialogExitTipBinding bindingDialog = DialogExitTipBinding.inflate(getLayoutInflater());
        bindingDialog.tvHintContent.setText(R.string.name_verify_hint);
        bindingDialog.btnConfirm.setText(R.string.go_name_verify_btn);
        dialog.setContentView(bindingDialog.getRoot());
        bindingDialog.btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        bindingDialog.btnConfirm.setOnClickListener(view -> {
            goToVerify(dialog, view);
        });
        dialog.show();
        DialogUtils.setWidthRatio(dialog, 0.8f);
    }

    public final void goToVerify(Dialog dialog, View view) {
        Intent intent = new Intent(this, VerifyActivity.class);
        // Started with startActivity rather than verifyLauncher, so returning from this path does
        // not reload the list.
        startActivity(intent);
        dialog.dismiss();
    }

    public final void addPaymentInfo() {
        // Reads the level that fetchAccountInfo saved just before calling this method.
        if (UserPrefs.getInstance().getLevel() < 2) {
            showVerifyDialog();
        } else {
            Intent intent = new Intent(this, AddPaymentInfoActivity.class);
            addLauncher.launch(intent);
        }
    }

    /**
     * Fetches the account with a loading animation and parses it with fastjson's TypeReference. On
     * success it saves the user info and continues to addPaymentInfo.
     */
    public final void fetchAccountInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/get-info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(PaymentInfoActivity.this, e.getMessage());
                cancelLoadingAnim();
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<UserInfo> baseResponse;
                baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<UserInfo>>() {
                });
                if (baseResponse.errcode == 0) {
                    // Saving comes before addPaymentInfo so that the level check reads the fresh
                    // value.
                    UserPrefs.getInstance().saveUserInfo(baseResponse.data);
                    addPaymentInfo();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(PaymentInfoActivity.this, baseResponse.errcode, baseResponse.errmsg);
                }
            }
        });
    }


}
