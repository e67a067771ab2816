/*
 * Returns a locale's script subtag after filling in its likely subtags. From API 24 it uses
 * android.icu ULocale through Api24Impl; below that it calls a libcore ICU method looked up by
 * reflection in the static initializer. If that reflective call fails at run time, it logs a
 * warning and returns the script of the locale as given.
 */
package text.bidi;

import android.icu.util.ULocale;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class ICUCompat {

  private static final String TAG = "ICUCompat";

  /**
   * Set only below API 24 and read only on that branch; it stays null otherwise.
   */
  public static Method sAddLikelySubtagsMethod;

  static {
    if (Build.VERSION.SDK_INT < 24) {
      // A missing class or method is rethrown from class initialization, so this class cannot be
      // initialized on those versions.
      try {
        Class<?> sClsICU = Class.forName("libcore.icu.ICU");
        sAddLikelySubtagsMethod = sClsICU.getMethod("addLikelySubtags", Locale.class);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  public static String maximizeAndGetScript(Locale locale) {
    if (Build.VERSION.SDK_INT >= 24) {
      // Likely subtags are added first because a locale built without a script would otherwise
      // report an empty script.
      return (Api24Impl.getScript(Api24Impl.addLikelySubtags(
              Api24Impl.forLocale(locale))));
    } else { 
      try {
        // The receiver is null because the reflected method is static.
        Object[] args = new Object[1];
        args[0] = locale;
        final Locale fullyLocale =
                (Locale) sAddLikelySubtagsMethod.invoke(null, args);
        return LegacyImpl.getScript(fullyLocale);
      } catch (InvocationTargetException e) {
        Log.w(TAG, e);
      } catch (IllegalAccessException e) {
        Log.w(TAG, e);
      }
      // Falls back to the script of the locale as passed, which is empty when it has none.
      return LegacyImpl.getScript(locale);
    }
  }

  public static class Api24Impl {

    /**
     * The parameter is typed Object and cast, so anything other than a ULocale throws
     * ClassCastException.
     */
    public static String getScript(Object localeObj) {
      return ((ULocale) localeObj).getScript();
    }

    public static ULocale addLikelySubtags(Object localeObj) {
      return ULocale.addLikelySubtags((ULocale) localeObj);
    }

    public static ULocale forLocale(Locale locale) {
      return ULocale.forLocale(locale);
    }
  }

  public static class LegacyImpl {

    public static String getScript(Locale locale) {
      return locale.getScript();
    }
  }
}
