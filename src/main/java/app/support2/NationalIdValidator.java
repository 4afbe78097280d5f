/*
 * Checks that a string is one letter, in either case, followed by nine digits, and that its
 * checksum works out. The letter maps through a fixed table to a two-digit code. The code's tens
 * digit plus nine times its units digit is added to a weighted sum of the digits, and the id
 * passes only when the total is a multiple of ten.
 */
package app.support2;

import kotlin.collections.MapsKt;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.text.StringsKt;

public abstract class NationalIdValidator {
   public static final Pattern alphanumericPattern = Pattern.compile("^[A-Za-z0-9]+$");
   public static final Pattern nationalIdPattern = Pattern.compile("^[a-zA-Z]\\d{9}$");

   public static boolean isValidNationalId(String id) {
      boolean valid;
      // Anything isBlank reports for the id is rejected before the pattern check.
      if (StringsKt.isBlank(id)) {
         valid = false;
         return valid;
      }

      // The anchored pattern rejects eight or ten digits, a second letter or a non-letter first
      // character before any parsing, so parseInt below only ever sees 0-9.
      if (nationalIdPattern.matcher(id).find()) {
         // The table keys are uppercase, so upper-casing lets "a123456789" find its letter;
         // Locale.ROOT keeps that mapping independent of the default locale. All 26 letters have
         // an entry, so getValue can't miss.
         String upperId = id.toUpperCase(Locale.ROOT);
         int position = 1;

         // Numeric codes of the leading letter used by the checksum.
         Pair[] letterPairs = new Pair[]{new Pair("A", 10), new Pair("B", 11), new Pair("C", 12), new Pair("D", 13), new Pair("E", 14), new Pair("F", 15), new Pair("G", 16), new Pair("H", 17), new Pair("I", 34), new Pair("J", 18), new Pair("K", 19), new Pair("L", 20), new Pair("M", 21), new Pair("N", 22), new Pair("O", 35), new Pair("P", 23), new Pair("Q", 24), new Pair("R", 25), new Pair("S", 26), new Pair("T", 27), new Pair("U", 28), new Pair("V", 29), new Pair("W", 32), new Pair("X", 30), new Pair("Y", 31), new Pair("Z", 33)};
         Map letterCodes = MapsKt.mapOf(letterPairs);
         int sum = 0;

         // Digits 1-8 are weighted 8 down to 1, the last digit counts once.
         for (int weight = 8; position < 10; --weight) {
            int digitValue;
            if (position == 9) {
               digitValue = Integer.parseInt(String.valueOf(upperId.charAt(position)));
            } else {
               digitValue = Integer.parseInt(String.valueOf(upperId.charAt(position))) * weight;
            }

            sum += digitValue;
            ++position;
         }

         // For example, for "A123456789" the digits give 8+14+18+20+20+18+14+8+9 = 129. A's code
         // 10 adds 1 + 0*9 = 1, so the total is 130 and the id is valid.
         int total = sum + ((Number) MapsKt.getValue(letterCodes, String.valueOf(upperId.charAt(0)))).intValue() / 10 + ((Number) MapsKt.getValue(letterCodes, String.valueOf(upperId.charAt(0)))).intValue() % 10 * 9;
         if (total % 10 == 0) {
            valid = true;
         } else {
            valid = false;
         }
      } else {
         valid = false;
      }

      return valid;
   }
}
