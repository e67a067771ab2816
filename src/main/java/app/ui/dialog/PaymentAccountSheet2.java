/*
 * A bottom sheet lists the payment accounts carried in a PaymentAccountListResp argument and hands
 * the tapped one back to the hosting activity. onViewCreated fills the shared accounts list from
 * the normal group and gives that same list object to PaymentAccountAdapter. updateAccountList
 * then switches between the normal and prov groups by clearing and refilling it in place and
 * calling notifyDataSetChanged. A row tap travels through the adapter's ValueCallback2 listener to
 * onAccountSelected, which posts a fragment result and closes the sheet, while the add link opens
 * one of two activities depending on the checked radio button.
 */
package app.ui.dialog;

import app.ui.binding.SelectPaymentAccountBinding;
import app.ui.binding.SelectPaymentItemBinding;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;
import com.tech.pay.ui.paymentinfo.PaymentInfoActivity;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import java.util.ArrayList;

public class PaymentAccountSheet2 extends BottomSheetDialogFragment {

    public SelectPaymentAccountBinding binding;
    public PaymentAccountAdapter adapter;
    /**
     * Backing list held by reference inside the adapter, so after the adapter is built it must be
     * changed in place with clear and addAll, never reassigned, or the adapter would keep showing
     * the old list.
     */
    public ArrayList<PaymentAccountResp> accounts;

    /**
     * The response is stored under "payment_account", the key onViewCreated reads back, so the
     * data comes from the arguments bundle rather than from fields.
     */
    public static PaymentAccountSheet2 newInstance(PaymentAccountListResp resp) {
        PaymentAccountSheet2 sheet = new PaymentAccountSheet2();
        Bundle args = new Bundle();
        args.putParcelable("payment_account", resp);
        sheet.setArguments(args);
        return sheet;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned root view itself.
        binding = SelectPaymentAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is dropped with the view, so any code that touches binding after this point
        // throws a NullPointerException.
        binding = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it is already in place when onCreateDialog builds the
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize the view elements and set up interactions
        String title = getArguments().getString("title");
        // A non-empty "title" argument replaces the heading and hides the filter group, so the
        // radio listener can no longer be triggered and only the normal accounts are shown.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
            binding.rgFilter.setVisibility(View.GONE);

        } else {
            binding.rgFilter.setVisibility(View.VISIBLE);
        }
        // Set up add account button interaction
        binding.tvAddAccount.setOnClickListener(this::onAddAccountClick);

        // Set up the RecyclerView adapter
        accounts = new ArrayList<>();
        PaymentAccountListResp resp = getArguments().getParcelable("payment_account");

        // A null or zero-length normal list shows the empty message and leaves accounts empty, so
        // the adapter starts with zero rows.
        if (resp.normal.list == null || resp.normal.list.size() == 0) {
            binding.tvEmpty.setText("请先添加收款账号");
            binding.tvEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.tvEmpty.setVisibility(View.GONE);
            accounts.clear();
            accounts.addAll(resp.normal.list);
        }

        // The adapter wraps the accounts list itself, which is what lets updateAccountList refresh
        // rows by mutating that list.
        adapter = new PaymentAccountAdapter(accounts);
        adapter.setOnItemClickListener(this::onAccountSelected);
        binding.recyclerView.setAdapter(adapter);

