/*
 * Accepts files whose names end in .png, .jpeg, .jpg or .gif, ignoring case, and also directories
 * unless that is switched off. One accept method serves both the Swing file chooser filter and
 * java.io.FileFilter. getInstance hands out a single shared instance, so setAllowDirectories on it
 * affects all its users.
 */
package de.bratanor.uiframework;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File Filter, der nur unterstuetze Bilder raus
 * sucht
 */
public class ImageFileFilter extends FileFilter implements java.io.FileFilter {

	public static final String PNG = "png";
	public static final String JPEG = "jpeg";
	public static final String JPG = "jpg";
	public static final String GIF = "gif";

	private static final String[] SUPPORTED_IMAGE_TYPES = {PNG,JPEG,JPG,GIF};
	private static ImageFileFilter instance = null;
	private boolean allowDirectories = true;
	
	protected ImageFileFilter() {}
	
	/**
	 * Singelton Pattern: 
	 */
	public static ImageFileFilter getInstance() {
		if (instance == null) {
			instance = new ImageFileFilter();
		}
		return instance;
	}
	
	public boolean accept(File pathname) {
		if (pathname == null) 
			return false;
		// With allowDirectories false, a directory falls through to isImageFile, which rejects it
		// even when its name looks like an image.
		if (pathname.isDirectory() && isAllowDirectories()) 
			return true;
		return isImageFile(pathname);
	}

	public String getDescription() {
		return null;
	}
	
	public boolean isAllowDirectories() {
		return allowDirectories;
	}
	
	public void setAllowDirectories (boolean flag) {
		allowDirectories = flag;
	}
	
	/**
	 * Uberpruefe, ob unterstuettzter Bildtyp
	 */
	public static boolean isImageFile (File file) {
		if (file.isDirectory())
			return false;
		String name = file.getName();
		for (int i=0; i < SUPPORTED_IMAGE_TYPES.length; i++) {
			// Photo.JPG lowercases to photo.jpg and matches .jpg; photo.png.bak and a file named
			// just png match nothing.
			if (name.toLowerCase().endsWith('.' + SUPPORTED_IMAGE_TYPES[i])) {				
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Uberpruefe, ob unterstuettzter Bildtyp
	 */
	public static boolean isImageFile (String  file) {
		// Unlike the File variant, this looks only at the name string and never at the file
		// system.
		for (int i=0; i < SUPPORTED_IMAGE_TYPES.length; i++) {
			if (file.toLowerCase().endsWith('.' + SUPPORTED_IMAGE_TYPES[i])) {				
				return true;
			}
		}
		return false;
	}
}
