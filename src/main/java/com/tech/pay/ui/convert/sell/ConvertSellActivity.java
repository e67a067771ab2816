/*
 * Lets the user sell a coin either by entering a coin quantity or a CNY amount, selected by tab.
 * fetchConvertInfo loads the sale rate, limits and payment switches into convertInfo. Only after
 * that does bindConvertInfo attach the input watchers that preview the converted value. The user
 * then picks wallet payment or another method; the other method also needs an account, which comes
 * back from PaymentSelectDialog as a fragment result. validateAndSubmit checks the chosen mode's
 * input, its range and the payment choice, then submitSellOrder posts the order. On success it
 * opens the order detail and closes this screen.
 */
package com.tech.pay.ui.convert.sell;

import app.ui.binding.ActivityConvertSellBinding;
import app.ui.binding.ToolbarBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.ui.dialog.ConfirmDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.convert.PaymentSelectDialog;

import okhttp3.Call;

import pay.support.ApiConfig;
import pay.support.DecimalInputFilter;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

public class ConvertSellActivity extends BaseWalletActivity {

    public ActivityConvertSellBinding binding;
    /**
     * Input mode taken from the tab bar and sent as buy_type. It starts as modeUsdt.
     */
    public int buyType = 1;
    /**
     * These two values are sent as buy_type exactly as they stand.
     */
    public final int modeUsdt = 1;
    public final int modeCny = 2;

