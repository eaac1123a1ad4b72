/*
 * Converts user-entered weekday names and "day.month" strings to numbers. On bad input it returns
 * a negative CommandMessages code instead of throwing. Weekdays map to and from Calendar's day
 * constants, while parseMonth and parseMonthDay each split the same string on the dot and check
 * their own part.
 */
package at.quanevan.cronjobber.util;

import at.quanevan.cronjobber.message.CommandMessages;

import java.util.Calendar;

public class DateParser {


    public static int parseDay(String day) {
        // Upper-casing makes the match case-insensitive, so "monday" and "Monday" both give
        // Calendar.MONDAY.
        day = day.toUpperCase();

        switch (day) {
            case "SUNDAY":
                return Calendar.SUNDAY;
            case "MONDAY":
                return Calendar.MONDAY;
            case "TUESDAY":
                return Calendar.TUESDAY;
            case "WEDNESDAY":
                return Calendar.WEDNESDAY;
            case "THURSDAY":
                return Calendar.THURSDAY;
            case "FRIDAY":
                return Calendar.FRIDAY;
            case "SATURDAY":
                return Calendar.SATURDAY;
            default:
                return CommandMessages.INVALID_DAY;
        }
    }

    /**
     * Reverse of the string overload. Any value that is not one of Calendar's day constants gives
     * "BROKEN DAY".
     */
    public static String parseDay(int day) {
        if (day == Calendar.SUNDAY) return "SUNDAY";
        if (day == Calendar.MONDAY) return "MONDAY";
        if (day == Calendar.TUESDAY) return "TUESDAY";
        if (day == Calendar.WEDNESDAY) return "WEDNESDAY";
        if (day == Calendar.THURSDAY) return "THURSDAY";
        if (day == Calendar.FRIDAY) return "FRIDAY";
        if (day == Calendar.SATURDAY) return "SATURDAY";


        return "BROKEN DAY";
    }


    public static int parseMonth(String mString) {
        // The dot is escaped because split takes a regex. "24.12" gives 12 and "24.13" gives
        // INVALID_DATE. "24" has no second part, so the index error becomes WRONG_DATE_FORMAT.
        // Parts after the second are ignored.
        String[] split = mString.split("\\.");
        try {
            int month = Integer.parseInt(split[1]);

            if (month - 1 <= 11 && month - 1 >= 0) {
                return (month);
            } else {
                return CommandMessages.INVALID_DATE;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
            return CommandMessages.WRONG_DATE_FORMAT;
        }
    }

    public static int parseMonthDay(String mString) {

        String[] split = mString.split("\\.");
        try {
            int day = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);

            // The month is checked before the day, and the day against that month. Day 31 is
            // rejected outside the seven 31-day months. February also rejects 30 but accepts 29,
            // since no year is known. E.g. "31.4" and "30.2" give INVALID_DATE, while "29.2" gives
            // 29.
            if (month - 1 <= 11 && month - 1 >= 0) {
                if (day <= 31 && day >= 1) {
                    if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                        return day;
                    } else {
                        if (day == 31) {
                            return CommandMessages.INVALID_DATE;
                        } else if (month == 2 && day == 30) {
                            return CommandMessages.INVALID_DATE;
                        } else {
                            return day;
                        }
                    }
                } else {
                    return CommandMessages.INVALID_DATE;
                }
            } else {
                return CommandMessages.INVALID_DATE;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException nfe) {
            return CommandMessages.WRONG_DATE_FORMAT;
        }


    }
}
