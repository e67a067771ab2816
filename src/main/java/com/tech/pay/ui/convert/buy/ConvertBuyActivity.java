/*
 * Runs a screen for buying coin, where the user enters either a coin quantity or a CNY amount and
 * sees the other side computed live from a server-supplied rate. loadConvertInfo fetches exchange
 * info into convertInfo, and populateViews then wires the input fields and limits. The tab,
 * payment radio buttons and the payment-account selection dialog set buyMode, payMethod and
 * paymentInfo. validateAndBuy checks these against the fetched limits and balance, and then
 * createBuyOrder posts the order and opens its detail screen. Most actions depend on convertInfo,
 * which stays null until the first fetch succeeds.
 */
package com.tech.pay.ui.convert.buy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;

import app.ui.binding.ConvertBuyBinding;
import app.ui.binding.ToolbarBinding;

import app.ui.dialog.ConfirmDialog;

import http.HttpRequestBuilder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import app.convert.PaymentSelectDialog;

import statusbar.StatusBarHelper;

import pay.support.ApiConfig;
import pay.support.DecimalInputFilter;
import pay.support.ErrorHandler;

/**
 * Screen state lives in public fields that the watchers, listeners and network callbacks below all
 * read and write on the main thread.
 */
public class ConvertBuyActivity extends BaseWalletActivity {

    public ConvertBuyBinding binding;

    /**
     * Holds modeCoin (quantity entered) or modeCny (amount entered), and is sent to the server as
     * buy_type.
     */
    public int buyMode = 1;
    public final int modeCoin = 1;
    public final int modeCny = 2;

    /**
     * Stays null until an info fetch succeeds, and the payment selector replaces it on each later
     * fetch.
     */
    public ConvertInfoResp convertInfo;
    /**
     * Raw text of whichever input matches buyMode, captured at validation and reused as the order
     * amount.
     */
    public String amount = "";
    /**
     * Set only by the fragment-result listener, and must be non-null before ordering with
     * payOther.
     */
    public ConvertInfoResp.PaymentInfo paymentInfo;

    // -1: none selected, 0: wallet balance, 1: other payment account
    public int payMethod = -1;
    public final int payWallet = 0, payOther = 1;

