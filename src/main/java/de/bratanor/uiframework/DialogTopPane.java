/*
 * Shows one line of message text in a label that fills the panel's centre; setMessage replaces the
 * text and clearMessage empties it.
 */
package de.bratanor.uiframework;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Thema-Panel eines <code>GeneralDialog</code>, zeigt Fehler- und Warnmeldungen an
 */
public class DialogTopPane extends JPanel {

	private JLabel messageLabel = new JLabel();

	public DialogTopPane() {
		setLayout(new BorderLayout());
		add(messageLabel, BorderLayout.CENTER);
	}

	public void setMessage(String message) {
		messageLabel.setText(message);
	}

	public void clearMessage() {
		messageLabel.setText(null);
	}
}
