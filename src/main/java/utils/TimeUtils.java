package utils;

/**
 * Splits a span of seconds for the roulette's start countdown.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** {days, hours, minutes, seconds} of the given seconds (negative counts as 0). */
    public static Integer[] splitTime(long seconds) {
        long s = Math.max(0, seconds);
        return new Integer[]{(int) (s / 86400), (int) (s % 86400 / 3600), (int) (s % 3600 / 60), (int) (s % 60)};
    }
}
