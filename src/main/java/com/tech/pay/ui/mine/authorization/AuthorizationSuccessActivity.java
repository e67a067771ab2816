/*
 * Shows the result after a successful bind and sends the user to MainActivity by the back key, the
 * toolbar arrow or the home button.
 */
package com.tech.pay.ui.mine.authorization;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.AuthorizationSuccessBinding;

import com.tech.pay.ui.main.MainActivity;

import statusbar.StatusBarHelper;

/**
 * 授权成功结果页面
 */
public class AuthorizationSuccessActivity extends AppCompatActivity {

    public AuthorizationSuccessBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuthorizationSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        initView();
    }

    @Override
    public void onBackPressed() {
        // super finishes this page as usual, and MainActivity is then started, so going back opens
        // the main screen.
        super.onBackPressed();

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.fitToolbar(this, binding.toolbar.toolbar);
        StatusBarHelper.initStatusBar(this);
        binding.toolbar.toolbarTitle.setText("授权绑定");
        // The toolbar arrow takes the same path as the back key, finishing this page and starting
        // MainActivity.
        binding.toolbar.toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

    }


    private void initView() {

        // Unlike going back, this starts MainActivity without finishing this page.
        binding.btnBackHome.setOnClickListener(view -> {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        });
    }


}
