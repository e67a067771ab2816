/*
 * Shows a list of payment voucher images passed in through an Intent and opens a save-photo dialog
 * when one is tapped. Callers build the Intent with getStartIntent, which stores the list under
 * the "voucher_list" key that initView reads back. onCreate inflates the binding before
 * setupToolbar and initView, because both of them use its views.
 */
package com.tech.pay.ui.orderdetail;

import app.ui.binding.PaymentVoucherViewBinding;
import adapter.VoucherAdapter;
import app.ui.dialog.SavePhotoDialog;
import statusbar.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qn.app.wallet.R;
import com.tech.pay.base.BaseWalletActivity;

import java.util.ArrayList;

public class PaymentVoucherViewActivity extends BaseWalletActivity {

    public PaymentVoucherViewBinding binding;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentVoucherViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
    }

    private void initView() {
        ArrayList<String> voucherList =
                getIntent().getStringArrayListExtra("voucher_list");
        VoucherAdapter voucherAdapter = new VoucherAdapter();
        // The tap handler receives the image string, the position and the view id, but uses only
        // the image.
        voucherAdapter.setOnItemClickListener(this::showVoucherPreview);
        binding.rvPaymentVoucher.setAdapter(voucherAdapter);
        voucherAdapter.setData(voucherList);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        // Not null here, because setSupportActionBar has just been called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setTransparent(this);
        binding.toolbar.toolbarTitle.setText(R.string.payment_voucher);
    }

    /**
     * The key must match the one that initView reads.
     */
    public static Intent getStartIntent(Context context, ArrayList<String> voucherList) {
        Intent intent = new Intent(context, PaymentVoucherViewActivity.class);
        intent.putStringArrayListExtra("voucher_list", voucherList);
        return intent;
    }

    public final void showVoucherPreview(String voucherImage, int position, int itemViewId) {
        // The dialog opens only when checkPermission returns true; otherwise the tap does nothing.
        if (checkPermission()) {
            new SavePhotoDialog(this, voucherImage).show();
        }
    }
}
