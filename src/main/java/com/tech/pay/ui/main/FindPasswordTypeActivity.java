/*
 * Lets the user choose how to recover a password. One button opens the verification-based screen
 * and the other opens the mobile SMS screen. Each choice finishes this screen, so pressing back
 * from the chosen screen does not return here.
 */
package com.tech.pay.ui.main;

import app.ui.binding.FindPasswordTypeBinding;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import statusbar.StatusBarHelper;

import com.tech.pay.base.BaseWalletActivity;

public class FindPasswordTypeActivity extends BaseWalletActivity {

    public FindPasswordTypeBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindPasswordTypeBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);
        initView();
    }

    private void initView() {
        // Both handlers start their target and then call finish(); the first uses a method
        // reference and the second a lambda.
        binding.btnFindByVerify.setOnClickListener(this::navigateToFindPassword);
        binding.btnFindByMobile.setOnClickListener(v -> {
            startActivity(new Intent(this, FindPasswordByMoblieActivity.class));
            finish();
        });
    }

    private void navigateToFindPassword(View v) {
        startActivity(new Intent(this, FindPasswordActivity.class));
        finish();
    }
}
