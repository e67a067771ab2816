package pay.support;

/**
 * Returns the current Unix time in whole seconds as a decimal string.
 */
public class TimeUtils {
    public static String currentTimeSeconds() {
        long currentTimeInSeconds = System.currentTimeMillis() / 1000L;
        return String.valueOf(currentTimeInSeconds);
    }
}
