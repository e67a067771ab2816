/*
 * Runs a two-step password recovery screen. The first press of the next button sends the username
 * to verify-username; on success, up to two security questions are loaded from encrypt-question,
 * the second section is shown and the username field is locked. Later presses check the new
 * password and the answers, store the answers in question1 and question2, and post everything to
 * verify. Error codes 19006 and 19007 from that call open an ErrorDialog whose listener starts
 * face verification through faceLauncher, and an OK result resends the same request with the face
 * flag set.
 */
package com.tech.pay.ui.main;

import app.ui.binding.FindPasswordBinding;

import statusbar.StatusBarHelper;

import com.tech.pay.base.BaseWalletActivity;

import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import pay.support.KeyboardUtils;

import http.HttpRequestBuilder;
import callback.StringCallback;

/**
 * 找回密码(忘记密码)
 */
public class FindPasswordActivity extends BaseWalletActivity {

    public FindPasswordBinding binding;
    /**
     * Questions returned by the server, in list order; when one is null, its input is neither
     * checked nor posted.
     */
    public com.tech.pay.ui.main.bean.SecurityInfo question1;
    public com.tech.pay.ui.main.bean.SecurityInfo question2;
    /**
     * Kept so a later response or the face result can dismiss the dialog currently on screen.
     */
    public ErrorDialog verifyDialog;
    /**
     * Registered in onCreate, before the activity starts, as the Activity Result API requires.
     */
    public androidx.activity.result.ActivityResultLauncher<android.content.Intent> faceLauncher;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FindPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // 设置状态栏颜色
        StatusBarHelper.initStatusBar(this);
        StatusBarHelper.setStatusBarColor(this, android.graphics.Color.WHITE);
        // On RESULT_OK the reset is sent again with face flag 1, reading the password field anew
        // and reusing the answers already stored in the question objects; other result codes do
        // nothing.
        faceLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            if (android.app.Activity.RESULT_OK == result.getResultCode()) {
                verifyAndResetPassword(binding.etPassword.getText().toString(), 1);
                if (verifyDialog != null && verifyDialog.isShowing()) {
                    verifyDialog.dismiss();
                }
            }
        });

        initView();
        initData();
    }

    private void initView() {
        binding.btnNextStep.setOnClickListener(v -> {
            // The hidden second section marks step one; once fetchSecurityQuestions shows it,
            // every later click takes the reset branch.
            if (binding.llSecondView.getVisibility() == android.view.View.GONE) {
                String username = binding.etUsername.getText().toString();
                if (android.text.TextUtils.isEmpty(username)) {
                    android.widget.Toast.makeText(this, com.qn.app.wallet.R.string.input_username, android.widget.Toast.LENGTH_LONG).show();
                    return;
                }
                KeyboardUtils.hideKeyboard(this, binding.etUsername);
                verifyUsername(username);
            } else {
                String password = binding.etPassword.getText().toString();
                String passwordAgain = binding.etPasswordAgain.getText().toString();
                String answer1 = binding.etAnswer1.getText().toString();
                String answer2 = binding.etAnswer2.getText().toString();
                if (android.text.TextUtils.isEmpty(password)) {
                    android.widget.Toast.makeText(this, com.qn.app.wallet.R.string.input_password_new, android.widget.Toast.LENGTH_LONG).show();
                    return;
                }
                // Length is counted in chars: a 7-character password is rejected, 8 through 32
                // pass, and 33 is rejected.
                if (password.length() < 8 || password.length() > 32) {
                    android.widget.Toast.makeText(this, "密码长度必须在8-32位之间，请重新输入", android.widget.Toast.LENGTH_LONG).show();
                    return;
                }
                // passwordAgain is only compared here; verifyAndResetPassword sends the single
                // password as both password and confirm_password.
                if (!password.equals(passwordAgain)) {
                    android.widget.Toast.makeText(this, "两次输入的密码不一致，请重新输入", android.widget.Toast.LENGTH_LONG).show();
                    return;
                }
                if (question1 != null) {
                    // The answer is stored before the empty check, so the object holds the latest
                    // text even when the click is rejected.
                    question1.answer = answer1;
                    if (android.text.TextUtils.isEmpty(answer1)) {
                        android.widget.Toast.makeText(this, "请输入密保问题1答案", android.widget.Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                if (question2 != null) {
                    question2.answer = answer2;
                    if (android.text.TextUtils.isEmpty(answer2)) {
                        android.widget.Toast.makeText(this, "请输入密保问题2答案", android.widget.Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                // Passing 0 means verify_face is left out of the request.
                verifyAndResetPassword(password, 0);
            }
        });
    }

    private void initData() {
        // 暂无独立数据加载逻辑
    }

    /**
     * Starts the loading animation and leaves it running on success, because
     * fetchSecurityQuestions is chained straight after and cancels it when its response arrives;
     * each failure path here cancels it itself.
     */
    public final void verifyUsername(String username) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/security/verify-username";
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("type", 3);
        params.put("client", 3);
        params.put("username", username);
        // The body is the params map serialized as a JSON string.
        HttpRequestBuilder.postString().url(url).tag(this).content(com.alibaba.fastjson.JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(FindPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // The data field is parsed but not used; only errcode decides the next step.
                com.tech.network.bean.BaseResp<String> resp = com.alibaba.fastjson.JSON.parseObject(response, new com.alibaba.fastjson.TypeReference<com.tech.network.bean.BaseResp<String>>() {
                });
                if (resp.errcode == 0) {
                    fetchSecurityQuestions();
                } else {
                    cancelLoadingAnim();
                    ErrorHandler.getInstance().showErrorWithCode(FindPasswordActivity.this, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * Called only from verifyUsername's success path, so it does not start its own loading
     * animation.
     */
    private void fetchSecurityQuestions() {
        String url = ApiConfig.apiAddress + "member/security/encrypt-question";
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("type", 3);
        params.put("client", 3);
        HttpRequestBuilder.postString().url(url).tag(this).content(com.alibaba.fastjson.JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(FindPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Cancelled first, since every outcome of this response ends the wait that began
                // in verifyUsername.
                cancelLoadingAnim();
                com.tech.network.bean.BaseResp<java.util.List<com.tech.pay.ui.main.bean.SecurityInfo>> resp = com.alibaba.fastjson.JSON.parseObject(response, new com.alibaba.fastjson.TypeReference<com.tech.network.bean.BaseResp<java.util.List<com.tech.pay.ui.main.bean.SecurityInfo>>>() {
                });
                if (resp.errcode == 0) {
                    binding.llSecondView.setVisibility(android.view.View.VISIBLE);
                    binding.etUsername.setEnabled(false);
                    binding.btnNextStep.setText(com.qn.app.wallet.R.string.find_password);
                    java.util.List<com.tech.pay.ui.main.bean.SecurityInfo> data = resp.data;
                    // Both question rows are hidden first and shown only for entries that exist: a
                    // null or empty list shows none, one entry shows only row 1, and entries past
                    // the second are ignored.
                    binding.llSecurity1.setVisibility(android.view.View.GONE);
                    binding.llSecurity2.setVisibility(android.view.View.GONE);
                    if (data != null) {
                        if (data.size() > 0) {
                            question1 = data.get(0);
                            binding.llSecurity1.setVisibility(android.view.View.VISIBLE);
                            binding.tvSecretSecurity1.setText("密保问题1：" + question1.question);
                        }
                        if (data.size() > 1) {
                            question2 = data.get(1);
                            binding.llSecurity2.setVisibility(android.view.View.VISIBLE);
                            binding.tvSecretSecurity2.setText("密保问题2：" + question2.question);
                        }
                    }
                } else {
                    ErrorHandler.getInstance().showErrorWithCode(FindPasswordActivity.this, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * faceVerify is 0 from the button and 1 after a successful face result; question ids and
     * answers are added only for questions that are not null.
     */
    public final void verifyAndResetPassword(String allPassword, int faceVerify) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/security/verify";
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("type", 3);
        params.put("client", 3);
        params.put("password", allPassword);
        params.put("confirm_password", allPassword);
        if (question1 != null) {
            params.put("question_one_id", question1.id);
            params.put("question_one_answer", question1.answer);
        }
        if (question2 != null) {
            params.put("question_two_id", question2.id);
            params.put("question_two_answer", question2.answer);
        }
        if (faceVerify == 1) {
            params.put("verify_face", faceVerify);
        }
        HttpRequestBuilder.postString().url(url).tag(this).content(com.alibaba.fastjson.JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(FindPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                com.tech.network.bean.BaseResp<String> resp = com.alibaba.fastjson.JSON.parseObject(response, new com.alibaba.fastjson.TypeReference<com.tech.network.bean.BaseResp<String>>() {
                });
                // Code 0 closes any open dialog, reports success and finishes the activity; 19006
                // and 19007 replace any open dialog with a new ErrorDialog; any other code goes to
                // ErrorHandler.
                switch (resp.errcode) {
                    case 0: {
                        if (verifyDialog != null && verifyDialog.isShowing()) {
                            verifyDialog.dismiss();
                        }
                        android.widget.Toast.makeText(FindPasswordActivity.this, "找回密码成功", android.widget.Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    }
                    case 19006:
                    case 19007:
                        if (verifyDialog != null && verifyDialog.isShowing()) {
                            verifyDialog.dismiss();
                        }
                        // The listener launches face verification with the locked username text,
                        // so that the OK result handled in onCreate can send the request again.
                        verifyDialog = new ErrorDialog(FindPasswordActivity.this, resp.errcode, resp.errmsg);
                        verifyDialog.setListener(() -> {
                            faceLauncher.launch(com.tech.pay.ui.mine.act.VerifyFaceTipActivity.createIntentWithArgs(FindPasswordActivity.this, binding.etUsername.getText().toString(), 2));
                        });
                        verifyDialog.show();
                        break;
                    default:
                        ErrorHandler.getInstance().showErrorWithCode(FindPasswordActivity.this, resp.errcode, resp.errmsg);
                        break;
                }
            }
        });
    }
}
