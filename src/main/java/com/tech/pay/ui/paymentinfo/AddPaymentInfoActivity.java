/*
 * Lets the user add a receiving account of one payment type and submit it to the server. The type
 * comes either from the launching intent or from PaymentMethodDialog's fragment result.
 * updateFieldsForPaymentType then shows the matching input section and resets its fields, while
 * the config fetched by checkUser decides whether the captcha and pay-password rows appear. A
 * picked receiving-code image is compressed and uploaded, and the returned PictureBean is kept for
 * the submit. Banks are fetched into bankList and picked in SelectBankActivity through
 * activityResultLauncher. The add button checks the shared state (paymentType, selectedBank,
 * pictureBean, paymentConfig) and only then calls submitPaymentAccount.
 */
package com.tech.pay.ui.paymentinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qn.app.wallet.R;
import com.tech.pay.base.WalletSupportActivity;
import com.tech.pay.bean.PictureBean;
import com.tech.pay.hope.base.BaseResponse;
import com.tech.pay.ui.mine.act.VerifyActivity;
import com.tech.pay.ui.paymentinfo.bean.AddPaymentConfigResp;
import com.tech.pay.ui.paymentinfo.bean.BankResp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.ui.binding.AddPaymentInfoBinding;
import callback.StringCallback;
import dialog.ColorButtonDialog;
import http.HttpRequestBuilder;
import image.ImagePicker;
import image.PictureLoader;
import okhttp3.Call;
import fragment.PaymentMethodDialog;
import app.prefs.UserPrefs;
import statusbar.StatusBarHelper;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;

/**
 * Every click in the screen goes through onClick, which is registered as the listener for each
 * tappable view in initView.
 */
public class AddPaymentInfoActivity extends WalletSupportActivity implements View.OnClickListener {
    public AddPaymentInfoBinding binding;
    /**
     * Selected payment type code, with 0 meaning none chosen. The codes handled here are 1, 2, 3,
     * 4, 6, 7 and 8; each one selects one binding section, one set of required fields and one set
     * of submit keys.
     */
    public int paymentType;
    /**
     * Filled by loadBankList and then reused, so later taps on a bank field open the picker
     * without another request. addAll appends, which is why it is only loaded while empty.
     */
    public final ArrayList<BankResp> bankList = new ArrayList<>();
    /**
     * The stored real name from UserPrefs, written into the name field of a section whenever that
     * section is reset.
     */
    public String defaultHint;
    /**
     * Registered in initData for SelectBankActivity; its results are delivered to onBankSelected.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * Server flags from check-user, null until that request succeeds. While it is null the add
     * button fetches it again instead of submitting.
     */
    public AddPaymentConfigResp paymentConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData calls registerForActivityResult, which has to happen while the activity is
        // being created and before it starts, so it is run from onCreate.
        super.onCreate(savedInstanceState);
        binding = AddPaymentInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        initView();
        initData();

