/*
 * Callback receiving the files of each changed file selection.
 */
package de.bratanor.uiframework;

import java.util.EventListener;

public interface FileSelectionListener extends EventListener {

    void valueChanged(FileSelectionEvent evt);
}
