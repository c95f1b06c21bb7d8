/*
 * Maps files to icons through a lazily created shared instance. A properties resource maps file
 * name extensions to URL strings, and files with no usable mapping get the platform's system icon.
 */
package de.bratanor.uiframework;

import de.commons.io.FileUtilities;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileSystemView;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileSystemIconRegistry {
	private static final Log log = LogFactory.getLog(FileSystemIconRegistry.class);

	private static FileSystemIconRegistry sharedInstance = null;
	 
	 private Properties properties = new Properties();
	 
	 protected FileSystemIconRegistry() {
		 try {
		 	 // A load failure is only logged, which leaves the map empty so every file gets its
		 	 // system icon.
		 	 properties.load(FileSystemIconRegistry.class.getResourceAsStream("/de/bratanor/uiframework/icons/filesystemicons.properties"));
		 } catch (IOException e) {
		 	 log.error( "Error loading default file system icons", e);
		 }
	 }
	 
	 public static FileSystemIconRegistry sharedInsatnce() {
	 	 if (sharedInstance == null) {
	 	 	 // URL finds protocol handlers in the packages listed in this property, so this
	 	 	 // package is appended before any URL is built, after a | separator when other
	 	 	 // packages are already set.
	 	 	 String pkgs = System.getProperty("java.protocol.handler.pkgs");
	 	 	 if (pkgs != null)
	 	 	 	 pkgs = pkgs + "|de.bratanor.uiframework";
	 	 	 else
	 	 	 	 pkgs = "de.bratanor.uiframework";
	 	 	 System.setProperty("java.protocol.handler.pkgs", pkgs);
	 	 	 sharedInstance = new FileSystemIconRegistry();
	 	 }
	 	 return sharedInstance;
	 }

	 public Icon getIcon(File file) {
	 	 if (file == null)
			 throw new IllegalArgumentException("file can't be null");

	 	 String extension = FileUtilities.getFileExtension(file.getName());
		 if ((extension != null) && (properties.containsKey(extension))) {
		 	 String url = (String)properties.get(extension);
			 try {
		 	 	 // The URL's content is cast to String and used as a classpath path for the image;
		 	 	 // any failure, such as an unknown protocol or non-String content, is logged and
		 	 	 // falls back to the system icon.
		 	 	 return new ImageIcon(FileSystemIconRegistry.class.getResource((String)new URL(url).getContent()));
			 } catch (Exception e) {
				 log.error("Error getting icon resource", e);
				 return FileSystemView.getFileSystemView().getSystemIcon(file);								 
			 }
			 
		 } else
		 	 return FileSystemView.getFileSystemView().getSystemIcon(file);
	 }
 }
