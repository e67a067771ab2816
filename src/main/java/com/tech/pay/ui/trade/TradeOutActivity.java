/*
 * Sends funds from the user's balance to another wallet address. onCreate registers the camera
 * permission launcher before initView, and then initData refreshes the account info so the balance
 * label reflects the server. The address field can be filled from the launching intent's
 * walletAddress extra, or from a QR scan. The scan starts after camera permission is granted and
 * returns through onActivityResult with request code 100. The confirm button checks the inputs
 * against the cached balance and then shows a dialog. Only dialog choice 1 posts the transfer, and
 * success finishes this screen with RESULT_OK and opens the record list.
 */
package com.tech.pay.ui.trade;

import app.ui.binding.TradeOutBinding;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.UserInfo;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.qrscan.QRScanType;
import com.tech.pay.ui.qrscan.QrScanActivity;

import java.util.HashMap;
import java.util.Map;

import pay.support.ApiConfig;
import pay.support.DecimalInputFilter;
import pay.support.ErrorHandler;
import pay.support.KeyboardUtils;

import okhttp3.Call;

import app.ui.dialog.ConfirmDialog;

import http.HttpRequestBuilder;

import callback.StringCallback;

import app.prefs.UserPrefs;

import statusbar.StatusBarHelper;

public class TradeOutActivity extends WalletSupportActivity {


    public TradeOutBinding binding;
    public ActivityResultLauncher<String> permissionLauncher;


    /**
     * Fetches the account info and saves it to preferences on success. The balance label is then
     * refreshed from preferences whatever the outcome, so a failed call still shows the stored
     * amount.
     */
    private void loadAccountInfo() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/get-info";
        HttpRequestBuilder.get().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(TradeOutActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<UserInfo> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<UserInfo>>() {
                });
                if (baseResponse.errcode == 0) {
                    UserInfo userInfo = baseResponse.data;
                    UserPrefs.getInstance().saveUserInfo(userInfo);
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(mContext, baseResponse.errcode, baseResponse.errmsg);
                }
                // Runs for both success and error codes; on an error the label keeps the
                // previously stored amount.
                binding.tvBalance.setText(getString(R.string.trade_amount_balance, UserPrefs.getInstance().getAmount()));
            }
        });
    }

    private void initData() {
        loadAccountInfo();
    }

    private void initView() {
        // Shows the stored amount at once, and loadAccountInfo replaces it when the server
        // answers.
        binding.tvBalance.setText(getString(R.string.trade_amount_balance, UserPrefs.getInstance().getAmount()));
        String walletAddress = getIntent().getStringExtra("walletAddress");
        if (!TextUtils.isEmpty(walletAddress)) {
            binding.etWalletAddress.setText(walletAddress);
        }
        InputFilter[] filters = {new DecimalInputFilter()};
        binding.etAmount.setFilters(filters);
        binding.llScan.setOnClickListener(v -> {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        });
        // The checks run in this order: address present, amount present, amount non-zero, amount
        // not above the balance, password present. The first failed check shows its toast and
        // stops the handler.
        binding.btnConfirm.setOnClickListener(v -> {
            String targetWallet = binding.etWalletAddress.getText().toString();
            String amount = binding.etAmount.getText().toString();
            String password = binding.etPasswordPay.getText().toString();
            String remark = binding.etRemark.getText().toString();
            if (TextUtils.isEmpty(targetWallet)) {
                Toast.makeText(this, R.string.input_wallet_address, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(amount)) {
                Toast.makeText(this, R.string.input_trade_amount, Toast.LENGTH_SHORT).show();
                return;
            }
            // Parsed as a double; for example, input 0.00 parses to 0 and is rejected by the next
            // check.
            double tradeAmount = Double.parseDouble(amount);
            if (tradeAmount == 0) {
                Toast.makeText(this, R.string.input_trade_amount_no_zero, Toast.LENGTH_SHORT).show();
                return;
            }
            // The balance comes from preferences, last updated by loadAccountInfo. For example,
            // with a balance of 10 an amount of 10.5 is rejected and an amount of 10 passes.
            double balance = Double.parseDouble(UserPrefs.getInstance().getAmount());
            if (tradeAmount > balance) {
                Toast.makeText(this, R.string.input_trade_amount_no_most, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.input_trade_password, Toast.LENGTH_SHORT).show();
                return;
            }
            // Hides the keyboard opened for the password field before the dialog appears.
            KeyboardUtils.hideKeyboard(this, binding.etPasswordPay);
            ConfirmDialog dialog = new ConfirmDialog(this, "确认转账后，将直接打币到对方钱包，不可撤回，请核对信息无误后确认");
            // The dialog's which value goes to onConfirmTransfer, which sends the transfer only
            // when the value is 1.
            dialog.setListener(which -> onConfirmTransfer(targetWallet, tradeAmount, password, remark, which));
            dialog.show();
        });
    }


    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        addStatusBarView(binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TradeOutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        // Registered during onCreate, as the Activity Result API requires, before initView wires
        // the scan button to it.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);
        initView();
        initData();
    }

    private void onCameraPermissionResult(Boolean result) {
        if (result) {
            Intent intent = new Intent(this, QrScanActivity.class);
            // Tells the scanner to read a wallet address. Request code 100 is matched again in
            // onActivityResult.
            intent.putExtra("action", QRScanType.WALLET_ADDRESS.getType());
            startActivityForResult(intent, 100);
        } else {
            Toast.makeText(this, "获取权限失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; otherwise a non-empty walletAddress extra from request
        // 100 replaces the address field.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (requestCode == 100) {
            if (data != null) {
                String decodedString = data.getStringExtra("walletAddress");
                if (!TextUtils.isEmpty(decodedString)) {
                    binding.etWalletAddress.setText(decodedString);
                }
            }
        }
    }

    public final void onConfirmTransfer(String targetWallet, double tradeAmount, String password, String remark, int which) {
        // Any value other than 1 does nothing.
        if (which == 1) {
            transfer(targetWallet, tradeAmount, password, remark);
        }
    }

    /**
     * Posts the transfer as JSON with wallet, amount and pay_password, and adds remark only when
     * it is non-empty. The amount is the parsed double, so 10.5 is sent as a JSON number.
     */
    public final void transfer(String targetWallet, double tradeAmount, String password, String remark) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "business/transfer/transfer";
        Map<String, Object> params = new HashMap<>();
        params.put("wallet", targetWallet);
        params.put("amount", tradeAmount);
        params.put("pay_password", password);
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        HttpRequestBuilder.post().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<String> baseResponse = JSON.parseObject(response, new TypeReference<BaseResponse<String>>() {
                });
                if (baseResponse.errcode == 0) {
                    Toast.makeText(TradeOutActivity.this, "转账成功", Toast.LENGTH_LONG).show();
                    // RESULT_OK lets a caller that started this screen for a result reload its
                    // data. This screen then closes and a new record list is opened.
                    setResult(RESULT_OK);
                    finish();
                    startActivity(new Intent(mContext, TradeRecordActivity.class));
                } else {
                    // A server error shows errmsg in a dialog and leaves the form filled, so the
                    // user can correct it and confirm again.
                    ConfirmDialog dialog = new ConfirmDialog(TradeOutActivity.this, "", baseResponse.errmsg, "", "确定");
                    dialog.show();
                }
            }
        });
    }
}
