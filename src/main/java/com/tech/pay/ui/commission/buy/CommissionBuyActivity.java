/*
 * Runs a buy-order form: it loads the user's buy limits and options from the server, lets the user
 * pick an amount, payment accounts, an offline time and a split option, checks the input, and
 * posts the order. onCreate binds the layout, then initView wires the listeners, then loadBuyInfo
 * fetches the data; most handlers wait until that data is stored in buyInfo and show a toast
 * before then. Payment accounts and the offline time come back from bottom sheets as fragment
 * results and are kept in fields. Pressing confirm runs the checks, loads the buy notice once if
 * it is still empty, shows the confirm dialog, and only a confirm choice of 1 calls submitBuy.
 */
package com.tech.pay.ui.commission.buy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import adapter.FastAmountAdapter;

import callback.StringCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.commission.buy.bean.BuyInfoResp;
import com.tech.pay.ui.commission.buyorder.CommissionBuyOrderActivity;
import com.tech.pay.ui.trading.buy.bean.MyPaymentInfoListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import app.ui.binding.CommissionBuyBinding;

import app.ui.dialog.ChoiceDialog;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.PaymentMethodSheet;

import http.HttpRequestBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import app.ui.popup.OfflineTimeSheet;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;

import statusbar.StatusBarHelper;

public class CommissionBuyActivity extends WalletSupportActivity {
    public CommissionBuyBinding binding;
    public BuyInfoResp buyInfo;
    /**
     * Starts empty and is replaced by the server's offline_list in loadBuyInfo, so the offline
     * time sheet shows no choices until that load succeeds.
     */
    public ArrayList<BuyInfoResp.OfflineList> offlineList = new ArrayList<>();
    /**
     * Set in onPaymentAccountsResult; when true, the USDT rate field is required on confirm and is
     * sent as exchange_rate.
     */
    public boolean exchangeRateEnabled;
    public String exchangeRateMin;
    public String exchangeRateMax;
    /**
     * Amount picked in the quick-amount list; it stays null until an item is tapped, which the
     * confirm check treats as not chosen.
     */
    public String fastBuyAmount;
    /**
     * Buy notice text from the config endpoint, shown in the confirm dialog; while it is empty,
     * confirm loads it first.
     */
    public String notice;
    public ConfirmDialog buyConfirmDialog;
    public PaymentMethodSheet paymentAccountDialog;
    public BuyInfoResp.OfflineList selectedOffline;
    public List<PaymentAccountResp> paymentAccounts;
    public FastAmountAdapter fastAmountAdapter = new FastAmountAdapter();

    /**
     * Keeps the rate field to at most two decimals and under ten characters. Returning null keeps
     * the typed text and returning "" drops it. All checks look at the existing text dest, not the
     * insert position: with "12.34" the part from the dot is ".34", length 3, so any further key
     * is refused; with nine characters already typed, a tenth is refused.
     */
    public static CharSequence filterDecimalInput(CharSequence source, int sourceStart, int sourceEnd, Spanned dest, int destStart, int destEnd) {
        // 如果用户尝试输入点号，并且当前内容为空，自动补零
        if (".".equals(source) && dest.toString().length() == 0) {
            // A dot typed into an empty field becomes "0.", so the value never starts with a bare
            // dot.
            return "0.";
        }

        // 检查当前内容是否已经包含点号
        if (dest.toString().contains(".")) {
            int dotIndex = dest.toString().indexOf(".");
            // 已有两位小数时不再接受输入
            if (dest.toString().substring(dotIndex).length() == 3) {
                return "";
            }
        }

        // 检查整个输入的总长度
        if (dest.toString().length() >= 10) {
            return "";
        }

        // 如果没有问题，则返回null允许原始输入
        return null; // 允许原始输入
    }


