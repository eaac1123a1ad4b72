/*
 * Small string helpers: a null-or-empty test, and truncation that marks cut text with three dots.
 */
package at.quanevan.cronjobber.util;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
    public static String Ellipsis(String value, int length) {
        if (value.length() > length) {
            // Keeps length-3 characters plus "...", so a 10-character value with length 8 becomes
            // 5 characters plus dots, 8 in total.
            return value.substring(0, length-3) + "...";
        }
        return value;
    }
}
