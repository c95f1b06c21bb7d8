package de.commons.io;

import java.io.File;
import java.io.FileFilter;

/**
 * Stand-in for the de.commons library, which no registry serves: only the members that
 * uiframework calls.
 *
 * Wraps another filter, which must also accept; with setAccept(1) only files that are not
 * hidden are accepted.
 */
public class HiddenFilesFileFilter implements FileFilter {

	private FileFilter fileFilter;
	private int accept;

	public HiddenFilesFileFilter(FileFilter fileFilter) {
		this.fileFilter = fileFilter;
	}

	public void setAccept(int accept) {
		this.accept = accept;
	}

	public boolean accept(File file) {
		if (accept == 1 && file.isHidden())
			return false;
		return fileFilter == null || fileFilter.accept(file);
	}
}
