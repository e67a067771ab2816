/*
 * Hosts a two-tab screen that swaps a buy-list fragment and a sell-list fragment inside one
 * container, with a drop-down filter popup whose results go to the visible fragment. onCreate
 * first reclaims fragments recreated by the fragment manager, then builds the layout, toolbar and
 * tabs. The tab chosen from the launch extra drives switchFragment, which hides the current
 * fragment and adds or shows the target, and orderType and currentFragment are updated on each tab
 * selection.
 */
package com.tech.pay.ui.trading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.TradingBinding;
import app.trading.buylist.TradingBuyFragment;
import app.trading.selllist.TradingSellFragment;
import app.trading.buy.TradeSettingsFragment;
import statusbar.StatusBarHelper;

import com.google.android.material.tabs.TabLayout;
import com.tech.pay.base.WalletSupportActivity;

import java.util.List;

public class TradingActivity extends WalletSupportActivity {
    /**
     * 1 while the first tab is selected and 2 for the second; it is set only in onTabSelected.
     */
    public int orderType = 1;
    public TradingBinding binding;
    /**
     * Created eagerly, but replaced by any instances restoreFragments finds, so restored fragments
     * are reused instead of being added a second time.
     */
    public TradingBuyFragment buyFragment = new TradingBuyFragment();
    public TradingSellFragment sellFragment = new TradingSellFragment();
    /**
     * Set by the first switchFragment call, which initView triggers before the filter click
     * listener exists.
     */
    public Fragment currentFragment;
    public TradeFilterPopup filterPopup;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        binding.toolbarTitleText.setText("抢单大厅");
        addStatusBarView(binding.toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreFragments(savedInstanceState);
        binding = TradingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();
    }

    private void initData() {
    }

    /**
     * After a recreation, takes over the fragments the manager restored and hides them all, so the
     * tab selection in initView decides which one appears. For example, if buyFragment comes back
     * already added, currentFragment is still null, so selecting tab 0 takes the show branch in
     * switchFragment.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TradingBuyFragment) {
                buyFragment = (TradingBuyFragment) fragment;
                transaction.hide(fragment);
            } else if (fragment instanceof TradingSellFragment) {
                sellFragment = (TradingSellFragment) fragment;
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * order_type 1 opens the buy tab, and any other value opens the sell tab (see initView).
     */
    public static Intent createIntent(Context context,int orderType){
        Intent intent = new Intent(context,TradingActivity.class);
        intent.putExtra("order_type",orderType);
        return intent;
    }



    private void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Switching between two different fragments hides the old one first; reselecting the
        // current fragment does nothing.
        if (currentFragment != null && currentFragment != targetFragment) {
            if (!targetFragment.isAdded()) {
                // On the first visit the fragment is added to contentFrame; later visits only show
                // it, which keeps its state.
                transaction.hide(currentFragment)
                        .add(binding.contentFrame.getId(), targetFragment)
                        .commit();
            } else {
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, and the switch is lost if the activity is then destroyed.
                transaction.hide(currentFragment)
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = targetFragment;
        }else if (currentFragment == null){
            currentFragment = targetFragment;
            if (!targetFragment.isAdded()){
                transaction.add(binding.contentFrame.getId(), targetFragment)
                        .commit();
            }else {
                transaction.show(targetFragment).commit();
            }
        }
    }

    public void initView(){
        // Tabs are added unselected so the explicit selectTab below fires onTabSelected and
        // performs the first switch.
        binding.orderTypeTabs.addTab(binding.orderTypeTabs.newTab()
                .setText("购买币"),false);
        binding.orderTypeTabs.addTab(binding.orderTypeTabs.newTab()
                .setText("出售币"),false);

        binding.orderTypeTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == 0) {
                    //买入
                    orderType = 1;
                    if (buyFragment == null){
                        buyFragment = new TradingBuyFragment();
                    }
                    switchFragment(buyFragment);
                }else if (1 == position){
                    //卖出
                    orderType = 2;
                    if (sellFragment == null){
                        sellFragment = new TradingSellFragment();
                    }
                    switchFragment(sellFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // A missing extra defaults to 1, and any value other than 1, such as 2 or 0, selects the
        // sell tab.
        int intExtra = getIntent().getIntExtra("order_type", 1);
        if (intExtra == 1){
            binding.orderTypeTabs.selectTab(binding.orderTypeTabs.getTabAt(0));
        }else{
            binding.orderTypeTabs.selectTab(binding.orderTypeTabs.getTabAt(1));
        }


        filterPopup = new TradeFilterPopup(this);
        filterPopup.setListener((etCoinNumber, etCoinNumberMax,payList)->{

            notifyFilter(etCoinNumber,etCoinNumberMax,payList);

        });
        // A click while the popup is showing dismisses it instead of reopening it.
        binding.filterText.setOnClickListener((view)->{
            if (!filterPopup.isShowing()){
                filterPopup.showAsDropDown(binding.subtitleLayout);
            }else {
                filterPopup.dismiss();
            }
        });

    }

    public final void notifyFilter(String etCoinNumber, String etCoinNumberMax, List payList){
        // Both list fragments are cast to TradeSettingsFragment, so each must be one, and the
        // filter reaches only the visible fragment, not the hidden one.
        TradeSettingsFragment orderFragment = (TradeSettingsFragment)currentFragment;
        orderFragment.setOptions(etCoinNumber,etCoinNumberMax,payList);

    }

}