        // 保存支付方式到成员变量
        paymentType = getIntent().getIntExtra("payment_type", 0);
        // For codes 1 to 4 the chooser text is set from a string resource. Any other non-zero
        // intent code still gets its section shown, but the chooser text is left unchanged.
        if (paymentType != 0) {
            if (paymentType == 3) {
                binding.chooseMethodInput.setText(getString(R.string.wechat));
            } else if (paymentType == 2) {
                binding.chooseMethodInput.setText(getString(R.string.alipay));
            } else if (paymentType == 1) {
                binding.chooseMethodInput.setText(getString(R.string.bank_card));
            } else if (paymentType == 4) {
                binding.chooseMethodInput.setText(getString(R.string.usdt));
            }
            // Shows the section for the type and resets it. For example, intent code 1 shows
            // bankPayment, clears the card number and bank, and prefills the name with
            // defaultHint.
            updateFieldsForPaymentType(paymentType);
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown's callbacks write to the binding, so it is cancelled before the activity
        // is torn down. It stays null until a captcha was sent successfully.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Compressed picture waiting for upload. It is cleared when an image-based section is reset.
     */
    public File imageFile;
    /**
     * Set by onBankSelected, required by the add button for types 1 and 7, and reset to null when
     * either of those sections is shown.
     */
    public BankResp selectedBank;
    /**
     * Upload result for the current receiving code. The add button requires it for types 2, 3 and
     * 8, and submitPaymentAccount reads its type, date, md5 and ext for them.
     */
    public PictureBean pictureBean;
    private CountDownTimer captchaTimer;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            //图片选择结果回调
            if (requestCode == ImagePicker.REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (!selectList.isEmpty()) {
                    LocalMedia localMedia = selectList.get(0);
                    String picturePath;
                    // Chooses the path from the item's flags. Cropped and not compressed uses the
                    // crop path; neither flag uses the original path; any compressed item uses the
                    // compress path.
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        picturePath = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        picturePath = localMedia.getPath();
                    } else {
                        picturePath = localMedia.getCompressPath();
                    }
                    //压缩
                    imageFile = ImagePicker.compress(this, picturePath, 600 * 1024);
                    uploadImage();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.et_choose_payment_method) {
            // The chosen type comes back through the request_payment_method fragment result
            // registered in initView, not through this call.
            PaymentMethodDialog.getInstance().show(getSupportFragmentManager(), "SelectPaymentDialog");
        } else if (v == binding.wechatPayment.ivReceivingCode) {
            // The previous upload result is dropped and the image cleared before picking, so the
            // add button stays blocked until the new upload succeeds.
            pictureBean = null;
            Glide.with(mContext).clear(binding.wechatPayment.ivReceivingCode);
            new ImagePicker(true, 0, 0, 800, 800).start(this);
        } else if (v == binding.alipayPayment.ivReceivingCode) {
            pictureBean = null;
            Glide.with(mContext).clear(binding.alipayPayment.ivReceivingCode);
            new ImagePicker(true, 0, 0, 800, 800).start(this);
        } else if (v == binding.bankPayment.etBank) {
            // With no banks cached, loadBankList fetches them and opens the picker itself when
            // they arrive. Otherwise the cached list goes straight to SelectBankActivity.
            if (bankList == null || bankList.isEmpty()) {
                loadBankList();
            } else {
                activityResultLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));
            }
        } else if (v == binding.unionpayPayment.etBank) {
            if (bankList == null || bankList.isEmpty()) {
                loadBankList();
            } else {
                activityResultLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));
            }
        } else if (v == binding.qqPayment.ivReceivingCode) {
            pictureBean = null;
            Glide.with(mContext).clear(binding.qqPayment.ivReceivingCode);
            new ImagePicker(true, 0, 0, 800, 800).start(this);
        } else if (id == binding.btnGetCaptcha.getId()) {
            sendCaptcha();
        } else if (id == R.id.btn_add) {
            // The checks run in a fixed order and stop at the first failure with a toast: type
            // chosen, type-specific fields, receiving code, config, captcha, then pay password.
            if (paymentType == 0) {
                Toast.makeText(this, "请选择付款方式", Toast.LENGTH_SHORT).show();
                return;
            }
            // Types 1 and 7 need a name, a card number and a picked bank. Type 2 also needs its
            // account; types 3, 4 and 6 need one text field each. Type 8 is checked only for the
            // receiving code further down.
            if (paymentType == 1 && (TextUtils.isEmpty(binding.bankPayment.etName.getText().toString()) || TextUtils.isEmpty(binding.bankPayment.etBankCardNumber.getText().toString()) || selectedBank == null)) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            if (paymentType == 2 && (TextUtils.isEmpty(binding.alipayPayment.etName.getText().toString()) || TextUtils.isEmpty(binding.alipayPayment.etAccount.getText().toString()))) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            if (paymentType == 3 && TextUtils.isEmpty(binding.wechatPayment.etName.getText().toString())) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            if (paymentType == 4 && TextUtils.isEmpty(binding.usdtPayment.etUsdtAddress.getText().toString())) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            if (paymentType == 6 && TextUtils.isEmpty(binding.ecnyPayment.etEcnyCode.getText().toString())) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            if (paymentType == 7 && (TextUtils.isEmpty(binding.unionpayPayment.etName.getText().toString()) || TextUtils.isEmpty(binding.unionpayPayment.etBankCardNumber.getText().toString()) || selectedBank == null)) {
                Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                return;
            }
            // Types 2, 3 and 8 need a finished upload, that is, a non-null pictureBean, because
            // submitPaymentAccount reads its fields for those types.
            if ((paymentType == 2 || paymentType == 3 || paymentType == 8) && pictureBean == null) {
                Toast.makeText(this, "请先上传收款码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without the config the flags below cannot be read. The tap therefore only refetches
            // it with isSelected, and the user has to tap again once the rows are updated.
            if (paymentConfig == null) {
                checkUser("isSelected");
                return;
            }
            // card_sms of "1" is also what makes updateVisibility show the captcha row, so the
            // code is required only when that row is visible.
            if ("1".equals(paymentConfig.card_sms) && TextUtils.isEmpty(binding.captchaInput.getText().toString())) {
                Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // set_pay_pwd of "0" asks for a new password twice. For example, entering 123456 and
            // 12345 passes this check but fails the equality check below. With set_pay_pwd "1" and
            // card_pay_pwd "1", the existing password is asked for instead.
            if ("0".equals(paymentConfig.set_pay_pwd) && (TextUtils.isEmpty(binding.setPasswordInput.getText().toString()) || TextUtils.isEmpty(binding.setPasswordAgainInput.getText().toString()))) {
                Toast.makeText(this, "请设置支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("0".equals(paymentConfig.set_pay_pwd) && !binding.setPasswordInput.getText().toString().equals(binding.setPasswordAgainInput.getText().toString())) {
                Toast.makeText(this, "支付密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("1".equals(paymentConfig.set_pay_pwd) && "1".equals(paymentConfig.card_pay_pwd) && TextUtils.isEmpty(binding.paymentPasswordInput.getText().toString())) {
                Toast.makeText(this, "请填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }
            submitPaymentAccount();
        }
    }

    private void setupToolbar() {
        // The toolbar serves as the action bar with the up arrow but no built-in title, because
        // the title text is set on titleTextView.
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        StatusBarHelper.initStatusBar(this);
        binding.titleTextView.setText("添加收付款账号");
        addStatusBarView(binding.toolbar);
    }

    private void initView() {
        // The listener is bound to this activity's lifecycle, so a result delivered while the
        // activity is stopped arrives once it starts again.
        getSupportFragmentManager().setFragmentResultListener(
                "request_payment_method",
                this,
                (requestKey, result) -> {
                    // 获取选中的支付方式
                    paymentType = result.getInt("select_payment_method");
                    String paymentName = result.getString("payment_name");
                    binding.chooseMethodInput.setText(paymentName);
                    // 根据选中的类型显示/隐藏相关输入框
                    updateFieldsForPaymentType(paymentType);
                    // A new choice first resets the section, then either reapplies the known
                    // config flags or fetches them if they are still missing.
                    if (paymentConfig != null) {
                        updateVisibility();
                    } else {
                        checkUser("isSelected");
                    }
                });
        binding.chooseMethodInput.setOnClickListener(this);
        binding.wechatPayment.ivReceivingCode.setOnClickListener(this);
        binding.alipayPayment.ivReceivingCode.setOnClickListener(this);
        binding.qqPayment.ivReceivingCode.setOnClickListener(this);
        binding.bankPayment.etBank.setOnClickListener(this);
        binding.unionpayPayment.etBank.setOnClickListener(this);
        binding.qqPayment.ivReceivingCode.setOnClickListener(this);
        binding.btnGetCaptcha.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
    }

    private void sendCaptcha() {
        // Posts an empty JSON object ({}) with no further parameters. On code 0 the button is
        // locked by the 60-second countdown.
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";
        Map<String, Object> params = new HashMap<>();
        String jsonString = JSON.toJSONString(params);
        HttpRequestBuilder.post()
                .tag(this)
                .url(url)
                .content(jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse resp = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                        }.getType());
                        if (resp.errcode == 0) {
                            startCaptchaCountdown();
                        }
                        // The handler gets the code and message on success as well as on failure;
                        // what it shows for code 0 is decided inside ErrorHandler.
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

    private void initData() {
        // Registers the bank picker launcher, reads the real name used for prefills, and starts
        // the first config fetch with isNotSelected.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBankSelected);
        defaultHint = UserPrefs.getInstance().getRealname();
        checkUser("isNotSelected");
    }

    private void startCaptchaCountdown() {
        binding.btnGetCaptcha.setEnabled(false);
        // Runs for 60 * 1000 ms with 1000 ms ticks. The label counts down in whole seconds: for
        // example, 59999 ms left shows 59 because of integer division. onFinish re-enables the
        // button and restores its text.
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btnGetCaptcha.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btnGetCaptcha.setEnabled(true);
                binding.btnGetCaptcha.setText("获取验证码");
            }
        };
        captchaTimer.start();
    }

    /**
     * Requires paymentConfig to be non-null; both callers check this first. The captcha row
     * follows card_sms both ways, while the password rows are only ever made visible: set_pay_pwd
     * "0" shows the new-password pair, otherwise card_pay_pwd "1" shows the single password row.
     */
    public final void updateVisibility() {
        String card_sms = paymentConfig.card_sms;
        String set_pay_pwd = paymentConfig.set_pay_pwd;
        String card_pay_pwd = paymentConfig.card_pay_pwd;
        if ("1".equals(card_sms)) {
            binding.rlCaptcha.setVisibility(View.VISIBLE);
        } else {
            binding.rlCaptcha.setVisibility(View.GONE);
        }
        if ("0".equals(set_pay_pwd)) {
            binding.setPasswordRow.setVisibility(View.VISIBLE);
        } else if ("1".equals(card_pay_pwd)) {
            binding.paymentPasswordRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one section stays visible for codes 1, 2, 3, 4, 6, 7 and 8, and any other code hides
     * all of them. The visible section is then reset, so switching types, or choosing the same
     * type again, discards what was typed and, for image types, the uploaded code.
     */
    public void updateFieldsForPaymentType(int paymentType) {
        // Scrolls back to the top so the newly shown section starts in view.
        binding.scrollView.scrollTo(0, 0);
        binding.wechatPayment.getRoot().setVisibility(paymentType == 3 ? View.VISIBLE : View.GONE);
        binding.alipayPayment.getRoot().setVisibility(paymentType == 2 ? View.VISIBLE : View.GONE);
        binding.bankPayment.getRoot().setVisibility(paymentType == 1 ? View.VISIBLE : View.GONE);
        binding.usdtPayment.getRoot().setVisibility(paymentType == 4 ? View.VISIBLE : View.GONE);
        binding.ecnyPayment.getRoot().setVisibility(paymentType == 6 ? View.VISIBLE : View.GONE);
        binding.unionpayPayment.getRoot().setVisibility(paymentType == 7 ? View.VISIBLE : View.GONE);
        binding.qqPayment.getRoot().setVisibility(paymentType == 8 ? View.VISIBLE : View.GONE);
        if (3 == paymentType) {
            binding.wechatPayment.etName.setText(defaultHint);
            imageFile = null;
            pictureBean = null;
            binding.wechatPayment.ivReceivingCode.setImageResource(R.drawable.bg_add_payment_upload);
        } else if (2 == paymentType) {
            binding.alipayPayment.etName.setText(defaultHint);
            binding.alipayPayment.etAccount.getText().clear();
            imageFile = null;
            pictureBean = null;
            binding.alipayPayment.ivReceivingCode.setImageResource(R.drawable.bg_add_payment_upload);
        } else if (1 == paymentType) {
            // The bank text is cleared together with selectedBank, so the field never shows a bank
            // from an earlier choice.
            binding.bankPayment.etBankCardNumber.getText().clear();
            binding.bankPayment.etName.setText(defaultHint);
            selectedBank = null;
            binding.bankPayment.etBank.getText().clear();
        } else if (4 == paymentType) {
            binding.usdtPayment.etUsdtAddress.getText().clear();
            imageFile = null;
            pictureBean = null;
        } else if (6 == paymentType) {
            binding.ecnyPayment.etName.setText(defaultHint);
            binding.ecnyPayment.etEcnyCode.getText().clear();
        } else if (7 == paymentType) {
            binding.unionpayPayment.etName.setText(defaultHint);
            selectedBank = null;
            binding.unionpayPayment.etBankCardNumber.getText().clear();
        } else if (8 == paymentType) {
            binding.qqPayment.etName.setText(defaultHint);
            imageFile = null;
            pictureBean = null;
            binding.qqPayment.etAccount.getText().clear();
        }
    }

    /**
     * Fetches the config flags; the from argument only decides whether the rows are updated. A
     * network error closes the screen. A non-zero code also closes it, except for 14499, where the
     * error is shown and the user stays on the screen.
     */
    public final void checkUser(String from) {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/check-user";
        HttpRequestBuilder.get().tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                        finish();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<AddPaymentConfigResp> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<AddPaymentConfigResp>>() {
                        }.getType());
                        if (resp.errcode == 0) {
                            // Stored before the row update, because updateVisibility reads
                            // paymentConfig directly.
                            paymentConfig = resp.data;
                            // On the initial load, with "isNotSelected", the rows are left as they
                            // are unless a method is already set.
                            if ("isSelected".equals(from) || paymentType != 0) {
                                updateVisibility();
                            }
                        } else {
                            ErrorHandler.getInstance().showErrorWithCode(mContext, resp.errcode, resp.errmsg);
                            if (resp.errcode != 14499) {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Appends the fetched banks to bankList and opens the picker at once, so the first tap on a
     * bank field both loads the banks and starts picking.
     */
    public final void loadBankList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/bank-list";
        HttpRequestBuilder.get().tag(this)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<List<BankResp>> resp = new Gson().fromJson(response,
                                new TypeToken<BaseResponse<List<BankResp>>>() {
                                }.getType());
                        if (resp.errcode == 0) {
                            bankList.addAll(resp.data);
                            activityResultLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));
                        } else {
                            ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                        }
                    }
                });
    }

    /**
     * selectedBank is overwritten with whatever the picker returns, including null. The field text
     * only changes for a non-null bank, and only for types 1 and 7.
     */
    public final void onBankSelected(ActivityResult result) {
        if (RESULT_OK == result.getResultCode() && result.getData() != null) {
            Intent data = result.getData();
            BankResp bankResp = data.getParcelableExtra("bank");
            selectedBank = bankResp;
            if (bankResp != null) {
                if (paymentType == 1) {
                    binding.bankPayment.etBank.setText(bankResp.name);
                } else if (paymentType == 7) {
                    binding.unionpayPayment.etBank.setText(bankResp.name);
                }
            }
        }
    }

    /**
     * Sends the compressed file as the multipart field filename with the parameter type set to 2.
     * The returned PictureBean is kept and drawn into the receiving-code view of the current type.
     */
    public final void uploadImage() {
        // Covers the case where compression produced no file or a file that no longer exists;
        // nothing is sent then.
        if (imageFile == null || !imageFile.exists()) {
            Toast.makeText(this, "请确认图片正确", Toast.LENGTH_SHORT).show();
            return;
        }
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "uploads/upload/start";
        HttpRequestBuilder.postForm().tag(this)
                .url(url)
                .addParam("type", 2)
                .addFile("filename", imageFile.getName(), imageFile)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse<PictureBean> resp = new Gson().fromJson(response,
                                new TypeToken<BaseResponse<PictureBean>>() {
                                }.getType());
                        // The view is chosen by paymentType when the response arrives. For type 4
                        // the bean is stored but nothing is drawn.
                        if (resp.errcode == 0) {
                            pictureBean = resp.data;
                            if (paymentType == 2) {
                                PictureLoader.load(mContext, binding.alipayPayment.ivReceivingCode, resp.data);
                            } else if (paymentType == 3) {
                                PictureLoader.load(mContext, binding.wechatPayment.ivReceivingCode, resp.data);
                            } else if (paymentType == 4) {
                            } else if (paymentType == 8) {
                                PictureLoader.load(mContext, binding.qqPayment.ivReceivingCode, resp.data);
                            }
                        }
                        ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                    }
                });
    }

    /**
     * Builds one JSON body from pay_rec_id plus that type's fields. It relies on onClick's checks:
     * selectedBank is non-null for 1 and 7, pictureBean is non-null for 2, 3 and 8, and
     * paymentConfig is set.
     */
    public final void submitPaymentAccount() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/add-account";
        Map<String, Object> params = new HashMap<>();
        // For example, type 7 sends pay_rec_id 7, card_name, card_num and bank_id, followed by the
        // password and captcha keys that the config calls for.
        params.put("pay_rec_id", paymentType);
        if (paymentType == 1) {
            params.put("card_name", binding.bankPayment.etName.getText().toString());
            params.put("card_num", binding.bankPayment.etBankCardNumber.getText().toString());
            params.put("bank_id", selectedBank.id);
        }
        if (paymentType == 2) {
            params.put("card_name", binding.alipayPayment.etName.getText().toString());
            params.put("card_num", binding.alipayPayment.etAccount.getText().toString());
            params.put("type", pictureBean.type);
            params.put("date", pictureBean.date);
            params.put("md5", pictureBean.md5);
            params.put("ext", pictureBean.ext);
        }
        if (paymentType == 3) {
            params.put("card_name", binding.wechatPayment.etName.getText().toString());
            params.put("type", pictureBean.type);
            params.put("date", pictureBean.date);
            params.put("md5", pictureBean.md5);
            params.put("ext", pictureBean.ext);
        }
        if (paymentType == 4) {
            params.put("card_num", binding.usdtPayment.etUsdtAddress.getText().toString());
        }
        if (paymentType == 6) {
            params.put("card_name", binding.ecnyPayment.etName.getText().toString());
            params.put("card_num", binding.ecnyPayment.etEcnyCode.getText().toString());
        }
        if (paymentType == 7) {
            params.put("card_name", binding.unionpayPayment.etName.getText().toString());
            params.put("card_num", binding.unionpayPayment.etBankCardNumber.getText().toString());
            params.put("bank_id", selectedBank.id);
        }
        if (paymentType == 8) {
            params.put("card_name", binding.qqPayment.etName.getText().toString());
            params.put("card_num", binding.qqPayment.etAccount.getText().toString());
            params.put("type", pictureBean.type);
            params.put("date", pictureBean.date);
            params.put("md5", pictureBean.md5);
            params.put("ext", pictureBean.ext);
        }
        // set_pay_pwd "0" sends the new password and its confirmation. "1" sends the text of
        // paymentPasswordInput whatever card_pay_pwd is; any other value sends no password key.
        if ("0".equals(paymentConfig.set_pay_pwd)) {
            params.put("pay_password", binding.setPasswordInput.getText().toString());
            params.put("confirm_paypassword", binding.setPasswordAgainInput.getText().toString());
        } else if ("1".equals(paymentConfig.set_pay_pwd)) {
            params.put("pay_password", binding.paymentPasswordInput.getText().toString());
        }
        if ("1".equals(paymentConfig.card_sms)) {
            params.put("mobile_code", binding.captchaInput.getText().toString());
        }
        String jsonString = JSON.toJSONString(params);
        HttpRequestBuilder.post().tag(this)
                .url(url)
                .content(jsonString)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();
                        ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();
                        BaseResponse resp = new Gson().fromJson(response,
                                new TypeToken<BaseResponse>() {
                                }.getType());
                        // Success returns RESULT_OK to the caller and closes the screen. Code
                        // 109945 shows the message with a confirm button that opens
                        // VerifyActivity, and any other code only shows the message.
                        if (resp.errcode == 0) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (109945 == resp.errcode) {
                            ColorButtonDialog dialog = new ColorButtonDialog(mContext, resp.errmsg, "确定");
                            dialog.setOnConfirmListener(this::openVerifyPage);
                            dialog.show();
                        } else {
                            new ColorButtonDialog(mContext, resp.errmsg, "确定").show();
                        }
                    }

                    // Declared inside the callback so that the method reference in the 109945
                    // branch can bind to it; it starts VerifyActivity from mContext.
                    private void openVerifyPage() {
                        startActivity(new Intent(mContext, VerifyActivity.class));
                    }
                });
    }
}
