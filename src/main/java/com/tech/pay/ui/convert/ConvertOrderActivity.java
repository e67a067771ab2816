/*
 * Hosts two order-list fragments in flContent and switches between them with two radio buttons. A
 * switch hides the old fragment and shows or adds the new one rather than replacing it, so each
 * instance keeps its state. onCreate sets up the toolbar and registers the check listeners. Then
 * initData reuses any fragments the fragment manager restored, creates the missing ones, and
 * checks the tab named by the order_type extra, which shows the first fragment through the
 * listener. currentFragment tracks the visible fragment so each switch hides that one.
 */
package com.tech.pay.ui.convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ConvertOrderActivityBinding;

import com.tech.pay.base.WalletSupportActivity;

import convert.buy.ConvertBuyFragment;

import app.convert.ConvertBuyListFragment;

import statusbar.StatusBarHelper;

public class ConvertOrderActivity extends WalletSupportActivity {
    public ConvertOrderActivityBinding binding;

    // Fragments
    public ConvertBuyListFragment buyFragment; // 买入Fragment
    public ConvertBuyFragment sellFragment; // 卖出Fragment
    /**
     * Null until a restored visible fragment is found or the first switch runs.
     */
    public Fragment currentFragment; // 当前显示的Fragment

    private void initData() {
        // 从Intent获取传递的参数
        int orderType = getIntent().getIntExtra("order_type", 2);

        // Reuse fragments the fragment manager restored, and track the one left visible.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            // Exact class comparison, so only these two classes are matched and subclasses are
            // not.
            if (f.getClass() == ConvertBuyListFragment.class) {
                buyFragment = (ConvertBuyListFragment) f;
            } else if (f.getClass() == ConvertBuyFragment.class) {
                sellFragment = (ConvertBuyFragment) f;
            } else {
                // Skips the visibility check so unrelated fragments never become currentFragment.
                continue;
            }
            // The restored visible fragment becomes current, so the next switch hides it instead
            // of leaving two fragments shown.
            if (!f.isHidden()) {
                currentFragment = f;
            }
        }

        if (buyFragment == null) {
            buyFragment = new ConvertBuyListFragment();
        }

        if (sellFragment == null) {
            sellFragment = new ConvertBuyFragment();
        }


        // 根据传递的参数切换到对应的Tab
        if (orderType == 2) { // 买入USDT
             // initView has already registered the listeners, so this check calls switchFragment;
             // CompoundButton notifies only when the checked state actually changes.
             binding.rbBuyOrder.setChecked(true);
        } else { // 出售USDT
            binding.rbSellOrder.setChecked(true);
        }
    }

    private void initView() {
        // 设置Tab切换监听
        binding.rbBuyOrder.setOnCheckedChangeListener(this::onBuyChecked);
        binding.rbSellOrder.setOnCheckedChangeListener(this::onSellChecked);
    }


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    public static Intent createIntent(Context context, int ordertype) {
        Intent intent = new Intent(context, ConvertOrderActivity.class);
        intent.putExtra("order_type", ordertype);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ConvertOrderActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        // Must run before initData: otherwise the setChecked call there would find no listener and
        // no fragment would be shown.
        initView();
        initData();
    }

    public final void onBuyChecked(CompoundButton buttonView, boolean isChecked) {
        // Only the check event switches; an uncheck of the same button is ignored.
        if (isChecked && buyFragment != null) {
            switchFragment(buyFragment);
        }
    }

    public final void onSellChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked && sellFragment != null) {
            switchFragment(sellFragment);
        }
    }

    /**
     * 切换Fragment显示
     *
     * @param targetFragment 目标Fragment
     */
    public final void switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Selecting the fragment that is already current does nothing, and the transaction is
        // never committed.
        if (currentFragment != null && currentFragment != targetFragment) {
            // 如果Fragment未添加到容器中，则先添加再隐藏当前Fragment
            if (!targetFragment.isAdded()) {
                // The first visit to a tab adds the fragment; later visits show the same instance
                // again.
                transaction.hide(currentFragment).add(binding.flContent.getId(), targetFragment).commit();
            } else {
                // 隐藏当前Fragment，显示目标Fragment
                transaction.hide(currentFragment).show(targetFragment).commit();
            }
            currentFragment = targetFragment;
        } else if (currentFragment == null) {
            // 第一次显示Fragment
            currentFragment = targetFragment;
            if (!targetFragment.isAdded()) {
                transaction.add(binding.flContent.getId(), targetFragment).commit();
            } else {
                // Covers a fragment that is already added but hidden, for example one the fragment
                // manager restored.
                transaction.show(targetFragment).commit();
            }
        }
    }
}
