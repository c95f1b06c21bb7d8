/*
 * Event carrying the int code of the clicked button, such as CONFIRMED or YES, plus the pane that
 * fired it.
 */
package de.bratanor.uiframework.buttons;

import java.util.EventObject;

public class ButtonEvent extends EventObject {
	private static final long serialVersionUID = -1459657123653338631L;
	private int buttonResult;

	public ButtonEvent(Object source, int buttonResult) {
		super(source);
		this.buttonResult = buttonResult;
	}


	public int getButtonResult() {
		return buttonResult;
	}
}
