/*
 * Runs the screen for buying the coin either by quantity or by a CNY amount. It loads rates,
 * limits and balance from exchange/data/info, shows a live payable or receivable figure as the
 * user types, and posts an order to exchange/buy/create. The tabs set buyType, the payment radios
 * set payType, and the payment dialog's fragment result sets selectedPayment; validateAndSubmit
 * checks these against convertInfo before createOrder sends them. convertInfo stays null until a
 * load succeeds, so submit does nothing until then and the input watchers are attached only
 * afterwards. A successful order opens its detail screen and closes this one.
 */
package com.tech.pay.ui.convert.buytrx;

import app.ui.binding.ConvertBuyTrxBinding;
import app.ui.binding.ToolbarBinding;
import app.ui.dialog.ConfirmDialog;

import statusbar.StatusBarHelper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.DecimalInputFilter;
import pay.support.ErrorHandler;

import app.convert.PaymentSelectDialog;

import okhttp3.Call;

import http.HttpRequestBuilder;

import callback.StringCallback;

public class ConvertBuyTrxActivity extends BaseWalletActivity {

    public ConvertBuyTrxBinding binding;

    /**
     * Null until the first successful info load. It is replaced again each time the payment picker
     * is opened.
     */
    public ConvertInfoResp convertInfo;

    /**
     * Its value, 1, is sent as buy_type by createOrder. BUY_BY_CNY sends 2.
     */
    public final int BUY_BY_AMOUNT = 1;

    public final int BUY_BY_CNY = 2;

    /**
     * Only the tab listener changes this: position 0 selects quantity mode and position 1 selects
     * CNY mode.
     */
    public int buyType = BUY_BY_AMOUNT;

    /**
     * validateAndSubmit fills this from the input of the current mode, and createOrder then sends
     * it unchanged as amount.
     */
    public String inputAmount = "";

    /**
     * -1 means no method has been chosen yet. A radio listener sets PAY_WALLET or PAY_OTHER only
     * when its method is enabled in trx_buy.
     */
    public int payType = -1;

    /**
     * Set from the payment dialog's fragment result. Validation requires it when payType is
     * PAY_OTHER.
     */
    public ConvertInfoResp.PaymentInfo selectedPayment;

    /**
     * Besides marking wallet payment, this 0 is what createOrder sends as user_pay_id for a wallet
     * order.
     */
    public final int PAY_WALLET = 0;

    public final int PAY_OTHER = 1;

    /**
     * The layout is inflated and set first, because setupToolbar and initView both reach their
     * views through binding. initData then registers the result listener and starts the first
     * load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConvertBuyTrxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
        initData();
    }

    /**
     * Makes the included toolbar the action bar with an up button, hides the built-in title and
     * writes the custom title view instead, with a white bar and status bar.
     */
    private void setupToolbar() {
        ToolbarBinding toolbarBinding = binding.toolbar;

        // 设置 Toolbar
        setSupportActionBar(toolbarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);
        toolbarBinding.toolbar.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_close_convert);

