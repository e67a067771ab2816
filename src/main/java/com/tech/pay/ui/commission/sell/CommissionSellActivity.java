/*
 * Runs the screen for posting a sell order. It loads the seller's limits and options, then lets
 * the user pick payment methods, an amount, splitting, an offline time and any required password
 * or SMS code before submitting. onCreate wires every listener before loadSellInfo fetches the
 * data that bindSellInfo renders into the views. Choices made in bottom sheets come back through
 * fragment result listeners and are kept in fields such as paymentMethods, selectedOffline and
 * saleAmount. The confirm button checks those fields, fetches the sale notice if it is not cached
 * yet and shows a confirmation dialog, and only that dialog's confirm result calls submitSale.
 */
package com.tech.pay.ui.commission.sell;

import app.ui.binding.ActivityCommissionSellBinding;

import adapter.FastAmountAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.buy.bean.BuyInfoResp;
import com.tech.pay.ui.commission.sell.bean.PaymentMethodResp;
import com.tech.pay.ui.commission.sell.bean.SellInfoResp;
import com.tech.pay.ui.commission.sellorder.CommissionSellOrderActivity;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentMethodSheet2;

import http.HttpRequestBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

import app.ui.popup.OfflineTimeSheet;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import statusbar.StatusBarHelper;

public class CommissionSellActivity extends WalletSupportActivity {
    public ActivityCommissionSellBinding binding;
    /**
     * Replaced on every payment-method result and read again by submitSale to build the id list,
     * so it stays null until the user picks at least once.
     */
    public ArrayList<PaymentMethodResp> paymentMethods;
    public PaymentMethodSheet2 paymentMethodDialog;
    public ConfirmDialog confirmDialog;
    /**
     * Stays null until loadSellInfo succeeds; updateSplitVisibility and the confirm button test
     * for null and show a reload toast instead of reading it.
     */
    public SellInfoResp sellInfo;
    public String exchangeRateMin;
    public String exchangeRateMax;
    /**
     * True only while the current payment selection contains id "4"; it decides both the
     * validation of the exchange rate field and whether submitSale sends exchange_rate.
     */
    public boolean exchangeRateEnabled;
    /**
     * Cached after the first successful loadSaleNotice, so later confirm taps skip the request and
     * go straight to the dialog.
     */
    public String saleNotice;
    public ArrayList<BuyInfoResp.OfflineList> offlineList = new ArrayList<>();
    public BuyInfoResp.OfflineList selectedOffline;
    /**
     * Holds only the preset amount picked from the fast amount list; the custom-entry mode reads
     * the text field instead.
     */
    public String saleAmount;
    public FastAmountAdapter fastAmountAdapter = new FastAmountAdapter();

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    // Payment method 4 requires a USDT exchange rate to be entered.
    public static boolean isPaymentMethodIdFour(PaymentMethodResp paymentMethodResp) {
        return "4".equals(paymentMethodResp.id);
    }

    private void onPaymentMethodsSelected(String str, Bundle bundle) {
        // Each result replaces the whole previous selection rather than adding to it.
        paymentMethods = bundle.getParcelableArrayList("select_payment_method");

        // Joins the names with a full-width comma, so picking methods named A and B shows "A，B";
        // an empty list leaves the field empty, and the confirm button treats that as nothing
        // selected.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paymentMethods.size(); ++i) {
            if (i == 0) {
                sb = new StringBuilder(paymentMethods.get(i).name);
            } else {
                sb.append("，");
                sb.append(paymentMethods.get(i).name);
            }
        }

        binding.paymentMethodInput.setText(sb.toString());

        PaymentMethodResp paymentMethodResp = null;

        // Streams need API level 24, so older devices use the plain loop, which finds the same
        // first match as the stream.
        if (Build.VERSION.SDK_INT < 24) {
            for (PaymentMethodResp paymentMethodResp1 : paymentMethods) {
                if ("4".equals(paymentMethodResp1.id)) {
                    paymentMethodResp = paymentMethodResp1;
                    break;
                }
            }
        } else {
            paymentMethodResp = paymentMethods.stream().filter(CommissionSellActivity::isPaymentMethodIdFour).findAny().orElse(null);
        }

