/*
 * Bottom-sheet fragment that shows payment accounts as single-choice rows and sends the chosen one
 * back as a fragment result. `newInstance` stores the account lists and an optional title in the
 * arguments. `onViewCreated` reads them and fills the shared `accounts` list with the `normal`
 * accounts. The filter radio group refills that same list from `normal` or `prov`, and the adapter
 * reads it directly. Confirm, skip and cancel each post a bundle under "request_payment_account"
 * to the activity's fragment manager and then dismiss the sheet. Skip and cancel post a null
 * account.
 */
package app.ui.dialog;

import app.ui.binding.SelectPaymentItemBinding;
import app.ui.binding.SelectSinglePaymentAccountDialogBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;
import com.tech.pay.ui.paymentinfo.PaymentInfoActivity;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountListResp;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import java.util.ArrayList;

public class PaymentAccountSheet extends BottomSheetDialogFragment {

    public SelectSinglePaymentAccountDialogBinding binding;

    public ArrayList<PaymentAccountResp> accounts;
    public AccountAdapter adapter;

    public static PaymentAccountSheet newInstance(PaymentAccountListResp accountListResp, String title) {
        PaymentAccountSheet dialog = new PaymentAccountSheet();
        Bundle bundle = new Bundle();
        bundle.putParcelable("payment_account", accountListResp);
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in `onCreate` because it has to be in place before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    // Peek height is set to the full content height so the sheet opens completely
    private void onSheetShown(DialogInterface dialogInterface) {
        // This runs from the show listener, after the content has been laid out, so `getHeight`
        // returns the measured height rather than 0.
        BottomSheetBehavior<?> bottomSheetBehavior =
                BottomSheetBehavior.from(binding.contentLayout);
        BottomSheetBehavior<View> parent = BottomSheetBehavior.from((View) binding.coordinatorLayout.getParent());
        parent.setPeekHeight(binding.contentLayout.getHeight());
        bottomSheetBehavior.setPeekHeight(binding.contentLayout.getHeight());
        // The layout request makes the new peek heights take effect on the sheet that is already
        // showing.
        binding.coordinatorLayout.getParent().requestLayout();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SelectSinglePaymentAccountDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views. Any callback that reaches `binding` after this
        // point would find null.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The show listener is attached here, and not in `onCreateDialog`, because `onSheetShown`
        // reads view heights through `binding`.
        getDialog().setOnShowListener(i -> onSheetShown(i));

        String title = getArguments().getString("title");
        // A caller-supplied title replaces the filter: the group is hidden, so only the `normal`
        // list is ever shown.
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.setText(title);
            binding.filterRadioGroup.setVisibility(View.GONE);
        } else {
            binding.filterRadioGroup.setVisibility(View.VISIBLE);
        }

        binding.addAccountText.setOnClickListener(this::openPaymentInfo);

        accounts = new ArrayList<>();
        PaymentAccountListResp accountListResp = getArguments().getParcelable("payment_account");
        if (accountListResp.normal.list == null || accountListResp.normal.list.isEmpty()) {
            binding.emptyText.setText("请先添加收款账号");
            binding.emptyText.setVisibility(View.VISIBLE);
            // With no normal accounts, setup stops here. No adapter is created, and the filter,
            // cancel, skip and confirm listeners are never attached, so only the add-account link
            // works.
            return;
        }

        binding.noticeLayout.setVisibility(View.VISIBLE);
        binding.controlLayout.setVisibility(View.VISIBLE);

        // `accounts` is the list the adapter holds, so later filter switches must change it in
        // place rather than replace it.
        accounts.clear();
        accounts.addAll(accountListResp.normal.list);
        adapter = new AccountAdapter(accounts);
        binding.recyclerView.setAdapter(adapter);

        binding.filterRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onAccountTypeChanged(accountListResp, group, checkedId));
        getDialog().setOnCancelListener(this::onSheetCancelled);

