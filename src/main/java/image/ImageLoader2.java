package image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the picture at a URL in an image view.
 */
public class ImageLoader2 {

    public static void load(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) return;
        Glide.with(context).load(url).into(imageView);
    }
}
