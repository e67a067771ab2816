package image.listener;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Decides how a loaded bitmap reaches its view; loadedFrom tells where the bitmap came from.
 */
public interface BitmapDisplayer {

	/**
	 * Displays bitmap in {@link ImageAware image aware view}
	 * @param bitmap        {@linkplain Bitmap Bitmap} to display
	 * @param imageAware    {@link ImageAware Image aware view} which should display image
	 * @param loadedFrom    {@link LoadedFrom Load source}
	 */
	void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom);
}
