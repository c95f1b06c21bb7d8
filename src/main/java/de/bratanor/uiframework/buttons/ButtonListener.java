/*
 * Callback notified through buttonClicked whenever a button pane reports a click.
 */
package de.bratanor.uiframework.buttons;

import java.util.EventListener;

public interface ButtonListener extends EventListener {

	public abstract void buttonClicked(ButtonEvent e);
}
