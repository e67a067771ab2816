/*
 * Shows the details of one temporary payment account passed in through the launching Intent, and
 * lets the user re-add or verify it, or delete it. createIntent packs the account and a flag.
 * onCreate inflates the layout, registers the result launcher and calls initData, which reads both
 * extras, fills the views by pay_rec_id and shows or hides the verify and delete buttons by
 * card_status and the flag. The verify button opens AddTempPaymentInfoActivity through the
 * launcher, and the delete button asks for confirmation before posting a delete request. On
 * success either path sets RESULT_OK and finishes this screen.
 */
package com.tech.pay.ui.paymentinfo;

import app.ui.binding.ActivityPaymentInfoTempDetailsBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.SavePhotoDialog;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import okhttp3.Call;

import image.ImageLoader2;

import http.HttpRequestBuilder;
import callback.StringCallback;

import statusbar.StatusBarHelper;

public class PaymentInfoTempDetailsActivity extends WalletSupportActivity {

    public ActivityPaymentInfoTempDetailsBinding binding;

    /**
     * Set from the "payment_details" extra in initData; every click handler and the delete request
     * read it, so it must be non-null before any click.
     */
    public PaymentInfoResp paymentInfo;

    /**
     * A value of 1 enables the verify button for card statuses 1 and 2; it is read with default 0,
     * which keeps that button hidden.
     */
    public int provCardOpen;
    /**
     * Created in onCreate because registerForActivityResult must be called before the activity is
     * started, so it cannot move into a click handler.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * The extra keys here must match those read in initData; PaymentInfoResp is read back with
     * getParcelableExtra, so it travels as a Parcelable.
     */
    public static Intent createIntent(Context context, PaymentInfoResp paymentInfo, int provCardOpen) {
        Intent intent = new Intent(context, PaymentInfoTempDetailsActivity.class);
        intent.putExtra("payment_details", paymentInfo);
        intent.putExtra("prov_card_open", provCardOpen);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before initToolbar and initData, which both dereference it.
        binding = ActivityPaymentInfoTempDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Any non-cancelled result from the edit screen closes this page as well
                    if (result.getResultCode() != RESULT_CANCELED) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        initToolbar();
        // The listener is attached before initData decides the button's visibility; it can only be
        // reached when card_status is 2, the one state that shows the delete button.
        binding.deleteButton.setOnClickListener(v -> {
            confirmDelete(v);
        });
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        paymentInfo = intent.getParcelableExtra("payment_details");
        provCardOpen = intent.getIntExtra("prov_card_open", 0);

        // pay_rec_id selects the account kind, which decides the logo, which rows show and what
        // their labels say. A value outside 1, 2, 3, 4, 6, 7 and 8 (for example "5") matches no
        // branch and leaves the layout's default visibility and label texts.
        if ("1".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_bank);

            binding.cardNumberLayout.setVisibility(View.VISIBLE);
            binding.cardNumberTip.setText("卡号：");
            binding.cardNumber.setText(paymentInfo.account_num_all);
            binding.accountNameTip.setText("持卡人姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.VISIBLE);
            binding.bankTip.setText("所属银行：");
            binding.bank.setText(paymentInfo.account_name);

            binding.receivingCode.setVisibility(View.GONE);
        } else if ("2".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_alipay);

            binding.cardNumberLayout.setVisibility(View.GONE);

            binding.accountNameTip.setText("姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.VISIBLE);
            // For this kind the bank row is reused to show the account number under an account
            // label, and the code image is loaded from code_img.
            binding.bankTip.setText("账号：");
            binding.bank.setText(paymentInfo.account_num_all);

            binding.receivingCode.setVisibility(View.VISIBLE);
            ImageLoader2.load(mContext, binding.receivingCode, paymentInfo.code_img);
        } else if ("3".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_wechat);

            binding.cardNumberLayout.setVisibility(View.GONE);

            binding.accountNameTip.setText("姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.GONE);

            binding.receivingCode.setVisibility(View.VISIBLE);
            ImageLoader2.load(mContext, binding.receivingCode, paymentInfo.code_img);
        } else if ("4".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_usdt);

            binding.cardNumberLayout.setVisibility(View.GONE);

            // Here the name row carries the address taken from account_num_all; receivingCode
            // visibility is not set in this branch, so it keeps its layout default.
            binding.accountNameTip.setText("地址：");
            binding.accountName.setText(paymentInfo.account_num_all);

            binding.bankLayout.setVisibility(View.GONE);

            binding.usdtNotice.setVisibility(View.VISIBLE);
        } else if ("6".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_ecny);