    /**
     * 初始化View
     */
    private void initView() {
        // Both sheets report back through the fragment manager under these keys, so the results
        // still reach this activity after the sheets close.
        getSupportFragmentManager().setFragmentResultListener("request_payment_account", this, (s, bundle) -> onPaymentAccountsResult(s, bundle));
        getSupportFragmentManager().setFragmentResultListener("select_offline_time_back", this, (s, bundle) -> onOfflineTimeResult(s, bundle));

        binding.etBuyQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text that is only "." is skipped because Double.parseDouble(".") throws; an
                // empty string is handled inside updateSplitVisibility.
                if (!".".contentEquals(s)) {
                    updateSplitVisibility(s.toString(), binding.rbSplit.isChecked());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 购买个数最大
        binding.tvBuyQuantityMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buyInfo == null) {
                    Toast.makeText(CommissionBuyActivity.this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Fills in the server's upper limit as the quantity, and that also fires the text
                // watcher above.
                binding.etBuyQuantity.setText(buyInfo.buy_limit_max);
            }
        });

        // 过滤usdt输入框
        binding.etUsdtExchangeRate.setFilters(new InputFilter[]{(source, sourceStart, sourceEnd, dest, destStart, destEnd) -> {
            return filterDecimalInput(source, sourceStart, sourceEnd, dest, destStart, destEnd);
        }});

        // 选择付款方式
        binding.etPaymentMethod.setOnClickListener(v -> {
            // If the sheet is already attached, calling onStart on it again is used instead of
            // loading the accounts a second time; otherwise the list is fetched and a new sheet is
            // built.
            if (paymentAccountDialog != null && paymentAccountDialog.isAdded()) {
                paymentAccountDialog.onStart();
            } else {
                loadMyPayments();
            }
        });

        // 自动下线时间
        binding.etAutomaticOffline.setOnClickListener(v -> {
            // A new sheet is made on each tap with the current offlineList; the choice comes back
            // as a select_offline_time_back result.
            OfflineTimeSheet offlineTimeSheet = OfflineTimeSheet.newInstance(offlineList);
            offlineTimeSheet.show(getSupportFragmentManager().beginTransaction(), "dialog");
        });

        // 选中/拆分
        binding.rbNotSplit.setChecked(true);
        binding.rbSplit.setOnCheckedChangeListener((buttonView, isChecked) -> onBuyAmountToggled(buttonView, isChecked));

