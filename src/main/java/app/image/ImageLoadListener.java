package app.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Callbacks for the stages of loading an image into a view.
 */
public interface ImageLoadListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    void onLoadingStarted(String imageUri, View view);

    /**
     * failReason is the Universal Image Loader type telling why the load stopped.
     */
    void onLoadingFailed(String imageUri, View view, FailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingCancelled(String imageUri, View view);
}
