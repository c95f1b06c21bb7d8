package de.bratanor.uiframework;

import java.awt.event.ActionEvent;
import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Aktion für einen Button in einem <code>{@link ModalDialog}</code>: setzt den
 * Rückgabewert des Dialogs und blendet ihn aus.
 *
 */
public class DialogButtonActionListener extends AbstractAction implements Serializable {

	/**
	 * The dialog is hidden, not disposed, so it can be shown again.
	 */
	private ModalDialog dialog;
	private Object returnValue;

	public DialogButtonActionListener(String label, ModalDialog dialog, Object returnValue) {
		putValue(Action.NAME, label);
		this.dialog = dialog;
		this.returnValue = returnValue;
	}

	public void actionPerformed(ActionEvent e) {
		// The return value is set before hiding, so it is already in place when the dialog closes.
		dialog.setReturnValue(returnValue);
		dialog.setVisible(false);
	}
}
