/*
 * Turns a yyyy-MM-dd string into a Calendar and derives two values from a Calendar: a localized
 * zodiac-sign string and an age in whole years. parseDate returns null for input it cannot use,
 * and getAge maps a null Calendar to a default age.
 */
package app.date;

import android.text.TextUtils;

import app.autotrack.context.GlobalContext;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BirthdayUtils {
    /**
     * Returns null for null, empty, shorter-than-10-character or unparseable input. The default
     * SimpleDateFormat is lenient, so out-of-range fields roll over (month 13 becomes January of
     * the next year), and any text after the date is ignored.
     */
    public static Calendar parseDate(String dateStr) {
        if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 10) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(dateStr);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static String getZodiac(Calendar calendar) {
        String zodiac = "";
        // Calendar.MONTH is zero-based, hence the +1. For example, day 20 of month 4 fails the
        // first range, which needs day 19 or less in month 4, and matches the second.
        int month = (calendar.get(Calendar.MONTH) + 1);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {//白羊座
            zodiac = GlobalContext.getString(2131820944);
        } else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {//金牛座
            zodiac = GlobalContext.getString(2131820946);
        } else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {//双子座
            zodiac = GlobalContext.getString(2131820952);
        } else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {//巨蟹座
            zodiac = GlobalContext.getString(2131820947);
        } else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {//狮子座
            zodiac = GlobalContext.getString(2131820950);
        } else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {//处女座
            zodiac = GlobalContext.getString(2131820945);
        } else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {//天秤座
            zodiac = GlobalContext.getString(2131820954);
        } else if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {//天蝎座
            zodiac = GlobalContext.getString(2131820955);
        } else if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {//射手座
            zodiac = GlobalContext.getString(2131820949);
        } else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {//摩羯座
            zodiac = GlobalContext.getString(2131820948);
        } else if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {//水瓶座
            zodiac = GlobalContext.getString(2131820953);
        } else if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {//双鱼座
            zodiac = GlobalContext.getString(2131820951);
        }
        return zodiac;
    }

    public static int getAge(Calendar birthday) {
        Calendar now = Calendar.getInstance();
        // A null birthday yields 18 rather than a computed age.
        if (now == null || birthday == null) {
            return 18;
        }
        int age = 0;
        // A birthday later than now leaves age at 0. Otherwise the year difference drops by one
        // while the current day-of-year is still below the birth day-of-year: 24 years apart, with
        // day 100 now against day 150 at birth, gives 23.
        if (!birthday.after(now)) {
            age = now.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birthday.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
        }
        return age;
    }
}