            binding.cardNumberLayout.setVisibility(View.VISIBLE);
            // This kind reuses the card number row for a wallet code label.
            binding.cardNumberTip.setText("钱包编码：");
            binding.cardNumber.setText(paymentInfo.account_num_all);
            binding.accountNameTip.setText("姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.GONE);

            binding.receivingCode.setVisibility(View.GONE);
        } else if ("7".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_unionpay);

            binding.cardNumberLayout.setVisibility(View.VISIBLE);
            binding.cardNumberTip.setText("卡号：");
            binding.cardNumber.setText(paymentInfo.account_num_all);
            binding.accountNameTip.setText("持卡人姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.VISIBLE);
            binding.bankTip.setText("所属银行：");
            binding.bank.setText(paymentInfo.account_name);

            binding.receivingCode.setVisibility(View.GONE);
        } else if ("8".equals(paymentInfo.pay_rec_id)) {
            binding.logo.setImageResource(R.drawable.wallet_ic_qq);

            binding.cardNumberLayout.setVisibility(View.GONE);

            binding.accountNameTip.setText("姓名：");
            binding.accountName.setText(paymentInfo.card_name_all);

            binding.bankLayout.setVisibility(View.VISIBLE);
            binding.bankTip.setText("账号：");
            binding.bank.setText(paymentInfo.account_num_all);

            binding.receivingCode.setVisibility(View.VISIBLE);
            ImageLoader2.load(mContext, binding.receivingCode, paymentInfo.code_img);
        }

        // These fields are copied as-is for every account kind, including kinds that matched no
        // branch above.
        binding.accountType.setText(paymentInfo.account_type);
        binding.useLimit.setText(paymentInfo.use_limit);
        binding.useCount.setText(paymentInfo.use_count);
        binding.createTimeText.setText(paymentInfo.onset_time_txt);
        binding.hoursLimit.setText(paymentInfo.hours_limit_txt);
        binding.cardStatus.setText(paymentInfo.card_status_txt);

        // card_status 0 gives green text and no buttons, 1 gives grey text and a re-add button,
        // and 2 gives red text, a verify button and the delete button; the verify button appears
        // only when provCardOpen is 1. Example: card_status 2 with provCardOpen 0 shows only the
        // delete button.
        if (paymentInfo.card_status == 0) {
            binding.cardStatus.setTextColor(Color.parseColor("#04be87"));
            binding.verifyButton.setVisibility(View.GONE);
            binding.deleteButton.setVisibility(View.GONE);
        } else if (paymentInfo.card_status == 1) {
            binding.cardStatus.setTextColor(Color.parseColor("#666666"));
            if (provCardOpen == 1) {
                binding.verifyButton.setVisibility(View.VISIBLE);
                binding.verifyButton.setText("再次添加使用");
            } else {
                binding.verifyButton.setVisibility(View.GONE);
            }
            binding.deleteButton.setVisibility(View.GONE);
        } else if (paymentInfo.card_status == 2) {
            binding.cardStatus.setTextColor(Color.parseColor("#cd3c29"));
            if (provCardOpen == 1) {
                binding.verifyButton.setVisibility(View.VISIBLE);
                binding.verifyButton.setText("验证账号");
            } else {
                binding.verifyButton.setVisibility(View.GONE);
            }
            binding.deleteButton.setVisibility(View.VISIBLE);
        }

