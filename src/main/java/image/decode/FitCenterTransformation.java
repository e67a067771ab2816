/*
 * Scales a bitmap to fit inside the requested size, handing the work to Glide's fitCenter helper.
 * Every instance equals every other and hashes to one constant, and the cache key is a fixed byte
 * string, so all instances share disk-cache entries.
 */
package image.decode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/** An {@link BitmapTransformation} which resizes an image to fit into the given dimensions. */
public class FitCenterTransformation extends BitmapTransformation {
  /**
   * Encoded once with Key.CHARSET, so every digest update receives the same bytes.
   */
  public static final byte[] ID_BYTES =
      "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }

  @Override
  public Bitmap transform(
      @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof FitCenterTransformation;
  }

  @Override
  public int hashCode() {
    return 1572326941;
  }
}
