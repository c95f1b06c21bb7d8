package de.bratanor.uiframework.examples;

import de.bratanor.uiframework.IconChooser;

/**
 * Adds the image files named on the command line to an IconChooser's library, opens the
 * chooser and prints the option it returned and the URL of the chosen icon.
 */
public class IconChooserExample {

	public static void main(String[] args) {
		IconChooser chooser = new IconChooser();
		for (int i = 0; i < args.length; i++) {
			chooser.addFileToLibrary(args[i]);
		}
		int option = chooser.showIconChooserDialog(null);
		System.out.println("option: " + option);
		// getSelectedItem() can be null when nothing was chosen, so it is checked before reading
		// the image source.
		System.out.println("selected: " + (chooser.getSelectedItem() == null ? null : chooser.getSelectedItem().getImageSource()));
		// Ends the JVM even where the dialog's AWT event thread would keep it running.
		System.exit(0);
	}
}