        // check_status 1 hides the whole audit row, while 0 and 2 show show_text in blue or red;
        // check_desc is dereferenced directly, so it must be present.
        if (paymentInfo.check_desc.check_status == 0) {
            binding.auditStatus.setVisibility(View.VISIBLE);
            binding.auditStatus.setText(paymentInfo.check_desc.show_text);
            binding.auditStatus.setTextColor(Color.parseColor("#0085ff"));
        } else if (paymentInfo.check_desc.check_status == 1) {
            binding.auditStatusLayout.setVisibility(View.GONE);
        } else if (paymentInfo.check_desc.check_status == 2) {
            binding.auditStatus.setVisibility(View.VISIBLE);
            binding.auditStatus.setText(paymentInfo.check_desc.show_text);
            binding.auditStatus.setTextColor(Color.parseColor("#cd3c29"));
        }

        binding.receivingCode.setOnClickListener(this::onCodeClick);

        // verifyButton is visible only for statuses 1 and 2, and onEditClick checks those same
        // statuses again.
        binding.verifyButton.setOnClickListener(this::onEditClick);
    }

    private void initToolbar() {
        // setSupportActionBar must run first, or getSupportActionBar would return null in the next
        // calls.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbarTitle.setText("临时收付款详情");
        addStatusBarView(binding.toolbar);
    }

    private void confirmDelete(View v) {
        ChoiceDialog choiceDialog = new ChoiceDialog(mContext, "确认要删除当前临时账号？", "取消", "确定");
        // The dialog reports the chosen button through onDeleteConfirmed.
        choiceDialog.setListener(this::onDeleteConfirmed);
        choiceDialog.show();
    }

    /**
     * Only a choice of 1 starts the delete request; any other value leaves the screen unchanged.
     */
    public final void onDeleteConfirmed(int which) {
        if (which == 1) {
            deletePaymentInfo();
        }
    }

    /**
     * The save dialog for the code image opens only when checkPermission() returns true; otherwise
     * the click does nothing here.
     */
    public final void onCodeClick(View v) {
        if (checkPermission()) {
            SavePhotoDialog dialog = new SavePhotoDialog(this, paymentInfo.code_img);
            dialog.show();
        }
    }

    /**
     * Passes the same account under the same "payment_details" key to the edit screen; its result
     * is handled by the launcher registered in onCreate.
     */
    public final void onEditClick(View v) {
        if (paymentInfo.card_status == 1 || paymentInfo.card_status == 2) {
            Intent intent = new Intent(this, AddTempPaymentInfoActivity.class);
            intent.putExtra("payment_details", paymentInfo);
            resultLauncher.launch(intent);
        }
    }

    private void deletePaymentInfo() {
        // Each callback below cancels this animation first, so it does not stay on screen once the
        // request ends.
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/payment-del";
        // The body is a JSON object holding account_id and pay_rec_id, serialized with fastjson
        // and sent as the POST string content.
        Map<String, Object> data = new HashMap<>();
        data.put("account_id", paymentInfo.account_id);
        data.put("pay_rec_id", paymentInfo.pay_rec_id);
        // tag(this) labels the request with this activity instance.
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(data))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(
                                getErrorContext(PaymentInfoTempDetailsActivity.this), e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // The response is parsed with Gson into BaseResponse; errcode 0 means the
                        // delete succeeded, so RESULT_OK is set for the caller and the page
                        // closes.
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (resp.errcode == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                        ErrorHandler.getInstance().showErrorDialog(
                                getSuccessContext(PaymentInfoTempDetailsActivity.this), resp.errcode, resp.errmsg);
                    }
                });
    }

    /**
     * Both helpers return the same mContext; they give the anonymous callback a context taken from
     * the outer activity.
     */
    public static Context getErrorContext(PaymentInfoTempDetailsActivity activity) {
        return activity.mContext;
    }

    public static Context getSuccessContext(PaymentInfoTempDetailsActivity activity) {
        return activity.mContext;
    }
}
