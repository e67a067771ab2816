/*
 * Bottom-sheet dialog for confirming a commission sub-order: the user types the amount received,
 * and the dialog sends it to the server. The constructor stores the detail. onCreate lays out the
 * sheet and fills the buyer line via fmtPayment. The confirm click validates the amount and calls
 * handleOrder. The loading helpers guard against stacking loading dialogs, and a zero errcode
 * reaches the listener. Clicks do nothing until setListener has provided a listener.
 */
package com.tech.pay.ui.personalrworder;

import app.ui.binding.WithdrawConfirmDialogBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commissionsuborder.sellorder.bean.SubSellDetailResp;

import dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class SubOrderHandleDialog extends BottomSheetDialog implements View.OnClickListener {

    public WithdrawConfirmDialogBinding binding;
    public LoadingDialog loadingDialog;

    /**
     * Holds the constructor argument cast to AppCompatActivity, so any other Context type throws
     * ClassCastException; it hosts the loading dialog and is checked with isFinishing.
     */
    public Activity activity;

    /**
     * Null until onCreate assigns it, which is why showLoading checks it before showing anything.
     */
    public Context context;
    public final SubSellDetailResp detail;

    /**
     * Callback for the outcome; only the value 1 is ever delivered, and only after a zero errcode.
     */
    public interface OnSubOrderHandledListener {
        void onHandled(int status);
    }

    public OnSubOrderHandledListener listener;

    public void setListener(OnSubOrderHandledListener listener) {
        this.listener = listener;
    }

    public SubOrderHandleDialog(Context context, SubSellDetailResp detail) {
        super(context, R.style.walletDialog);
        this.activity = (AppCompatActivity) context;
        this.detail = detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WithdrawConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Zero decor padding plus MATCH_PARENT width stretches the sheet across the whole window.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // fmtPayment on the next line resolves strings through context, so this assignment has to
        // come first.
        context = getContext();
        binding.tvBuyer.setText(fmtPayment(detail.buy_info));
        binding.llPaymentInfo.setVisibility(View.VISIBLE);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    /**
     * Turns buy_pr_id into a localized payment-type label, then formats it with four spaces, the
     * account name, one space and the card. Example: id "3", name "B", card "456" gives the wechat
     * string followed by "    B 456". Ids without a branch, such as "5", yield an empty label.
     * Null name or card fields appear as "null".
     */
    private String fmtPayment(SubSellDetailResp.BuyInfo buyInfo) {
        String typeStr = "";
        if ("1".equals(buyInfo.buy_pr_id)) {
            typeStr = context.getString(R.string.bank);
        } else if ("2".equals(buyInfo.buy_pr_id)) {
            typeStr = context.getString(R.string.alipay);

        } else if ("3".equals(buyInfo.buy_pr_id)) {

            typeStr = context.getString(R.string.wechat);
        } else if ("4".equals(buyInfo.buy_pr_id)) {

            typeStr = context.getString(R.string.usdt);
        } else if ("6".equals(buyInfo.buy_pr_id)) {

            typeStr = context.getString(R.string.ecny);
        } else if ("7".equals(buyInfo.buy_pr_id)) {

            typeStr = context.getString(R.string.unionpay);
        } else if ("8".equals(buyInfo.buy_pr_id)) {

            typeStr = context.getString(R.string.qq);
        }
        return String.format("%s    %s %s", typeStr, buyInfo.buy_account_name, buyInfo.buy_account_card);
    }

    @Override
    public void onClick(View v) {
        // A missing listener makes both buttons inert, cancel included.
        if (listener == null) return;
        int i = v.getId();
        if (i == binding.btnCancel.getId()) {
            cancel();
        } else if (i == binding.btnConfirm.getId()) {
            // The typed amount must not be empty; it is sent as verify_amount.
            if (TextUtils.isEmpty(binding.etAmount.getText().toString())) {
                Toast.makeText(context, "请输入收到的金额", Toast.LENGTH_SHORT).show();
                return;
            }
            // Sends status 3 with handle "over"; no other combination is used here.
            handleOrder(3, "over");
        }
    }

    /**
     * Builds a JSON body from buy_id, status, handle and the typed amount and posts it. On a
     * transport error the loading dialog closes and the error message is reported with a login
     * check. A reply body is parsed into BaseResponse.
     */
    private void handleOrder(int status, String handle) {
        showLoading();
        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-handle";
        Map<String, Object> params = new HashMap<>();
        params.put("buy_id", detail.buy_id);
        params.put("status", status);
        params.put("handle", handle);
        params.put("verify_amount", binding.etAmount.getText().toString());
        HttpRequestBuilder.postString().tag(SubOrderHandleDialog.this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHandler.getInstance().showErrorWithLoginCheck(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                BaseResponse baseResp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                // The listener fires only for errcode 0 and always receives 1, independent of the
                // status posted.
                if (baseResp.errcode == 0) {
                    listener.onHandled(1);
                }
                // Executed after every parsed reply, successful ones too, forwarding errcode and
                // errmsg to ErrorHandler.
                ErrorHandler.getInstance().showErrorDialog(context, baseResp.errcode, baseResp.errmsg);
            }
        });
    }

    /**
     * Does nothing if a loading dialog is already up, if context is still null, or if the activity
     * is finishing, which keeps it to a single instance.
     */
    public void showLoading() {
        if (loadingDialog != null || context == null || activity.isFinishing())
            return;
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    /**
     * If the activity is finishing, the field is left non-null, which then stops showLoading from
     * opening a new dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null && !activity.isFinishing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }
}
