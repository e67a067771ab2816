/*
 * Decodes an input stream into a bitmap resource. The whole stream is read into a byte buffer,
 * which is turned into a platform ImageDecoder source and decoded by Glide's ImageDecoder-based
 * bitmap decoder.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapImageDecoderResourceDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Converts Bytes obtained from an {@link InputStream} into an {@link Bitmap}
 */
public final class ByteStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
      public final BitmapImageDecoderResourceDecoder bitmapDecoder = new BitmapImageDecoderResourceDecoder();

      public ByteStreamBitmapDecoder() {
      }

      @Override
      public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
            // Accepts every stream without reading from it, so any input offered to this decoder
            // goes on to decode.
            return true;
      }

      @Nullable
      @Override
      public Resource<Bitmap> decode(@NonNull InputStream is, int width, int height, @NonNull Options encodings) throws IOException {
            // The stream is read fully into memory first, and the source is built from that buffer
            // rather than from the stream itself.
            ImageDecoder.Source bis = ImageDecoder.createSource(ByteBufferUtil.fromStream(is));

            return bitmapDecoder.decode(bis, width, height, encodings);
      }
}