        // 提交购买
        binding.btnConfirm.setOnClickListener(v -> {
            // The checks run in a fixed order and stop at the first failure, so only one toast is
            // shown. buyInfo must be checked first because later checks read its fields.
            if (buyInfo == null) {
                Toast.makeText(this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etPaymentMethod.getText().toString())) {
                Toast.makeText(this, "未选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.rbSelectBuyAmount.isChecked() && TextUtils.isEmpty(fastBuyAmount)) {
                Toast.makeText(this, "未选择购买金额", Toast.LENGTH_SHORT).show();
                return;
            }
            if (binding.rbEnterBuyAmount.isChecked() && (TextUtils.isEmpty(binding.etBuyQuantity.getText().toString()) || ".".equals(binding.etBuyQuantity.getText().toString()))) {
                Toast.makeText(this, "未填写出售个数", Toast.LENGTH_SHORT).show();
                return;
            }
            // The typed quantity must lie within buy_limit_min and buy_limit_max, both ends
            // included. It is only reached after the empty and "." checks above, so parseDouble
            // gets a number string.
            if (binding.rbEnterBuyAmount.isChecked() && (Double.parseDouble(binding.etBuyQuantity.getText().toString()) > Double.parseDouble(buyInfo.buy_limit_max) || Double.parseDouble(binding.etBuyQuantity.getText().toString()) < Double.parseDouble(buyInfo.buy_limit_min))) {
                Toast.makeText(this, "超出出售金额范围", Toast.LENGTH_SHORT).show();
                return;
            }
            if (exchangeRateEnabled && TextUtils.isEmpty(binding.etUsdtExchangeRate.getText().toString())) {
                Toast.makeText(this, "未输入USDT单价汇率", Toast.LENGTH_SHORT).show();
                return;
            }
            if (buyInfo.buy_pay_pwd && TextUtils.isEmpty(binding.etPasswordPay.getText().toString())) {
                Toast.makeText(this, "未填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedOffline == null) {
                Toast.makeText(this, "未选择下线时间", Toast.LENGTH_SHORT).show();
                return;
            }
            // The notice is fetched only once; after it is stored, later taps go straight to the
            // dialog.
            if (TextUtils.isEmpty(notice)) {
                loadBuyNotice();
            } else {
                showConfirmDialog();
            }
        });
    }

    /**
     * Builds the order body from the form and the stored selections, and posts it as JSON. On
     * errcode 0 it opens the buy-order list and closes this screen.
     */
    public final void submitBuy() {
        startLoadingAnim();
        List<Integer> list = new ArrayList<>();
        // Each selected account_id must parse as an integer; with no accounts, pay_ids is sent as
        // an empty list.
        if (paymentAccounts != null && !paymentAccounts.isEmpty()) {
            for (PaymentAccountResp paymentAccountResp : this.paymentAccounts) {
                list.add(Integer.decode(paymentAccountResp.account_id));
            }
        }

        String url = ApiConfig.apiAddress + "business/buy-order/buy";
        Map<String, Object> params = new HashMap<>();
        params.put("pay_ids", list);
        // The amount comes from whichever mode is checked: the picked quick amount or the typed
        // quantity.
        if (binding.rbSelectBuyAmount.isChecked()) {
            params.put("buy_amount", fastBuyAmount);
        } else {
            params.put("buy_amount", binding.etBuyQuantity.getText().toString());
        }
        params.put("remark", "");
        // Sends 1 only when the split button is the checked one in rgIsSplit, otherwise 0.
        params.put("is_split", binding.rgIsSplit.getCheckedRadioButtonId() == R.id.rb_split ? 1 : 0);
        if (exchangeRateEnabled) {
            params.put("exchange_rate", binding.etUsdtExchangeRate.getText().toString());
        }
        // The minimum sale value is always sent, even when its row is hidden.
        params.put("sale_limit", binding.etBuyAmountMin.getText().toString());
        if (buyInfo.buy_pay_pwd) {
            params.put("pay_password", binding.etPasswordPay.getText().toString());
        }
        // The confirm checks already require a chosen offline time; the 0 is only a fallback for a
        // null value.
        params.put("offline_space", selectedOffline != null ? selectedOffline.offline_space : 0);

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse>() {
                }.getType();
                BaseResponse res = gson.fromJson(response, type);
                if (res.errcode == 0) {
                    startActivity(new Intent(mContext, CommissionBuyOrderActivity.class));
                    finish();
                } else if (res.errcode == 14499) {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, res.errcode, res.errmsg);
                } else {
                    new ChoiceDialog(CommissionBuyActivity.this, res.errmsg, "", "确定").show();
                }
            }
        });
    }

    /**
     * Fetches the c2c_buy_notice config text, stores it in notice, and then opens the confirm
     * dialog. On error the dialog is not shown.
     */
    public final void loadBuyNotice() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "config/config/get-by-code";
        Map<String, Object> params = new HashMap<>();
        params.put("code", "c2c_buy_notice");

        HttpRequestBuilder.postString().content(JSON.toJSONString(params)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                JSONObject jsonObject = JSON.parseObject(response);
                if (jsonObject.getIntValue("errcode") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    notice = data.getString("c2c_buy_notice");
                    // 展示confirmDialog
                    showConfirmDialog();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, jsonObject.getIntValue("errcode"), jsonObject.getString("errmsg"));
                }
            }
        });
    }

    /**
     * Shows the minimum-sale row only when split is checked and the amount is at least
     * buy_split_min. Example: with a minimum of "1000", "1500" shows the row and "500" hides it.
     * An empty or null amount always hides it.
     */
    public final void updateSplitVisibility(String amount, boolean isSplitChecked) {
        if (buyInfo == null) {
            Toast.makeText(this, "数据加载失败，请重新进入页面", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) >= Double.parseDouble(buyInfo.buy_split_min)) {
            binding.llBuyAmountMin.setVisibility(isSplitChecked ? View.VISIBLE : View.GONE);
        } else {
            binding.llBuyAmountMin.setVisibility(View.GONE);
        }
    }

    public final void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setTransparent(this);
        addStatusBarView(binding.toolbar);
    }

    /**
     * Takes the accounts chosen in the payment sheet and lists their distinct type names in the
     * field, joined by "，". Example: types A, B, A give "A，B". A type is skipped when it already
     * appears anywhere in that text.
     */
    public final void onPaymentAccountsResult(String s, Bundle bundle) {
        if ("request_payment_account".equals(s)) {
            paymentAccounts = bundle.getParcelableArrayList("select_payment_account");
            StringBuilder accountTypeName = new StringBuilder();
            // With an empty list the label becomes empty and the USDT state is left as it was.
            for (int i = 0; i < paymentAccounts.size(); i++) {
                String accountType = paymentAccounts.get(i).account_type;
                if (i == 0) {
                    accountTypeName = new StringBuilder(accountType);
                } else if (!accountTypeName.toString().contains(accountType)) {
                    accountTypeName.append("，").append(accountType);
                }
            }
            binding.etPaymentMethod.setText(accountTypeName.toString());

            // Accounts are checked in order and the loop stops at the first one with pay_rec_id
            // "4". So the rate row ends visible when any chosen account has that id, and hidden
            // when none does.
            for (PaymentAccountResp paymentAccountResp : paymentAccounts) {
                // 4代表USDT
                if ("4".equals(paymentAccountResp.pay_rec_id)) {
                    exchangeRateEnabled = true;
                    // The rate range comes from buyInfo; before it has loaded, the range is left empty.
                    exchangeRateMin = buyInfo != null ? buyInfo.exchange_rate_min : "";
                    exchangeRateMax = buyInfo != null ? buyInfo.exchange_rate_max : "";
                    binding.tvSupportAddress.setVisibility(View.VISIBLE);
                    // Built from the two range strings, for example "汇率范围：6.5-7.5" when the limits
                    // are 6.5 and 7.5.
                    binding.tvExchangeRateRange.setText(String.format("汇率范围：%s-%s", exchangeRateMin, exchangeRateMax));
                    binding.llUsdtExchangeRate.setVisibility(View.VISIBLE);
                    break;
                } else {
                    exchangeRateEnabled = false;
                    binding.tvSupportAddress.setVisibility(View.GONE);
                    binding.llUsdtExchangeRate.setVisibility(View.GONE);
                }
            }
        }
    }

    public final void onOfflineTimeResult(String s, Bundle bundle) {
        if ("select_offline_time_back".equals(s)) {
            // This value also feeds offline_space in submitBuy.
            selectedOffline = bundle.getParcelable("select_offline");
            binding.etAutomaticOffline.setText(selectedOffline.text);
        }
    }

    /**
     * Rechecks the minimum-sale row when the split option changes, using the amount from the
     * active mode. isChecked is the split button's new state.
     */
    public final void onBuyAmountToggled(CompoundButton buttonView, boolean isChecked) {
        String amount = binding.etBuyQuantity.getText().toString();
        if (binding.rbSelectBuyAmount.isChecked()) {
            updateSplitVisibility(fastBuyAmount, isChecked);
        } else {
            updateSplitVisibility(amount, isChecked);
        }
    }

    /**
     * The quick-amount list and the manual input row swap visibility. onCustomAmountChecked does
     * the reverse for the other radio, so either listener leaves the views in the same state.
     */
    public final void onFastAmountChecked(CompoundButton buttonView, boolean isChecked) {
        binding.recyclerView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        binding.rlEnterBuyAmount.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    public final void onCustomAmountChecked(CompoundButton buttonView, boolean isChecked) {
        binding.recyclerView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        binding.rlEnterBuyAmount.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps the chosen quick amount for submitBuy and updates the split row from it at once.
     */
    public final void onFastAmountSelected(String amount, int position, int originPosition) {
        fastBuyAmount = amount;
        updateSplitVisibility(fastBuyAmount, binding.rbSplit.isChecked());
    }

    /**
     * Only type 1 submits the order; other values from the dialog do nothing.
     */
    public final void onConfirmChosen(int type) {
        if (1 == type) {
            submitBuy();
        }
    }

    /**
     * Fills the form from buyInfo and sets up the amount tabs. Tabs with is_chose "1" make the
     * quick-amount option and its list, and tabs with "0" make the manual-entry option.
     */
    public final void bindBuyInfo() {
        binding.tvBuyQuantityLimit.setText(buyInfo.buy_limit_txt);
        binding.tvAutomaticOfflinePrompt.setText(buyInfo.online_tips);
        binding.tvBuyAmountMin.setText(String.format("购买数量超过 %s 可设置", buyInfo.buy_split_min));
        binding.llPasswordPay.setVisibility(buyInfo.buy_pay_pwd ? View.VISIBLE : View.GONE);

        // These listeners are set before the setChecked calls below, so checking a button also
        // sets the list and input visibility.
        binding.rbSelectBuyAmount.setOnCheckedChangeListener((buttonView, isChecked) -> onFastAmountChecked(buttonView, isChecked));
        binding.rbEnterBuyAmount.setOnCheckedChangeListener((buttonView, isChecked) -> onCustomAmountChecked(buttonView, isChecked));
        for (BuyInfoResp.BuyFastAmountTab buyFastAmountTab : buyInfo.buy_fast_amount_tab) {
            if ("1".equals(buyFastAmountTab.is_chose)) {
                binding.rbSelectBuyAmount.setText(buyFastAmountTab.text);
                binding.rbSelectBuyAmount.setVisibility(View.VISIBLE);
                binding.recyclerView.setAdapter(fastAmountAdapter);
                fastAmountAdapter.setData(buyFastAmountTab.list);
                fastAmountAdapter.setOnItemClickListener((v, pos, originPos) -> onFastAmountSelected(v, pos, originPos));
            }
            if ("0".equals(buyFastAmountTab.is_chose)) {
                binding.rbEnterBuyAmount.setText(buyFastAmountTab.text);
                binding.rbEnterBuyAmount.setVisibility(View.VISIBLE);
            }
        }
        // If no quick-amount tab made its button visible, manual entry is selected; otherwise
        // quick amounts are selected.
        if (View.GONE == binding.rbSelectBuyAmount.getVisibility()) {
            binding.rbEnterBuyAmount.setChecked(true);
        } else {
            binding.rbSelectBuyAmount.setChecked(true);
        }
    }

    /**
     * Fetches the user's payment accounts and opens a new selection sheet with them. The result
     * comes back through the request_payment_account listener.
     */
    public final void loadMyPayments() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/my-payment";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                Gson gson = new Gson();
                Type type = new TypeToken<BaseResponse<MyPaymentInfoListResp>>() {
                }.getType();
                BaseResponse<MyPaymentInfoListResp> res = gson.fromJson(response, type);
                if (res.errcode == 0) {
                    // The cast relies on Gson filling the list field with an ArrayList.
                    paymentAccountDialog = PaymentMethodSheet.newInstance((ArrayList<PaymentAccountResp>) res.data.my_list, getString(R.string.select_payment_account));
                    paymentAccountDialog.show(getSupportFragmentManager(), paymentAccountDialog.getTag());
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, res.errcode, res.errmsg);
                }
            }
        });
    }

    /**
     * Loads the buy settings that most handlers need. On a network error or a non-zero code the
     * screen closes, except for code 14499, where it stays open after the error is shown.
     */
    public final void loadBuyInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/buy-order/my-buy-info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                finish();
            }

            @Override
            public void onResponse(String s, int id) {
                cancelLoadingAnim();
                BaseResponse<BuyInfoResp> res = JSON.parseObject(s, new TypeReference<BaseResponse<BuyInfoResp>>() {
                });
                if (res.errcode == 0) {
                    buyInfo = res.data;
                    // The offline time sheet reads offlineList, so it is set before the form is
                    // bound.
                    offlineList = buyInfo.offline_list;
                    bindBuyInfo();
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, res.errcode, res.errmsg);
                    if (res.errcode != 14499) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The dialog is built once with the notice text at that time and then reused; the isShowing
     * check stops a quick second tap from showing it twice.
     */
    public final void showConfirmDialog() {
        if (buyConfirmDialog == null) {
            buyConfirmDialog = new ConfirmDialog(this, notice, "取消", "确认购买");
            buyConfirmDialog.setListener(type -> onConfirmChosen(type));
        }
        if (!buyConfirmDialog.isShowing()) {
            buyConfirmDialog.show();
        }
    }

    public final void initData() {
        loadBuyInfo();
    }

    /**
     * The binding must be inflated before setupActionBar and initView, because both read its
     * views; initData then starts the async load that fills buyInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommissionBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActionBar();
        initView();
        initData();
    }
}
