/*
 * Lets the user pick one bank from a list passed in by the caller and returns it as the activity
 * result. onCreate sets up the toolbar, copies the passed list into displayedBanks, which the
 * adapter shows, and hooks the search button to filterBanks. Filtering rebuilds displayedBanks in
 * place from the full list and refreshes the adapter. Tapping a row sends that bank back under the
 * "bank" extra with RESULT_OK and finishes.
 */
package com.tech.pay.ui.paymentinfo;

import app.ui.binding.BankListItemBinding;
import app.ui.binding.ActivitySelectBankBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.base.ValueCallback2;
import com.tech.pay.ui.paymentinfo.bean.BankResp;

import statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SelectBankActivity extends WalletSupportActivity {

    public ActivitySelectBankBinding binding;

    /**
     * The full, unfiltered list from the "bank_list" extra; every filter pass starts from it.
     */
    public ArrayList<BankResp> banks;

    public BankAdapter adapter;

    /**
     * The extra key must match the one read in initData.
     */
    public static Intent createIntent(Context context, ArrayList<BankResp> bankList) {
        Intent intent = new Intent(context, SelectBankActivity.class);
        intent.putParcelableArrayListExtra("bank_list", bankList);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectBankBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolbar();
        initData();
        initView();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        binding.toolbar.toolbarTitle.setText(R.string.select_bank);
        binding.toolbar.toolbar.setBackgroundColor(Color.WHITE);
        addStatusBarView(binding.toolbar.toolbar);
    }

    private void initView() {
        binding.tvSearch.setOnClickListener(this::filterBanks);
    }

    private void initData() {
        banks = getIntent().getParcelableArrayListExtra("bank_list");

        // The adapter keeps this same list object rather than a copy, so later in-place changes
        // show up after notifyDataSetChanged.
        displayedBanks.addAll(banks);

        adapter = new BankAdapter(displayedBanks);

        adapter.setItemClickListener(this::onBankSelected);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Reached through the adapter callback; extra is always 0 there and is ignored.
     */
    public final void onBankSelected(BankResp bank, int position, int extra) {
        Intent intent = new Intent();
        intent.putExtra("bank", bank);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void filterBanks(View v) {
        String searchWord = binding.etSearchContent.getText().toString();
        List<BankResp> list = new ArrayList<>();
        // An empty query restores the full list. Otherwise matching is a case-sensitive substring
        // test on name, so the query "Bank" matches "First Bank" but not "first bank".
        if (TextUtils.isEmpty(searchWord)) {
            list = banks;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                list = banks.stream().filter(bankResp -> matchesKeyword(searchWord, bankResp)).collect(Collectors.toList());
            } else {
                // Streams are unavailable before API 24
                for (BankResp b : banks) {
                    // Same test as matchesKeyword, so results match on every API level.
                    if (b.name.contains(searchWord)) {
                        list.add(b);
                    }
                }
            }
        }
        // displayedBanks is cleared and refilled rather than replaced because the adapter holds
        // this list object. When list is banks, it is a separate list, so the clear does not empty
        // the source.
        displayedBanks.clear();
        displayedBanks.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public static boolean matchesKeyword(String keyword, BankResp bankResp) {
        return bankResp.name.contains(keyword);
    }

    /**
     * Final and initialized when the activity is constructed, so it already exists when initData
     * fills it.
     */
    public final ArrayList<BankResp> displayedBanks = new ArrayList<>();


    /**
     * Displays the list given to its constructor, which here is displayedBanks, and forwards row
     * taps to itemClickListener.
     */
    public class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankViewHolder> {

        public final List<BankResp> banks;
        public ValueCallback2<BankResp> itemClickListener;

        public BankAdapter(List<BankResp> banks) {
            this.banks = banks;
        }

        public void setItemClickListener(ValueCallback2<BankResp> listener) {
            this.itemClickListener = listener;
        }

        public final void onItemClick(BankResp bank, int position, View v) {
            if (itemClickListener != null) {
                // The bank and position come from the bind; 0 is always passed as the third value.
                itemClickListener.onResult(bank, position, 0);
            }
        }

        @Override
        public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BankListItemBinding binding = BankListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BankViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(BankViewHolder holder, int position) {
            BankResp bank = banks.get(position);
            holder.bind(bank);
            // The listener captures this bind's bank and position; a rebind after
            // notifyDataSetChanged replaces it, so taps follow the current list.
            holder.itemView.setOnClickListener(v -> onItemClick(bank, position, v));
        }

        @Override
        public int getItemCount() {
            return banks.size();
        }

        public class BankViewHolder extends RecyclerView.ViewHolder {
            public final BankListItemBinding binding;

            public BankViewHolder(BankListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public void bind(BankResp bank) {
                bindBankName(bank);
            }

            public final void bindBankName(BankResp bank) {
                binding.textView.setText(bank.name);
            }
        }
    }

}
