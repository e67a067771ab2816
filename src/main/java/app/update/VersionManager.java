/*
 * Asks the server whether a newer app version exists and shows an update dialog when one does.
 * checkVersion posts the client type and the installed version as JSON; the asynchronous response
 * is parsed into an update flag, version details and a required flag, and errors go to the shared
 * error handler. Results reach the caller through the optional UpdateCallback and, when the dialog
 * is cancelled, through the optional DismissListener; both fields are read when the response
 * arrives, so they must be set before then. The static requiredUpdate and versionBlocked flags are
 * shared by all instances and keep the last values set by any check.
 */
package app.update;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import dialog.UpdateDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import pay.support.ApiConfig;
import pay.support.AppLogger;
import pay.support.ErrorHandler;

import http.HttpRequestBuilder;

import util.helper.AppInfo;

import callback.StringCallback;

/**
 * 版本管理类，包含版本检查，更新提示等功能。
 */
public class VersionManager {

    /**
     * Set on each successful check that reports an update: true only when the server's required
     * field is 1. Other outcomes leave it unchanged.
     */
    public static boolean requiredUpdate = false;
    /**
     * Becomes true when the server answers with errcode 15999, and nothing in this class sets it
     * back to false.
     */
    public static boolean versionBlocked = false;
    public final Context context;
    public final String tag = "VersionManager";
    public UpdateDialog updateDialog;
    public UpdateCallback callback;
    public DismissListener dismissListener;

    /**
     * @param context 上下文
     */
    public VersionManager(Context context) {
        // The context is used to read the installed version, to build the dialog and to show
        // errors.
        this.context = context;
    }

    /**
     * 检查版本
     */
    public void checkVersion() {
        final String url = ApiConfig.apiAddress + "app/app/check";
        final Map<String, Object> params = new HashMap<>();
        // client is always sent as 3 together with the installed version, serialized by fastjson
        // into the request body.
        params.put("client", 3);
        params.put("version", AppInfo.getVersion(context));

        // The call is asynchronous, so checkVersion returns before any result is known; all
        // outcomes arrive in the callbacks below.
        HttpRequestBuilder.postString()
                .url(url)
                .tag(this)
                .content(JSON.toJSONString(params))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure reports true to the callback, the same value that is passed
                // when an update is available.
                if (callback != null)
                    callback.onCheckResult(true);

                // The exception message is shown through the shared handler after the callback has
                // run.
                ErrorHandler.getInstance().showErrorWithLoginCheck(context, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {

                // A null body ends the check with no callback and no error shown.
                if (response == null) {
                    return;
                }

                AppLogger.log(tag, "获取版本信息的response ：" + response);

                // A missing errcode, data, update or required field, or a body that is not JSON,
                // throws JSONException and lands in the catch below.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errCode = jsonObject.getInt("errcode");
                    String errMsg = jsonObject.optString("errmsg");

                    // Outcomes: errcode 0 with update 1 reports true, update 0 reports false, and
                    // any other update value reports nothing; errcode 14499 shows the error with
                    // no callback; every other errcode reports true and shows an error dialog.
                    if (errCode == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        int update = data.getInt("update");
                        if (update == 1) {
                            String newVersion = data.optString("version");
                            String desc = data.optString("desc");
                            String apkUrl = data.optString("apk_url");
                            String downUrl = data.optString("down_url");
                            // required is read with getInt, so it must be present whenever update
                            // is 1, even if the dialog is not shown afterwards.
                            int required = data.getInt("required");
                            if (required == 1) {
                                requiredUpdate = true;
                            } else {
                                requiredUpdate = false;
                            }

                            // The dialog is built only when version, apk_url and down_url are all
                            // non-empty, while desc may be empty; the callback below still reports
                            // true when the dialog is skipped.
                            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(downUrl)) {
                                // Each check that shows a dialog replaces updateDialog, so
                                // isDialogShowing reflects only the latest one.
                                updateDialog = new UpdateDialog(context, newVersion, desc, apkUrl, downUrl, required);
                                // Only a cancel is forwarded to the DismissListener; other ways of
                                // closing the dialog do not reach this listener.
                                updateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if (dismissListener != null)
                                            dismissListener.onDismiss();
                                    }
                                });
                                updateDialog.show();
                            }

                            if (callback != null)
                                callback.onCheckResult(true);
                        } else if (update == 0) {
                            if (callback != null)
                                callback.onCheckResult(false);
                        }
                    } else if (errCode == 14499) {
                        ErrorHandler.getInstance().showErrorWithCode(context, errCode, errMsg);
                    } else {
                        if (errCode == 15999) {
                            versionBlocked = true;
                        }

                        if (callback != null)
                            callback.onCheckResult(true);

                        ErrorHandler.getInstance().showErrorDialog(context, errCode, errMsg);
                    }
                } catch (JSONException e) {
                    // Logs the parser message, or a fixed text when that message is null, then
                    // reports true as for the other failures.
                    Log.e(tag, e.getMessage() != null ? e.getMessage() : "check error");
                    if (callback != null)
                        callback.onCheckResult(true);
                }
            }
        });
    }

    /**
     * Returns false until a check has created a dialog.
     */
    public boolean isDialogShowing() {
        if (updateDialog != null)
            return updateDialog.isShowing();
        else
            return false;
    }

    /**
     * 设置 updateDialog 取消监听
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 更新检查结果回调
     */
    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    /**
     * 版本更新检查结果回调接口
     */
    public interface UpdateCallback {
        /**
         * updated is false only when the server answers errcode 0 with update 0; every other
         * outcome that reports at all passes true.
         */
        void onCheckResult(boolean updated);
    }

    /**
     * 更新弹出框取消回调
     */
    public interface DismissListener {
        /**
         * Called from the dialog's cancel listener set in checkVersion.
         */
        void onDismiss();
    }
}
