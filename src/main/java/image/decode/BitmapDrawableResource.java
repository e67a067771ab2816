package image.decode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link Resource} wrapping an {@link BitmapDrawable}.
 */
public final class BitmapDrawableResource implements Resource<BitmapDrawable>, Initializable {
  /**
   * Resource that builds BitmapDrawables over one shared bitmap resource; size and recycling are
   * delegated to it.
   */
  public final Resources resources;
  public final Resource<Bitmap> bitmapResource;

  /**
   * Returns a new {@link BitmapDrawableResource} wrapping the given bitmap resource
   * if it is non-null, or returns {@code null} if it is {@code null}.
   *
   * @param toWrap A {@link Bitmap} resource.
   */
  @Nullable
  public static Resource<BitmapDrawable> obtain(
          @NonNull Resources resources, @Nullable Resource<Bitmap> toWrap) {
    // A null input gives a null output, so a failed decode can be passed straight through.
    if (toWrap == null) {
      return null;
    }
    return new BitmapDrawableResource(resources, toWrap);
  }

  public BitmapDrawableResource(
      @NonNull Resources resources, @NonNull Resource<Bitmap> bitmapResource) {
    this.resources = Preconditions.checkNotNull(resources);
    this.bitmapResource = Preconditions.checkNotNull(bitmapResource);
  }

  @Override
  public int getSize() {
    return bitmapResource.getSize();
  }

  @NonNull
  @Override
  public Class<BitmapDrawable> getResourceClass() {
    return BitmapDrawable.class;
  }

  @NonNull
  @Override
  public BitmapDrawable get() {
    // Each call creates a new drawable, but all of them share the same bitmap.
    return new BitmapDrawable(resources, bitmapResource.get());
  }

  @Override
  public void initialize() {
    // Forwarded only when the wrapped resource supports initialization.
    if (bitmapResource instanceof Initializable) {
      ((Initializable) bitmapResource).initialize();
    }
  }

  @Override
  public void recycle() {
    // Releases the shared bitmap; drawables already returned by get() still point at it.
    bitmapResource.recycle();
  }
}
