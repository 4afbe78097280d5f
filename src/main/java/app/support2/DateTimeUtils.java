/*
 * Formats ZonedDateTime values as text, parses ISO text into the system zone, and compares times
 * with the current clock. Each format method builds a fresh formatter with the default locale read
 * at call time. The month and weekday arrays are read once, when the class is initialized, so a
 * later change of default locale reaches the formatters but not the arrays.
 */
package app.support2;


import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.text.DateFormatSymbols;
import java.util.Locale;

public abstract class DateTimeUtils {
   public static final String[] chineseMonthNames = new String[]{"\u4E00\u6708", "\u4E8C\u6708", "\u4E09\u6708", "\u56DB\u6708", "\u4E94\u6708", "\u516D\u6708", "\u4E03\u6708", "\u516B\u6708", "\u4E5D\u6708", "\u5341\u6708", "\u5341\u4E00\u6708", "\u5341\u4E8C\u6708"};
   public static final String[] shortMonths = DateFormatSymbols.getInstance().getShortMonths();
   /**
    * getWeekdays is indexed by the Calendar day constants, with Sunday at 1, so index 0 holds no
    * weekday.
    */
   public static final String[] weekdayNames = DateFormatSymbols.getInstance().getWeekdays();

   public static final String formatMonthDay(ZonedDateTime time) {
      return time.format(DateTimeFormatter.ofPattern("MM/dd HH:mm", Locale.getDefault()));
   }

   public static final String formatWithPattern(ZonedDateTime time, String pattern) {
      return DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(time);
   }

   /**
    * Only hours and minutes are kept, so a start at 09:05 and an end at 17:30 give "09:05 - 17:30"
    * whatever their dates; an end earlier than the start is not checked.
    */
   public static final String formatTimeRange(ZonedDateTime start, ZonedDateTime end) {
      return start.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())) + " - " +
            end.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()));
   }

   // A missing bound counts as within range.
   public static final boolean isWithinRange(ZonedDateTime start, ZonedDateTime end) {
      boolean within = true;
      // Both bounds are exclusive, so a now equal to start or end gives false. now() is read once
      // for each bound, so the two checks use slightly different instants.
      if (start != null && end != null) {
         boolean beforeEnd = ZonedDateTime.now().isBefore(end);
         boolean afterStart = isBeforeNow(start);
         if (!beforeEnd || !afterStart) {
            within = false;
         }
      }
      return within;
   }

   public static final boolean isBeforeNow(ZonedDateTime time) {
      return ZonedDateTime.now().isAfter(time);
   }

   public static final ZonedDateTime parseZonedDateTime(String text) {
      // The text must carry an ISO offset or zone, or parse throws DateTimeParseException. The
      // instant is kept, so 10:00Z becomes 18:00+08:00 when the system zone is at +08:00.
      return ZonedDateTime.parse(text).withZoneSameInstant(ZoneId.systemDefault());
   }
}
