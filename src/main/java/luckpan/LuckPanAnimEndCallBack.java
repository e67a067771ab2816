package luckpan;

/** Told the label the roulette stopped on. */
public interface LuckPanAnimEndCallBack {
    void onAnimEnd(String label);
}