    /**
     * Set only by onPaymentSelected. It is required when paymentChoice is payOther, and its id
     * becomes user_pay_id.
     */
    public ConvertInfoResp.PaymentInfo selectedPayment;
    /**
     * Null until the first info request succeeds. The watchers read convertInfo.sale.rate without
     * a null check, which is why they are attached only after this field is set.
     */
    public ConvertInfoResp convertInfo;
    /**
     * Text of the input that last passed the presence check in validateAndSubmit. It is sent
     * unchanged as the order amount.
     */
    public String amount = "";
    /**
     * -1 means no payment method picked. validateAndSubmit stops there until one is checked.
     */
    public int paymentChoice = -1;
    /**
     * For wallet payment this value, 0, is itself sent as user_pay_id.
     */
    public final int payWallet = 0;
    public final int payOther = 1;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConvertSellBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
        initData();
    }

    private void setupToolbar() {
        ToolbarBinding toolbar = binding.toolbar;
        setSupportActionBar(toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        toolbar.toolbar.setBackgroundColor(0xFFFFFFFF);
        StatusBarHelper.setStatusBarColor(this, 0xFFFFFFFF);
        toolbar.toolbar.setNavigationIcon(R.drawable.ic_close_convert);
        toolbar.toolbarTitle.setText(R.string.sale_usdt);
        toolbar.toolbarTitle.setTextSize(18);
        toolbar.toolbarTitle.setTextColor(getResources().getColor(R.color.text_dark_blue));
    }

    private void initView() {


        binding.tlBuyType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the coin quantity row and tab 1 the CNY amount row.
                // validateAndSubmit reads only the field of the current mode.
                int position = tab.getPosition();

                if (position == 0) {
                    buyType = modeUsdt;
                    binding.llBuyNumber.setVisibility(View.VISIBLE);
                    binding.llBuyAmount.setVisibility(View.GONE);
                } else if (1 == position) {
                    buyType = modeCny;
                    binding.llBuyNumber.setVisibility(View.GONE);
                    binding.llBuyAmount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.rbPaymentBalance.setOnCheckedChangeListener((btn, checked) -> onWalletPayToggled(btn, checked));
        binding.rbPaymentOther.setOnCheckedChangeListener((btn, checked) -> onOtherPayToggled(btn, checked));
        binding.btnBuy.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onWalletPayToggled(CompoundButton btn, boolean checked) {
        // The toast appears whenever wallet pay is switched off on the server, on both check and
        // uncheck events.
        if (convertInfo != null && convertInfo.sale.wallet_pay == 0) {
            Toast.makeText(this, "支付方式未开放", Toast.LENGTH_SHORT).show();
        }
        // Unless the button was checked, the info has loaded and wallet_pay is 1, the button is
        // unchecked again. That setChecked(false) calls back here once with checked false and
        // stops, because an already unchecked button reports no further change.
        if (checked && convertInfo != null && convertInfo.sale.wallet_pay == 1) {
            paymentChoice = payWallet;
            binding.llPaymentOther.setVisibility(View.GONE);
        } else {
            binding.rbPaymentBalance.setChecked(false);
        }
    }

    private void onOtherPayToggled(CompoundButton btn, boolean checked) {
        if (convertInfo != null && convertInfo.sale.other_pay == 0) {
            Toast.makeText(this, "支付方式未开放", Toast.LENGTH_SHORT).show();
        }
        // Same gate as the wallet button, using other_pay. Failing it also hides the account row.
        if (checked && convertInfo != null && convertInfo.sale.other_pay == 1) {
            paymentChoice = payOther;
            binding.llPaymentOther.setVisibility(View.VISIBLE);
        } else {
            binding.llPaymentOther.setVisibility(View.GONE);
            binding.rbPaymentOther.setChecked(false);
        }
    }

    private void onConfirmClick(View view) {
        validateAndSubmit();
    }

    private void onSelectPaymentClick(View view) {
        showPaymentDialog();
    }

    private void initData() {
        // Results posted under this key go to onPaymentSelected. Delivery is tied to this
        // activity's lifecycle.
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", ConvertSellActivity.this, (requestKey, bundle) -> {
            onPaymentSelected(requestKey, bundle);
        });

        fetchConvertInfo();
    }

    private void fetchConvertInfo() {
        // Both callbacks stop the loading animation before handling the result.
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                BaseResponse<ConvertInfoResp> respWrap = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() { });
                if (respWrap.errcode == 0) {
                    // Only a successful reply binds the form. Otherwise convertInfo stays null, so
                    // submit returns early and the payment toggles undo themselves.
                    convertInfo = respWrap.data;
                    bindConvertInfo();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, respWrap.errcode, respWrap.errmsg);
                }
            }
        });
    }

    private void bindConvertInfo() {
        binding.tvRate.setText(getString(R.string.convert_buy_rate, convertInfo.sale.rate));

        // Each field gets a single DecimalInputFilter. The watchers are attached here because both
        // read convertInfo.sale.rate.
        binding.etBuyNumber.setFilters(new InputFilter[]{ new DecimalInputFilter() });
        binding.etBuyNumber.addTextChangedListener(usdtWatcher);
        binding.tvBuyNumberLimit.setText(getString(R.string.convert_limit_usdt, convertInfo.sale.min_amount, convertInfo.sale.max_amount));

        binding.etBuyAmount.setFilters(new InputFilter[]{ new DecimalInputFilter() });
        binding.etBuyAmount.addTextChangedListener(cnyWatcher);
        binding.tvBuyAmountLimit.setText(getString(R.string.convert_limit_amount, convertInfo.sale.min_cny_amount, convertInfo.sale.max_cny_amount));

        // The payment account row becomes clickable only once the info has loaded.
        binding.tvPaymentAccount.setOnClickListener(v -> onSelectPaymentClick(v));
    }

    private void showPaymentDialog() {

        startLoadingAnim();

        // Reload the info so the dialog shows the current payment methods
        String url = ApiConfig.apiAddress + "exchange/data/info";
        // A successful reply replaces convertInfo, so the limits, rate and payment switches read
        // later all come from this newer response.
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                BaseResponse<ConvertInfoResp> respWrap = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() { });
                if (respWrap.errcode == 0) {

                    convertInfo = respWrap.data;

                    // The dialog receives a copy of the pay list along with the payment tips.
                    PaymentSelectDialog dialog = PaymentSelectDialog.newInstanceWithTips(new ArrayList(convertInfo.sale.pay), convertInfo.sale.pay_tips);
                    dialog.show(getSupportFragmentManager(), "SelectPaymentDialog");
                } else {
                    // A failure here shows only a toast with the server message and leaves
                    // convertInfo unchanged.
                    Toast.makeText(mContext, respWrap.errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void onPaymentSelected(String requestKey, Bundle bundle) {
        if ("request_key_payment".equals(requestKey)) {
            selectedPayment = (ConvertInfoResp.PaymentInfo) bundle.getParcelable("payment");
            // The label depends on pay_rec_id. For "1" it is bank_name with card, for "2"
            // type_name with card, and otherwise type_name with name.
            if ("1".equals(selectedPayment.pay_rec_id)) {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.bank_name, selectedPayment.card));
            } else if ("2".equals(selectedPayment.pay_rec_id)) {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.type_name, selectedPayment.card));
            } else {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.type_name, selectedPayment.name));
            }
        }
    }

    public final void validateAndSubmit() {

        // Until the info has loaded there are no limits to check against, so nothing is sent.
        if (convertInfo == null) {
            return;
        }

        if (buyType == modeUsdt) {
            amount = binding.etBuyNumber.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(this, "请输入出售金额/数量", Toast.LENGTH_SHORT).show();
                return;
            }

            // Both bounds are inclusive and compared as doubles. Example: with min "10" and max
            // "1000", input "5" is rejected while "10" and "1000" pass.
            if (Double.parseDouble(amount) < Double.parseDouble(convertInfo.sale.min_amount) || Double.parseDouble(amount) > Double.parseDouble(convertInfo.sale.max_amount)) {
                Toast.makeText(this, "超过出售范围", Toast.LENGTH_SHORT).show();
                return;
            }

        } else if (buyType == modeCny) {
            amount = binding.etBuyAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(this, "请输入出售金额/数量", Toast.LENGTH_SHORT).show();
                return;
            }

            // Same inclusive range check, against the CNY limits.
            if (Double.parseDouble(amount) < Double.parseDouble(convertInfo.sale.min_cny_amount) || Double.parseDouble(amount) > Double.parseDouble(convertInfo.sale.max_cny_amount)) {
                Toast.makeText(this, "超过出售范围", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (paymentChoice == -1) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        } else if (paymentChoice == payOther) {
            if (selectedPayment == null) {
                Toast.makeText(this, getString(R.string.please_select_payment_account), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        submitSellOrder();
    }

    private void submitSellOrder() {

        startLoadingAnim();

        String url = ApiConfig.apiAddress + "exchange/sale/create";

        Map<String, Object> paramsMap = new HashMap<>();
        // amount is the raw text from whichever field validateAndSubmit read for the current
        // buyType.
        paramsMap.put("buy_type", buyType);
        paramsMap.put("amount", amount);
        if (paymentChoice == payWallet) {
            paramsMap.put("user_pay_id", paymentChoice);
        } else if (paymentChoice == payOther) {
            paramsMap.put("user_pay_id", selectedPayment.id);
        }
        String params = JSON.toJSONString(paramsMap);

        HttpRequestBuilder.postString().tag(this).url(url).content(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                // Gson parses the data as a generic JsonObject, so only order_num is pulled out
                // without a typed bean.
                Gson gson = new Gson();

                Type type = new TypeToken<BaseResponse<JsonObject>>() { }.getType();
                BaseResponse<JsonObject> respWrap = gson.fromJson(response, type);

                if (respWrap.errcode == 0) {
                    String orderNum = respWrap.data.get("order_num").getAsString();

                    Intent intent = ConvertSellDetailActivity.newIntent(mContext, orderNum);
                    startActivity(intent);

                    // Closing the form means Back from the detail screen does not come back to an
                    // already submitted order.
                    finish();
                } else {
                    // The server message is shown with an empty title and a single confirm button.
                    new ConfirmDialog(mContext, "", respWrap.errmsg, "", "确定").show();
                }
            }
        });
    }


    /**
     * Previews the receivable as quantity times the sale rate, cut down to 3 decimals. Example:
     * 1.2345 × 7 = 8.6415, shown as 8.641.
     */
    public TextWatcher usdtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String amount = s.toString();
            if (TextUtils.isEmpty(amount)) {
                // Empty text counts as "0", because new BigDecimal("") would throw. With a rate of
                // "7.1" the field then reads 0.000.
                amount = "0";
            }

            BigDecimal amountBig = new BigDecimal(amount);

            // FLOOR rounds toward negative infinity, which for these positive values simply
            // truncates.
            BigDecimal result = amountBig.multiply(new BigDecimal(convertInfo.sale.rate)).setScale(3, RoundingMode.FLOOR);
            binding.tvReceivable.setText(result.toString());
            binding.tvReceivable.setTextColor(getResources().getColor(R.color.color_151515));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Previews the quantity received as the CNY amount divided by the sale rate, floored to 3
     * decimals. Example: 100 / 7.1 = 14.0845…, shown as 14.084.
     */
    public TextWatcher cnyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String amount = s.toString();
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }

            BigDecimal amountBig = new BigDecimal(amount);

            // An explicit scale and rounding mode are needed because a quotient like 100 / 7.1
            // never terminates. Without them BigDecimal.divide would throw.
            BigDecimal result = amountBig.divide(new BigDecimal(convertInfo.sale.rate), 3, RoundingMode.FLOOR);
            binding.tvReceive.setText(result.toString());
            binding.tvReceive.setTextColor(getResources().getColor(R.color.color_151515));

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
