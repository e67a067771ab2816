/*
 * Lets the user add a temporary receiving account, or edit one passed in through the
 * "payment_details" extra, and posts it to the server as JSON. On create it reads the extras,
 * wires click and result listeners, and requests the user configuration. The configuration's flags
 * decide which captcha and password fields appear and what the add button says. The user picks a
 * method in a fragment-result dialog, which shows one form section, while the bank picker and
 * image upload fill selectedBank and uploadedPicture. onClick checks the visible fields against
 * the configuration limits before submitPaymentInfo, whose reply may start face verification that
 * ends in onPaymentResult.
 */
package com.tech.pay.ui.paymentinfo;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.tech.pay.ui.mine.act.VerifyFaceTipActivity;
import com.tech.pay.ui.paymentinfo.bean.AddPaymentConfigResp;
import com.tech.pay.ui.paymentinfo.bean.BankResp;
import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

import app.ui.binding.ActivityAddTempPaymentInfoBinding;
import dialog.ColorButtonDialog;
import fragment.PaymentMethodDialog;
import http.HttpRequestBuilder;
import image.ImageLoader2;
import image.PictureLoader;
import image.ImagePicker;
import app.prefs.UserPrefs;
import pay.support.ApiConfig;
import pay.support.ErrorHandler;
import statusbar.StatusBarHelper;
import callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * Screen state lives in public fields shared by the callbacks. paymentMethod picks the form
 * section, and a non-null paymentInfo switches onClick, submitPaymentInfo, applyPaymentConfig and
 * onPaymentResult into edit mode.
 */
public class AddTempPaymentInfoActivity extends WalletSupportActivity implements View.OnClickListener {

    /**
     * Banks cached from loadBankList. While the list is non-empty, onClick reopens the picker from
     * it instead of fetching again; a successful fetch appends to it, and a fetch only happens
     * while it is empty.
     */
    public final ArrayList<BankResp> bankList = new ArrayList<>();
    public ActivityAddTempPaymentInfoBinding binding;
    /**
     * The code also uses 6 (includePaymentEcny), 7 (includePaymentUnionpay, which needs a bank)
     * and 8 (includePaymentQq, which needs a picture). The value comes from the "payment_type"
     * extra or from the method dialog.
     */
    public int paymentMethod; // 0=未选, 1=银行卡, 2=支付宝, 3=微信, 4=USDT
    /**
     * Set only by loadUserConfig. The add button does nothing while it is null, and
     * submitPaymentInfo relies on that request having succeeded.
     */
    public AddPaymentConfigResp paymentConfig;
    /**
     * Non-null only when the caller passed "payment_details". card_status 2 resubmits a rejected
     * entry and card_status 1 changes its limits; any other status makes the add button do
     * nothing.
     */
    public PaymentInfoResp paymentInfo;
    // 选择的收款码图片
    public File imageFile;
    // Bank selection
    public BankResp selectedBank;
    public String userAccount;
    /**
     * Registered in initData while onCreate runs, because registerForActivityResult must be called
     * before the activity is started.
     */
    public ActivityResultLauncher<Intent> bankPickerLauncher;
    /**
     * Opens face verification after a successful submit, and its result is handled by
     * onPaymentResult.
     */
    public ActivityResultLauncher<Intent> paymentResultLauncher;
    /**
     * Upload reply whose type, date, md5 and ext are sent for methods 2, 3 and 8. It is cleared
     * when a picture is tapped or a picture method is chosen, so a picture from an earlier choice
     * is not sent.
     */
    public PictureBean uploadedPicture;
    /**
     * Kept in a field so onDestroy can cancel the countdown that is running.
     */
    private CountDownTimer captchaTimer;

