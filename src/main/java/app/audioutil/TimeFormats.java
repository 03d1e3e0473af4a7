/*
 * Formats dates with two shared patterns and turns microsecond durations into clock strings, with
 * a seconds-to-microseconds conversion and two aliases.
 */
package app.audioutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeFormats {
   public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
   public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

   public static String formatDate(Date date) {
      return dateFormat.format(date);
   }

   // Formats a duration given in microseconds as [h:]mm:ss.cc
   public static String formatDuration(long micros) {
      // Integer division truncates at each step. For example, 3723456000 micros gives 3723456
      // millis, 3723 seconds, 45 centiseconds, 1 hour, 2 minutes and 3 seconds, printed as
      // 1:02:03.45.
      long millis = micros / 1000L;
      long seconds = millis / 1000L;
      int centis = (int)(millis % 1000L) / 10;
      int totalSeconds = (int)seconds;
      int totalMinutes = totalSeconds / 60;
      int hours = totalMinutes / 60;
      int minutes = totalMinutes % 60;
      totalSeconds %= 60;
      // Under one minute the minutes field is fixed at 00, and from one minute up to one hour
      // minutes and seconds print. From one hour the hour is shown unpadded, and from ten hours on
      // it is zero-padded to at least two digits.
      if (millis < 60000L) {
         return String.format(Locale.ENGLISH, "00:%02d.%02d", new Object[]{totalSeconds, centis});
      } else if (millis < 600000L) {
         return String.format(Locale.ENGLISH, "%02d:%02d.%02d", new Object[]{minutes, totalSeconds, centis});
      } else if (millis < 3600000L) {
         return String.format(Locale.ENGLISH, "%02d:%02d.%02d", new Object[]{minutes, totalSeconds, centis});
      } else {
         String formatted;
         if (millis < 36000000L) {
            formatted = String.format(Locale.ENGLISH, "%d:%02d:%02d.%02d", new Object[]{hours, minutes, totalSeconds, centis});
         } else {
            formatted = String.format(Locale.ENGLISH, "%02d:%02d:%02d.%02d", new Object[]{hours, minutes, totalSeconds, centis});
         }

         return formatted;
      }
   }

   public static long secondsToMicros(int seconds) {
      // The value is widened to long before multiplying, so large second counts do not overflow
      // int.
      return (long)seconds * 1000L * 1000L;
   }

   public static String formatTime(long micros) {
      return formatDuration(micros);
   }

   public static long secondsToUs(int seconds) {
      return secondsToMicros(seconds);
   }
}
