// Stands in for com.netease.nis.alivedetected.AliveDetector (NetEase liveness SDK, a device and a cloud
// service). No camera or cloud here: startDetect plays out a run on the main thread. It reports ready,
// the actions, each action and its pass, then a pass (after writing the frontal picture where the SDK
// leaves it, <external files>/Pictures/nis/images/frontalPic.jpg) or a failure, as personPasses says.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliveDetector {
    /** What the person in front of the camera does: true completes the actions, false fails them. */
    public static boolean personPasses = true;
    /** The actions the detector asks for. */
    public static ActionType[] actions = {ActionType.ACTION_STRAIGHT_AHEAD, ActionType.ACTION_OPEN_MOUTH, ActionType.ACTION_BLINK_EYES};
    /** Runs started, for a test to count. */
    public static int runs;

    private static AliveDetector instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private DetectedListener listener;

    public static synchronized AliveDetector getInstance() {
        if (instance == null) instance = new AliveDetector();
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    public void setHosts(String[] hosts) {
    }

    public void init(Context context, NISCameraPreview preview, String businessId) {
        this.context = context.getApplicationContext();
    }

    public void setDetectedListener(DetectedListener listener) {
        this.listener = listener;
    }

    public void setSensitivity(int sensitivity) {
    }

    public void setTimeOut(long timeout) {
    }

    public void startDetect() {
        runs++;
        DetectedListener l = listener;
        handler.post(() -> {
            l.onReady(true);
            l.onActionCommands(actions.clone());
            for (ActionType a : actions) {
                l.onStateTipChanged(a, a.getActionTip(), 0);
                if (!personPasses) {
                    l.onStateTipChanged(ActionType.ACTION_ERROR, "请移动人脸到摄像头视野中间", 1);
                    l.onPassed(false, "");
                    return;
                }
                l.onStateTipChanged(ActionType.ACTION_PASSED, ActionType.ACTION_PASSED.getActionTip(), 1);
            }
            writeFrontalPicture();
            l.onPassed(true, "yd-" + Long.toHexString(System.nanoTime()));
        });
    }

    private void writeFrontalPicture() {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : context.getFilesDir(), "nis/images/frontalPic.jpg");
        file.getParentFile().mkdirs();
        Bitmap face = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(230, 190, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stopDetect() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        stopDetect();
        listener = null;
    }
}
