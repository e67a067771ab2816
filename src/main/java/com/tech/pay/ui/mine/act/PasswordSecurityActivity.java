/*
 * Lets the user set two security questions with answers and a password, optionally confirmed by an
 * SMS code. On creation it fires two independent requests: one fills the question list and
 * preselects its first two entries, the other loads the account check that decides whether the
 * form or the already-set panel is shown and whether the SMS row appears. Tapping a question slot
 * opens a dialog listing only entries not marked chosen, and picking one swaps the chosen flags.
 * The confirm button validates input, copies answers into the selected question objects and posts
 * everything to member/security/set, closing the page on success.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.DialogSecurityQuestionListBinding;
import app.ui.binding.SecurityHelpBinding;

import android.app.Dialog;
import android.graphics.Point;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.main.bean.SecurityInfo;
import com.tech.pay.ui.mine.bean.UserCheckInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adapter.SecurityQuestionAdapter;
import callback.StringCallback;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import http.HttpRequestBuilder;
import statusbar.StatusBarHelper;

import okhttp3.Call;

/**
 * 密保设置页
 */
public class PasswordSecurityActivity extends WalletSupportActivity {

    public SecurityHelpBinding binding;
    /**
     * Full question list from the server; the two selections below point at entries of this same
     * list, so setting isChosed on them is what the picker dialog filters on.
     */
    public List<SecurityInfo> questions;
    public SecurityInfo firstQuestion, secondQuestion;
    /**
     * Stays null until check-user succeeds; the confirm handler returns silently while it is null,
     * and submitSecurity and updateSecurityViews read it without their own null check.
     */
    public UserCheckInfo userCheckInfo;

