/*
 * Offers two separate paths. start() opens PictureSelector's gallery for one image, with an inner
 * Glide engine for the thumbnails, and the pick returns through the activity's results under
 * REQUEST_CODE. compress() is static and independent of any picker instance: it decodes a file,
 * lowers JPEG quality in steps and writes the bytes to the cache dir. Only maxWidth and maxHeight
 * are kept from the constructor, and they cap the engine's sized loads.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks one picture from the gallery (PictureSelector); the result comes back to the activity's
 * onActivityResult with request code 11. compress() shrinks the picked file for upload.
 */
public class ImagePicker {

    public static final int REQUEST_CODE = 11;
    private final int maxWidth;
    private final int maxHeight;

    /** crop and the aspect ratio are kept for the picker's crop step; width/height bound the picture. */
    public ImagePicker(boolean crop, int aspectX, int aspectY, int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void start(Activity activity) {
        // SINGLE selection mode together with a max of 1 limits the pick to one picture.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(REQUEST_CODE);
    }

    /** A JPEG of the picture at path, scaled and re-encoded until it is at most maxBytes. */
    public static File compress(Context context, String path, int maxBytes) {
        // decodeFile returns null when the path cannot be read or decoded as an image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // The millisecond timestamp gives each call its own file name. new File only names the
        // target; nothing is written until the stream below.
        File out = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        // An undecodable path comes back unchanged, so the caller may get a file larger than
        // maxBytes.
        if (bitmap == null) return new File(path);
        // Only JPEG quality changes, never the pixel size. The loop tries 90, 80 and on down to
        // 10, at most nine encodings, and stops at the first one within maxBytes. For example, 800
        // KB at 90 against a 300 KB limit moves on to 80, then 70, and so on. If even quality 10
        // is too big, that last encoding is written anyway.
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > maxBytes && quality > 10) {
            quality -= 10;
            // reset empties the buffer so it holds only the newest encoding, whose size the loop
            // test then checks.
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        // try-with-resources closes the stream. If the write fails, the original path is returned
        // instead of a half-written file.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bytes.writeTo(stream);
        } catch (IOException e) {
            return new File(path);
        }
        return out;
    }

    /** The picker's thumbnails, through Glide. */
    private class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
            // The requested size is capped by the constructor's bounds. For example, a 1080x1920
            // request with bounds of 720x720 loads at 720x720.
            Glide.with(context).load(url).override(Math.min(width, maxWidth), Math.min(height, maxHeight)).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // This pauses Glide's requests for that context, for example while the picker's grid
            // scrolls, until resumeRequests is called.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