        toolbarBinding.toolbarTitle.setText("购买TRX");
        toolbarBinding.toolbarTitle.setTextSize(18);
        toolbarBinding.toolbarTitle.setTextColor(getResources().getColor(R.color.text_dark_blue));
    }

    /**
     * These listeners can be attached before convertInfo loads. The radios, though, refuse any
     * selection while it is still null.
     */
    private void initView() {
        binding.tlBuyType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // A tab switch only changes which input is visible. Text left in the hidden field
                // is kept but is never read, because validation reads the field of the current
                // mode.
                if (position == 0) {
                    buyType = BUY_BY_AMOUNT;
                    binding.buyNumberLayout.setVisibility(View.VISIBLE);
                    binding.buyAmountLayout.setVisibility(View.GONE);
                } else if (1 == position) {
                    buyType = BUY_BY_CNY;
                    binding.buyNumberLayout.setVisibility(View.GONE);
                    binding.buyAmountLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A check is kept only when convertInfo is loaded and trx_buy.wallet_pay is 1. In every
        // other case the balance panel is hidden and the radio is unchecked.
        binding.rbPaymentBalance.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (convertInfo != null && convertInfo.trx_buy.wallet_pay == 0) {
                Toast.makeText(this, "支付方式未开放", Toast.LENGTH_SHORT).show();
            }
            if (isChecked && convertInfo != null && convertInfo.trx_buy.wallet_pay == 1) {
                payType = PAY_WALLET;
                binding.paymentBalanceLayout.setVisibility(View.VISIBLE);
                binding.paymentOtherLayout.setVisibility(View.GONE);
            } else {
                binding.paymentBalanceLayout.setVisibility(View.GONE);
                binding.rbPaymentBalance.setChecked(false);
            }
        });

        // Follows the same rule as the wallet radio, using trx_buy.other_pay and the other-account
        // panel.
        binding.rbPaymentOther.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (convertInfo != null && convertInfo.trx_buy.other_pay == 0) {
                Toast.makeText(this, "支付方式未开放", Toast.LENGTH_SHORT).show();
            }
            if (isChecked && convertInfo != null && convertInfo.trx_buy.other_pay == 1) {
                payType = PAY_OTHER;
                binding.paymentBalanceLayout.setVisibility(View.GONE);
                binding.paymentOtherLayout.setVisibility(View.VISIBLE);
            } else {
                binding.paymentOtherLayout.setVisibility(View.GONE);
                binding.rbPaymentOther.setChecked(false);
            }
        });

        binding.btnBuy.setOnClickListener(this::onSubmitClick);
    }

    private void onSubmitClick(View v) {
        validateAndSubmit();
    }

    /**
     * Checks the amount range first, then the payment method, and sends only when all pass.
     * Does nothing until convertInfo is loaded.
     */
    private void validateAndSubmit() {
        if (convertInfo == null) {
            return;
        }
        if (buyType == BUY_BY_AMOUNT) {
            inputAmount = binding.etBuyNumber.getText().toString();
            if (TextUtils.isEmpty(inputAmount)) {
                Toast.makeText(this, "请输入购买金额/数量", Toast.LENGTH_SHORT).show();
                return;
            } else if (Double.parseDouble(inputAmount) < Double.parseDouble(convertInfo.trx_buy.min_amount) || Double.parseDouble(inputAmount) > Double.parseDouble(convertInfo.trx_buy.max_amount)) {
                Toast.makeText(this, "超过购买范围", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (buyType == BUY_BY_CNY) {
            inputAmount = binding.etBuyAmount.getText().toString();
            if (TextUtils.isEmpty(inputAmount)) {
                Toast.makeText(this, "请输入购买金额/数量", Toast.LENGTH_SHORT).show();
                return;
            } else if (Double.parseDouble(inputAmount) < Double.parseDouble(convertInfo.trx_buy.min_cny_amount) || Double.parseDouble(inputAmount) > Double.parseDouble(convertInfo.trx_buy.max_cny_amount)) {
                Toast.makeText(this, "超过购买范围", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Payment checks run only once the amount is in range, and each failed check returns after
        // its toast, so a tap shows at most one message.
        if (payType == -1) {
            Toast.makeText(this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        } else if (payType == PAY_WALLET) {
            if (TextUtils.isEmpty(binding.etPaymentPassword.getText().toString())) {
                Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The amount payable (a quantity times the rate, or the CNY amount) is compared with balance.
            if (Double.parseDouble(inputAmount) * (buyType == BUY_BY_AMOUNT ? Double.parseDouble(convertInfo.trx_buy.rate) : 1) > Double.parseDouble(convertInfo.balance)) {
                Toast.makeText(this, "超过账户余额", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (payType == PAY_OTHER) {
            if (selectedPayment == null) {
                Toast.makeText(this, getString(R.string.please_select_payment_account), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        createOrder();
    }

    /**
     * Starts the loading animation, which both callbacks stop, then posts the parameters as a JSON
     * string body.
     */
    private void createOrder() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/buy/create";
        Map<String, Object> params = new HashMap<>();
        params.put("coin_type", "2");
        params.put("buy_type", buyType);
        params.put("amount", inputAmount);
        // Wallet orders send the payment password and other-account orders send the chosen
        // account's id. payType cannot be -1 here, because validation returns before createOrder
        // in that case.
        if (payType == PAY_WALLET) {
            params.put("user_pay_id", payType);
            params.put("pay_password", binding.etPaymentPassword.getText().toString());
        } else if (payType == PAY_OTHER) {
            params.put("user_pay_id", selectedPayment.id);
        }

        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // Gson parses data as a generic JsonObject, because only order_num is read
                        // from it.
                        BaseResponse<JsonObject> baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse<JsonObject>>() {
                        }.getType());

                        // On success the new order number is passed to the detail screen and this
                        // activity finishes, so Back does not return to the filled form.
                        if (baseResponse.errcode == 0) {
                            String order_num = baseResponse.data.get("order_num").getAsString();
                            startActivity(ConvertBuyTrxDetailActivity.createIntent(mContext, order_num));
                            finish();
                        } else {
                            new ConfirmDialog(mContext, "", baseResponse.errmsg, "", "确定").show();
                        }
                    }
                });
    }

    /**
     * The listener is registered before any load and is bound to this activity's lifecycle. It
     * receives a result posted under "request_key_payment" and stores the account from its
     * "payment" parcelable.
     */
    private void initData() {
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", this, (requestKey, bundle) -> {
            if ("request_key_payment".equals(requestKey)) {
                selectedPayment = bundle.getParcelable("payment");
                // pay_rec_id picks the label: "1" shows bank name and card, "2" shows type name
                // and card, and any other value shows type name and account name.
                if ("1".equals(selectedPayment.pay_rec_id)) {
                    binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.bank_name, selectedPayment.card));
                } else if ("2".equals(selectedPayment.pay_rec_id)) {
                    binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.type_name, selectedPayment.card));
                } else {
                    binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, selectedPayment.type_name, selectedPayment.name));
                }
            }
        });
        loadInfo();
    }

    /**
     * fillViews runs only when errcode is 0. A failed first load therefore leaves the inputs
     * without watchers and keeps submit inert.
     */
    private void loadInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        // fastjson maps the data object into ConvertInfoResp through the anonymous
                        // TypeReference, which keeps the generic type.
                        BaseResponse<ConvertInfoResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() {
                        });
                        if (baseResponse.errcode == 0) {
                            convertInfo = baseResponse.data;
                            fillViews();
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }

    /**
     * The filters and watchers are attached here, not in initView, because the watchers read
     * convertInfo.trx_buy.rate on every keystroke and need it loaded.
     */
    private void fillViews() {
        binding.tvRate.setText(getString(R.string.convert_buy_rate, convertInfo.trx_buy.rate));
        binding.etBuyNumber.setFilters(new InputFilter[]{
                new DecimalInputFilter()
        });
        binding.etBuyNumber.addTextChangedListener(coinWatcher);
        binding.tvBuyNumberLimit.setText(getString(R.string.convert_limit_trx, convertInfo.trx_buy.min_amount, convertInfo.trx_buy.max_amount));
        binding.etBuyAmount.setFilters(new InputFilter[]{
                new DecimalInputFilter()
        });
        binding.etBuyAmount.addTextChangedListener(cnyWatcher);
        binding.tvBuyAmountLimit.setText(getString(R.string.convert_limit_amount, convertInfo.trx_buy.min_cny_amount, convertInfo.trx_buy.max_cny_amount));
        binding.tvBalance.setText(getString(R.string.convert_balance, convertInfo.balance));
        // The payment account row becomes clickable only after the info has loaded.
        binding.tvPaymentAccount.setOnClickListener(this::onPaymentClick);
    }

    private void onPaymentClick(View v) {
        showPaymentDialog();
    }

    /**
     * Fetches the info again each time the picker opens and replaces convertInfo with the result,
     * so the dialog lists the accounts from this latest response.
     */
    private void showPaymentDialog() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get()
                .tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<ConvertInfoResp> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<ConvertInfoResp>>() {
                        });
                        if (baseResponse.errcode == 0) {
                            convertInfo = baseResponse.data;
                            // trx_buy.pay is copied into a new ArrayList before it is handed to
                            // the dialog.
                            PaymentSelectDialog dialog = PaymentSelectDialog.newInstanceWithTips(new ArrayList<>(convertInfo.trx_buy.pay), convertInfo.trx_buy.pay_tips);

                            dialog.show(getSupportFragmentManager(), "SelectPaymentDialog");
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, baseResponse.errcode, baseResponse.errmsg);
                        }
                    }
                });
    }

    // 按购买数量和汇率计算应付金额
    public TextWatcher coinWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            if (TextUtils.isEmpty(str)) {
                str = "0";
            }
            // Empty input counts as 0, giving 0.000. The product is cut to 3 decimals, rounding
            // down: for example, 10 at rate 7.1234 gives 71.234, and 1.5 at 7.1239 gives 10.685
            // from 10.68585.
            BigDecimal result = new BigDecimal(str).multiply(new BigDecimal(convertInfo.trx_buy.rate)).setScale(3, RoundingMode.FLOOR);
            binding.tvPayable.setText(result.toString());
            binding.tvPayable.setTextColor(getResources().getColor(R.color.color_151515));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 按购买金额和汇率计算可得数量
    public TextWatcher cnyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString();
            if (TextUtils.isEmpty(str)) {
                str = "0";
            }
            // Divides to 3 decimals, rounding down: for example, 100 at rate 7.2 gives 13.888 from
            // 13.8888…, and empty input counts as 0, giving 0.000.
            BigDecimal result = new BigDecimal(str).divide(new BigDecimal(convertInfo.trx_buy.rate), 3, RoundingMode.FLOOR);
            binding.tvReceive.setText(result.toString());
            binding.tvReceive.setTextColor(getResources().getColor(R.color.color_151515));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
