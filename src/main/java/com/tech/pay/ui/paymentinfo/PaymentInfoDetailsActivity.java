/*
 * Shows one payment account passed in by PaymentInfoActivity and picks the logo and visible fields
 * from pay_rec_id. It also shows the audit status and lets the user save the receiving-code image
 * or delete the account. createIntent is the matching way to start it, since initData reads the
 * parcelable under the same extra key. A successful delete sets RESULT_OK and finishes, and the
 * list screen's addLauncher answers that by reloading.
 */
package com.tech.pay.ui.paymentinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import app.ui.binding.PaymentInfoDetailsBinding;

import statusbar.StatusBarHelper;

import http.HttpRequestBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import image.ImageLoader2;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.SavePhotoDialog;

public class PaymentInfoDetailsActivity extends WalletSupportActivity {
    public PaymentInfoDetailsBinding binding;

    public PaymentInfoResp paymentInfo;

    /**
     * The "payment_details" key must match the one initData reads, or paymentInfo will be null.
     */
    public static Intent createIntent(Context context, PaymentInfoResp resp) {
        Intent intent = new Intent(context, PaymentInfoDetailsActivity.class);
        intent.putExtra("payment_details", resp);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentInfoDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        // The delete listener is set before initData, so it is in place even though initData only
        // fills views.
        binding.btnDelete.setOnClickListener(this::onDeleteClick);
        initData();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbarTitle.setText(getString(R.string.details));
        addStatusBarView(binding.toolbar);
    }

    private void initData() {
        // Reads the object stored by createIntent. Every line after this assumes it is present.
        paymentInfo = getIntent().getParcelableExtra("payment_details");
        // pay_rec_id is compared as a string. The branches with the bank and unionpay icons show
        // card number, holder and bank. The alipay and qq branches show name and account and load
        // code_img. The wechat branch shows name and code image. The usdt branch puts the address
        // in tvAccountName and shows tvUsdtNotice. The ecny branch shows wallet code and name. Any
        // value without a branch leaves the layout's defaults.
        if ("1".equals(paymentInfo.pay_rec_id)) {
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);
            binding.tvCardNumber.setText(String.format("卡号: %s",paymentInfo.account_num_all));
            binding.tvAccountName.setText(String.format("持卡人姓名: %s",paymentInfo.card_name_all));
            binding.tvBank.setText(String.format("所属银行: %s",paymentInfo.account_name));
        }else if("2".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);
            binding.tvCardNumber.setVisibility(View.GONE);
            binding.tvAccountName.setText(String.format("姓名: %s",paymentInfo.card_name_all));
            binding.tvBank.setText(String.format("账号: %s",paymentInfo.account_num_all));
            ImageLoader2.load(mContext, binding.ivReceivingCode, paymentInfo.code_img);
        }else if("3".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);
            binding.tvCardNumber.setVisibility(View.GONE);
            binding.tvAccountName.setText(String.format("姓名: %s",paymentInfo.card_name_all));
            binding.tvBank.setVisibility(View.GONE);
            ImageLoader2.load(mContext, binding.ivReceivingCode, paymentInfo.code_img);
        }else if("4".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);
            binding.tvCardNumber.setVisibility(View.GONE);
            binding.tvAccountName.setText(String.format("地址: %s",paymentInfo.account_num_all));
            binding.tvBank.setVisibility(View.GONE);
            binding.tvUsdtNotice.setVisibility(View.VISIBLE);
        }else if("6".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);
            binding.tvCardNumber.setText(String.format("钱包编码: %s",paymentInfo.account_num_all));
            binding.tvAccountName.setText(String.format("姓名: %s",paymentInfo.card_name_all));
        }else if("7".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);
            binding.tvCardNumber.setText(String.format("卡号: %s",paymentInfo.account_num_all));
            binding.tvAccountName.setText(String.format("持卡人姓名: %s",paymentInfo.card_name_all));
            binding.tvBank.setText(String.format("所属银行: %s",paymentInfo.account_name));
        }else if("8".equals(paymentInfo.pay_rec_id)){
            binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
            binding.tvCardNumber.setVisibility(View.GONE);
            binding.tvAccountName.setText(String.format("姓名: %s",paymentInfo.card_name_all));
            binding.tvBank.setText(String.format("账号: %s",paymentInfo.account_num_all));
            ImageLoader2.load(mContext, binding.ivReceivingCode, paymentInfo.code_img);
        }
        // check_status 0 and 2 both show show_text in tvAuditStatus with different colours. Status
        // 1 hides the whole audit row. Any other value leaves the row as laid out.
        int status = paymentInfo.check_desc.check_status;
        if(status == 0){
            binding.tvAuditStatus.setVisibility(View.VISIBLE);
            binding.tvAuditStatus.setText(paymentInfo.check_desc.show_text);
            binding.tvAuditStatus.setTextColor(Color.parseColor("#0085ff"));
        }else if(status == 1){
            binding.llAuditStatus.setVisibility(View.GONE);
        }else if(status == 2){
            binding.tvAuditStatus.setVisibility(View.VISIBLE);
            binding.tvAuditStatus.setText(paymentInfo.check_desc.show_text);
            binding.tvAuditStatus.setTextColor(Color.parseColor("#cd3c29"));
        }
        // Set for every pay_rec_id, including branches that never load a code image.
        binding.ivReceivingCode.setOnClickListener(this::onQrCodeClick);
    }

    public final void onQrCodeClick(View view) {
        // The save dialog opens only when checkPermission from the base activity returns true. It
        // is given the code_img value as it stands.
        if (checkPermission()) {
            SavePhotoDialog dialog = new SavePhotoDialog(this, paymentInfo.code_img);
            dialog.show();
        }
    }

    public final void onDeleteClick(View view) {
        ChoiceDialog choiceDialog = new ChoiceDialog(mContext, "确认要删除当前账号？", "取消", "确定");
        choiceDialog.setListener(this::onDeleteConfirmed);
        choiceDialog.show();
    }

    /**
     * Only a choice of 1 deletes. Any other choice only closes the dialog.
     */
    public final void onDeleteConfirmed(int choice) {
        if (choice == 1) {
            deletePaymentInfo();
        }
    }

    /**
     * Sends the same request body as the list screen's delete, built from the account shown here.
     */
    public final void deletePaymentInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/payment-del";
        Map<String, Object> map = new HashMap<>();
        map.put("account_id", paymentInfo.account_id);
        map.put("pay_rec_id", paymentInfo.pay_rec_id);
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
                BaseResponse<?> baseResponse = gson.fromJson(response, new TypeToken<BaseResponse>() {
                }.getType());
                if (baseResponse.errcode == 0) {
                    // setResult has to come before finish so the list screen's launcher receives
                    // RESULT_OK and reloads.
                    setResult(RESULT_OK);
                    finish();
                }
                // Runs for every response, after finish on success, with the server's errcode and
                // errmsg.
                ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
            }
        });
    }

}
