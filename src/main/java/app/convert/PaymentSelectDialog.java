/*
 * Lets the user pick one payment account from a list passed in through newInstance or
 * newInstanceWithTips, shown as a bottom sheet. onViewCreated reads that list from the arguments
 * and either shows the empty view or fills a RecyclerView through PaymentAdapter, whose row taps
 * call onPaymentSelected. The chosen PaymentInfo is posted as a fragment result on the activity's
 * fragment manager under "request_key_payment", bundle key "payment", and the sheet then dismisses
 * itself. The add-account link opens AddPaymentInfoActivity and dismisses without posting a
 * result.
 */
package app.convert;

import app.ui.binding.DialogConvertSelectPaymentBinding;
import app.ui.binding.SelectPaymentItemBinding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.convert.buy.bean.ConvertInfoResp;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;

import java.util.ArrayList;

public class PaymentSelectDialog extends BottomSheetDialogFragment {

    public DialogConvertSelectPaymentBinding binding;

    /**
     * Arguments go into a Bundle rather than fields so they come back when the system recreates
     * the fragment. onViewCreated expects the "payment" list to be there, so the dialog must be
     * built through one of these factories.
     */
    public static PaymentSelectDialog newInstance(ArrayList<ConvertInfoResp.PaymentInfo> paymentInfos) {
        PaymentSelectDialog dialog = new PaymentSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payment", paymentInfos);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Same as newInstance plus a "tips" text; a null or empty tips string leaves the tips view as
     * the layout defines it.
     */
    public static PaymentSelectDialog newInstanceWithTips(ArrayList<ConvertInfoResp.PaymentInfo> paymentInfos, String tips) {
        PaymentSelectDialog dialog = new PaymentSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payment", paymentInfos);
        bundle.putString("tips", tips);  // 添加提示文字参数
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it runs before onCreateDialog builds the dialog, which is
        // why it sits in onCreate.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //创建视图
        binding = DialogConvertSelectPaymentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //注意ViewBinding的清空
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvAddAccount.setOnClickListener(this::onAddClick);

        // Read again on every view creation, so after recreation the list comes from the saved
        // arguments; a dialog built without the "payment" list gets null here and the isEmpty call
        // below throws.
        ArrayList<ConvertInfoResp.PaymentInfo> paymentInfos = getArguments().getParcelableArrayList("payment");

        // With an empty list the RecyclerView gets no layout manager or adapter, and only the
        // empty view is made visible.
        if (paymentInfos.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            PaymentAdapter adapter = new PaymentAdapter(paymentInfos);
            adapter.setListener(this::onPaymentSelected);
            binding.recyclerView.setAdapter(adapter);
        }

        // 设置提示文字
        String tips = getArguments().getString("tips");
        if (!TextUtils.isEmpty(tips)) {
            binding.tvTips.setText(tips);
            binding.tvTips.setVisibility(View.VISIBLE);
        }
    }

    public final void onAddClick(View view) {
        Intent intent = new Intent(getContext(), AddPaymentInfoActivity.class);
        startActivity(intent);

        dismiss();
    }

    /**
     * data is the PaymentInfo that PaymentAdapter.onItemClick passes, so the cast holds for taps
     * on the list. The result is set on the activity's fragment manager, so a receiver must listen
     * there with the same key, not on a child fragment manager. dismiss comes after
     * setFragmentResult, so the result is already set when the sheet starts closing.
     */
    public final void onPaymentSelected(Object data, int position, int id) {
        Bundle result = new Bundle();
        result.putParcelable("payment", (ConvertInfoResp.PaymentInfo) data);
        requireActivity().getSupportFragmentManager().setFragmentResult("request_key_payment", result);

        dismiss();
    }

    /**
     * Holds the argument list as it is given and reports taps through a raw ValueCallback2 with
     * the item, its bind-time position and a fixed 0.
     */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {

        public final ArrayList<ConvertInfoResp.PaymentInfo> payments;

        public ValueCallback2 listener;

        public PaymentAdapter(ArrayList<ConvertInfoResp.PaymentInfo> paymentInfos) {
            payments = paymentInfos;
        }

        public void setListener(ValueCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PaymentViewHolder(SelectPaymentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            ConvertInfoResp.PaymentInfo paymentInfo = payments.get(position);
            PaymentViewHolder.bind(holder, paymentInfo);

            // The lambda captures the item and position at bind time; it is set again on every
            // bind because holders are reused for other rows.
            holder.itemView.setOnClickListener(v -> onItemClick(paymentInfo, position, v));
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        public final void onItemClick(ConvertInfoResp.PaymentInfo item, int position, View v) {
            // Taps made before setListener is called are ignored.
            if (listener != null) {
                listener.onResult(item, position, 0);
            }
        }
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {

        public SelectPaymentItemBinding binding;

        public PaymentViewHolder(SelectPaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static void bind(PaymentViewHolder holder, ConvertInfoResp.PaymentInfo info) {
            holder.bindInfo(info);
        }

        /**
         * Picks the logo and texts by pay_rec_id. Id "1" uses bank_name as the title and the
         * others use type_name; id "3" puts name in the second line, where the others put card. An
         * id outside "1" to "4" and "6" to "8", "5" among them, sets nothing, so the views keep
         * what they held before.
         */
        public final void bindInfo(ConvertInfoResp.PaymentInfo info) {
            if ("1".equals(info.pay_rec_id)) {
                // 银行卡
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);
                binding.tvPayment.setText(info.bank_name);
                binding.tvName.setText(info.card);
            } else if ("2".equals(info.pay_rec_id)) {
                // 支付宝
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.card);
            } else if ("3".equals(info.pay_rec_id)) {
                // 微信
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.name);
            } else if ("4".equals(info.pay_rec_id)) {
                //USDT
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.card);
            } else if ("6".equals(info.pay_rec_id)) {
                //电子人民币
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.card);
            } else if ("7".equals(info.pay_rec_id)) {
                //银联
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.card);
            } else if ("8".equals(info.pay_rec_id)) {
                //QQ
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
                binding.tvPayment.setText(info.type_name);
                binding.tvName.setText(info.card);
            }
        }
    }
}
