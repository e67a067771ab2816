/*
 * Shows a full-width, wrap-height filter panel below an anchor view and dims the host window while
 * it is open. Confirming collects the two amount fields as raw text and the checked payment boxes
 * as integer codes, hands them to the registered listener, then dismisses; cancelling only
 * dismisses. Showing lowers the window alpha and every dismissal restores it, so the host context
 * must be an Activity.
 */
package com.tech.pay.ui.trading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.ui.binding.TradingFilterBinding;

import java.util.ArrayList;
import java.util.List;

public class TradeFilterPopup extends PopupWindow {
    public final Context context;
    public TradingFilterBinding binding;

    /**
     * Must be set through setListener before the confirm button is tapped, because onConfirmClick
     * calls it without a check.
     */
    public TradeFilterListener listener;

    public interface TradeFilterListener {
        void onFilter(String etCoinNumber, String etCoinNumberMax, List<Integer> payList);
    }

    public TradeFilterPopup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public final void initViews() {
        binding = TradingFilterBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
        setOnDismissListener(this::onPopupDismiss);
    }

    public final void onCancelClick(View view) {
        dismiss();
    }

    public final void onConfirmClick(View view) {

        // Codes are appended in this fixed checkbox order, not in click order: with
        // cbPaymentWechat and cbPaymentBank checked the list is [3, 1], and with nothing checked
        // it is empty.
        List<Integer> payList = new ArrayList<>();
        if (binding.cbPaymentWechat.isChecked()) {
            payList.add(3);
        }
        if (binding.cbPaymentAlipay.isChecked()) {
            payList.add(2);
        }
        if (binding.cbPaymentBank.isChecked()) {
            payList.add(1);
        }
        if (binding.cbPaymentUsdt.isChecked()) {
            payList.add(4);
        }
        if (binding.cbPaymentEcny.isChecked()) {
            payList.add(6);
        }
        if (binding.cbPaymentUnionpay.isChecked()) {
            payList.add(7);
        }
        if (binding.cbPaymentQq.isChecked()) {
            payList.add(8);
        }

        // Both amounts are passed as typed, possibly empty, with no parsing and no min/max check.
        listener.onFilter(binding.etCoinNumber.getText().toString(), binding.etCoinNumberMax.getText().toString(), payList);
        dismiss();
    }

    public final void onPopupDismiss() {
        setWindowAlpha(1.0f);
    }

    /**
     * Casts the context to Activity, so the popup must be built with one.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(params);
    }

    @Override
    public void showAsDropDown(View anchor) {
        setWindowAlpha(0.9f);
        // Calls the three-argument overload rather than this override, so there is no recursion;
        // both offsets are zero.
        showAsDropDown(anchor, 0, 0);
        update();
    }

    public void setListener(TradeFilterListener listener) {
        this.listener = listener;
    }
}
