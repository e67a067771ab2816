/*
 * Extends the NIS camera preview so that it keeps the latest preview frame and its size, which a
 * caller can later turn into a small Bitmap. Each onPreviewFrame call overwrites the stored bytes
 * and dimensions after the parent has handled the frame. getPreviewFrameBitmap returns null until
 * a frame has arrived.
 */
package com.tech.pay.ui.mine.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.netease.nis.alivedetected.NISCameraPreview;

public class MyNISCameraPreview extends NISCameraPreview {

    private byte[] mNV21Bytes;
    public int previewWidth = 0;
    public int previewHeight = 0;

    public MyNISCameraPreview(Context context) {
        super(context);
    }

    public MyNISCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNISCameraPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap getPreviewFrameBitmap() {
        if (mNV21Bytes != null) {
            // Builds a new converter, and with it a new RenderScript context, on every call.
            return new NV21ToBitmap(getContext()).nv21ToBitmap(mNV21Bytes, previewWidth, previewHeight);
        }
        return null;
    }

    @Override
    public void onPreviewFrame(Camera camera, byte[] data, int width, int height) {
        super.onPreviewFrame(camera, data, width, height);
        mNV21Bytes = data;
        previewWidth = width;
        previewHeight = height;
    }
}
