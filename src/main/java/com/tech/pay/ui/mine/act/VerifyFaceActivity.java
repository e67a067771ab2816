/*
 * Runs a face liveness check and sends the result to the server. On start it reads the mode, app
 * id, submit text and verify type from the launching Intent, then starts the detector on the
 * camera preview. It guides the user through the action sequence the detector reports, and updates
 * the hint text, animated image and sound at each step. On a pass, the saved frontal photo is
 * Base64-encoded and posted with the detector token to an endpoint that verifyType selects;
 * errcode 0 sets RESULT_OK and closes the screen. Failures, errors and timeouts go through
 * showRetryDialog, which either offers a retry or, outside mode 1, submits a preview frame
 * directly. actions, checkStepIndex and currentAction are shared between the listener callbacks
 * and the helper methods, and onDestroy releases the detector, countdown and player.
 */
package com.tech.pay.ui.mine.act;

import app.ui.binding.VerifyFaceBinding;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.netease.nis.alivedetected.ActionType;
import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.alivedetected.DetectedListener;
import com.qn.app.wallet.R;
import com.tech.network.bean.BaseResp;
import com.tech.network.bean.BaseRespBean;
import com.tech.pay.base.BaseWalletActivity;
import com.tech.pay.bean.PictureBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pay.support.AppLogger;
import pay.support.ErrorHandler;
import pay.support.ApiConfig;

import okhttp3.Call;

import app.ui.dialog.ChoiceDialog;

import http.HttpRequestBuilder;

import callback.StringCallback;

import statusbar.StatusBarHelper;

import static com.netease.nis.alivedetected.ActionType.ACTION_ERROR;
import static com.netease.nis.alivedetected.ActionType.ACTION_PASSED;
import static com.netease.nis.alivedetected.ActionType.ACTION_STRAIGHT_AHEAD;

/**
 * 人脸验证
 */
public class VerifyFaceActivity extends BaseWalletActivity {

    /**
     * Prompt text keyed by action name, filled in initData and read by onStateTipChanged when
     * showTips is true.
     */
    public Map<String, String> tipMap = new HashMap<>();
    /**
     * When true, the listener shows the fixed prompts from tipMap for each action; when false, it
     * shows the detector's own stateTip text.
     */
    public boolean showTips = true;
    /**
     * Position in actions of the step the user is on; onStateTipChanged advances it, and both
     * retry handlers reset it to 0.
     */
    public int checkStepIndex = 0;
    /**
     * Action sequence from onActionCommands; it stays null until the detector reports one, and it
     * is indexed by checkStepIndex.
     */
    public ActionType[] actions;
    /**
     * Action now being prompted; both retry handlers reset it to straight-ahead.
     */
    public ActionType currentAction = ACTION_STRAIGHT_AHEAD;
    public AliveDetector aliveDetector;
    /**
     * Frontal photo read after a pass; onCreate builds it under the external pictures directory,
     * or under internal files when that is unavailable.
     */
    public String picturePath;
    /**
     * One player reused for every step sound; it is reset before each use, then released and
     * nulled in onDestroy.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * From the faceAntiSpoofing extra, default 1; a value of 1 makes failures show a retry dialog,
     * and any other value submits a preview frame instead.
     */
    public int antiSpoofingMode;
    public String appId;
    public String submitMsg;//提交到服务端的验证参数
    /**
     * 4 sends account_id, 1 or 2 use the safe-check endpoint, 3 sends cp_bind_mobile, and other
     * values send only image and token.
     */
    public int verifyType = 0;//设置验证类型
    public VerifyFaceBinding binding;

    /**
     * Joins each action's ID with no separator, for logging; an empty array yields an empty
     * string.
     */
    public static String joinActionIds(ActionType[] actions) {
        StringBuilder actionStr = new StringBuilder();
        for (ActionType action : actions) {
            actionStr.append(action.getActionID());
        }
        if (TextUtils.isEmpty(actionStr.toString())) {
            return "";
        } else {
            return actionStr.toString();
        }
    }

