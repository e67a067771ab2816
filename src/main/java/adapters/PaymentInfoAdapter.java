/*
 * Lists receiving accounts with logo, type, name, audit state and, in mode 1, the temporary state,
 * and sends row and delete taps to one listener through report. setData copies the accounts into
 * the adapter's own list. mode is read only during binding, so a change through setMode shows once
 * the rows are bound again.
 */
package adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemPaymentInfoBinding;

/**
 * The receiving accounts of PaymentInfoActivity: mode 0 own accounts, 1 temporary ones (with their
 * state). A tap on the row reports code 0, on the delete icon code 1.
 */
public class PaymentInfoAdapter extends RecyclerView.Adapter<PaymentInfoAdapter.Holder> {

    /**
     * Owned by the adapter: setData clears and refills it, and a null argument leaves it empty.
     */
    private final List<PaymentInfoResp> data = new ArrayList<>();
    private ValueCallback2<PaymentInfoResp> listener;
    /**
     * 0 by default, so rows are drawn as own accounts until setMode is called; only 1 shows the
     * temporary state.
     */
    private int mode;

    public void setData(List<PaymentInfoResp> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOnItemActionListener(ValueCallback2<PaymentInfoResp> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemPaymentInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PaymentInfoResp item = data.get(position);
        ItemPaymentInfoBinding b = holder.binding;
        b.ivLogo.setImageResource(logo(item.pay_rec_id));
        b.tvPaymentType.setText(item.account_type);
        // A null or empty account number shows only the card name; otherwise both are shown two
        // spaces apart, e.g. card_name "A" and account_num "123" give "A  123".
        b.tvName.setText(TextUtils.isEmpty(item.account_num) ? item.card_name : item.card_name + "  " + item.account_num);
        // Missing audit info counts as passed; only a check_status other than 1 shows the audit
        // text.
        boolean audited = item.check_desc == null || item.check_desc.check_status == 1;
        b.tvAuditStatus.setVisibility(audited ? View.GONE : View.VISIBLE);
        b.tvAuditStatus.setText(item.check_desc == null ? "" : item.check_desc.show_text);
        b.tvLinshiStatus.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        b.tvLinshiStatus.setText(item.card_status_txt);
        b.getRoot().setOnClickListener(v -> report(item, holder, 0));
        b.ivDelete.setOnClickListener(v -> report(item, holder, 1));
    }

    private void report(PaymentInfoResp item, Holder holder, int code) {
        if (listener != null) {
            // The position is read at tap time, so a delete after other rows have moved still
            // reports the row's index at that moment.
            listener.onResult(item, holder.getBindingAdapterPosition(), code);
        }
    }

    /**
     * String.valueOf turns a null id into "null", so null, "5", "8" and any unknown id all fall
     * through to the wallet_ic_qq drawable.
     */
    static int logo(String payRecId) {
        switch (String.valueOf(payRecId)) {
            case "1": return R.drawable.wallet_ic_bank;
            case "2": return R.drawable.wallet_ic_alipay;
            case "3": return R.drawable.wallet_ic_wechat;
            case "4": return R.drawable.wallet_ic_usdt;
            case "6": return R.drawable.wallet_ic_ecny;
            case "7": return R.drawable.wallet_ic_unionpay;
            default: return R.drawable.wallet_ic_qq;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemPaymentInfoBinding binding;

        Holder(ItemPaymentInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
