/*
 * Reports image orientation from Exif metadata and always reports the image type as unknown. The
 * buffer variant wraps the buffer as a stream and reuses the stream path.
 */
package image.decode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import com.bumptech.glide.util.ByteBufferUtil;
import androidx.exifinterface.media.ExifInterface;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the orientation from the image's Exif data; the image type is always reported as unknown.
 */
public final class ExifImageHeaderParser implements ImageHeaderParser {

  @NonNull
  @Override
  public ImageType getType(@NonNull ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool)
      throws IOException {
    ExifInterface reader = new ExifInterface(is);
    int orientation = reader.getAttributeInt("Orientation", 1);
    // The tag defaults to 1 when it is missing, and a stored 0 becomes -1: a tag of 6 returns 6,
    // no tag returns 1, and a tag of 0 returns -1.
    return orientation == 0 ? -1 : orientation;
  }

  @NonNull
  @Override
  public ImageType getType(@NonNull InputStream is) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool)
      throws IOException {
    return getOrientation(ByteBufferUtil.toStream(byteBuffer), byteArrayPool);
  }
}