    /**
     * Converts the entered coin quantity into the payable amount, e.g. "2.5" at rate "7.12" gives
     * 17.800.
     */
    public TextWatcher usdtWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            // An emptied field is treated as zero, so the payable amount shows 0.000 instead of
            // the parse failing.
            if (TextUtils.isEmpty(input)) input = "0";
            BigDecimal temp = new BigDecimal(input).multiply(new BigDecimal(convertInfo.buy.rate));
            // Rounds down to three decimals, so the displayed payable never exceeds the exact
            // product.
            temp = temp.setScale(3, RoundingMode.FLOOR);
            binding.tvPayable.setText(temp.toString());
            binding.tvPayable.setTextColor(getResources().getColor(R.color.color_151515));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    /**
     * Converts the entered CNY amount into the coin quantity received, e.g. "100" at rate "7.12"
     * gives 14.044.
     */
    public TextWatcher cnyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = s.toString();
            if (TextUtils.isEmpty(input)) input = "0";
            // The scale must be given to divide, because most rates give a non-terminating
            // quotient, which BigDecimal would reject without one.
            BigDecimal temp = new BigDecimal(input).divide(new BigDecimal(convertInfo.buy.rate), 3, RoundingMode.FLOOR);
            binding.tvReceive.setText(temp.toString());
            binding.tvReceive.setTextColor(getResources().getColor(R.color.color_151515));
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ConvertBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        initView();
        initData();
    }

    private void initData() {
        // Payment-account choices come back from the dialog under this key, so the listener is
        // bound to this activity's lifecycle before any dialog is shown.
        getSupportFragmentManager().setFragmentResultListener("request_key_payment", this, this::onPaymentResult);

        loadConvertInfo();
    }

    /**
     * The label format depends on pay_rec_id: "1" shows bank name with card, "2" shows type name
     * with card, and anything else shows type name with account name.
     */
    public final void onPaymentResult(String requestKey, Bundle bundle) {
        if ("request_key_payment".equals(requestKey)) {
            paymentInfo = bundle.getParcelable("payment");
            if ("1".equals(paymentInfo.pay_rec_id)) {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, paymentInfo.bank_name, paymentInfo.card));
            } else if ("2".equals(paymentInfo.pay_rec_id)) {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, paymentInfo.type_name, paymentInfo.card));
            } else {
                binding.tvPaymentAccount.setText(getString(R.string.select_payment_method_placeholder, paymentInfo.type_name, paymentInfo.name));
            }
        }
    }

    /**
     * Fetches exchange info once at startup, and only a successful errcode of 0 stores it and
     * fills the views.
     */
    public final void loadConvertInfo() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();

                ErrorHandler.getInstance()
                        .showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                BaseResponse<ConvertInfoResp> resp = JSON.parseObject(response,
                        new com.alibaba.fastjson.TypeReference<BaseResponse<ConvertInfoResp>>() {
                        });
                // A non-zero errcode leaves convertInfo null, so validateAndBuy later returns
                // without doing anything.
                if (resp.errcode == 0) {
                    convertInfo = resp.data;
                    populateViews();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * Runs only after convertInfo is set, so the text watchers, which read convertInfo.buy.rate,
     * are attached only once a rate exists.
     */
    private void populateViews() {
        binding.tvRate.setText(getString(R.string.convert_buy_rate, convertInfo.buy.rate));
        // The decimal filter limits what reaches the watchers, since they parse the text with
        // BigDecimal on every change.
        binding.etBuyNumber.setFilters(new InputFilter[]{new DecimalInputFilter()});
        binding.etBuyNumber.addTextChangedListener(usdtWatcher);
        binding.tvBuyNumberLimit.setText(getString(R.string.convert_limit_usdt,
                convertInfo.buy.min_amount, convertInfo.buy.max_amount));

        binding.etBuyAmount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        binding.etBuyAmount.addTextChangedListener(cnyWatcher);
        binding.tvBuyAmountLimit.setText(getString(R.string.convert_limit_amount,
                convertInfo.buy.min_cny_amount, convertInfo.buy.max_cny_amount));

        binding.tvBalance.setText(getString(R.string.convert_balance, convertInfo.balance));

        // The account picker becomes clickable only after data loads, so it cannot open before the
        // first fetch succeeds.
        binding.tvPaymentAccount.setOnClickListener(this::onPaymentAccountClick);
    }

    public final void onPaymentAccountClick(View view) {
        showPaymentSelector();
    }

    /**
     * Fetches the exchange info again before opening the picker, so the listed payment accounts
     * and tips reflect the server's current data. It also overwrites convertInfo.
     */
    private void showPaymentSelector() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "exchange/data/info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();

                ErrorHandler.getInstance()
                        .showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                BaseResponse<ConvertInfoResp> resp = JSON.parseObject(response,
                        new com.alibaba.fastjson.TypeReference<BaseResponse<ConvertInfoResp>>() {
                        });
                if (resp.errcode == 0) {
                    convertInfo = resp.data;

                    // Copies the pay list into a new ArrayList for the dialog's factory, and the
                    // chosen entry returns through onPaymentResult.
                    PaymentSelectDialog dialog = PaymentSelectDialog.newInstanceWithTips(new ArrayList<>(convertInfo.buy.pay),
                            convertInfo.buy.pay_tips);
                    dialog.show(getSupportFragmentManager(), "SelectPaymentDialog");
                } else {
                    // Unlike loadConvertInfo, a server error here only shows the message in a
                    // toast.
                    Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void initView() {
        // Tab position selects which input row is visible, and the hidden field keeps its text but
        // is ignored at validation.
        binding.tlBuyType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    buyMode = modeCoin;
                    binding.llBuyNumber.setVisibility(View.VISIBLE);
                    binding.llBuyAmount.setVisibility(View.GONE);
                } else if (modeCoin == position) {
                    buyMode = modeCny;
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

        // The two radio buttons are handled separately, and each one shows its own detail row and
        // hides the other's.
        binding.rbPaymentBalance.setOnCheckedChangeListener((compoundButton, isChecked) -> onPayWalletChecked(compoundButton, isChecked));

        binding.rbPaymentOther.setOnCheckedChangeListener((compoundButton, isChecked) -> onPayOtherChecked(compoundButton, isChecked));

        binding.btnBuy.setOnClickListener(this::onConfirmClick);
    }

    private void onPayWalletChecked(CompoundButton compoundButton, boolean isChecked) {
        // When the server reports this method as unavailable, a toast is shown whatever the
        // checked state is.
        if (convertInfo != null && convertInfo.buy.wallet_pay == 0) {
            Toast.makeText(ConvertBuyActivity.this, "支付方式未开放", Toast.LENGTH_SHORT).show();
        }
        // Checking takes effect only if info is loaded and wallet_pay is 1, and otherwise the
        // button is forced back to unchecked.
        if (isChecked && convertInfo != null && convertInfo.buy.wallet_pay == 1) {
            payMethod = payWallet;
            binding.llPaymentBalance.setVisibility(View.VISIBLE);
            binding.llPaymentOther.setVisibility(View.GONE);
        } else {
            binding.llPaymentBalance.setVisibility(View.GONE);
            // Setting false on a button that is already unchecked does not fire the listener
            // again, so the unchecked path does not loop.
            binding.rbPaymentBalance.setChecked(false);
        }
    }

    private void onPayOtherChecked(CompoundButton compoundButton, boolean isChecked) {
        if (convertInfo != null && convertInfo.buy.other_pay == 0) {
            Toast.makeText(ConvertBuyActivity.this, "支付方式未开放", Toast.LENGTH_SHORT).show();
        }
        // Same gate as the wallet button, using other_pay. Success records payOther and shows the
        // account row.
        if (isChecked && convertInfo != null && convertInfo.buy.other_pay == 1) {
            payMethod = payOther;
            binding.llPaymentBalance.setVisibility(View.GONE);
            binding.llPaymentOther.setVisibility(View.VISIBLE);
        } else {
            binding.llPaymentOther.setVisibility(View.GONE);
            binding.rbPaymentOther.setChecked(false);
        }
    }

    private void onConfirmClick(View view) {
        validateAndBuy();
    }

    /**
     * Checks run in order: input present, input within the mode's min/max, a payment method
     * chosen, then the method's own needs. The first failure shows a toast and stops.
     */
    public final void validateAndBuy() {
        if (convertInfo == null) {
            return;
        }
        if (buyMode == modeCoin) {
            amount = binding.etBuyNumber.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(ConvertBuyActivity.this, "请输入购买金额/数量", Toast.LENGTH_SHORT).show();
                return;
            }
            // The limits are server strings compared as doubles, and the bounds are inclusive, so
            // an amount equal to min or max passes.
            if (Double.parseDouble(amount) < Double.parseDouble(convertInfo.buy.min_amount) ||
                    Double.parseDouble(amount) > Double.parseDouble(convertInfo.buy.max_amount)) {
                Toast.makeText(ConvertBuyActivity.this, "超过购买范围", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (buyMode == modeCny) {
            amount = binding.etBuyAmount.getText().toString();
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(ConvertBuyActivity.this, "请输入购买金额/数量", Toast.LENGTH_SHORT).show();
                return;
            }
            if (Double.parseDouble(amount) < Double.parseDouble(convertInfo.buy.min_cny_amount) ||
                    Double.parseDouble(amount) > Double.parseDouble(convertInfo.buy.max_cny_amount)) {
                Toast.makeText(ConvertBuyActivity.this, "超过购买范围", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // payMethod stays -1 until a radio button has been accepted at least once.
        if (payMethod == -1) {
            Toast.makeText(ConvertBuyActivity.this, "请选择支付方式", Toast.LENGTH_SHORT).show();
            return;
        } else if (payMethod == payWallet) {
            String payPassword = binding.etPaymentPassword.getText().toString();
            if (TextUtils.isEmpty(payPassword)) {
                Toast.makeText(ConvertBuyActivity.this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The amount payable (a quantity times the rate, or the CNY amount) is compared
            // against balance.
            if (Double.parseDouble(amount) * (buyMode == modeCoin ? Double.parseDouble(convertInfo.buy.rate) : 1) > Double.parseDouble(convertInfo.balance)) {
                Toast.makeText(ConvertBuyActivity.this, "超过账户余额", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (payMethod == payOther) {
            // The other-account path needs a selection from the picker, because createBuyOrder
            // reads paymentInfo.id.
            if (paymentInfo == null) {
                Toast.makeText(ConvertBuyActivity.this, getString(R.string.please_select_payment_account), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Submit buy order
        createBuyOrder();
    }

    /**
     * Builds the JSON body from the state that validateAndBuy just checked, so it should be called
     * only after validation passes.
     */
    private void createBuyOrder() {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "exchange/buy/create";
        Map<String, Object> params = new HashMap<>();
        // coin_type is always sent as "1", and buy_type carries buyMode, either 1 or 2.
        params.put("coin_type", "1");
        params.put("buy_type", buyMode);
        params.put("amount", amount);
        if (payMethod == payWallet) {
            // For wallet pay, user_pay_id carries payWallet's value 0 along with the password,
            // instead of an account id.
            params.put("user_pay_id", payMethod);
            params.put("pay_password", binding.etPaymentPassword.getText().toString());
        } else if (payMethod == payOther) {
            params.put("user_pay_id", paymentInfo.id);
        }

        // The body is serialized with fastjson, while the reply below is parsed with Gson into a
        // generic JsonObject.
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();

                        ErrorHandler.getInstance()
                                .showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        Gson gson = new Gson();
                        BaseResponse<JsonObject> resp = gson.fromJson(response,
                                new TypeToken<BaseResponse<JsonObject>>() {
                                }.getType());

                        if (resp.errcode == 0) {
                            JsonObject data = resp.data;
                            // A successful reply must contain data.order_num, which identifies the
                            // order for the detail screen.
                            String orderNumber = data.get("order_num").getAsString();
                            // 进入订单详情页
                            startActivity(ConvertBuyDetailActivity.createIntent(mContext, orderNumber));
                            // Finishing here removes the buy form from the back stack once the
                            // order exists.
                            finish();

                        } else {
                            // Server-side rejections appear in a dialog with a single button, and
                            // the form stays open for another try.
                            new ConfirmDialog(mContext, "", resp.errmsg, "", "确定").show();
                        }
                    }
                });
    }

    /**
     * Replaces the default action bar title with the custom title view, and sets a white toolbar
     * and status bar with light-mode status icons.
     */
    private void setupToolbar() {
        ToolbarBinding tb = binding.toolbar;
        setSupportActionBar(tb.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.setLightMode(this);
        tb.toolbar.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        tb.toolbar.setNavigationIcon(R.drawable.ic_close_convert);
        tb.toolbarTitle.setText(R.string.buy_usdt);
        tb.toolbarTitle.setTextSize(18f);
        tb.toolbarTitle.setTextColor(getResources().getColor(R.color.text_dark_blue));
    }
}
