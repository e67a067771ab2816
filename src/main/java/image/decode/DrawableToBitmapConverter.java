/*
 * Unwraps container drawables to their current one, then takes one of three routes. A
 * BitmapDrawable's own bitmap is used as is, a non-animated drawable is drawn into a pooled
 * bitmap, and an animated one yields no bitmap. The returned resource is tied to the pool only
 * when this class drew the bitmap, so releasing it recycles pooled bitmaps but never one the
 * drawable owns. BitmapResource.obtain returns null for a null bitmap.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.locks.Lock;

/**
 * The logic of Glide's package-private DrawableToBitmapConverter.convert, which
 * BitmapDrawableTransformation calls: a drawable as a bitmap resource, or null.
 */
final class DrawableToBitmapConverter {
    /** A BitmapDrawable's own bitmap is not the pool's to recycle. */
    private static final BitmapPool NO_RECYCLE = new BitmapPoolAdapter() {
        @Override
        public void put(Bitmap bitmap) {
        }
    };

    static Resource<Bitmap> convert(BitmapPool pool, Drawable drawable, int width, int height) {
        // getCurrent picks the child a container such as a StateListDrawable is showing; a plain
        // drawable returns itself.
        drawable = drawable.getCurrent();
        Bitmap result = null;
        boolean drawn = false;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else if (!(drawable instanceof Animatable)) {
            result = drawToBitmap(pool, drawable, width, height);
            drawn = true;
        }
        // For example, a drawn ShapeDrawable is handed back with the real pool, so it can later be
        // reused; a BitmapDrawable's bitmap goes with NO_RECYCLE, whose put ignores it.
        return BitmapResource.obtain(result, drawn ? pool : NO_RECYCLE);
    }

    private static Bitmap drawToBitmap(BitmapPool pool, Drawable drawable, int width, int height) {
        // SIZE_ORIGINAL asks for the drawable's own size. A drawable without one reports -1, and
        // the check below then returns null.
        if (width == Target.SIZE_ORIGINAL) width = drawable.getIntrinsicWidth();
        if (height == Target.SIZE_ORIGINAL) height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) return null;
        // Glide's shared bitmap-drawable lock keeps this drawing from running alongside Glide's
        // own drawing through that lock.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        // pool.get returns an ARGB_8888 bitmap of exactly width by height, either reused or newly
        // made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
