/*
 * Contract for panels holding a fixed set of numbered buttons that report clicks to listeners as
 * ButtonEvents.
 */
package de.bratanor.uiframework.buttons;

import javax.swing.JPanel;

public interface ButtonPane {
	/**
	 * The panes shown ignore this code in setActive and clickButton and report it inactive.
	 */
	public static final int NO_BUTTON = -1;
	
	public JPanel getPane();
	public void addButtonListener(ButtonListener buttonListener);
	public void removeButtonListener(ButtonListener buttonListener);
	public void setActive(int button, boolean active);
	public boolean isActive(int button);
	public void clickButton(int button);
	public int getDefaultButton();
}
