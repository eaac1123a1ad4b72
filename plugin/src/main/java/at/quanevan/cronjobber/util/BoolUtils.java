/*
 * Tests whether a string spells a boolean, ignoring case: true and false return true, and anything
 * else returns false.
 */
package at.quanevan.cronjobber.util;

public class BoolUtils {
    public static boolean IsBoolString(String value) {
        switch (value.toLowerCase()) {
            case "true": return true;
            case "false": return true;
        }
        return false;
    }
}
