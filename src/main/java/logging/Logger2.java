/*
 * Static wrappers around android.util.Log that add the "TRuntime." prefix to each tag and emit
 * only when Log.isLoggable allows that tag at the call's level; debug, info and warn also format
 * the message with String.format first.
 */
package logging;

import app.util.StringUtil;

import android.os.Build;
import android.util.Log;

public final class Logger2 {
  public static void debug(String s, String message, Object arg) {
    s = makeTag(s);

    if (Log.isLoggable(s, Log.DEBUG))
      Log.d(s, String.format(message, arg));
  }

  public static void debugArgs(String s, String message, Object... args) {
    s = makeTag(s);

    // 3 is the value of Log.DEBUG, so this checks the same level as debug().
    if (Log.isLoggable(s, 3)) {
      Log.d(s, String.format(message, args));
    }
  }

  public static void error(String s, String message, Throwable throwable) {
    s = makeTag(s);

    if (Log.isLoggable(s, Log.ERROR)) {
      Log.e(s, message, throwable);
    }
  }

  public static String makeTag(String s) {
    // Before Android O, tags longer than 23 characters are cut to 23 to stay within Log's tag
    // limit; a 20-character name gives a 29-character tag, which is cut to 23.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      s = StringUtil.concat("TRuntime.", s);
      if (s.length() > 23) {
        return s.substring(0, 23);
      } else {
        return s;
      }
    }

    return StringUtil.concat("TRuntime.", s);
  }

  public static void info(String message, Object arg) {
    // Unlike the other methods, this one always logs under the fixed CctTransportBackend tag.
    String tag = makeTag("CctTransportBackend");

    if (Log.isLoggable(tag, Log.INFO))
      Log.i(tag, String.format(message, arg));
  }

  public static void warn(String s, String message, Object arg) {
    s = makeTag(s);

    if (Log.isLoggable(s, Log.WARN))
      Log.w(s, String.format(message, arg));
  }
}
