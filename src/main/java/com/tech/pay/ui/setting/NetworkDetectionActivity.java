/*
 * Screen that runs a network diagnosis through LDNetDiagnoService and shows its streamed output.
 * Flipping the toggle starts or stops a run, but only once READ_PHONE_STATE is granted. A run
 * targets the domains passed in the intent or, when none are, ApiConfig.domains. The service calls
 * back into onOutput for each piece of text and onFinished at the end, which unchecks the toggle
 * and clears the running flag; the copy button puts the shown result on the clipboard.
 */
package com.tech.pay.ui.setting;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.qn.app.wallet.R;

import app.prefs.UserPrefs;

import java.util.ArrayList;

import diagnose.DetectionListener;

import pay.support.ApiConfig;

import util.helper.AppInfo;

import androidx.core.content.ContextCompat;

public class NetworkDetectionActivity extends Activity implements View.OnClickListener, DetectionListener {

    public final int requestCode = 100;
    public ToggleButton toggleButton;
    public ProgressBar progressBar;
    public TextView resultView;
    public boolean running = false;
    public String outputBuffer = "";
    public com.netease.LDNetDiagnoService.LDNetDiagnoService detector;
    public ArrayList<String> singleDomains;

    /**
     * The list goes under the single_domain extra that onCreate reads; a null or empty list makes
     * a run use ApiConfig.domains.
     */
    public static Intent createIntent(Context context, ArrayList<String> list) {
        Intent intent = new Intent(context, NetworkDetectionActivity.class);
        intent.putStringArrayListExtra("single_domain", list);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_detection);
        singleDomains = getIntent().getStringArrayListExtra("single_domain");

        findViewById(R.id.tv_back).setOnClickListener(this::onBackClicked);
        toggleButton = findViewById(R.id.toggle_button);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Without permission the toggle is forced back off and running is left as is; a
                // later grant does not start a run, so the user must toggle again.
                if (!hasPhoneStatePermission()) {
                    buttonView.setChecked(false);
                    return;
                }

                // Turning on while running is set stops that run instead of starting a second one.
                if (isChecked) {
                    if (running) {
                        progressBar.setVisibility(View.GONE);
                        detector.cancel(true);
                        detector = null;
                    } else {
                        // Cleared so onOutput builds this run's text from scratch.
                        outputBuffer = "";

                        UserPrefs prefs = UserPrefs.getInstance();
                        if (singleDomains != null && !singleDomains.isEmpty()) {
                            detector = new com.netease.LDNetDiagnoService.LDNetDiagnoService(getApplicationContext(), "testDemo", getString(R.string.app_name), AppInfo.getVersion(NetworkDetectionActivity.this), prefs.getUsername(),
                                    "", singleDomains, "", "", "", "",
                                    NetworkDetectionActivity.this);
                        } else {
                            detector = new com.netease.LDNetDiagnoService.LDNetDiagnoService(getApplicationContext(), "testDemo", getString(R.string.app_name), AppInfo.getVersion(NetworkDetectionActivity.this), prefs.getUsername(),
                                    "", ApiConfig.domains, "", "", "", "",
                                    NetworkDetectionActivity.this);
                        }
                        detector.setIfUseJNICTrace(false);
                        // Starts the diagnosis; this activity was passed as the listener, so
                        // output arrives in onOutput and onFinished.
                        detector.execute(new String[0]);
                        progressBar.setVisibility(View.VISIBLE);
                        resultView.setText("Traceroute with max 30 hops...");
                    }
                } else if (running) {
                    progressBar.setVisibility(View.GONE);
                    detector.cancel(true);
                    detector = null;
                }

                // Flipped after any change that passes the permission check, whichever branch ran.
                running = !running;
            }
        });
        findViewById(R.id.btn_copy).setOnClickListener(this);
        // Assigned after the listener is set; the listener reads progressBar only when a change
        // happens, by which time this field is set.
        progressBar = findViewById(R.id.progress);

        progressBar.setVisibility(View.INVISIBLE);
        resultView = findViewById(com.youth.banner.R.id.text);
    }

    public final void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_copy) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", resultView.getText());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
        }
    }

    public boolean hasPhoneStatePermission() {
        // 0 is PackageManager.PERMISSION_GRANTED; below API 23 no request is made and the check
        // simply fails.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                requestPermissions(permissions, requestCode);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode) {
            // Shows one toast on the first denied result; a grant does nothing further.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getResources().getString(R.string.permission_camera_denied), Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detector is null before any run and after a cancel, so only a live one is stopped.
        if (detector != null) {
            detector.stopNetDialogsis();
        }
    }

    @Override
    public void onFinished(String s) {
        resultView.setText(s);
        progressBar.setVisibility(View.GONE);
        // If the toggle is on, this re-enters the change listener, which with running set cancels
        // and clears detector and flips running; the next line forces it false either way.
        toggleButton.setChecked(false);
        running = false;
    }

    @Override
    public void onOutput(String s) {
        // Each piece is appended and the whole buffer is shown again.
        outputBuffer += s;
        resultView.setText(outputBuffer);
    }
}
