/*
 * Callback notified through itemSelectionStateChanged when items become selected or deselected.
 */
package de.bratanor.uiframework.event;

import java.util.EventListener;

public interface SelectionListener extends EventListener {
	public void itemSelectionStateChanged(SelectionEvent e);
}
