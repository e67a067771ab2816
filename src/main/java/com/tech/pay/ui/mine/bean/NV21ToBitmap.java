/*
 * Converts an NV21 camera frame into a 200 by 200 Bitmap using the RenderScript YUV-to-RGB
 * intrinsic. The constructor sets up the RenderScript context and the intrinsic once. nv21ToBitmap
 * then decodes the full frame, keeps its middle third in each direction, rotates and mirrors that
 * part, and scales it with setBitmapSize.
 */
package com.tech.pay.ui.mine.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class NV21ToBitmap {
    private RenderScript rs;
    private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;

    public NV21ToBitmap(Context context) {
        rs = RenderScript.create(context);
        yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
    }

    /**
     * Each axis is scaled separately, so the result is exactly width by height and the aspect
     * ratio is not kept.
     */
    public static Bitmap setBitmapSize(Bitmap bitmap, int width, int height) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(width * 1.0f / bmpWidth, height * 1.0f / bmpHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true);
    }

    public Bitmap nv21ToBitmap(byte[] nv21,int width,int height){
        Bitmap bitmap = null;
        // The input is a one-dimensional byte buffer as long as the whole array; the output size
        // comes only from width and height.
        Type.Builder yuvType = new Type.Builder(rs,Element.U8(rs)).setX(nv21.length);
        Allocation in = Allocation.createTyped(rs, yuvType.create(),Allocation.USAGE_SCRIPT);
        Type.Builder rgbaType = new Type.Builder(rs,Element.RGBA_8888(rs)).setX(width).setY(height);
        Allocation out = Allocation.createTyped(rs,rgbaType.create(),Allocation.USAGE_SCRIPT);
        in.copyFrom(nv21);
        yuvToRgbIntrinsic.setInput(in);
        yuvToRgbIntrinsic.forEach(out);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.copyTo(bitmap);
        in.destroy();
        out.destroy();
        // 截取中心区域
        int cropWidth = width / 3;
        int cropHeight = height / 3;
        bitmap = Bitmap.createBitmap(bitmap, cropWidth, cropHeight, width-cropWidth*2, height-cropHeight*2);
        Matrix m = new Matrix();
        m.postRotate(-90); // 旋转 -90 度
        m.postScale(-1, 1); // 左右翻转
        // Rotation swaps the sides, so the 214x160 crop becomes 160x214, mirrored left to right.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, false);
        // Stretches the 160x214 image to a 200x200 square.
        return setBitmapSize(bitmap, 200, 200);
    }

}