    /**
     * Builds the body from the mode and the method, then posts it. On the add path it reads
     * selectedBank, uploadedPicture and paymentConfig directly, so onClick's checks must pass
     * before this is called.
     */
    private void submitPaymentInfo() {
        startLoadingAnim();

        // One endpoint serves adding, resubmitting and raising limits, and the "operate" value
        // tells them apart.
        String url = ApiConfig.apiAddress + "member/payment-received/add-prov-account";

        Map<String, Object> params = new HashMap<>();
        if (paymentInfo != null) { // 编辑支付信息
            if (paymentInfo.card_status == 2) { // 编辑审核失败的支付信息
                // Resubmission sends only the id and operate 2, because fillPaymentDetails locks
                // every field in this mode.
                params.put("account_id", paymentInfo.account_id);
                params.put("operate", 2);
            } else if (paymentInfo.card_status == 1) { // 编辑审核成功编辑临时卡捡提额信息
                params.put("account_id", paymentInfo.account_id);
                params.put("operate", 3);

                // The captcha is sent only when SMS is enabled in the config, matching the check
                // onClick made before calling.
                if ("1".equals(paymentConfig.prov_card_sms)) {
                    params.put("mobile_code", binding.etCaptcha.getText().toString());
                }

                // The raw text is sent. onClick has already checked that both values are non-empty
                // and not above the config maximums.
                params.put("use_limit", binding.etUseCount.getText().toString());
                params.put("hours_limit", binding.etUseHours.getText().toString());
            }
        } else { // 添加支付信息
            // 收款方式ID
            params.put("pay_rec_id", paymentMethod);

            // Each branch copies only the fields its section shows. For example, method 1 yields
            // card_name, card_num and bank_id, followed by the shared password, captcha, limit and
            // operate fields below.
            if (paymentMethod == 1) {
                params.put("card_name", binding.includePaymentBank.etName.getText().toString());
                params.put("card_num", binding.includePaymentBank.etBankCardNumber.getText().toString());
                // Not null here, because onClick returns early for method 1 when no bank is
                // chosen.
                params.put("bank_id", selectedBank.id);
            }

            if (paymentMethod == 2) {
                params.put("card_name", binding.includePaymentAlipay.etName.getText().toString());
                params.put("card_num", binding.includePaymentAlipay.etAccount.getText().toString());
                // These four values come from the upload reply and identify the stored
                // receiving-code image, so the file itself is not sent again.
                params.put("type", uploadedPicture.type);
                params.put("date", uploadedPicture.date);
                params.put("md5", uploadedPicture.md5);
                params.put("ext", uploadedPicture.ext);
            }
            if (paymentMethod == 3) {
                params.put("card_name", binding.includePaymentWechat.etName.getText().toString());
                params.put("type", uploadedPicture.type);
                params.put("date", uploadedPicture.date);
                params.put("md5", uploadedPicture.md5);
                params.put("ext", uploadedPicture.ext);
            }
            if (paymentMethod == 4) {
                // Method 4 sends only the address field as card_num, with no card_name.
                params.put("card_num", binding.includePaymentUsdt.etUsdtAddress.getText().toString());
            }

            if (paymentMethod == 6) {

                params.put("card_name", binding.includePaymentEcny.etName.getText().toString());

                params.put("card_num", binding.includePaymentEcny.etEcnyCode.getText().toString());

            }

            if (paymentMethod == 7) {

                params.put("card_name", binding.includePaymentUnionpay.etName.getText().toString());
                // 卡号
                params.put("card_num", binding.includePaymentUnionpay.etBankCardNumber.getText().toString());
                // 开户行id
                params.put("bank_id", selectedBank.id);
            }

            if (paymentMethod == 8) {

                params.put("card_name", binding.includePaymentQq.etName.getText().toString());

                params.put("card_num", binding.includePaymentQq.etAccount.getText().toString());

                params.put("type", uploadedPicture.type);
                params.put("date", uploadedPicture.date);
                params.put("md5", uploadedPicture.md5);
                params.put("ext", uploadedPicture.ext);

            }


            // With set_pay_pwd "0" the new password and its confirmation are both sent; with "1"
            // the single password field is sent.
            if ("0".equals(paymentConfig.set_pay_pwd)) {
                params.put("pay_password", binding.etSetPaymentPassword.getText().toString());
                params.put("confirm_paypassword", binding.etSetPaymentPasswordAgain.getText().toString());
            } else if ("1".equals(paymentConfig.set_pay_pwd)) {

                params.put("pay_password", binding.etPaymentPassword.getText().toString());
            }

            if ("1".equals(paymentConfig.prov_card_sms)) {
                params.put("mobile_code", binding.etCaptcha.getText().toString());
            }

            params.put("use_limit", binding.etUseCount.getText().toString());
            params.put("hours_limit", binding.etUseHours.getText().toString());
            // 操作类型:1=>提交临时卡，2=>修改临时卡，3=>申请提额
            params.put("operate", 1);
        }

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();

                // fastjson takes the Gson TypeToken only for its Type. data is read as a string
                // map so that account_id can be handed to face verification.
                BaseResponse<Map<String, String>> resp = JSON.parseObject(response, new TypeToken<BaseResponse<Map<String, String>>>() {
                }.getType());

                int errcode = resp.errcode;
                if (errcode == 0) {

                    // Success is reported before branching. If face verification is opened and
                    // later cancelled, the caller still receives RESULT_OK when this screen
                    // finishes.
                    setResult(RESULT_OK);

                    Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();


                    // When face checks are on, the screen stays open and onPaymentResult decides
                    // whether to finish. The new account id and 4 are passed to the tip screen.
                    if (paymentConfig.prov_card_verify_face == 1) {
                        // 启动人脸验证

                        paymentResultLauncher.launch(VerifyFaceTipActivity.createIntentWithArgs(mContext, resp.data.get("account_id"), 4));
                    } else {
                        finish();
                    }
                } else if (109945 == errcode) {
                    ColorButtonDialog dialog = new ColorButtonDialog(mContext, resp.errmsg, "确定");
                    dialog.setOnConfirmListener(() -> navigateToVerify());
                    dialog.show();
                } else if (190100 == errcode) {
                    setResult(RESULT_OK);

                    Dialog dialog = new ColorButtonDialog(mContext, resp.errmsg, "确定");
                    dialog.setOnCancelListener(di -> finishOnDialogCancel(di));
                    dialog.show();
                } else {

                    new ColorButtonDialog(mContext, resp.errmsg, "确定").show();
                }

            }

