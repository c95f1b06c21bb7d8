package de.commons.io;

/**
 * Stand-in for the de.commons library, which no registry serves: only the members that
 * uiframework calls.
 */
public class FileUtilities {

	/**
	 * Gives the extension of a file name without the dot, or null where the name has none.
	 */
	public static String getFileExtension(String fileName) {
		int index = fileName.lastIndexOf('.');
		if (index < 0)
			return null;
		return fileName.substring(index + 1);
	}
}
