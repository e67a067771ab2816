/*
 * Bottom-sheet dialog that asks the seller to confirm a sell order by typing the amount received,
 * then posts that amount with the order's sale_id to the sale-handle endpoint. onCreate fills the
 * buyer line from the order detail and switches the labels to USDT wording when buy_pr_id is "4".
 * Confirm and cancel clicks are ignored until setListener has been called, and a successful post
 * reports 1 to that listener. A single loading dialog is shown over the host activity while the
 * request runs.
 */
package com.tech.pay.ui.trading.sellorder;

import app.ui.binding.WithdrawConfirmDialogBinding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.trading.sellorder.bean.TradingSellDetailResp;

import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

import dialog.LoadingDialog;

import okhttp3.Call;

public class SellConfirmDialog extends BottomSheetDialog implements View.OnClickListener {
    private WithdrawConfirmDialogBinding binding;
    private OnResultListener listener;
    private Context context;
    private Activity activity;
    private final TradingSellDetailResp sellDetail;
    private LoadingDialog dialog;

    /**
     * context must be an AppCompatActivity, since it is cast and kept as the host for the loading
     * dialog and the error dialogs; any other Context throws ClassCastException here.
     */
    public SellConfirmDialog(@NonNull Context context,TradingSellDetailResp sellDetail) {
        super(context, R.style.walletDialog);
        this.activity = (AppCompatActivity)context;
        this.sellDetail=sellDetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WithdrawConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Removing the decor padding and setting MATCH_PARENT width lets the sheet span the full
        // screen width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        // context is only set here, so showLoading does nothing if it is called before the dialog
        // is created.
        this.context = getContext();
        TradingSellDetailResp.BuyInfo buy_info=sellDetail.buy_info;
        if("4".equals(buy_info.buy_pr_id)){
            binding.tvCheckText.setText("请核对付款人USDT地址");
            binding.tvAmountText.setText("请输入收到的USDT数量");
            binding.tvCurrencyType.setText(R.string.usdt);
        }
        binding.tvBuyer.setText(String.format("%s %s",sellDetail.buy_info.buy_account_name,buy_info.buy_account_card));
        binding.llPaymentInfo.setVisibility(View.VISIBLE);
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }
    /**
     * status and msg are sent as the status and handle fields, and the only caller passes 3 and
     * "over"; verify_amount is the raw text of the amount field, which onClick checks only for
     * emptiness.
     */
    private void submitHandle(int status,String msg){
        showLoading();
        String url = ApiConfig.apiAddress + "business/buy-order/my-sale-handle";
        Map<String, Object> param = new HashMap<>();
        param.put("sale_id", sellDetail.sale_id);
        param.put("status", status);
        param.put("handle", msg);
        param.put("verify_amount", binding.etAmount.getText().toString());
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(param))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoading();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(activity, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dismissLoading();
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {}.getType());
                        if (resp.errcode == 0){
                            // Success reports code 1; the dialog itself is not dismissed here, so
                            // closing it is left to the listener.
                            listener.onResult(1);
                        }
                        ErrorHandler.getInstance().showErrorDialog(activity, resp.errcode, resp.errmsg);
                    }
                });
    }
    public void setListener(OnResultListener listener){
        this.listener=listener;
    }
    public interface OnResultListener{
        void onResult(int code);
    }

    /**
     * At most one loading dialog exists: it is created only while none is held, after onCreate has
     * set context, and while the host is not finishing.
     */
    public void showLoading() {
        if (dialog == null && context != null&&!activity.isFinishing()) {
            dialog = new LoadingDialog(activity);
            dialog.show();
        }
    }

    /**
     * Clearing the field lets the next showLoading create a fresh dialog; if the host is
     * finishing, the dialog is left as it is.
     */
    public void dismissLoading() {
        if (dialog != null&&!activity.isFinishing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener both buttons do nothing, cancel included.
        if (listener == null) {
            return;
        }

        int id = v.getId();
        if (id == binding.btnCancel.getId()) {
            cancel();
        } else if (id == binding.btnConfirm.getId()) {
            if (TextUtils.isEmpty(binding.etAmount.getText().toString())) {
                Toast.makeText(context, "请输入收到的金额", Toast.LENGTH_SHORT).show();
                return;
            }
            submitHandle(3,"over");
        }
    }
}
