package de.bratanor.uiframework.image;

import java.net.URL;

import javax.swing.ImageIcon;

public class ImageLibraryItem {
	private URL imageSource;
	private ImageIcon imageIcon;
	private String description;
	private String name;
	
	public ImageLibraryItem(URL imageSource) {
		if (imageSource == null) {
			throw new IllegalArgumentException("imageSource can't be null");
		}
		this.imageSource = imageSource;
		
		// Name aus dem letzten Pfadteil der URL ableiten
		String urlAsString = imageSource.toString();
		int index = urlAsString.lastIndexOf('/');
		if (index != -1) {
			name = urlAsString.substring(index+1);
		} else {
			name = urlAsString;
		}
	}
	
	/**
	 * returns the URL of the image
	 * @return the image source
	 */
	public URL getImageSource() {
		return imageSource;
	}

	/**
	 * @return Returns the imageIcon.
	 */
	public ImageIcon getImageIcon() {
		// Built lazily on first use and then reused, so the image is loaded at most once per item.
		if (imageIcon == null) {
			imageIcon = new ImageIcon(this.imageSource);
		}
		return imageIcon;
	}
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}
	
	/**
	 * @param name Der die Bilddatei repräsentierende Name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * supplies the image source URL as string
	 * @return the image source URL
	 */
	public String toString() {
		return imageSource.toString();
	}
}
