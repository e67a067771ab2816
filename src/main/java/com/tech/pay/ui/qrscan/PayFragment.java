package com.tech.pay.ui.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tech.pay.hope.base.BaseFragment;
import com.tech.pay.ui.trade.TradeOutActivity;

import app.ui.binding.FragmentPayBinding;

/**
 * The pay tab: pay an order by its code word (口令) or by scanning its QR code (both open
 * ScanPayOrderActivity with the order as payId), or pay to a scanned wallet address
 * (TradeOutActivity with walletAddress).
 */
public class PayFragment extends BaseFragment {
    public FragmentPayBinding binding;
    private ActivityResultLauncher<Intent> scanLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) return;
            Intent data = result.getData();
            if (data.getIntExtra("action", 0) == QRScanType.PAY_ORDER.getType()) {
                openOrder(data.getStringExtra("code"));
            } else {
                startActivity(new Intent(getContext(), TradeOutActivity.class)
                        .putExtra("walletAddress", data.getStringExtra("walletAddress")));
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPayBinding.inflate(inflater, container, false);
        binding.btnPayKouling.setOnClickListener(v -> {
            String code = binding.etKouling.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(getContext(), "请输入付款口令", Toast.LENGTH_SHORT).show();
                return;
            }
            openOrder(code);
        });
        binding.btnPayScan.setOnClickListener(v -> scan(QRScanType.PAY_ORDER));
        binding.btnPayWalletAddress.setOnClickListener(v -> scan(QRScanType.WALLET_ADDRESS));
        return binding.getRoot();
    }

    private void scan(QRScanType type) {
        scanLauncher.launch(new Intent(getContext(), QrScanActivity.class).putExtra("action", type.getType()));
    }

    private void openOrder(String payId) {
        startActivity(new Intent(getContext(), ScanPayOrderActivity.class).putExtra("payId", payId));
    }
}
