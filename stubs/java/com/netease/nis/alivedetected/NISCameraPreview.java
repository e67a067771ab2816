// Stands in for com.netease.nis.alivedetected.NISCameraPreview (NetEase liveness SDK, a device and a
// cloud service): the camera preview surface; no camera here, so no frame ever arrives.
package com.netease.nis.alivedetected;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NISCameraPreview extends SurfaceView {
    public NISCameraPreview(Context context) {
        super(context);
    }

    public NISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NISCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onPreviewFrame(Camera camera, byte[] data, int width, int height) {
    }
}
