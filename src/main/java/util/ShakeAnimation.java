package util;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shakes a view sideways: the given number of swings, the given number of pixels each way.
 */
public class ShakeAnimation extends Animation {

    private final int swings;
    private final int distance;

    public ShakeAnimation(int swings, int distance) {
        this.swings = swings;
        this.distance = distance;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = (float) (distance * Math.sin(2 * Math.PI * swings * interpolatedTime / 2));
        t.getMatrix().setTranslate(dx, 0);
    }
}
