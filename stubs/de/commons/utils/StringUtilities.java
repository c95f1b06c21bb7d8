package de.commons.utils;

/**
 * Stand-in for the de.commons library, which no registry serves: only the members that
 * uiframework calls.
 */
public class StringUtilities {

	/**
	 * Gives the text with its first character in upper case, e.g. name gives Name.
	 */
	public static String capitalize(String text) {
		if (text == null || text.length() == 0)
			return text;
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}
}
