/*
 * Turns server error codes and messages into toasts, confirm dialogs, or a forced return to the
 * login screen. Several codes first call KvStore.clearAllCaches, wiping the login and user stores
 * and the cookies. Dialog listeners either finish the current activity, exit the process, or call
 * a redirect method. A redirect starts LoginActivity by class name, then closes the tracked
 * activities through WalletActivityTaskManager, reached by reflection. Paths that finish an
 * activity or check its state cast the context to Activity.
 */
package pay.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.tech.common.R;
import com.tech.pay.base.WalletActivityTaskManager;

import java.lang.reflect.Method;

import dialog.ColorButtonDialog;

public class ErrorHandler {
    public static ErrorHandler instance;

    public static ErrorHandler getInstance() {
        if (instance == null) {
            synchronized (ErrorHandler.class) {
                if (instance == null) {
                    instance = new ErrorHandler();
                }
            }
        }
        return instance;
    }


    /**
     * 退出应用程序
     */
    public static void exitApp() {
        // Ends the whole process with status 0; only the 15999 dialog calls it.
        System.exit(0); // 退出整个应用程序
    }

    /**
     * 关闭所有活动
     */
    public final void finishAllActivities() {
        // Looks up getInstance and finishAllActivity by name at run time. Any exception, including
        // a missing method, is only logged, and the activities stay open.
        try {

            // 通过反射获取现有的单例实例
            Class<?> managerClass = WalletActivityTaskManager.class;
            Method getInstanceMethod = managerClass.getMethod("getInstance");
            Object managerInstance = getInstanceMethod.invoke(null);

            // 调用 finishAllActivity 方法
            Method finishAllActivityMethod = managerClass.getMethod("finishAllActivity");
            finishAllActivityMethod.invoke(managerInstance);
        } catch (Exception e) {
            AppLogger.log("tos: ", e.getMessage());
        }
    }


    /**
     * 重定向到登录界面。
     *
     * @param context 上下文对象
     * @param dialog  对话框
     */
    public final void redirectToLoginOnDialogDismiss(Context context, ColorButtonDialog dialog) {
        // Starts the login screen first, then dismisses the dialog and finishes this activity and
        // the tracked ones. A non-Activity context makes the cast throw after LoginActivity is
        // already launched.
        Intent intent = new Intent();
        intent.setClassName(context, "com.tech.pay.ui.main.LoginActivity");

        // 启动目标 Activity
        context.startActivity(intent);

        // 关闭当前界面
        dialog.dismiss();
        ((Activity) context).finish();
        finishAllActivities();
    }

    /**
     * 处理对话框点击确定按钮后的操作。
     *
     * @param context 上下文对象
     * @param dialog  对话框
     */
    public final void redirectToLoginOnDialogConfirm(Context context, ColorButtonDialog dialog) {
        // Same steps as redirectToLoginOnDialogDismiss. showErrorDialog wires this one to 14499,
        // and showErrorWithCode uses the other.
        Intent intent = new Intent();
        intent.setClassName(context, "com.tech.pay.ui.main.LoginActivity");

        // 启动目标 Activity
        context.startActivity(intent);

        // 关闭当前界面
        dialog.dismiss();
        ((Activity) context).finish();
        finishAllActivities();
    }