    /**
     * Only created once a captcha send succeeds; the send button is disabled while it runs, so
     * normally one timer exists at a time.
     */
    private CountDownTimer captchaTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button text after the activity is
        // gone.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SecurityHelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar();
        initView();
        initData();
    }

    private void setupActionBar() {
        setSupportActionBar(binding.toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        StatusBarHelper.initStatusBar(this);
        addStatusBarView(binding.toolbar);
    }

    /**
     * The two requests run in parallel and may finish in any order; questions and userCheckInfo
     * are filled independently of each other.
     */
    private void initData() {
        loadSecurityQuestions();
        checkAccount();
    }

    private void initView() {
        binding.ivEye.setOnClickListener(v -> togglePasswordVisibility(v));
        binding.tvGetMobileCode.setOnClickListener(v -> sendCaptcha());
        binding.tvSecretSecurity1.setOnClickListener(v -> onChooseQuestionOneClick(v));
        binding.tvSecretSecurity2.setOnClickListener(v -> showQuestionDialog(2));
        binding.btnConfirm.setOnClickListener(v -> {
            String password = binding.etPassword.getText().toString();
            String code = binding.etMobileCode.getText().toString();
            String answerOne = binding.etAnswer1.getText().toString();
            String answerTwo = binding.etAnswer2.getText().toString();

            // Checks run in a fixed order and stop at the first failure with one toast: password
            // present, password length, answer 1, answer 2, account check loaded, then SMS code.
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(PasswordSecurityActivity.this, R.string.input_password, Toast.LENGTH_LONG).show();
                return;
            }
            // Bounds are inclusive: 8 or 32 characters pass, 7 or 33 are rejected.
            if (password.length() < 8 || password.length() > 32) {
                Toast.makeText(PasswordSecurityActivity.this, "密码长度必须在8-32位之间，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }
            if (firstQuestion != null) {
                // The answer is stored on the selected question before its emptiness check, and
                // submitSecurity later reads it from that object; a slot holding no question skips
                // its answer check entirely.
                firstQuestion.answer = answerOne;
                if (TextUtils.isEmpty(answerOne)) {
                    Toast.makeText(PasswordSecurityActivity.this, "请输入密保问题1答案", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (secondQuestion != null) {
                secondQuestion.answer = answerTwo;
                if (TextUtils.isEmpty(answerTwo)) {
                    Toast.makeText(PasswordSecurityActivity.this, "请输入密保问题2答案", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (userCheckInfo == null) {
                return;
            }
            // The code is only required when the account check reports SMS verification on (value
            // 1); otherwise an empty code is accepted.
            if (userCheckInfo.security_sms == 1 && TextUtils.isEmpty(code)) {
                Toast.makeText(PasswordSecurityActivity.this, R.string.input_verify_code, Toast.LENGTH_LONG).show();
                return;
            }

            submitSecurity(password, code);
        });
    }

    /**
     * 提交密保问答
     *
     * @link{member/security/set}
     */
    public final void submitSecurity(String password, String mobileCode) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/security/set";

        // The body is a JSON map: the password always, each question's id and answer only if that
        // slot holds a question, and mobile_code only when SMS verification is on. errcode 0 shows
        // a success toast and closes the page; any other code shows the server message and keeps
        // the form.
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        if (firstQuestion != null) {
            params.put("question_one_id", firstQuestion.id);
            params.put("question_one_answer", firstQuestion.answer);
        }
        if (secondQuestion != null) {
            params.put("question_two_id", secondQuestion.id);
            params.put("question_two_answer", secondQuestion.answer);
        }
        if (userCheckInfo.security_sms == 1) {
            params.put("mobile_code", mobileCode);
        }
        HttpRequestBuilder.postString().url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<String> resp = JSON.parseObject(response, new TypeReference<BaseResp<String>>() {
                        });
                        if (resp.errcode == 0) {
                            Toast.makeText(mContext, "设置密保成功", Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     *
     * @link{member/account/user-send-captcha}
     */
    public final void sendCaptcha() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";

        Map<String, Object> params = new HashMap<>();
        // An empty JSON object is sent; no phone number is passed from this screen.
        HttpRequestBuilder.postString()
                .tag(this)
                .url(url)
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        // Only a successful send starts the 60-second countdown; the error handler
                        // is then called with the code and message whether or not the send
                        // succeeded.
                        if (resp.errcode == 0) {
                            captchaCountdown();
                        }
                        ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

    /**
     * position indexes into the filtered list shown in the dialog, not into questions. Clearing
     * the old selection's flag returns it to the pool for the next dialog and setting the new one
     * removes it; type 1 updates slot one, any other value updates slot two.
     */
    public final void onQuestionChosen(int type, List<SecurityInfo> list, Dialog dialog, Object parent, int position, int id) {
        if (type == 1) {
            firstQuestion.isChosed = false;
            firstQuestion = list.get(position);
            firstQuestion.isChosed = true;
            binding.tvSecretSecurity1.setText("密保问题1：" + firstQuestion.question);

        } else {
            secondQuestion.isChosed = false;
            secondQuestion = list.get(position);
            secondQuestion.isChosed = true;
            binding.tvSecretSecurity2.setText("密保问题2：" + secondQuestion.question);
        }
        dialog.dismiss();
    }

    /**
     * 密保问题列表
     */
    public final void loadSecurityQuestions() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/security/questions";
        HttpRequestBuilder.get().url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(PasswordSecurityActivity.this, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<List<SecurityInfo>> resp = JSON.parseObject(response, new TypeReference<BaseResp<List<SecurityInfo>>>() {
                        });
                        if (resp.errcode == 0) {
                            questions = resp.data;
                            // Both rows are hidden first, then shown by count: a null or empty
                            // list leaves both hidden, one entry shows only row 1, two or more
                            // preselect entries 0 and 1 into the two rows.
                            binding.llSecurity1.setVisibility(View.GONE);
                            binding.llSecurity2.setVisibility(View.GONE);
                            if (questions != null) {
                                if (questions.size() > 0) {
                                    firstQuestion = questions.get(0);
                                    binding.llSecurity1.setVisibility(View.VISIBLE);
                                    // Marking the preselected entries chosen keeps them out of the
                                    // picker dialog.
                                    firstQuestion.isChosed = true;
                                    binding.tvSecretSecurity1.setText(firstQuestion.question);
                                }
                                if (questions.size() > 1) {
                                    secondQuestion = questions.get(1);
                                    binding.llSecurity2.setVisibility(View.VISIBLE);
                                    secondQuestion.isChosed = true;
                                    binding.tvSecretSecurity2.setText(secondQuestion.question);
                                }
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * 自定义弹窗选择密保问题
     */
    public final void showQuestionDialog(int type) {
        // Nothing opens until the question list has loaded.
        if (questions == null) {
            return;
        }
        Dialog dialog = new Dialog(this, R.style.walletDialog);
        DialogSecurityQuestionListBinding listBinding = DialogSecurityQuestionListBinding.inflate(getLayoutInflater());
        dialog.setContentView(listBinding.getRoot());

        List<SecurityInfo> list = new ArrayList<>();
        // A question held by either slot is left out, so the dialog offers only unselected
        // questions and the two slots do not get the same entry.
        for (SecurityInfo i : questions) {
            if (!i.isChosed) {
                list.add(i);
            }
        }

        SecurityQuestionAdapter questionsAdt = new SecurityQuestionAdapter();
        listBinding.rvList.setAdapter(questionsAdt);
        questionsAdt.setOnItemClickListener((parent, position, id) -> onQuestionChosen(type, list, dialog, parent, position, id));
        questionsAdt.setData(list);
        listBinding.tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER; // 设置位置为中央

        // 设置 Dialog 的宽度为屏幕宽度的 0.8
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The window is resized after show(); the width is 80% of the display width, e.g. a 1080
        // px wide display gives 864 px.
        int width = (int) (size.x * 0.8);
        lp.width = width;

        dialogWindow.setAttributes(lp);
    }

    private void checkAccount() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/check-user";

        Map<String, Object> params = new HashMap<>();
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showSimpleError(mContext, e.getMessage());
                        // A network failure closes the page; without userCheckInfo the confirm
                        // button could never submit.
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResp<UserCheckInfo> resp = JSON.parseObject(response, new TypeReference<BaseResp<UserCheckInfo>>() {
                        });
                        if (resp.errcode == 0) {
                            userCheckInfo = resp.data;
                            updateSecurityViews();
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                            // 错误码 14499 时不关闭页面
                            if (resp.errcode != 14499) {
                                // Every other non-zero code closes the page after its message is
                                // shown.
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 更新密保问题的显示
     */
    public final void updateSecurityViews() {
        // 1：已设置
        if (userCheckInfo.set_security == 1) {
            // When security is already set, the form is hidden and the SMS row is left as it was.
            binding.llHasSet.setVisibility(View.VISIBLE);
            binding.nslSetAnswer.setVisibility(View.GONE);
        } else {
            binding.llHasSet.setVisibility(View.GONE);
            binding.nslSetAnswer.setVisibility(View.VISIBLE);
            // 1：开启短信验证
            if (userCheckInfo.security_sms == 1) {
                binding.llMobileCode.setVisibility(View.VISIBLE);
            } else {
                binding.llMobileCode.setVisibility(View.GONE);
            }
        }
    }

    private void togglePasswordVisibility(View v) {
        // Compares against the shared singleton: if the text is currently shown it is masked
        // again, otherwise (including the initial masked state) it is revealed and the eye icon
        // swapped.
        if (binding.etPassword.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            binding.etPassword.setSelection(binding.etPassword.getText().length());
            binding.ivEye.setImageResource(R.drawable.ic_login_eye_show);
        } else {
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.etPassword.setSelection(binding.etPassword.getText().length());
            binding.ivEye.setImageResource(R.drawable.ic_login_eye_hide);
        }
    }

    private void onChooseQuestionOneClick(View view) {
        showQuestionDialog(1);
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * 获取验证码倒计时
     */
    private void captchaCountdown() {
        binding.tvGetMobileCode.setEnabled(false);
        // 60 s in total with 1 s ticks; integer division truncates, so 59,400 ms left shows as
        // 59s.
        captchaTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvGetMobileCode.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Re-enables the button so a new code can be requested.
                binding.tvGetMobileCode.setEnabled(true);
                binding.tvGetMobileCode.setText("获取验证码");
            }
        }.start();
    }
}
