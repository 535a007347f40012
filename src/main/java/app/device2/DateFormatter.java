/*
 * Formats a year, month and day as a yyyy-MM-dd string through one shared SimpleDateFormat.
 */
package app.device2;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint({ "SimpleDateFormat" })
public class DateFormatter {
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatDate(int year, int month, int date) {
        Calendar calendar = Calendar.getInstance();
        // The month follows Calendar's zero-based numbering, so 0 is the first month; the time
        // fields keep the current time but are not printed.
        calendar.set(year, month, date);
        Date objDate = calendar.getTime();
        return dateFormat.format(objDate);
    }
}