    /**
     * 根据状态码显示错误信息
     *
     * @param context      上下文对象
     * @param errorCode    状态码
     * @param errorMessage 错误消息
     */
    public void showErrorWithCode(Context context, int errorCode, String errorMessage) {
        // Null input shows nothing. The message "timeout" is tested before any code, so it
        // overrides 14001 and 14499.
        if (context == null || errorMessage == null) {
            return;
        }
        AppLogger.log(String.valueOf(context.getClass()), "错误消息提示：" + errorMessage);
        if (errorMessage.equals("timeout")) {
            Toast.makeText(context, "请求超时", Toast.LENGTH_LONG).show();
        } else if (errorCode == 14001) {
            // Clears stores and cookies, then only toasts; no navigation.
            KvStore.clearAllCaches();
            Toast.makeText(context, "登录超时请返回重新登录", Toast.LENGTH_LONG).show();
        } else if (errorCode == 14499) {
            KvStore.clearAllCaches();
            ColorButtonDialog dialog = new ColorButtonDialog(context, errorMessage, "确定", R.color.color_2590ff);
            dialog.setOnConfirmListener(() -> {
                redirectToLoginOnDialogDismiss(context, dialog);
            });
            // The 14499 dialog is shown only while the activity is neither finishing nor
            // destroyed.
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                dialog.show();
            }
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 显示简单的错误提示信息
     *
     * @param context   上下文对象
     * @param errorCode 错误代码
     */
    public void showSimpleError(Context context, String errorCode) {
        if (context == null || errorCode == null) {
            return;
        }
        AppLogger.log(String.valueOf(context.getClass()), "错误消息提示：" + errorCode);
        // Any code other than "timeout" shows the fixed load-failure text; the code itself only
        // reaches the log.
        if (errorCode.equals("timeout")) {
            Toast.makeText(context, "请求超时", Toast.LENGTH_LONG).show();
        } else {

            Toast.makeText(context, AppConstants.loadFailedMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 处理错误对话框的显示逻辑。
     *
     * @param context      上下文对象
     * @param errorCode    错误码
     * @param errorMessage 错误消息
     */
    public void showErrorDialog(Context context, int errorCode, String errorMessage) {
        // Only a null context is rejected. Nothing is logged, and "timeout" falls to the default
        // toast.
        if (context == null) {
            return;
        }

        switch (errorCode) {
            case 14001:
            // 14001 and 16888 share this path: clear caches, short toast, no navigation.
            case 16888:
                KvStore.clearAllCaches();
                Toast.makeText(context, "登录超时请重新登录", Toast.LENGTH_SHORT).show();
                break;
            case 14002:
            // Confirm finishes only the current activity.
            case 14040:
                KvStore.clearAllCaches();
                ColorButtonDialog dialog = new ColorButtonDialog(context, errorMessage, "确定");
                Activity dialogActivity = (Activity) context;
                dialog.setOnConfirmListener(() -> dialogActivity.finish());
                dialog.show();
                break;
            case 14499:
                KvStore.clearAllCaches();
                ColorButtonDialog loginDialog = new ColorButtonDialog(context, errorMessage, "确定", R.color.color_2590ff);

                loginDialog.setOnConfirmListener(() -> {
                    redirectToLoginOnDialogConfirm(context, loginDialog);
                });
                // 检查界面是否在运行，如果不在运行，则不显示对话框
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    loginDialog.show();
                }
                break;
            // Caches are kept, but confirming exits the app.
            case 15999:
                ColorButtonDialog versionDialog = new ColorButtonDialog(context, errorMessage, "确定");
                versionDialog.setOnConfirmListener(() -> {
                    exitApp();
                });
                versionDialog.show();

                break;
            // No listener, so the dialog only informs.
            case 9998:
                ColorButtonDialog noticeDialog = new ColorButtonDialog(context, errorMessage, "确定");

                noticeDialog.show();
                break;
            case 9999:
                ColorButtonDialog finishDialog = new ColorButtonDialog(context, errorMessage, "确定");
                Activity finishActivity = (Activity) context;
                finishDialog.setOnConfirmListener(() -> {
                    finishActivity.finish();
                });
                finishDialog.show();

                break;
            default:
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 根据不同的错误代码，进行相应的错误提示显示和登录信息清除操作
     *
     * @param context   上下文对象
     * @param errorCode 错误代码
     */
    public void showErrorWithLoginCheck(Context context, String errorCode) {
        // The code is a string, so only the exact text "14001" clears caches. All toasts here are
        // short.
        if (context == null || errorCode == null) {
            return;
        }
        AppLogger.log(String.valueOf(context.getClass()), "错误消息提示：" + errorCode);
        if (errorCode.equals("timeout")) {
            Toast.makeText(context, "请求超时", Toast.LENGTH_SHORT).show();
        } else if (errorCode.equals("14001")) {
            KvStore.clearAllCaches();
            Toast.makeText(context, "登录超时请返回重新登录", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, AppConstants.loadFailedMessage, Toast.LENGTH_SHORT).show();
        }
    }

}