        // Set up interactions for the radio buttons (my accounts or temporary accounts)
        binding.rgFilter.setOnCheckedChangeListener((group, checkedId) -> {
            // resp is the object read from the arguments above, so every switch rebuilds the rows
            // from the same unchanged response.
            updateAccountList(resp, group, checkedId);
        });
    }

    /**
     * Rebuilds the shared list for the checked filter and updates the heading, add link and empty
     * message to match; any checkId other than rb_my or rb_temp changes nothing. For example,
     * rb_temp with prov.open equal to 0 leaves zero rows and hides the add row, while a nonzero
     * open with three prov entries shows three rows.
     */
    public final void updateAccountList(PaymentAccountListResp resp, RadioGroup group, int checkId) {
        if (checkId == R.id.rb_my) {
            binding.tvTitle.setText("以下为本人账号");
            binding.tvAddAccount.setText("添加账号");
            binding.rlAddAccount.setVisibility(View.VISIBLE);

            // Clearing before the emptiness check ensures an empty normal list never leaves the
            // previous filter's rows behind.
            accounts.clear();
            if (resp.normal.list == null || resp.normal.list.size() == 0) {
                binding.tvEmpty.setText("请先添加收款账号");
                binding.tvEmpty.setVisibility(View.VISIBLE);
            } else {
                binding.tvEmpty.setVisibility(View.GONE);
                accounts.addAll(resp.normal.list);
            }
            // Notification must follow the in-place change, because the adapter reads the same
            // list object and would otherwise draw stale rows.
            adapter.notifyDataSetChanged();
        } else if (checkId == R.id.rb_temp) {
            binding.tvTitle.setText("以下为临时账号，可使用才显示");
            binding.tvAddAccount.setText("添加临时账号");

            accounts.clear();
            // A closed temporary group hides the add row and shows the closed message, whatever
            // prov.list holds.
            if (resp.prov.open == 0) {
                binding.tvEmpty.setText("临时收付款账号，暂时不开放");
                binding.tvEmpty.setVisibility(View.VISIBLE);
                binding.rlAddAccount.setVisibility(View.GONE);
            } else {
                binding.rlAddAccount.setVisibility(View.VISIBLE);

                if (resp.prov.list == null || resp.prov.list.size() == 0) {
                    binding.tvEmpty.setText("请先添加临时收款账号");
                    binding.tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.tvEmpty.setVisibility(View.GONE);
                    accounts.addAll(resp.prov.list);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    // Button to add a new account, redirects based on selected radio button
    private void onAddAccountClick(View view) {
        // Any checked id other than rb_my, including no selection at all, opens
        // PaymentInfoActivity.
        if (binding.rgFilter.getCheckedRadioButtonId() == R.id.rb_my) {
            startActivity(new Intent(getContext(), AddPaymentInfoActivity.class));
        } else {
            startActivity(new Intent(getContext(), PaymentInfoActivity.class));
        }
        // The sheet closes right after launching, so it is gone when the user comes back from that
        // screen.
        dismiss();
    }

    /**
     * item arrives as Object through ValueCallback2 and is cast back to PaymentAccountResp. The
     * result goes to the activity's fragment manager under "request_payment_account", so a
     * listener registered there with that key receives the account under "select_payment_account".
     */
    private void onAccountSelected(Object item, int position, int viewType) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("select_payment_account", (PaymentAccountResp) item);
        requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_account", bundle);
        dismiss();
    }

    /**
     * Adapter over the list it is given, forwarding row taps to the listener set through
     * setOnItemClickListener; with no listener, taps do nothing.
     */
    public class PaymentAccountAdapter extends RecyclerView.Adapter<PaymentAccountViewHolder> {

        public final ArrayList<PaymentAccountResp> items;

        public PaymentAccountAdapter(ArrayList<PaymentAccountResp> items) {
            this.items = items;
        }

        public ValueCallback2 listener;

        public void setOnItemClickListener(ValueCallback2 listener) {
            this.listener = listener;
        }

        @Override
        public PaymentAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SelectPaymentItemBinding binding = SelectPaymentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PaymentAccountViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(PaymentAccountViewHolder holder, int position) {
            PaymentAccountResp item = items.get(position);
            PaymentAccountViewHolder.bindItem(holder, item);

            // Set the click listener
            holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
        }

        public final void onItemClick(PaymentAccountResp item, int position, View v) {
            if (listener != null) {
                // The third value passed to the listener is always 0.
                listener.onResult(item, position, 0);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class PaymentAccountViewHolder extends RecyclerView.ViewHolder {
        public SelectPaymentItemBinding binding;

        public PaymentAccountViewHolder(SelectPaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Static entry point that simply delegates to the holder's own bindAccount.
         */
        public static void bindItem(PaymentAccountViewHolder holder, PaymentAccountResp item) {
            // Bind the data to the view elements
            holder.bindAccount(item);
        }

        /**
         * pay_rec_id picks the logo drawable and which fields fill the two text lines. "1" shows
         * bk_name, falling back to account_name; the other known ids show pr_name, falling back to
         * account_type. The second line shows card, falling back to account_num, except for "3",
         * which shows card_name. Any other id, null included, sets nothing, so the row keeps
         * whatever it showed before.
         */
        private void bindAccount(PaymentAccountResp item) {
            if ("1".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);
                binding.tvPayment.setText(TextUtils.isEmpty(item.bk_name) ? item.account_name : item.bk_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            } else if ("2".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            } else if ("3".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(item.card_name);
            } else if ("4".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            } else if ("6".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            } else if ("7".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            } else if ("8".equals(item.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
                binding.tvPayment.setText(TextUtils.isEmpty(item.pr_name) ? item.account_type : item.pr_name);
                binding.tvName.setText(TextUtils.isEmpty(item.card) ? item.account_num : item.card);
            }
        }
    }
}
