/*
 * Small static string checks: emptiness, whole-number parsing and shortening with a trailing
 * ellipsis.
 */
package at.quanevan.cronjobber.util;

public class StringUtils {
	
	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty() ? true : false;
	}
	
	/**
	 * Cuts the value to length characters including "...", so ("abcdefgh", 6) gives "abc...". A
	 * length below 3 on a longer value throws.
	 */
	public static String Ellipsis(String value, int length) {
		if(value.length() > length) {
			return value.substring(0, length - 3) + "...";
		}
		return value;
	}
	
	/**
	 * Returns false for null, for decimals and for anything beyond int range.
	 */
	public static boolean isNumber(String string) {
		try {
			Integer.parseInt(string);
			return true;
		}
		catch(NumberFormatException nfe){
			return false;
		}
	}

}
