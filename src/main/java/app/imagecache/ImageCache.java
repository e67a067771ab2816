package app.imagecache;

import android.graphics.Bitmap;

import b4.b_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Image store keyed by URL; get returns the file cached for that URL.
 */
public interface ImageCache {

    boolean writeStream(String url, InputStream inputStream, b_2.a_2 editor) throws IOException;

    boolean writeBitmap(String url, Bitmap bitmap) throws IOException;

    File get(String url);
}
