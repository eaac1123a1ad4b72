package at.quanevan.cronjobber.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarMapper {
    /**
     * The default pattern uses the short locale format, so seconds are not kept.
     */
    public static String toDateString(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(); // default pattern and system time zone
        return sdf.format(date);
    }

    /**
     * Expects the same default pattern as toDateString and returns null when the string does not
     * parse.
     */
    public static Calendar toCalendar(String string) {
        Calendar calendar= Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat();
        try {
            Date date = sdf.parse(string);
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
