/*
 * Disk image cache keyed by URL: writes an image from a stream or a Bitmap, reports success as a
 * boolean, and returns the stored File.
 */
package app.imagecache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageCache {

    boolean writeStream(String url, InputStream inputStream, IoUtils.CopyListener editor) throws IOException;

    boolean writeBitmap(String url, Bitmap bitmap) throws IOException;

    File get(String url);
}
