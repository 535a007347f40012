/*
 * Picks a random calendar day between two yyyy-MM-dd dates. It returns null when either date fails
 * to parse or the range is empty or reversed.
 */
package app.date;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RandomDateUtils {
    public static String randomDate(String beginDate, String endDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date start = format.parse(beginDate);
            Date end = format.parse(endDate);
            if (start.getTime() >= end.getTime()) {
                return null;
            }
            // The draw lies in [start, end) and is formatted back to a day, so the end day itself
            // is never returned. With dates one day apart, every result is the start day.
            long date = randomBetween(start.getTime(), end.getTime());
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long randomBetween(long begin, long end) {
        // Math.random() is below 1, so the value falls in [begin, end). A value equal to begin is
        // rejected by drawing again.
        long rtitl = (long) (Math.random() * (end - begin)) + begin;
        if (rtitl == begin || rtitl == end) {
            return randomBetween(begin, end);
        }
        return rtitl;
    }
}
