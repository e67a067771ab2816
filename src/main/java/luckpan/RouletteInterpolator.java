package luckpan;

import android.view.animation.Interpolator;

/** The roulette's spin: fast at first, slowing to a stop. */
public class RouletteInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input) * (1f - input);
    }
}
