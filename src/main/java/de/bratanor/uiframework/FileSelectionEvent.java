/*
 * Carries the files selected when a file selection changes; the single-file constructor wraps its
 * file in a one-element array.
 */
package de.bratanor.uiframework;

import java.io.File;
import java.util.EventObject;

public class FileSelectionEvent extends EventObject {

    private File[] files;

    public FileSelectionEvent(Object source, File file) {
        this(source, new File[] {file});
    }

    public FileSelectionEvent(Object source, File[] files) {
        super(source);
        this.files = files;
    }

    public File[] getFiles() { return files; }
}