        if (paymentMethodResp != null) {
            // The allowed rate range is taken from the matching method and shown as a hint; the
            // confirm button does not check the entered rate against it, only that it is not
            // empty.
            exchangeRateEnabled = true;

            exchangeRateMin = paymentMethodResp.exchange_rate_min;
            exchangeRateMax = paymentMethodResp.exchange_rate_max;
            binding.exchangeRateRange.setText(String.format("汇率范围：%s-%s", exchangeRateMin, exchangeRateMax));

            binding.usdtExchangeRateLayout.setVisibility(View.VISIBLE);
        } else {
            exchangeRateEnabled = false;

            binding.usdtExchangeRateLayout.setVisibility(View.GONE);
        }
    }

    // Allows at most two decimal places and fewer than 10 characters; a leading dot becomes "0.".
    public static CharSequence filterAmountInput(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        // A dot typed into an empty field becomes "0.", so the field never starts with a bare dot.
        if (".".equals(charSequence) && spanned.toString().length() == 0) {
            return "0.";
        }

        // The check looks at the existing text from the dot on, not at the cursor position: with
        // "12.34" the slice ".34" has length 3, so any further insert is rejected by returning "".
        if (spanned.toString().contains(".")) {
            int indexOf = spanned.toString().indexOf(".");
            String substring = spanned.toString().substring(indexOf);

            if (substring.length() == 3) {
                return "";
            }
        }

        if (spanned.toString().length() >= 10) {
            return "";
        }

        // Returning null tells the InputFilter to accept the typed text unchanged.
        return null;
    }

    private void bindSellInfo() {
        binding.allowSaleAmount.setText(sellInfo.allowsale_amount);
        binding.automaticOfflinePrompt.setText(sellInfo.online_tips);

        // The notice is only shown when present and is never hidden again here.
        if (!TextUtils.isEmpty(sellInfo.sale_limit_notice)) {
            binding.saleLimitNotice.setText(sellInfo.sale_limit_notice);
            binding.saleLimitNotice.setVisibility(View.VISIBLE);
        }

        binding.sellQuantityLimit.setText(sellInfo.sale_limit_txt);

        // The max button copies allowsale_amount into the quantity field, which also re-runs the
        // split check through the text watcher.
        binding.sellQuantityMax.setOnClickListener(this::fillSaleAmount);
        binding.buyAmountMin.setText(String.format("出售数量超过 %s 可设置", sellInfo.sale_split_min));

        binding.passwordPayLayout.setVisibility(sellInfo.sale_pay_pwd ? View.VISIBLE : View.GONE);
        binding.captchaLayout.setVisibility(sellInfo.sale_mobile_code ? View.VISIBLE : View.GONE);

        // These listeners are attached before the setChecked calls below, so the initial check
        // already switches between the preset list and the custom field.
        binding.selectSaleAmountRadio.setOnCheckedChangeListener(this::onFastAmountChecked);
        binding.enterSaleAmountRadio.setOnCheckedChangeListener(this::onCustomAmountChecked);

        // A tab with is_chose "1" configures the preset radio and feeds its list to the adapter; a
        // tab with "0" configures the custom entry radio; other values are ignored.
        for (SellInfoResp.SaleFastAmountTab saleFastAmountTab : sellInfo.sale_fast_amount_tab) {
            if ("1".equals(saleFastAmountTab.is_chose)) {
                binding.selectSaleAmountRadio.setText(saleFastAmountTab.text);
                binding.selectSaleAmountRadio.setVisibility(View.VISIBLE);

                binding.recyclerView.setAdapter(fastAmountAdapter);
                // The list comes from the chosen tab.
                fastAmountAdapter.setData(saleFastAmountTab.list);
                fastAmountAdapter.setOnItemClickListener(this::onFastAmountSelected);
            }

            if ("0".equals(saleFastAmountTab.is_chose)) {
                binding.enterSaleAmountRadio.setText(saleFastAmountTab.text);
                binding.enterSaleAmountRadio.setVisibility(View.VISIBLE);
            }
        }

        // If no preset tab turned the preset radio visible, custom entry is selected; otherwise
        // the preset mode is.
        if (View.GONE == binding.selectSaleAmountRadio.getVisibility()) {
            binding.enterSaleAmountRadio.setChecked(true);
        } else {
            binding.selectSaleAmountRadio.setChecked(true);
        }
    }

    private void initData() {
        loadSellInfo();
    }

    private void updateSplitVisibility(String str, boolean isSplit) {
        int visible;

        // Guards against the sell info request having failed while the screen stayed open.
        if (sellInfo == null) {
            Toast.makeText(this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
            return;
        }

        // The minimum-buy field only appears when splitting is on and the amount reaches
        // sale_split_min; with sale_split_min "100", "150" plus split shows it, while "50" or
        // split off hides it, as does an empty amount.
        if (!TextUtils.isEmpty(str) && Double.parseDouble(str) >= Double.parseDouble(sellInfo.sale_split_min)) {
            visible = isSplit ? View.VISIBLE : View.GONE;
        } else {
            visible = View.GONE;
        }
        binding.buyAmountMinLayout.setVisibility(visible);
    }

    private void initView() {
        // Results from the payment method sheet and the offline time sheet come back under these
        // keys and land in the matching handlers.
        getSupportFragmentManager().setFragmentResultListener("request_payment_method", this, this::onPaymentMethodsSelected);

        getSupportFragmentManager().setFragmentResultListener("select_offline_time_back", this, this::onOfflineTimeSelected);

        binding.sellQuantityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is skipped because Double.parseDouble would throw on it.
                if (!".".contentEquals(s)) {
                    updateSplitVisibility(s.toString(), binding.splitRadio.isChecked());
                }
            }
        });

        binding.usdtExchangeRateInput.setFilters(new InputFilter[]{(charSequence, start, end, spanned, dstart, dend) -> filterAmountInput(charSequence, start, end, spanned, dstart, dend)});

        // If the sheet is still attached its onStart is called again; otherwise the methods are
        // fetched and a new sheet is built.
        binding.paymentMethodInput.setOnClickListener(v -> {
            if (paymentMethodDialog != null && paymentMethodDialog.isAdded()) {
                paymentMethodDialog.onStart();
            } else {
                loadPaymentMethods();
            }
        });

        // The sheet is built from offlineList at tap time, so it reflects whatever loadSellInfo
        // last stored.
        binding.automaticOfflineInput.setOnClickListener(v -> OfflineTimeSheet.newInstance(offlineList).show(getSupportFragmentManager().beginTransaction(), "dialog"));

        // Set before the split listener is attached, so this initial check triggers no split
        // callback.
        binding.notSplitRadio.setChecked(true);
        binding.splitRadio.setOnCheckedChangeListener(this::onSplitChecked);

        // The checks run in order and stop at the first failure with a toast; only when all pass
        // does the flow move on to the notice and dialog.
        binding.confirmButton.setOnClickListener(v -> {
            if (sellInfo == null) {
                Toast.makeText(this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.paymentMethodInput.getText().toString())) {
                Toast.makeText(this, "未选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.selectSaleAmountRadio.isChecked() && TextUtils.isEmpty(saleAmount)) {
                Toast.makeText(this, "未选择出售金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.enterSaleAmountRadio.isChecked() && (TextUtils.isEmpty(binding.sellQuantityInput.getText().toString()) || ".".equals(binding.sellQuantityInput.getText().toString()))) {
                Toast.makeText(this, "未填写出售个数", Toast.LENGTH_SHORT).show();
                return;
            }
            // The custom amount must lie within sale_limit_min and sale_limit_max inclusive; with
            // a min of "10" and a max of "1000", an input of "5" or "1001" is rejected.
            if (binding.enterSaleAmountRadio.isChecked() && (Double.parseDouble(binding.sellQuantityInput.getText().toString()) > Double.parseDouble(sellInfo.sale_limit_max) || Double.parseDouble(binding.sellQuantityInput.getText().toString()) < Double.parseDouble(sellInfo.sale_limit_min))) {
                Toast.makeText(this, "超出出售金额范围", Toast.LENGTH_SHORT).show();
                return;
            }
            if (exchangeRateEnabled && TextUtils.isEmpty(binding.usdtExchangeRateInput.getText().toString())) {
                Toast.makeText(this, "未输入USDT单价汇率", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sellInfo.sale_pay_pwd && TextUtils.isEmpty(binding.passwordPayInput.getText().toString())) {
                Toast.makeText(this, "未填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sellInfo.sale_mobile_code && TextUtils.isEmpty(binding.captchaInput.getText().toString())) {
                Toast.makeText(this, "未填写短信验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedOffline == null) {
                Toast.makeText(this, "未选择下线时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // Both paths end in showConfirmDialog; the network path only reaches it after the
            // notice has loaded.
            if (TextUtils.isEmpty(saleNotice)) {
                loadSaleNotice();
            } else {
                showConfirmDialog();
            }
        });
        binding.captchaButton.setOnClickListener(v -> sendCaptcha());
    }

    private void loadPaymentMethods() {
        startLoadingAnim();
        final String url = ApiConfig.apiAddress + "member/payment-received/sale-pr-type";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exc, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exc.getMessage());
            }

            @Override
            public void onResponse(String json, int id) {
                cancelLoadingAnim();
                Type type = new TypeToken<BaseResponse<ArrayList<PaymentMethodResp>>>() {
                }.getType();
                BaseResponse<ArrayList<PaymentMethodResp>> checkEmailResp = new Gson().fromJson(json, type);
                // A new sheet is created for each successful fetch and replaces the field.
                if (checkEmailResp.errcode == 0) {
                    // Stops here, without showing the sheet, if the activity is destroyed or its state
                    // is saved.
                    if (isDestroyed() || getSupportFragmentManager().isStateSaved()) {
                        return;
                    }
                    paymentMethodDialog = PaymentMethodSheet2.newInstance(checkEmailResp.data);
                    paymentMethodDialog.showNow(getSupportFragmentManager(), paymentMethodDialog.getTag());
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, checkEmailResp.errcode, checkEmailResp.errmsg);
                }
            }
        });
    }

    private void loadSellInfo() {
        startLoadingAnim();
        final String url = ApiConfig.apiAddress + "business/sale-order/my-sale-info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exc, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exc.getMessage());
                finish();
            }

            @Override
            public void onResponse(String json, int id) {
                cancelLoadingAnim();
                // This response is parsed with fastjson, while the other requests use Gson.
                final BaseResponse<SellInfoResp> checkEmailResp = JSON.parseObject(json, new TypeReference<BaseResponse<SellInfoResp>>() {
                });
                if (checkEmailResp.errcode == 0) {
                    sellInfo = checkEmailResp.data;
                    // offlineList is replaced by the server list, so later offline sheets use it.
                    offlineList = sellInfo.offline_list;

                    bindSellInfo();
                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, checkEmailResp.errcode, checkEmailResp.errmsg);

                    // Any other error code closes the screen, but 14499 keeps it open with
                    // sellInfo still null, so later actions only show the reload toast.
                    if (checkEmailResp.errcode != 14499) {
                        finish();
                    }
                }
            }
        });
    }

    public final void sendCaptcha() {
        final String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        // The request body is an empty JSON object.
        Map<String, String> params = new HashMap<>();
        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exc, int id) {
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exc.getMessage());
            }

            @Override
            public void onResponse(String json, int id) {
                cancelLoadingAnim();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse checkEmailResp = new Gson().fromJson(json, type);
                // Only a success code starts the resend countdown.
                if (checkEmailResp.errcode == 0) {
                    captchaCountdown();
                }
                ErrorHandler.getInstance().showErrorDialog(mContext, checkEmailResp.errcode, checkEmailResp.errmsg);
            }
        });
    }

    public final void onOfflineTimeSelected(String str, Bundle bundle) {
        if ("select_offline_time_back".equals(str)) {
            // The confirm button requires this selection before it goes on.
            selectedOffline = bundle.getParcelable("select_offline");
            binding.automaticOfflineInput.setText(selectedOffline.text);
        }
    }

    /**
     * Kept so onDestroy can cancel it and stop ticks from touching the views after the activity is
     * gone.
     */
    private CountDownTimer captchaTimer;

    @Override
    protected void onDestroy() {
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    public final void captchaCountdown() {
        // The button stays disabled for the whole countdown, which blocks repeated sends.
        binding.captchaButton.setEnabled(false);
        captchaTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining seconds are truncated, so 59,400 ms left shows as 59.
                binding.captchaButton.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                binding.captchaButton.setEnabled(true);
                binding.captchaButton.setText("获取验证码");
            }
        }.start();
    }

    public final void onSplitChecked(CompoundButton compoundButton, boolean isSplit) {
        String s = binding.sellQuantityInput.getText().toString();

        // The amount checked against sale_split_min comes from whichever mode is active: the
        // picked preset or the typed quantity.
        if (binding.selectSaleAmountRadio.isChecked()) {
            updateSplitVisibility(saleAmount, isSplit);
        } else {
            updateSplitVisibility(s, isSplit);
        }
    }

    public final void onFastAmountChecked(CompoundButton compoundButton, boolean isSelected) {
        // This handler and the custom-amount one both fire when the radio group switches, and they
        // set the same two views to matching states.
        binding.recyclerView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        binding.enterSaleAmountLayout.setVisibility(!isSelected ? View.VISIBLE : View.GONE);
    }

    public final void onCustomAmountChecked(CompoundButton compoundButton, boolean isSelected) {
        binding.recyclerView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        binding.enterSaleAmountLayout.setVisibility(!isSelected ? View.GONE : View.VISIBLE);
    }

    public final void onFastAmountSelected(String s, int i, int i1) {
        // The two int arguments are ignored; only the amount string is kept.
        saleAmount = s;
        updateSplitVisibility(s, binding.splitRadio.isChecked());
    }

    public final void fillSaleAmount(View view) {
        binding.sellQuantityInput.setText(sellInfo.allowsale_amount);
    }

    public final void onConfirmDialogResult(int i) {
        // Only a result of 1 from the confirm dialog submits; any other value does nothing.
        if (1 == i) {
            submitSale();
        }
    }

    public final void loadSaleNotice() {
        startLoadingAnim();
        final String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, String> params = new HashMap<>();
        // Asks the config endpoint for the entry with code "salenotice" and reads the text from
        // the salenotice field of data.
        params.put("code", "salenotice");
        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exc, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exc.getMessage());
            }

            @Override
            public void onResponse(String json, int id) {
                cancelLoadingAnim();
                JSONObject jsonObject = JSON.parseObject(json);
                int errcode = jsonObject.getIntValue("errcode");
                if (errcode == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    saleNotice = data.getString("salenotice");

                    showConfirmDialog();
                } else {
                    String errmsg = jsonObject.getString("errmsg");
                    Toast.makeText(getBaseContext(), errmsg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public final void submitSale() {
        startLoadingAnim();
        // Ids are parsed with Integer.decode, so "4" becomes 4; an id that is not a number would
        // throw here before the request is sent.
        final ArrayList<Integer> salePrIds = new ArrayList<>();

        if (paymentMethods != null && !paymentMethods.isEmpty()) {
            for (PaymentMethodResp paymentMethodResp : paymentMethods) {
                Integer decode = Integer.decode(paymentMethodResp.id);
                salePrIds.add(decode);
            }
        }

        final String url = ApiConfig.apiAddress + "business/sale-order/sale";
        Map<String, Object> params = new HashMap<>();
        params.put("sale_prid", salePrIds);

        // The amount source matches the mode the confirm button validated: the preset value or the
        // typed quantity.
        if (binding.selectSaleAmountRadio.isChecked()) {
            params.put("sale_amount", saleAmount);
        } else {
            params.put("sale_amount", binding.sellQuantityInput.getText().toString());
        }

        params.put("remark", "");
        // is_split is sent as 1 only when the checked button in the split group is the split
        // option, and 0 otherwise.
        params.put("is_split", binding.splitGroup.getCheckedRadioButtonId() == com.qn.app.wallet.R.id.rb_split ? 1 : 0);

        if (exchangeRateEnabled) {
            params.put("exchange_rate", binding.usdtExchangeRateInput.getText().toString());
        }

        // buy_limit is always sent, even when its field is hidden, in which case it carries
        // whatever text the field holds.
        params.put("buy_limit", binding.buyAmountMinInput.getText().toString());

        if (sellInfo.sale_pay_pwd) {
            params.put("pay_password", binding.passwordPayInput.getText().toString());
        }

        if (sellInfo.sale_mobile_code) {
            params.put("mobile_code", binding.captchaInput.getText().toString());
        }
        // Falls back to 0 when no offline time is set, though the confirm button already requires
        // one.
        params.put("offline_space", selectedOffline != null ? selectedOffline.offline_space : 0);

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception exc, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, exc.getMessage());
            }

            @Override
            public void onResponse(String json, int id) {
                cancelLoadingAnim();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse checkEmailResp = new Gson().fromJson(json, type);

                // On success the order list screen opens and this screen closes; on failure the
                // server message is shown in a dialog and all input is kept.
                if (checkEmailResp.errcode == 0) {
                    startActivity(new Intent(mContext, CommissionSellOrderActivity.class));
                    finish();
                } else {
                    new ChoiceDialog(CommissionSellActivity.this, checkEmailResp.errmsg, "", "确定").show();
                }
            }
        });
    }

    public final void showConfirmDialog() {
        // The dialog is created once with the notice cached at that moment and reused on later
        // taps; the isShowing check keeps a second tap from showing it twice.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this, saleNotice, "取消", "确认出售");
            confirmDialog.setListener(this::onConfirmDialogResult);
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommissionSellBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setupActionBar();

        // Listeners are registered before initData starts the request, so bindSellInfo finds the
        // views already wired when the response arrives.
        initView();
        initData();
    }
}
