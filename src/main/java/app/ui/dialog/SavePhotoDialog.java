/*
 * Dialog that shows an image loaded from a URL and saves what the view displays to the shared
 * image collection. `onCreate` loads the image through `ImageLoader2` and wires the close and save
 * buttons. `savePhoto` copies the `ImageView`'s drawing cache to a bitmap, inserts a `MediaStore`
 * image row, writes the bitmap to it as JPEG, then broadcasts a media scan when a file path can be
 * found, and toasts the path or URI.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.qn.app.wallet.R;

import java.io.File;
import java.io.OutputStream;
import java.util.Locale;

import image.ImageLoader2;

public class SavePhotoDialog extends AlertDialog implements View.OnClickListener {

    public Context context;
    public String imageUrl;
    public ImageView imageView;

    public SavePhotoDialog(Context context, String url) {
        super(context, R.style.walletDialog);
        this.context = context;
        this.imageUrl = url;
    }

    /**
     * Reads the `DATA` column from the first row the resolver returns for the URI, which holds a
     * file-system path, and returns that column's value.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
        String filePath = cursor.getString(columnIndex);
        cursor.close();
        return filePath;
    }

    public final void savePhoto() {
        imageView.setDrawingCacheEnabled(true);
        // The view is measured with UNSPECIFIED specs just before the drawing cache is read.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The cache is copied before caching is turned off, because disabling the drawing cache
        // releases the cached bitmap.
        Bitmap cacheBitmap = Bitmap.createBitmap(imageView.getDrawingCache());
        imageView.setDrawingCacheEnabled(false);

        // The name is the current time in milliseconds plus ".jpg". The same string is also used
        // as the description.
        String fileName = String.format(Locale.getDefault(), "%d.jpg", System.currentTimeMillis());

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.DESCRIPTION, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri);
            // Quality 100 is the highest JPEG setting. The stream is flushed and closed before the
            // path lookup.
            cacheBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            String filePath = getFilePathFromUri(getContext(), uri);
            // The scan broadcast is sent only when a path exists. Otherwise the toast shows the
            // content URI in place of a path.
            if (filePath != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(filePath)));
                getContext().sendBroadcast(intent);
            }
            Toast.makeText(getContext(), "保存成功,存储路径: " + (filePath != null ? filePath : uri), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_save) {
            savePhoto();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo_view);
        findViewById(R.id.iv_close).setOnClickListener(this);
        imageView = findViewById(R.id.iv_image);
        findViewById(R.id.tv_save).setOnClickListener(this);
        ImageLoader2.load(context, imageView, imageUrl);
    }
}
