/*
 * Bottom-sheet dialog where the seller confirms that a buyer's payment arrived for a sell
 * sub-order. The constructor keeps the order detail and the hosting activity, and onCreate fills
 * in the buyer's account and wires both buttons. Confirm requires a non-empty received amount,
 * then submitHandle posts it to the sale-handle endpoint. On errcode 0 the registered
 * OnHandleListener is told the result. A listener must be set first, because onClick returns early
 * without one. The loadingDialog field is shared between showLoading and dismissLoading so that at
 * most one loader exists at a time.
 */
package com.tech.pay.ui.commissionsuborder.sellorder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.WithdrawConfirmDialogBinding;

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

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class SellOrderHandleDialog extends BottomSheetDialog implements View.OnClickListener {
    public final SubSellDetailResp detail;
    public WithdrawConfirmDialogBinding binding;
    public Context context;
    public SellOrderHandleDialog.OnHandleListener listener;
    public LoadingDialog loadingDialog;
    public Activity activity;

    public interface OnHandleListener {
        void onResult(int status);
    }

    public SellOrderHandleDialog(Context context, SubSellDetailResp detail) {
        super(context, R.style.walletDialog);
        // The cast throws ClassCastException unless the dialog is built with an AppCompatActivity
        // context.
        this.activity = (AppCompatActivity) context;
        this.detail = detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WithdrawConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Together with the MATCH_PARENT width below, removing the decor padding lets the sheet
        // span the full screen width.
        decorView.setPadding(0, 0, 0, 0);
        // 宽度铺满屏幕
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // Context is set only here, so showLoading does nothing if called before onCreate.
        context = getContext();

        if (detail.buy_info != null) {
            // The payment-info block is made visible only for a non-zero buy_pay_id; otherwise it
            // keeps the visibility from the layout.
            if (detail.buy_info.buy_pay_id != 0) {
                binding.llPaymentInfo.setVisibility(View.VISIBLE);
            }

            // When buy_pr_id equals "4", the check prompt, amount prompt and currency label switch
            // to USDT wording.
            if ("4".equals(detail.buy_info.buy_pr_id)) {
                binding.tvCheckText.setText("请核对付款人USDT地址");
                binding.tvAmountText.setText("请输入收到的USDT数量");
                binding.tvCurrencyType.setText(R.string.usdt);
            }
            // String.format prints a null name or card as the text "null".
            binding.tvBuyer.setText(String.format("%s %s", detail.buy_info.buy_account_name, detail.buy_info.buy_account_card));
        }
        binding.btnCancel.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
    }

    public void setListener(OnHandleListener listener) {
        this.listener = listener;
    }

    public void showLoading() {
        // The null check on loadingDialog keeps a second loader from stacking over the first, and
        // a finishing activity gets no new window.
        if (loadingDialog == null && context != null && !activity.isFinishing()) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Once the activity is destroyed, the loading dialog is left as it is.
        if (loadingDialog != null && !activity.isDestroyed()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, both buttons are inert, including cancel.
        if (listener == null) {
            return;
        }

        if (v.getId() == binding.btnCancel.getId()) {
            cancel();
        } else if (v.getId() == binding.btnConfirm.getId()) {
            // Only emptiness is checked; the text is sent as typed, without parsing it as a
            // number.
            if (TextUtils.isEmpty(binding.etAmount.getText().toString())) {
                Toast.makeText(context, "请输入收到的金额", Toast.LENGTH_SHORT).show();
                return;
            }

            // Confirm is the only caller, and it always sends status 3 with handle "over".
            submitHandle(3, "over");
        }
    }

    private void submitHandle(int status, String handle) {
        this.showLoading();
        String url = ApiConfig.apiAddress + "business/sale-order/my-sale-handle";

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("buy_id", detail.buy_id);
        paramMap.put("status", status);
        paramMap.put("handle", handle);
        // The amount is read from the input when the request is built, not when the button was
        // pressed.
        paramMap.put("verify_amount", binding.etAmount.getText().toString());
        // Tagging with this dialog lets pending requests be cancelled by tag.
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(paramMap)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissLoading();
                ErrorHandler.getInstance().showErrorWithLoginCheck(activity, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                dismissLoading();
                // Parsed with the raw BaseResponse type because only errcode and errmsg are read.
                BaseResponse baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    // Success is always reported as 1, whatever status value was sent.
                    listener.onResult(1);
                }

                // This runs after both the success and the failure branch, passing errcode and
                // errmsg through.
                ErrorHandler.getInstance().showErrorDialog(activity, baseResponse.errcode, baseResponse.errmsg);
            }
        });
    }
}