            // Helpers declared on the callback object. mContext, startActivity and finish resolve
            // to the enclosing activity.
            private void navigateToVerify() {
                // 跳转到验证界面
                startActivity(new Intent(mContext, VerifyActivity.class));
            }

            public final void finishOnDialogCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    /**
     * Called only while the bank cache is empty. On success it opens the picker right away, so the
     * tap that started the fetch still ends with the list on screen.
     */
    private void loadBankList() {
        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/payment-received/bank-list";
        HttpRequestBuilder.post().tag(this).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoadingAnim();
                ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoadingAnim();
                BaseResponse<List<BankResp>> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<List<BankResp>>>() {
                }.getType());

                if (resp.errcode == 0) {

                    // Appending keeps the same final list for later launches. An empty reply
                    // leaves the cache empty, so the next tap fetches again.
                    bankList.addAll(resp.data);

                    bankPickerLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));

                } else {
                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            }
        });
    }

    /**
     * Posts an empty JSON object. On errcode 0 it starts the 60-second cooldown; the reply is then
     * passed to ErrorHandler.showErrorDialog whatever its code.
     */
    private void sendCaptcha() {
        String url = ApiConfig.apiAddress + "member/account/user-send-captcha";

        Map<String, Object> params = new HashMap<>();

        HttpRequestBuilder.postString().tag(this).url(url).content(JSON.toJSONString(params)).build().execute(new StringCallback() {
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
                    // The cooldown starts only after the server accepts the request.
                    captchaCountdown();
                }

                ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
            }
        });
    }

    /**
     * Must run after setContentView, because it makes binding.toolbar the action bar and adds the
     * status bar view for it.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // getSupportActionBar returns the toolbar here because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.setLightMode(this);
        binding.toolbarTitle.setText("添加临时收付款账号");
        addStatusBarView(binding.toolbar);
    }

    /**
     * Reads the "bank" parcelable returned by SelectBankActivity and shows its name in whichever
     * section, 1 or 7, is active. A cancelled picker keeps the previous selection.
     */
    private void onBankSelected(ActivityResult result) {

        if (RESULT_OK == result.getResultCode()) {
            BankResp bankResp = result.getData().getParcelableExtra("bank");
            this.selectedBank = bankResp;

            if (paymentMethod == 1) {
                binding.includePaymentBank.etBank.setText(bankResp.name);
            } else if (paymentMethod == 7) {
                binding.includePaymentUnionpay.etBank.setText(bankResp.name);
            }
        }
    }

    /**
     * Disables the captcha button and updates its label every second for 60 seconds (60 * 1000 ms,
     * ticking every 1000 ms). onFinish enables it again and restores the original text.
     */
    private void captchaCountdown() {
        binding.btnGetCaptcha.setEnabled(false);
        captchaTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so for example 42,300 ms remaining shows 42 and 900
                // ms shows 0.
                binding.btnGetCaptcha.setText(String.format(Locale.getDefault(), "重新发送(%ds)", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btnGetCaptcha.setEnabled(true);
                binding.btnGetCaptcha.setText("获取验证码");
            }
        }.start();
    }

    /**
     * Receives the PaymentMethodDialog result under "request_payment_method". getInt returns 0
     * when the key is missing, and onClick treats 0 as no method chosen.
     */
    private void onPaymentMethodSelected(String requestKey, Bundle result) {
        paymentMethod = result.getInt("select_payment_method");

        String paymentName = result.getString("payment_name");
        binding.etChoosePaymentMethod.setText(paymentName);

        // Choosing a method resets that section's inputs and the shared picture or bank state.
        showFieldsForMethod(paymentMethod);
    }

    /**
     * Runs only after the config arrives, so the rows it reveals stay hidden until then. It only
     * makes views visible and never hides them.
     */
    private void applyPaymentConfig() {
        String userSms = paymentConfig.prov_card_sms;
        String userPwd = paymentConfig.set_pay_pwd;
        String cardPwd = paymentConfig.card_pay_pwd;
        if ("1".equals(userSms)) {
            binding.rlCaptcha.setVisibility(View.VISIBLE);
        }
        // Password rows appear only when adding. set_pay_pwd "0" shows the set-and-confirm pair;
        // otherwise card_pay_pwd "1" shows a single password row.
        if ("0".equals(userPwd) && paymentInfo == null) {
            binding.llSetPaymentPassword.setVisibility(View.VISIBLE);
        } else if ("1".equals(cardPwd) && paymentInfo == null) {
            binding.llPaymentPassword.setVisibility(View.VISIBLE);
        }
        // The maximums shown here are the same values onClick uses as upper bounds.
        binding.tvUseCountTip.setText("使用次数最多限制（最大" + paymentConfig.prov_card_use_limit + "）:");
        binding.tvUseHoursTip.setText("有效时间最大限制（小时，最大" + paymentConfig.prov_card_use_hours + "）:");
        binding.tvTempCardDesc.setText(paymentConfig.prov_card_readme_text);

        // The label depends on the mode and on prov_card_verify_face. Edit mode with card_status 1
        // takes the adding labels in the else branch.
        if (paymentInfo != null && paymentInfo.card_status == 2) {
            if (paymentConfig.prov_card_verify_face == 1) {
                binding.btnAdd.setText("开始人脸识别");
            } else {
                binding.btnAdd.setText("提交认证");
            }
        } else {
            if (paymentConfig.prov_card_verify_face == 1) {
                binding.btnAdd.setText("添加并开始人脸识别");
            } else {
                binding.btnAdd.setText("确认添加");

            }
        }

    }

    /**
     * Uploads imageFile as a multipart form with type 2 and stores the reply in uploadedPicture,
     * which onClick requires for methods 2, 3 and 8. The preview is drawn from the reply, not from
     * the local file.
     */
    private void uploadImage() {
        // Without a picked file that still exists on disk, only a toast is shown and no request is
        // made.
        if (imageFile != null && imageFile.exists()) {
            startLoadingAnim();
            // 上传凭证图片
            String url = ApiConfig.apiAddress + "uploads/upload/start";

            HttpRequestBuilder.postForm().tag(this).url(url).addParam("type", 2).addFile("filename", imageFile.getName(), imageFile).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    cancelLoadingAnim();
                    ErrorHandler.getInstance().showErrorWithLoginCheck(mContext, e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    cancelLoadingAnim();
                    BaseResponse<PictureBean> resp = new Gson().fromJson(response, new TypeToken<BaseResponse<PictureBean>>() {
                    }.getType());

                    if (resp.errcode == 0) {

                        // Stored before any drawing, so the upload counts for the current method
                        // even when that method has no preview to draw.
                        uploadedPicture = resp.data;
                        // 加载图片到UI
                        if (paymentMethod == 2) {
                            PictureLoader.load(mContext, binding.includePaymentAlipay.ivReceivingCode, resp.data);
                        } else if (paymentMethod == 3) {
                            PictureLoader.load(mContext, binding.includePaymentWechat.ivReceivingCode, resp.data);
                        } else if (paymentMethod == 4) {

                        } else if (paymentMethod == 8) {

                            PictureLoader.load(mContext, binding.includePaymentQq.ivReceivingCode, resp.data);

                        }
                    }

                    ErrorHandler.getInstance().showErrorDialog(mContext, resp.errcode, resp.errmsg);
                }
            });

        } else {
            Toast.makeText(this, "请确认图片正确", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs during onCreate after initView. It depends on paymentInfo having been read already,
     * because applyPaymentConfig uses it when the config reply arrives.
     */
    private void initData() {
        // Both launchers are registered here because registration is only allowed before the
        // activity starts.
        bankPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onBankSelected);
        paymentResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPaymentResult);

        userAccount = UserPrefs.getInstance().getRealname();

        // Starts the request that sets paymentConfig. Until it succeeds, the add button returns
        // without doing anything.
        loadUserConfig();


    }

    /**
     * Wires each tappable view to onClick and enables the name fields. fillPaymentDetails runs
     * later in onCreate, so in edit mode its disabling takes effect over this.
     */
    private void initView() {

        // Bound to this activity's lifecycle, so a result delivered while the activity is stopped
        // arrives once it is started again.
        getSupportFragmentManager().setFragmentResultListener("request_payment_method", this, this::onPaymentMethodSelected);


        // 添加监听器
        binding.etChoosePaymentMethod.setOnClickListener(this);
        binding.includePaymentWechat.ivReceivingCode.setOnClickListener(this);
        binding.includePaymentAlipay.ivReceivingCode.setOnClickListener(this);
        binding.includePaymentQq.ivReceivingCode.setOnClickListener(this);
        binding.includePaymentBank.etBank.setOnClickListener(this);
        binding.includePaymentUnionpay.etBank.setOnClickListener(this);
        binding.includePaymentQq.ivReceivingCode.setOnClickListener(this);
        binding.btnGetCaptcha.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);
        binding.includePaymentWechat.etName.setEnabled(true);
        binding.includePaymentAlipay.etName.setEnabled(true);
        binding.includePaymentBank.etName.setEnabled(true);
        binding.includePaymentEcny.etName.setEnabled(true);
        binding.includePaymentUnionpay.etName.setEnabled(true);
        binding.includePaymentQq.etName.setEnabled(true);


    }

    /**
     * Shows only the section that matches method and resets that section's inputs. For example, 7
     * shows includePaymentUnionpay and hides the other six; a value with no branch, such as 5,
     * hides every section and resets nothing.
     */
    public void showFieldsForMethod(int method) {
        // Scrolls back to the top so the newly shown section begins in view.
        binding.scrollView.scrollTo(0, 0);
        // 显示或隐藏字段（添加新支付信息）

        binding.includePaymentWechat.getRoot().setVisibility(method == 3 ? View.VISIBLE : View.GONE);
        binding.includePaymentAlipay.getRoot().setVisibility(method == 2 ? View.VISIBLE : View.GONE);
        binding.includePaymentBank.getRoot().setVisibility(method == 1 ? View.VISIBLE : View.GONE);
        binding.includePaymentUsdt.getRoot().setVisibility(method == 4 ? View.VISIBLE : View.GONE);
        binding.includePaymentEcny.getRoot().setVisibility(method == 6 ? View.VISIBLE : View.GONE);
        binding.includePaymentUnionpay.getRoot().setVisibility(method == 7 ? View.VISIBLE : View.GONE);
        binding.includePaymentQq.getRoot().setVisibility(method == 8 ? View.VISIBLE : View.GONE);

        if (3 == method) {
            // 微信
            binding.includePaymentWechat.etName.setText("");
            // The picture state is shared by every picture section, so it is cleared whenever a
            // picture method is chosen.
            imageFile = null;
            uploadedPicture = null;
            binding.includePaymentWechat.ivReceivingCode.setImageResource(R.drawable.bg_add_payment_upload);
        } else if (2 == method) {
            // 支付宝

            binding.includePaymentAlipay.etName.setText("");

            binding.includePaymentAlipay.etAccount.getText().clear();
            imageFile = null;
            uploadedPicture = null;
            //设置为初始的的上传照片
            binding.includePaymentAlipay.ivReceivingCode.setImageResource(R.drawable.bg_add_payment_upload);

        } else if (1 == method) {
            // 银行卡

            binding.includePaymentBank.etBankCardNumber.getText().clear();
            binding.includePaymentBank.etName.setText("");
            // The bank choice is shared with method 7, so switching methods forces the user to
            // pick a bank again.
            selectedBank = null;
            binding.includePaymentBank.etBank.getText().clear();
        } else if (4 == method) {
            binding.includePaymentUsdt.etUsdtAddress.getText().clear();

            imageFile = null;
            uploadedPicture = null;
        } else if (6 == method) {

            binding.includePaymentEcny.etName.setText("");

            binding.includePaymentEcny.etEcnyCode.getText().clear();

        } else if (7 == method) {

            binding.includePaymentUnionpay.etName.setText("");

            selectedBank = null;
            binding.includePaymentUnionpay.etBank.getText().clear();

            binding.includePaymentUnionpay.etBankCardNumber.getText().clear();
        } else if (8 == method) {

            binding.includePaymentQq.etName.setText("");

            imageFile = null;
            uploadedPicture = null;
            binding.includePaymentQq.etAccount.getText().clear();

        }

    }

    /**
     * Loads the account flags and limits into paymentConfig and applies them. A network failure
     * closes the screen; a server error also closes it unless errcode is 14499, in which case the
     * screen stays open with no config.
     */
    public final void loadUserConfig() {

        startLoadingAnim();
        String url = ApiConfig.apiAddress + "member/account/check-user";

        HttpRequestBuilder.post().tag(this).url(url).build().execute(new StringCallback() {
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
                    // Assigned before applyPaymentConfig runs, because that method reads the
                    // field.
                    paymentConfig = resp.data;

                    applyPaymentConfig();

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
     * Edit mode. Shows the section for pay_rec_id and fills it read-only from the full name and
     * number fields of paymentInfo; pictures are loaded from code_img with ImageLoader2.
     */
    public final void fillPaymentDetails() {
        // Integer.parseInt throws on a null or non-numeric pay_rec_id, so the caller must supply a
        // numeric value.
        int method = Integer.parseInt(paymentInfo.pay_rec_id);

        binding.includePaymentWechat.getRoot().setVisibility(3 == method ? View.VISIBLE : View.GONE);
        binding.includePaymentAlipay.getRoot().setVisibility(2 == method ? View.VISIBLE : View.GONE);
        binding.includePaymentBank.getRoot().setVisibility(1 == method ? View.VISIBLE : View.GONE);

        binding.includePaymentUsdt.getRoot().setVisibility(4 == method ? View.VISIBLE : View.GONE);

        binding.includePaymentEcny.getRoot().setVisibility(6 == method ? View.VISIBLE : View.GONE);

        binding.includePaymentUnionpay.getRoot().setVisibility(7 == method ? View.VISIBLE : View.GONE);

        binding.includePaymentQq.getRoot().setVisibility(8 == method ? View.VISIBLE : View.GONE);


        if (1 == method) {

            binding.includePaymentBank.etName.setEnabled(false);
            binding.includePaymentBank.etName.setText(paymentInfo.card_name_all);
            binding.includePaymentBank.etBank.setEnabled(false);
            binding.includePaymentBank.etBank.setText(paymentInfo.account_name);
            binding.includePaymentBank.etBankCardNumber.setEnabled(false);
            binding.includePaymentBank.etBankCardNumber.setText(paymentInfo.account_num_all);
        } else if (2 == method) {
            binding.includePaymentAlipay.etName.setEnabled(false);
            binding.includePaymentAlipay.etName.setText(paymentInfo.card_name_all);
            binding.includePaymentAlipay.etAccount.setEnabled(false);
            binding.includePaymentAlipay.etAccount.setText(paymentInfo.account_num_all);
            ImageLoader2.load(mContext, binding.includePaymentAlipay.ivReceivingCode, paymentInfo.code_img);

        } else if (3 == method) {
            binding.includePaymentWechat.etName.setEnabled(false);
            binding.includePaymentWechat.etName.setText(paymentInfo.card_name_all);
            ImageLoader2.load(mContext, binding.includePaymentWechat.ivReceivingCode, paymentInfo.code_img);
        } else if (4 == method) {
            binding.includePaymentUsdt.etUsdtAddress.setEnabled(false);
            binding.includePaymentUsdt.etUsdtAddress.setText(paymentInfo.account_num_all);
        } else if (6 == method) {
            binding.includePaymentEcny.etName.setEnabled(false);
            binding.includePaymentEcny.etName.setText(paymentInfo.card_name_all);

            binding.includePaymentEcny.etEcnyCode.setEnabled(false);
            binding.includePaymentEcny.etEcnyCode.setText(paymentInfo.account_num_all);

        } else if (7 == method) {

            binding.includePaymentUnionpay.etName.setEnabled(false);
            binding.includePaymentUnionpay.etName.setText(paymentInfo.card_name_all);
            binding.includePaymentUnionpay.etBank.setEnabled(false);
            binding.includePaymentUnionpay.etBank.setText(paymentInfo.account_name);
            binding.includePaymentUnionpay.etBankCardNumber.setEnabled(false);
            binding.includePaymentUnionpay.etBankCardNumber.setText(paymentInfo.account_num_all);
        } else if (8 == method) {

            binding.includePaymentQq.etName.setEnabled(false);
            binding.includePaymentQq.etName.setText(paymentInfo.card_name_all);
            binding.includePaymentQq.etAccount.setEnabled(false);

            binding.includePaymentQq.etAccount.setText(paymentInfo.account_num_all);
            ImageLoader2.load(mContext, binding.includePaymentQq.ivReceivingCode, paymentInfo.code_img);
        }

        // The method label comes from account_type here, not from the method dialog.
        binding.etChoosePaymentMethod.setText(paymentInfo.account_type);
        binding.etUseCount.setText(paymentInfo.use_limit);
        binding.etUseHours.setText(paymentInfo.hours_limit);

        // Status 1 unlocks the limits and shows the captcha row. Status 2 locks the limits and
        // shows tvYanzhen instead of the captcha row.
        if (paymentInfo.card_status == 1) {

            binding.tvYanzhen.setVisibility(View.GONE);
            binding.etCaptcha.setVisibility(View.VISIBLE);
            binding.btnGetCaptcha.setVisibility(View.VISIBLE);
            binding.etUseCount.setEnabled(true);
            binding.etUseHours.setEnabled(true);

        } else if (paymentInfo.card_status == 2) {

            binding.tvYanzhen.setVisibility(View.VISIBLE);

            binding.etCaptcha.setVisibility(View.GONE);
            binding.btnGetCaptcha.setVisibility(View.GONE);
            binding.etUseCount.setEnabled(false);
            binding.etUseHours.setEnabled(false);

        }


    }

    /**
     * Handles the return from face verification. When adding, it always finishes. For status 2 it
     * finishes only if verification was not cancelled; for status 1 it finishes either way and
     * adds card_status 1 to the result only when not cancelled.
     */
    public final void onPaymentResult(ActivityResult result) {

        if (paymentInfo != null) {


            if (paymentInfo.card_status == 2) {// 编辑审核失败的支付信息
                // A cancelled verification keeps the screen open, so the add button can submit and
                // start verification again.
                if (result.getResultCode() == RESULT_CANCELED) {

                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (paymentInfo.card_status == 1) {// 编辑审核成功编辑临时卡捡提额信息

                if (result.getResultCode() != RESULT_CANCELED) {

                    Intent data = new Intent();
                    data.putExtra("card_status", 1);
                    setResult(RESULT_OK, data);
                }


                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Result path used by ImagePicker under its REQUEST_CODE. Only a RESULT_OK with non-null data
     * is handled, and only the first selected item is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {

                case ImagePicker.REQUEST_CODE:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    if (selectList.size() > 0) {

                        LocalMedia media = selectList.get(0);

                        // The chosen path prefers the compressed file, then the cropped file, then
                        // the original.
                        String path;
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            path = media.getCutPath();
                        } else if (!media.isCut() && !media.isCompressed()) {
                            // 原图
                            path = media.getPath();
                        } else {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            path = media.getCompressPath();
                        }

                        // The compressed file replaces imageFile, and uploadImage sends it
                        // straight away.
                        imageFile = ImagePicker.compress(this, path, 600 * 1024);

                        uploadImage();
                    }
                    break;
            }
        }
    }

    /**
     * Pickers and selectors respond only when adding, because edit mode locks those fields. The
     * captcha and add buttons work in both modes.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (paymentInfo == null) {// 添加支付信息

            if (id == R.id.et_choose_payment_method) {


                PaymentMethodDialog dialog = PaymentMethodDialog.newInstance();
                dialog.show(getSupportFragmentManager(), "SelectPaymentDialog");

            } else if (binding.includePaymentWechat.ivReceivingCode == view) {
                // Cleared before picking, so a cancelled or failed pick leaves nothing to submit
                // and onClick asks for an upload again.
                uploadedPicture = null;
                Glide.with(mContext).clear(binding.includePaymentWechat.ivReceivingCode);
                new ImagePicker(true, 0, 0, 800, 800).start(this);
            } else if (binding.includePaymentAlipay.ivReceivingCode == view) {
                uploadedPicture = null;
                // 支付宝
                Glide.with(mContext).clear(binding.includePaymentAlipay.ivReceivingCode);
                new ImagePicker(true, 0, 0, 800, 800).start(this);
            } else if (binding.includePaymentBank.etBank == view) {
                // 银行
                if (bankList != null && !bankList.isEmpty()) {

                    bankPickerLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));
                } else {
                    // With no cached banks, loadBankList fetches them and then opens the picker
                    // itself.
                    loadBankList();
                }
            } else if (binding.includePaymentUnionpay.etBank == view) {

                if (bankList != null && !bankList.isEmpty()) {

                    bankPickerLauncher.launch(SelectBankActivity.createIntent(mContext, bankList));
                } else {
                    loadBankList();
                }

            } else if (binding.includePaymentQq.ivReceivingCode == view) {
                uploadedPicture = null;
                Glide.with(mContext).clear(binding.includePaymentQq.ivReceivingCode);

                new ImagePicker(true, 0, 0, 800, 800).start(this);


            }
        }

        if (id == binding.btnGetCaptcha.getId()) {
            sendCaptcha();
        } else if (id == R.id.btn_add) {
            if (paymentConfig == null) {
                return;
            }

            if (paymentInfo != null) {
                // Resubmitting a rejected entry skips every check, because its fields are locked
                // and none are sent.
                if (paymentInfo.card_status == 2) { // 编辑审核失败的审核信息

                    // 提交支付信息
                    submitPaymentInfo();

                } else if (paymentInfo.card_status == 1) {// 编辑审核成功编辑捡提额信息

                    // 验证数据
                    if (TextUtils.isEmpty(binding.etUseCount.getText().toString())) {
                        Toast.makeText(this, "请输入使用次数，最大限制" + paymentConfig.prov_card_use_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only an upper bound is checked. For example, with a limit of 10, the values
                    // 0 to 10 pass and 11 is rejected.
                    if (Integer.parseInt(binding.etUseCount.getText().toString()) > paymentConfig.prov_card_use_limit) {
                        Toast.makeText(this, "使用次数最大限制" + paymentConfig.prov_card_use_limit, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(binding.etUseHours.getText().toString())) {
                        Toast.makeText(this, "请输入有效时间，最大限制" + paymentConfig.prov_card_use_hours, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Integer.parseInt(binding.etUseHours.getText().toString()) > paymentConfig.prov_card_use_hours) {
                        Toast.makeText(this, "有效时间最大限制" + paymentConfig.prov_card_use_hours, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if ("1".equals(paymentConfig.prov_card_sms)) {
                        if (TextUtils.isEmpty(binding.etCaptcha.getText().toString())) {
                            Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // 提交支付信息
                    submitPaymentInfo();

                }
            } else {

                // Checks run in order: method, method fields, picture, limits, captcha, password.
                // The first failure shows a toast and stops.
                if (paymentMethod == 0) {
                    Toast.makeText(this, "请选择付款方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (paymentMethod == 1) {
                    // 银行卡

                    if (TextUtils.isEmpty(binding.includePaymentBank.etName.getText().toString()) || TextUtils.isEmpty(binding.includePaymentBank.etBankCardNumber.getText().toString()) || selectedBank == null) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (paymentMethod == 2) {
                    if (TextUtils.isEmpty(binding.includePaymentAlipay.etName.getText().toString()) || TextUtils.isEmpty(binding.includePaymentAlipay.etAccount.getText().toString())) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (paymentMethod == 3) {
                    if (TextUtils.isEmpty(binding.includePaymentWechat.etName.getText().toString())) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();

                        return;
                    }

                }
                if (paymentMethod == 4) {
                    if (TextUtils.isEmpty(binding.includePaymentUsdt.etUsdtAddress.getText().toString())) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (paymentMethod == 6) {
                    if (TextUtils.isEmpty(binding.includePaymentEcny.etEcnyCode.getText().toString())) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (paymentMethod == 7) {

                    if (TextUtils.isEmpty(binding.includePaymentUnionpay.etName.getText().toString()) || TextUtils.isEmpty(binding.includePaymentUnionpay.etBankCardNumber.getText().toString()) || selectedBank == null) {
                        Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }

                // These methods need a finished upload, not just a chosen file, because the upload
                // reply is what submitPaymentInfo sends.
                if (paymentMethod == 2 || paymentMethod == 3 || paymentMethod == 8) {


                    if (uploadedPicture == null) {
                        Toast.makeText(this, "请先上传收款码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (TextUtils.isEmpty(binding.etUseCount.getText().toString())) {
                    Toast.makeText(this, "请输入使用次数，最大限制" + paymentConfig.prov_card_use_limit, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(binding.etUseCount.getText().toString()) > paymentConfig.prov_card_use_limit) {
                    Toast.makeText(this, "使用次数最大限制" + paymentConfig.prov_card_use_limit, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(binding.etUseHours.getText().toString())) {
                    Toast.makeText(this, "请输入有效时间，最大限制" + paymentConfig.prov_card_use_hours, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(binding.etUseHours.getText().toString()) > paymentConfig.prov_card_use_hours) {
                    Toast.makeText(this, "有效时间最大限制" + paymentConfig.prov_card_use_hours, Toast.LENGTH_SHORT).show();
                    return;
                }


                if ("1".equals(paymentConfig.prov_card_sms)) {
                    if (TextUtils.isEmpty(binding.etCaptcha.getText().toString())) {
                        Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The set-and-confirm pair must be non-empty and equal. Under "1" the password is
                // required only when card_pay_pwd is also "1".
                if ("0".equals(paymentConfig.set_pay_pwd)) {
                    if (TextUtils.isEmpty(binding.etSetPaymentPassword.getText().toString()) || TextUtils.isEmpty(binding.etSetPaymentPasswordAgain.getText().toString())) {
                        Toast.makeText(this, "请设置支付密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!binding.etSetPaymentPassword.getText().toString().equals(binding.etSetPaymentPasswordAgain.getText().toString())) {
                        Toast.makeText(this, "支付密码不一致", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if ("1".equals(paymentConfig.set_pay_pwd) && "1".equals(paymentConfig.card_pay_pwd)) {
                    if (TextUtils.isEmpty(binding.etPaymentPassword.getText().toString())) {
                        Toast.makeText(this, "请填写支付密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // 提交支付信息
                submitPaymentInfo();


            }

        }

    }


    /**
     * Order matters here. paymentInfo is read before initData so edit mode is known when the
     * config arrives, and fillPaymentDetails runs last so its locked values overwrite the resets
     * done by showFieldsForMethod.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityAddTempPaymentInfoBinding.inflate(getLayoutInflater());


        setContentView(binding.getRoot());

        paymentInfo = getIntent().getParcelableExtra("payment_details");

        setupToolbar();

        initView();

        initData();

        //根据支付方式显示对应的view
        paymentMethod = getIntent().getIntExtra("payment_type", 0);
        // Only methods 1 to 4 get a preset label. Other non-zero values still show their section,
        // but the label is left unchanged.
        if (paymentMethod != 0) {
            if (paymentMethod == 3) {
                binding.etChoosePaymentMethod.setText(getString(R.string.wechat));
            } else if (paymentMethod == 2) {

                binding.etChoosePaymentMethod.setText(getString(R.string.alipay));
            } else if (paymentMethod == 1) {
                binding.etChoosePaymentMethod.setText(getString(R.string.bank_card));
            } else if (paymentMethod == 4) {
                binding.etChoosePaymentMethod.setText(getString(R.string.usdt));
            }

            showFieldsForMethod(paymentMethod);
        }


        if (paymentInfo != null) {

            fillPaymentDetails();

        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so no later tick writes to the button of a destroyed screen.
        if (captchaTimer != null) {
            captchaTimer.cancel();
        }
        super.onDestroy();
    }
}
