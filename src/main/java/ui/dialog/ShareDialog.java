/*
 * Shows a full-screen dialog that fills in share text and a remote image taken from a JSON object,
 * then captures its layout as a JPEG in the device gallery. Glide loads the image, and its ready
 * callback triggers the capture. Depending on the flag given at construction, the saved image is
 * either only kept or also sent through the system share chooser. onCreate must run before
 * anything else, because the binding it inflates is used by every later step.
 */
package ui.dialog;

import app.ui.binding.ShareDialogBinding;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.qn.app.wallet.R;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareDialog extends Dialog {
    public JSONObject shareData;
    public ShareDialogBinding binding;
    public Activity activity;
    /**
     * When true the capture is only saved; when false it is saved and then shared.
     */
    public boolean saveToGallery;

    public ShareDialog(Activity activity, boolean saveFile, JSONObject shareData) {
        super(activity, R.style.fullscreen_dialog);
        this.activity = activity;
        this.shareData = shareData;
        this.saveToGallery = saveFile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflated before loadShareContent, which reads and writes the bound views.
        binding = ShareDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureWindow();
        loadShareContent();

    }

    public final void shareOrSave() {
        if (saveToGallery) {
            saveScreenshot();
        } else {
            // A null Uri means the write failed, so nothing is shared.
            Uri saved = saveScreenshot();
            if (saved != null) {
                shareImage(saved);
            }
        }
    }

    public final void loadShareContent() {
        binding.tvShareContent.setText(shareData.getString("share_text"));
        binding.tvShareDomain.setText(shareData.getString("share_domain"));
        // Caches both the source and the transformed image on disk; dontAnimate skips the
        // crossfade, so the image appears at once.
        RequestBuilder<Drawable> completed = Glide.with(activity)
                .load(shareData.getString("share_pic"))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .dontAnimate()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e,
                                                Object model,
                                                Target<Drawable> target,
                                                boolean isFirstResource) {
                        // Returning false lets Glide pass the failure on to the target; in that
                        // case no screenshot is taken.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        binding.tvShareContent.setText(shareData.getString("share_text"));
                        binding.tvShareDomain.setText(shareData.getString("share_domain"));
                        // Glide calls this listener before the target receives the image, so it is
                        // set here by hand to make it part of the capture that follows.
                        binding.ivQrCode.setImageDrawable(resource);
                        shareOrSave();
                        // Returning false still lets Glide deliver the image to the target as
                        // well.
                        return false;
                    }
                });
        completed.into(binding.ivQrCode);
    }

    public final void configureWindow() {
        // The window styling is skipped when the dialog has no window.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(R.style.member_filter_dialog);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public Uri saveScreenshot() {
        // Measuring with unspecified specs lets the layout size itself to its full content rather
        // than to the screen. It is then laid out at that size before its drawing cache is read.
        binding.mainLayout.setDrawingCacheEnabled(true);
        binding.mainLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        binding.mainLayout.layout(0, 0, binding.mainLayout.getMeasuredWidth(), binding.mainLayout.getMeasuredHeight());
        Bitmap drawingCache = binding.mainLayout.getDrawingCache();
        // The cached bitmap is copied because the cache is released once caching is turned off on
        // the next line.
        Bitmap bitmap = Bitmap.createBitmap(drawingCache);
        binding.mainLayout.setDrawingCacheEnabled(false);

        // A timestamp down to the second, so two captures taken within the same second would get
        // the same display name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd_HH:mm:ss", Locale.US);
        Date date = new Date(System.currentTimeMillis());
        String filename = dateFormat.format(date) + ".jpg";
        return saveBitmapToGallery(activity, bitmap, filename);
    }

    /**
     * Inserts a MediaStore entry first to obtain its Uri, then writes the bitmap as a quality-100
     * JPEG through that Uri.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String filename) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, filename);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri saved = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(saved);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            // The toast appears only after a complete write. Any failure is logged, the inserted
            // entry is removed and null is returned.
            Toast.makeText(context, "保存成功,存储路径: " + saved.getPath(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            if (saved != null) {
                context.getContentResolver().delete(saved, null, null);
            }
            return null;
        }
        return saved;
    }

    /**
     * The read-grant flag lets the app picked in the chooser open the content Uri.
     */
    public final void shareImage(Uri imagePath) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        // The shared text is share_content and share_link joined by a newline; these keys differ
        // from the share_text shown in the dialog.
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareData.getString("share_content") + "\n" + shareData.getString("share_link"));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(shareIntent, null));
    }

}
