/*
 * Shows a bottom sheet of payment accounts with check boxes. The user can pick several, but at
 * most one per pay_rec_id, and the picks go back through the activity's fragment result API.
 * newInstance packs the list and title into arguments, and onViewCreated reads them, fills the
 * RecyclerView through PaymentAdapter and wires the buttons. PaymentAdapter owns the selection
 * state, while PaymentViewHolder draws each row and makes it selectable only for check_status 1.
 * Confirm publishes the selection and closes the sheet; the add link opens AddPaymentInfoActivity
 * and closes it.
 */
package app.ui.dialog;

import app.ui.binding.DialogSelectMultiPaymentAccountBinding;
import app.ui.binding.SelectMultiPaymentItemBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.qn.app.wallet.R;
import com.tech.pay.ui.paymentinfo.AddPaymentInfoActivity;
import com.tech.pay.ui.trading.buy.bean.PaymentAccountResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentMethodSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView. Handlers that read it, such as
     * configureBottomSheet, must run while the view exists.
     */
    public DialogSelectMultiPaymentAccountBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, for the custom bottom sheet
        // theme to apply.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DialogSelectMultiPaymentAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view hierarchy, since the fragment can outlive its
        // view.
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizing is deferred to the show event so llContent's height is read after layout rather
        // than now, when it may still be zero.
        getDialog().setOnShowListener(this::configureBottomSheet);

        // Arguments come from newInstance; without them getArguments() returns null and this line
        // fails.
        String title = getArguments().getString("title");
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }

        binding.tvAddAccount.setOnClickListener(this::onAddPaymentClick);

        List<PaymentAccountResp> accounts = getArguments().getParcelableArrayList("payment_account");
        // An empty list shows the empty-state text and returns early. llControl then stays hidden
        // and cancel and confirm are never wired, but the add-account link stays active.
        if (accounts.isEmpty()) {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            return;
        }

        binding.llControl.setVisibility(View.VISIBLE);
        PaymentAdapter adapter = new PaymentAdapter(accounts);
        binding.recyclerView.setAdapter(adapter);

        binding.tvCancel.setOnClickListener(this::onCloseClick);
        // The lambda captures this adapter, which is the only holder of the selection.
        binding.tvConfirm.setOnClickListener(v -> onConfirmClick(adapter, v));
    }

    /**
     * Sets the peek height of both the sheet container around rootLayout and llContent's own
     * behavior to llContent's current height, so the sheet opens showing all of it.
     * BottomSheetBehavior.from throws IllegalArgumentException unless llContent's layout params
     * carry a BottomSheetBehavior.
     */
    private void configureBottomSheet(DialogInterface dialogInterface) {
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.llContent);

        BottomSheetBehavior.from((View) binding.rootLayout.getParent())
                .setPeekHeight(binding.llContent.getHeight());
        behavior.setPeekHeight(binding.llContent.getHeight());

        // 关键步骤：手动触发父布局重新布局
        binding.rootLayout.getParent().requestLayout();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * With nothing ticked, no result is sent but the sheet still closes. The cast holds because
     * the adapter's selection list is an ArrayList. A listener for "request_payment_account" on
     * the activity's fragment manager reads the list under "select_payment_account".
     */
    public final void onConfirmClick(PaymentAdapter adapter, View view) {
        List<PaymentAccountResp> selectedAccounts = adapter.getSelectedAccounts();
        if (!selectedAccounts.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("select_payment_account", (ArrayList<? extends Parcelable>) selectedAccounts);
            requireActivity().getSupportFragmentManager().setFragmentResult("request_payment_account", bundle);
        }

        dismiss();
    }

    /**
     * Starts the add-account screen and closes the sheet. The list here comes only from the
     * arguments, so new accounts show only in a new instance.
     */
    private void onAddPaymentClick(View view) {
        Intent intent = new Intent(getContext(), AddPaymentInfoActivity.class);
        startActivity(intent);
        dismiss();
    }

    /**
     * Stores the accounts under "payment_account" and the title under "title", matching the keys
     * onViewCreated reads. Arguments set this way survive fragment re-creation.
     */
    public static PaymentMethodSheet newInstance(ArrayList<PaymentAccountResp> accounts, String title) {
        PaymentMethodSheet sheet = new PaymentMethodSheet();

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("payment_account", accounts);
        bundle.putString("title", title);

        sheet.setArguments(bundle);
        return sheet;
    }

    /**
     * Holds the selection in two forms. selectedAccounts keeps the ticked accounts in tick order
     * and is what confirm sends. checkedIds maps adapter position to account_id and restores check
     * boxes when rows are rebound.
     */
    public class PaymentAdapter extends RecyclerView.Adapter<PaymentViewHolder> {
        public final List<PaymentAccountResp> accounts;
        public final List<PaymentAccountResp> selectedAccounts = new ArrayList<>();
        public final Map<Integer, String> checkedIds = new HashMap<>();

        public PaymentAdapter(List<PaymentAccountResp> accounts) {
            this.accounts = accounts;
        }

        public List<PaymentAccountResp> getSelectedAccounts() {
            return this.selectedAccounts;
        }

        /**
         * Refuses an account whose pay_rec_id matches one already selected: the box is unchecked
         * again and nothing is recorded. Example: with a "1" account ticked, ticking another "1"
         * account bounces back, while a "2" account is added. The setChecked(false) call re-enters
         * this method with check false, and checkedIds then has no entry for this position.
         */
        public final void onItemChecked(PaymentAccountResp account, int position, CompoundButton button, boolean check) {
            if (check) {
                for (PaymentAccountResp selectedAccount : selectedAccounts) {
                    if (selectedAccount.pay_rec_id.equals(account.pay_rec_id)) {
                        button.setChecked(false);
                        return;
                    }
                }

                this.selectedAccounts.add(account);
                this.checkedIds.put(position, account.account_id);
            } else {
                // Unticking removes the account from the list by equals and from the map by
                // position.
                this.selectedAccounts.remove(account);
                this.checkedIds.remove(position);
            }
        }

        @NonNull
        @Override
        public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            SelectMultiPaymentItemBinding binding = SelectMultiPaymentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PaymentViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
            PaymentAccountResp account = this.accounts.get(position);
            PaymentViewHolder.bind(holder, account);

            // The listener is cleared before setChecked so restoring a recycled row's state does
            // not call onItemChecked; it is then set again for this position.
            holder.binding.cbSelect.setOnCheckedChangeListener(null);
            // A row shows ticked only when checkedIds holds this same account_id at this position.
            holder.binding.cbSelect.setChecked(account.account_id.equals(this.checkedIds.get(position)));
            holder.binding.cbSelect.setOnCheckedChangeListener((v, check) -> {
                this.onItemChecked(account, position, v, check);
            });
        }

        @Override
        public int getItemCount() {
            return this.accounts.size();
        }
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public SelectMultiPaymentItemBinding binding;

        public PaymentViewHolder(@NonNull SelectMultiPaymentItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * Static entry point that only forwards to bindAccount.
         */
        public static void bind(PaymentViewHolder holder, PaymentAccountResp account) {
            holder.bindAccount(account);
        }

        /**
         * Picks the icon, label and account text by pay_rec_id. Labels get a trailing full-width
         * colon and fall back to a second field when the first is empty: bk_name then account_name
         * for "1", and pr_name then account_type for the rest. Account text is card, or
         * account_num_all when card is empty, except for "3", which shows card_name. Ids not
         * listed set none of these three views.
         */
        public final void bindAccount(PaymentAccountResp account) {
            if ("1".equals(account.pay_rec_id)) {
                // 银行卡
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_bank);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.bk_name) ? account.account_name : account.bk_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            } else if ("2".equals(account.pay_rec_id)) {
                // 支付宝
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_alipay);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            } else if ("3".equals(account.pay_rec_id)) {
                // 微信
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_wechat);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(account.card_name);
            } else if ("4".equals(account.pay_rec_id)) {
                // USDT
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_usdt);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            } else if ("6".equals(account.pay_rec_id)) {
                // 数字人民币
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_ecny);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            } else if ("7".equals(account.pay_rec_id)) {
                // 云闪付
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_unionpay);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            } else if ("8".equals(account.pay_rec_id)) {
                // QQ
                this.binding.ivLogo.setImageResource(R.drawable.wallet_ic_qq);
                this.binding.tvPayment.setText(String.format("%s：",
                        TextUtils.isEmpty(account.pr_name) ? account.account_type : account.pr_name));
                this.binding.tvName.setText(TextUtils.isEmpty(account.card) ? account.account_num_all : account.card);
            }

            // Only rows with check_status 1 are selectable: the check box is enabled, both texts
            // take the first color and a tap anywhere on the row toggles the box. Any other status
            // disables the box, uses the second color and clears the row click, so a recycled row
            // keeps no old handler.
            this.binding.cbSelect.setEnabled(account.check_desc.check_status == 1);
            this.binding.tvPayment.setTextColor(account.check_desc.check_status == 1 ? Color.parseColor("#151515") : Color.parseColor("#d4d4d4"));
            this.binding.tvName.setTextColor(account.check_desc.check_status == 1 ? Color.parseColor("#151515") : Color.parseColor("#d4d4d4"));

            if (account.check_desc.check_status == 1) {
                // 状态正常
                this.itemView.setOnClickListener(this::onItemClick);
            } else {
                this.itemView.setOnClickListener(null);
            }
        }

        /**
         * performClick toggles the check box, so the change goes through the same listener and
         * onItemChecked path as a direct tap.
         */
        public final void onItemClick(View view) {
            this.binding.cbSelect.performClick();
        }
    }
}