        binding.cancelButton.setOnClickListener(this::onSkipClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    private void openPaymentInfo(View view) {
        // When the "my" filter is not checked, including when no button is checked (-1), the other
        // payment-info screen opens. The sheet is dismissed in both cases.
        if (binding.filterRadioGroup.getCheckedRadioButtonId() == R.id.rb_my) {
            startActivity(new Intent(getContext(), AddPaymentInfoActivity.class));
        } else {
            startActivity(new Intent(getContext(), PaymentInfoActivity.class));
        }
        dismiss();
    }

    private void onAccountTypeChanged(PaymentAccountListResp accountListResp, RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.rb_my) {
            binding.titleText.setText("以下为本人账号");
            binding.addAccountText.setText("添加账号");
            binding.addAccountLayout.setVisibility(View.VISIBLE);

            // The selection is reset along with the list, so an account picked under one filter
            // cannot be confirmed after switching. Checked ids other than `rb_my` and `rb_temp`
            // change nothing.
            accounts.clear();
            adapter.selectedAccount = null;
            adapter.checkedButton = null;
            if (accountListResp.normal.list == null || accountListResp.normal.list.size() == 0) {
                binding.emptyText.setText("请先添加收款账号");
                binding.emptyText.setVisibility(View.VISIBLE);
            } else {
                binding.emptyText.setVisibility(View.GONE);
                accounts.addAll(accountListResp.normal.list);
            }
            adapter.notifyDataSetChanged();
        } else if (checkedId == R.id.rb_temp) {
            binding.titleText.setText("以下为临时账号，可使用才显示");
            binding.addAccountText.setText("添加临时账号");

            accounts.clear();
            adapter.selectedAccount = null;
            adapter.checkedButton = null;
            // `prov.open == 0` means temporary accounts are closed. The list stays empty and the
            // add link is hidden, whatever `prov.list` holds.
            if (accountListResp.prov.open == 0) {
                binding.emptyText.setText("临时收付款账号，暂时不开放");
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.addAccountLayout.setVisibility(View.GONE);
            } else {
                binding.addAccountLayout.setVisibility(View.VISIBLE);
                if (accountListResp.prov.list == null || accountListResp.prov.list.size() == 0) {
                    binding.emptyText.setText("请先添加临时收款账号");
                    binding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyText.setVisibility(View.GONE);
                    accounts.addAll(accountListResp.prov.list);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public final void onSheetCancelled(DialogInterface dialogInterface) {
        Bundle bundle = new Bundle();
        // A null account tells the listener that nothing was chosen. Skip posts the same result.
        bundle.putParcelable("select_payment_account", null);
        requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_account", bundle);
        dismiss();
    }

    public final void onSkipClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("select_payment_account", null);
        requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_account", bundle);
        dismiss();
    }

    public final void onConfirmClicked(View view) {
        // With nothing selected, the toast asks for a choice and the sheet stays open.
        PaymentAccountResp checkedAccount = adapter.getSelectedAccount();
        if (checkedAccount == null) {
            Toast.makeText(getContext(), "请选择付款账号", Toast.LENGTH_LONG).show();
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("select_payment_account", checkedAccount);
        requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_account", bundle);
        dismiss();
    }

    /**
     * Renders `items`, which is the sheet's `accounts` list itself, and keeps a single-choice
     * selection: `selectedAccount` holds the chosen item and `checkedButton` holds the radio view
     * currently showing it.
     */
    public class AccountAdapter extends RecyclerView.Adapter<AccountViewHolder> {

        public final ArrayList<PaymentAccountResp> items;
        public RadioButton checkedButton;
        public PaymentAccountResp selectedAccount;

        public AccountAdapter(ArrayList<PaymentAccountResp> items) {
            this.items = items;
        }

        // Only one radio button is checked at a time across all rows
        public final void onAccountChecked(PaymentAccountResp account, CompoundButton compoundButton, boolean b) {
            // When a new row is checked, the previous button is unchecked. That fires the previous
            // row's listener with b = false while `checkedButton` still equals that button, so
            // neither branch changes anything, and then `checkedButton` moves to the new button.
            if (checkedButton == null) {
                checkedButton = (RadioButton) compoundButton;
            } else if (checkedButton != compoundButton) {
                checkedButton.setChecked(false);
                checkedButton = (RadioButton) compoundButton;
            }
            // Only a check event changes the selection. An uncheck event leaves `selectedAccount`
            // as it is.
            if (b) {
                selectedAccount = account;
            }
        }

        public void checkRadio(AccountViewHolder viewHolder, View view) {
            // A tap anywhere on the row checks its radio button, and that check event then reaches
            // `onAccountChecked`.
            viewHolder.binding.rbItem.setChecked(true);
        }

        public PaymentAccountResp getSelectedAccount() {
            return selectedAccount;
        }

        @NonNull
        @Override
        public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SelectPaymentItemBinding binding = SelectPaymentItemBinding
                    .inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AccountViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {

            PaymentAccountResp item = items.get(position);
            holder.fillFields(item);

            // The old listener is removed before `setChecked`, so restoring state on a recycled
            // view does not report a check for whichever item the view showed before.
            holder.binding.rbItem.setOnCheckedChangeListener(null);
            // Items are compared by identity, so only the exact object that was chosen shows as
            // checked. Recording its button keeps the single-choice unchecking pointed at the view
            // that now shows it.
            holder.binding.rbItem.setChecked(item == selectedAccount);
            if (item == selectedAccount) {
                checkedButton = holder.binding.rbItem;
            }
            holder.binding.rbItem.setOnCheckedChangeListener((buttonView, isChecked) -> onAccountChecked(item, buttonView, isChecked));
            holder.binding.getRoot().setOnClickListener(view -> checkRadio(holder, view));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        public SelectPaymentItemBinding binding;

        public AccountViewHolder(@NonNull SelectPaymentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void fillFields(PaymentAccountResp account) {
            // `pay_rec_id` picks the icon and the text fields. Code "1" uses `bk_name` and then
            // `account_name`, "3" shows `card_name`, and the rest use `pr_name` and then
            // `account_type`. Each falls back to `account_num` when `card` is empty. Any other
            // code sets nothing.
            if ("1".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.bk_name) ? account.bk_name : account.account_name);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            } else if ("2".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            } else if ("3".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(account.card_name);
            } else if ("4".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            } else if ("6".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            } else if ("7".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            } else if ("8".equals(account.pay_rec_id)) {
                binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
                binding.tvPayment.setText(!TextUtils.isEmpty(account.pr_name) ? account.pr_name : account.account_type);
                binding.tvName.setText(!TextUtils.isEmpty(account.card) ? account.card : account.account_num);
            }
        }

    }
}
