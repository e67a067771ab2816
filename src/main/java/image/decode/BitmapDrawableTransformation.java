/*
 * Lets a bitmap transformation run on any drawable. The drawable is converted into a pooled
 * bitmap, transformed, and wrapped again as a BitmapDrawable resource. The disk-cache key,
 * equality and hash all come from the wrapped transformation, so adapters around equal
 * transformations share cache entries. If the drawable cannot be converted, the flag given at
 * construction decides between throwing and returning the input unchanged.
 */
package image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * A utility class to wrap an existing {@link android.graphics.Bitmap} transformation and apply it to
 * a {@link android.graphics.drawable.Drawable}.
 */
public class BitmapDrawableTransformation implements Transformation<Drawable> {
  public final Transformation<Bitmap> bitmapTransformation;
  public final boolean throwOnFailure;

  public BitmapDrawableTransformation(
      @NonNull Transformation<Bitmap> wrapped, boolean throwOnFailure) {
    this.bitmapTransformation = wrapped;
    this.throwOnFailure = throwOnFailure;
  }
  
  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    bitmapTransformation.updateDiskCacheKey(messageDigest);
  }
  
  @NonNull
  @Override
  public Resource<Drawable> transform(
      @NonNull Context context, @NonNull Resource<Drawable> resource, int outWidth, int outHeight) {
    BitmapPool pool = Glide.get(context).getBitmapPool();
    Drawable drawable = resource.get();
    // A null result here counts as a failed conversion and is handled in the else branch below.
    Resource<Bitmap> bitmapResource =
        DrawableToBitmapConverter.convert(pool, drawable, outWidth, outHeight);

    if (bitmapResource != null) {
      Resource<Bitmap> transformed =
          bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
      // When the transformation hands back the same resource it received, nothing changed. That
      // converted bitmap is recycled and the original drawable resource is returned, so only a new
      // resource is wrapped.
      if (!transformed.equals(bitmapResource)) {
        return wrapBitmapResource(context, transformed);
      } else {
        transformed.recycle();
      }
      return resource;

    } else {
      if (throwOnFailure) {
        throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
      }
    }

    return resource;
  }

  @SuppressWarnings("unchecked")
  public Transformation<BitmapDrawable> asBitmapTransformation() {
    // This is unsafe, but anything passed to the constructor can only be a transformation on a
    // bitmap.
    return (Transformation<BitmapDrawable>) (Object) this;
  }

  @SuppressWarnings("unchecked")
  public final Resource<Drawable> wrapBitmapResource(
      Context context, Resource<Bitmap> bitmapResource) {
    // The double cast is needed because Resource is invariant in its type parameter; obtain
    // returns null when given a null bitmap resource.
    return (Resource<Drawable>) (Resource<?>) BitmapDrawableResource.obtain(context.getResources(), bitmapResource);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof BitmapDrawableTransformation) {
      BitmapDrawableTransformation other = (BitmapDrawableTransformation) o;
      // Only the wrapped transformation is compared; throwOnFailure plays no part, which matches
      // hashCode.
      return bitmapTransformation.equals(other.bitmapTransformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return bitmapTransformation.hashCode();
  }
}