    /**
     * Decodes the file, re-encodes it as JPEG at quality 100 and returns Base64 with default
     * flags, which insert line breaks. Any exception, including the null bitmap from a missing or
     * unreadable file, is caught and gives null; onPassed treats null as "no picture recognised".
     */
    public static String encodeImageBase64(String picturePath) {
        String data = null;
        try {
            Bitmap bmp = BitmapFactory.decodeFile(picturePath);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            data = Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Carries only mode and app id, so onCreate reads submitMsg as null and the verify type as 0.
     */
    public static Intent createIntent(Context context, int antiSpoofingMode, String appId){
        Intent intent = new Intent(context, VerifyFaceActivity.class);
        intent.putExtra("faceAntiSpoofing", antiSpoofingMode);
        intent.putExtra("app_id", appId);
        return intent;
    }

    /**
     * Adds the server-side text and the verify type that submitFace uses to pick the field name
     * and the endpoint.
     */
    public static Intent createIntentWithSubmit(Context context,int antiSpoofingMode, String appId,String submitMsg,int verifyType){
        Intent intent = new Intent(context, VerifyFaceActivity.class);
        intent.putExtra("faceAntiSpoofing", antiSpoofingMode);
        intent.putExtra("app_id", appId);
        intent.putExtra("submitMsg",submitMsg);
        intent.putExtra("faceVerifyType",verifyType);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = VerifyFaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);
        // Non-null here because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        StatusBarHelper.initStatusBar(this);

        Intent intent = getIntent();
        // A missing extra falls back to 1, which means retry-dialog behaviour on failure.
        antiSpoofingMode = intent.getIntExtra("faceAntiSpoofing", 1);
        appId = intent.getStringExtra("app_id");
        submitMsg = intent.getStringExtra("submitMsg");
        verifyType = intent.getIntExtra("faceVerifyType",0);
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal-storage fallback; encodeImageBase64 later reads this same path.
        if (getExternalFilesDir(Environment.DIRECTORY_PICTURES) != null) {
            picturePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/nis/images/frontalPic.jpg";
        } else {
            picturePath = getFilesDir().getPath() + "/nis/images/frontalPic.jpg";
        }

        // initView sets the preview surface format before initData hands the preview to the
        // detector.
        initView();
        initData();
    }

    private void initView() {
        binding.nisCameraPreview.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * Order matters: prompts are filled and the listener is attached before startDetect, and the
     * detector timeout matches the 20-second countdown ring.
     */
    private void initData() {
        tipMap.put("straight_ahead", "请正对手机屏幕\n将面部移入框内");
        tipMap.put("turn_head_to_left", "慢慢左转头");
        tipMap.put("turn_head_to_right", "慢慢右转头");
        tipMap.put("open_mouth", "张张嘴");
        tipMap.put("blink_eyes", "眨眨眼");

        // Shared detector instance; onDestroy stops and destroys it.
        aliveDetector = AliveDetector.getInstance();

        aliveDetector.setDebugMode(false);

        if (TextUtils.isEmpty(appId)) {
            aliveDetector.setHosts(new String[]{""});
        }

        //初始化活体检测引擎
        aliveDetector.init(this, binding.nisCameraPreview, appId);

        // Callbacks drive the whole flow: passing submits, failures go to showRetryDialog, and
        // state changes advance steps and post tip text with runOnUiThread.
        aliveDetector.setDetectedListener(new DetectedListener() {

            /**
             * @param passed true表示活体检测通过，false表示未通过
             */
            @Override
            public void onPassed(boolean passed, String token) {
                // A pass with an unreadable photo still ends in the retry path rather than a
                // submit.
                if (passed) {
                    AppLogger.info("VerifyFaceActivity", "活体检测通过");
                    String image = encodeImageBase64(picturePath);
                    if (image == null) {
                        showRetryDialog("未识别到图片");
                    } else {
                        submitFace(image, token);
                    }
                } else {
                    AppLogger.error("VerifyFaceActivity", "活体检测不通过");
                    showRetryDialog("活体检测不通过");
                }
            }

            /**
             * @param errorCode        错误码
             * @param errorDescription 错误描述
             */
            @Override
            public void onError(int errorCode, String errorDescription, String token) {
                AppLogger.error("VerifyFaceActivity", "listener [onError] 活体检测出错,原因:" + errorDescription);
                // Detector errors use the same retry path as a failed check.
                showRetryDialog("活体检测出错，,原因:" + errorDescription);
            }

            /**
             * 通知当前引擎检测步骤，检测动作是一个数组
             *
             * @param actions 例如：[ACTION_STRAIGHT_AHEAD,ACTION_BLINK_EYES]
             */
            @Override
            public void onActionCommands(ActionType[] actions) {
                // Stored so that onStateTipChanged, loadActionImage and playActionSound can index
                // it by checkStepIndex.
                VerifyFaceActivity.this.actions = actions;
                AppLogger.info("VerifyFaceActivity", "活体检测动作序列为:" + joinActionIds(VerifyFaceActivity.this.actions));
            }

            @Override
            public void onReady(boolean readyStatus) {
                if (readyStatus) {
                    AppLogger.info("VerifyFaceActivity", "活体检测引擎初始化完成");
                } else {
                    AppLogger.error("VerifyFaceActivity", "活体检测引擎初始化失败");
                }
            }

            /**
             * 当超时未完成指定动作时调用
             * */
            @Override
            public void onOverTime() {
                // A timeout reuses the retry path, so mode 1 offers a restart and other modes
                // submit a preview frame.
                showRetryDialog("检测超时，请在规定时间内完成动作");

            }

            /**
             * 通知当前检测状态
             *
             * @param actionType 当前检测类型
             * @param stateTip   前显示的文案
             */
            @Override
            public void onStateTipChanged(ActionType actionType, String stateTip, int checkResult) {
                AppLogger.info("VerifyFaceActivity", "actionType:" + actionType.getActionTip() + " stateTip:" + actionType + " CurrentCheckStepIndex:" + checkStepIndex);
                // Advances a step only when the detector reports a passed state whose ID differs
                // from currentAction's ID. Example: actions [STRAIGHT_AHEAD, BLINK_EYES] at index
                // 0. A pass raises the index to 1, which is below length 2, so the blink GIF and
                // sound start and currentAction becomes BLINK_EYES. The next pass raises it to 2,
                // and nothing more is loaded.
                if (actionType == ACTION_PASSED && !actionType.getActionID().equals(VerifyFaceActivity.this.currentAction.getActionID())) {
                    ++checkStepIndex;
                    // The bounds check keeps the index inside actions once the last step has
                    // passed.
                    if (checkStepIndex < actions.length) {
                        loadActionImage(checkStepIndex);
                        playActionSound(checkStepIndex);
                        currentAction = actions[checkStepIndex];
                    }
                }
                // Straight-ahead clears the normal tip, the other actions show the fixed prompt,
                // and errors show stateTip in the error area; states with no case, such as passed,
                // leave the text unchanged.
                if (showTips) {
                    switch (actionType) {
                        case ACTION_STRAIGHT_AHEAD:
                            showTipAsync("", false);
                            break;
                        case ACTION_OPEN_MOUTH:
                            showTipAsync(tipMap.get("open_mouth"), false);
                            break;
                        case ACTION_TURN_HEAD_TO_LEFT:
                            showTipAsync(tipMap.get("turn_head_to_left"), false);
                            break;
                        case ACTION_TURN_HEAD_TO_RIGHT:
                            showTipAsync(tipMap.get("turn_head_to_right"), false);
                            break;
                        case ACTION_BLINK_EYES:
                            showTipAsync(tipMap.get("blink_eyes"), false);
                            break;
                        case ACTION_ERROR:
                            showTipAsync(stateTip, true);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The detector's text is shown as is, in the error area only for ACTION_ERROR.
                    showTipAsync(stateTip, actionType == ACTION_ERROR);
                }
            }

            @Override
            public void onCheck() {

            }
        });

        //设置检测敏感度
        aliveDetector.setSensitivity(2);

        //倒计时初始化
        binding.countTimeView.setCountTime(20 * 1000L);
        // 设置检测超时时间
        aliveDetector.setTimeOut(20 * 1000L);

        // Detection begins only after the listener, sensitivity and timeout are set.
        aliveDetector.startDetect();

        // Starts the countdown ring from angle 0, alongside detection.
        startProgressAnim();
    }

    /**
     * In mode 1 the user chooses cancel or retry through onRetryChoice. Other modes skip the
     * dialog: they grab the current preview frame, compress it as PNG (Android ignores the quality
     * value for PNG) and submit it with an empty token. Only a missing frame shows a dialog, and
     * both of its buttons close the screen.
     */
    public final void showRetryDialog(String message){
        if (antiSpoofingMode == 1) {
            ChoiceDialog choiceDialog = new ChoiceDialog(mContext, message, "取消", "重试");
            choiceDialog.setListener(choice -> onRetryChoice(choice));
            choiceDialog.setCancelable(false);
            choiceDialog.setCanceledOnTouchOutside(false);
            choiceDialog.show();
        } else {
            Bitmap bitmap = binding.nisCameraPreview.getPreviewFrameBitmap();
            if (bitmap == null) {
                ChoiceDialog choiceDialog = new ChoiceDialog(mContext, "未识别到图片", "取消", "重试");
                choiceDialog.setListener(choice -> onCancelChoice(choice));
                choiceDialog.setCancelable(false);
                choiceDialog.setCanceledOnTouchOutside(false);
                choiceDialog.show();
            } else {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
                submitFace(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT), "");
            }
        }
    }

    /**
     * Returns null after logging on IOException; playSound then does nothing.
     */
    public final AssetFileDescriptor openAssetFile(String path) {
        AssetFileDescriptor descriptor = null;
        try {
            descriptor = getApplication().getAssets().openFd(path);
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error("VerifyFaceActivity", "getAssetFileDescriptor error" + e.toString());
        }
        return descriptor;
    }


    /**
     * Resets the ring angle before counting down.
     */
    public final void startProgressAnim() {
        binding.countTimeView.setStartAngle(0);
        binding.countTimeView.startCountDown();
    }

    /**
     * Choice 1 is retry: step state goes back to the first action, the front image returns, and
     * the countdown and detector restart. Any other value closes the screen.
     */
    public final void onRetryChoice(int choice) {
        if (choice == 1) {
            checkStepIndex = 0;
            currentAction = ACTION_STRAIGHT_AHEAD;
            loadFrontImageAsync();
            binding.countTimeView.startCountDown();
            aliveDetector.startDetect();
        } else {
            finish();
        }
    }

    /**
     * Both buttons close the screen, because there is no frame to retry with.
     */
    public final void onCancelChoice(int choice) {
        finish();
    }

    /**
     * Static front-facing picture shown at the start of a fresh attempt, replacing any action GIF.
     */
    public final void loadFrontImage() {
        Glide.with(this).load(R.drawable.pic_front_2x).into(binding.gifAction);
    }

    public final void loadFrontImageAsync() {
        runOnUiThread(this::loadFrontImage);
    }

    /**
     * Error mode rewrites two specific messages into two-line prompts, shows other text unchanged
     * and makes the tip background visible. Normal mode hides the background, sets the main tip
     * and clears the error text.
     */
    public final void updateTipText(boolean showErrorTip, String tipText) {
        if (showErrorTip) {
            if ("请移动人脸到摄像头视野中间".equals(tipText)) {
                binding.tvErrorTip.setText("请正对手机屏幕\n将面部移入框内");
            } else if ("请正视摄像头视野中间并保持不动".equals(tipText)) {
                binding.tvErrorTip.setText("请正视摄像头\n并保持不动");
            } else {
                binding.tvErrorTip.setText(tipText);
            }
            binding.viewTipBackground.setVisibility(View.VISIBLE);
        } else {
            binding.viewTipBackground.setVisibility(View.INVISIBLE);
            binding.tvTip.setText(tipText);
            binding.tvErrorTip.setText("");
        }
    }

    /**
     * Note that the parameter order is the reverse of updateTipText's.
     */
    public final void showTipAsync(String tipText, boolean showErrorTip) {
        runOnUiThread(() -> {
            updateTipText(showErrorTip, tipText);
        });
    }

    /**
     * reset returns the player to idle so that a new source can be set even while the last sound
     * plays; prepare runs synchronously. The descriptor is closed in finally whether or not
     * playback started.
     */
    public final void playSound(AssetFileDescriptor descriptor) {
        if (descriptor == null) {
            return; // openAssetFile already logged the missing asset
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.error("VerifyFaceActivity", "playSound error" + e.toString());
        } finally {
            try {
                descriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the four listed actions have sounds; callers keep checkStepIndex below actions.length.
     */
    public final void playActionSound(int checkStepIndex) {
        switch (actions[checkStepIndex]) {

            case ACTION_OPEN_MOUTH:
                playSound(openAssetFile("open_mouth.wav"));
                break;
            case ACTION_TURN_HEAD_TO_LEFT:
                playSound(openAssetFile("turn_head_to_left.wav"));
                break;
            case ACTION_TURN_HEAD_TO_RIGHT:
                playSound(openAssetFile("turn_head_to_right.wav"));
                break;
            case ACTION_BLINK_EYES:
                playSound(openAssetFile("blink_eyes.wav"));
                break;
            default:
                break;
        }
    }

    /**
     * Same mapping as playActionSound, but it loads animated GIFs into gifAction.
     */
    public final void loadActionImage(int checkStepIndex) {
        switch (actions[checkStepIndex]) {

            case ACTION_OPEN_MOUTH:
                Glide.with(this).asGif().load(R.drawable.open_mouth).into(binding.gifAction);
                break;
            case ACTION_TURN_HEAD_TO_LEFT:
                Glide.with(this).asGif().load(R.drawable.turn_left).into(binding.gifAction);
                break;
            case ACTION_TURN_HEAD_TO_RIGHT:
                Glide.with(this).asGif().load(R.drawable.turn_right).into(binding.gifAction);
                break;
            case ACTION_BLINK_EYES:
                Glide.with(this).asGif().load(R.drawable.open_eyes).into(binding.gifAction);
                break;
            default:
                break;
        }
    }

    /**
     * The loader shows until the response or error arrives. Example: verifyType 2 posts base64Str,
     * yd_token and check_safe_user to member/safe/check-face, while verifyType 0 posts only the
     * first two to member/cert/verify-face.
     */
    public final void submitFace(String baseStream, String token) {
        startLoadingAnim();

        String url = ApiConfig.apiAddress + "member/cert/verify-face";

        Map<String,Object> params = new HashMap<>();
        params.put("base64Str",baseStream);
        params.put("yd_token",token);

        if (verifyType ==4){
            params.put("account_id",submitMsg);
        } else if (verifyType == 1 || verifyType == 2) {
            params.put("check_safe_user",submitMsg);
            url = ApiConfig.apiAddress + "member/safe/check-face";
        } else if (verifyType == 3){
            params.put("cp_bind_mobile",submitMsg);
        }

        // The body is the params map serialised to JSON; tag(this) ties the request to this
        // activity.
        HttpRequestBuilder.post().url(url).tag(this).content(JSON.toJSONString(params)).build().execute(
                new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        cancelLoadingAnim();

                        BaseRespBean resp = JSON.parseObject(response,
                                new TypeReference<BaseResp<PictureBean>>() {
                                });
                        // errcode 0 shows the server message, returns RESULT_OK to the caller and
                        // closes; any other code shows the server message with cancel and retry.
                        if (resp.errcode == 0) {
                            Toast.makeText(mContext, resp.errmsg, Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ChoiceDialog choiceDialog = new ChoiceDialog(mContext, resp.errmsg, "取消", "重试");
                            choiceDialog.setListener(choice -> onChoice(choice));
                            choiceDialog.setCancelable(false);
                            choiceDialog.setCanceledOnTouchOutside(false);
                            choiceDialog.show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoadingAnim();

                        // A network failure only hides the loader and reports the error; no dialog
                        // opens and detection does not restart.
                        ErrorHandler.getInstance().showErrorWithLoginCheck(VerifyFaceActivity.this, e.getMessage());
                    }

                    // Same reset and restart as onRetryChoice, used after the server rejects the
                    // face.
                    private void onChoice(int choice) {
                        if (choice == 1) {
                            checkStepIndex = 0;
                            currentAction = ACTION_STRAIGHT_AHEAD;
                            loadFrontImageAsync();
                            binding.countTimeView.startCountDown();
                            aliveDetector.startDetect();
                        } else {
                            finish();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Detection stops before the detector is destroyed.
        if (aliveDetector != null) {
            //停止人脸检测
            aliveDetector.stopDetect();
            //销毁
            aliveDetector.destroy();
        }

        //停止计时
        binding.countTimeView.stopCountDown();

        // stop is called only while playing; reset and release then free the player, and nulling
        // it prevents later reuse.
        if (mediaPlayer != null) {

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // The superclass is destroyed last, after this screen's own resources are released.
        super.onDestroy();
    }

}
