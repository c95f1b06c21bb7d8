/*
 * Right-aligned panel with an OK and a cancel button that reports clicks as ButtonEvents carrying
 * CONFIRMED (0) or CANCELLED (1). The constructor runs initialize, which installs a private
 * BasicButtonPaneUI delegate and creates both buttons through their lazy getters. Each button's
 * action listener calls fireButtonClicked, which hands one event to every ButtonListener kept in
 * the listenerList inherited from JComponent. setActive, isActive and clickButton map the int
 * codes onto the two buttons and ignore any other code.
 */
package de.bratanor.uiframework.buttons;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *TODO toString
 */
public class ConfirmCancelButtonPane extends JPanel implements ButtonPane {
	private static final long serialVersionUID = -1517673608880579122L;
	public static final int CONFIRMED = 0;
	public static final int CANCELLED = 1;
	
	private JButton confirmButton = null;
	private JButton cancelButton = null;
	private BasicButtonPaneUI basicButtonPaneUI = null;
	
	public JPanel getPane() {
		return this;
	}
	
	public void addButtonListener(ButtonListener buttonListener) {
		listenerList.add(ButtonListener.class, buttonListener);
	}
	
	public void removeButtonListener(ButtonListener buttonListener) {
		listenerList.remove(ButtonListener.class, buttonListener);
	}
	
	/**
	 * Builds one event with this pane as source and delivers it to a snapshot of the listeners in
	 * the order they were added.
	 */
	protected synchronized void fireButtonClicked(int buttonResult) {
		ButtonListener[] listeners = listenerList.getListeners(ButtonListener.class);
	
	    ButtonEvent evt = new ButtonEvent(this, buttonResult);
	    
	    for (int i=0; i<listeners.length; i++) {
	    	listeners[i].buttonClicked(evt);
	    }
	}
	
	public ConfirmCancelButtonPane() {
		super();
		initialize();
	}
	
	private void initialize() {
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		this.setLayout(flowLayout);
		// Initial size is 257x47; a parent's layout manager can replace it.
		this.setSize(257, 47);
		// This pane gets its own delegate rather than the shared one from createUI; setUI calls
		// installDefaults, which sets the separator border.
		this.setUI(getBasicButtonPaneUI());
		// Adding order fixes the left-to-right order: OK, then cancel.
		this.add(getConfirmButton(), null);
		this.add(getCancelButton(), null);
	}
	
	private JButton getConfirmButton() {
		if (confirmButton == null) {
			confirmButton = new JButton();
			// Only the confirm button gets a fixed 100x25 preferred size; the cancel button sizes
			// to its text.
			confirmButton.setPreferredSize(new Dimension(100,25));
			confirmButton.setText("OK");
			confirmButton.addActionListener(new ActionListener() {
			
				public void actionPerformed(ActionEvent e) {
					fireButtonClicked(CONFIRMED);
				}
			});
		}
		return confirmButton;
	}
	
	private JButton getCancelButton() {
		if (cancelButton == null) {
			cancelButton = new JButton();
			cancelButton.setText("Abbrechen");
			cancelButton.addActionListener(new ActionListener() {
			
				public void actionPerformed(ActionEvent e) {
					fireButtonClicked(CANCELLED);
				}
			});
		}
		return cancelButton;
	}
	
	/**
	 * Codes other than CONFIRMED and CANCELLED, such as NO_BUTTON, leave both buttons unchanged.
	 */
	public void setActive(int button, boolean active) {
		switch(button) {
			case CONFIRMED:
				getConfirmButton().setEnabled(active);
				break;
			case CANCELLED:
				getCancelButton().setEnabled(active);
				break;
			default:
				break;
		}
	}
	
	public boolean isActive(int button) {
		switch(button) {
			case CONFIRMED:
				return getConfirmButton().isEnabled();
			case CANCELLED:
				return getCancelButton().isEnabled();
			default:
				// Unknown codes, e.g. NO_BUTTON (-1), report false.
				return false;
		}
	}

	private BasicButtonPaneUI getBasicButtonPaneUI() {
		if (basicButtonPaneUI == null) {
			basicButtonPaneUI = new BasicButtonPaneUI();
		}
		return basicButtonPaneUI;
	}
	
	/**
	 * Fires as though the button were pressed but does not check whether it is enabled, so
	 * clickButton(CANCELLED) still reaches listeners after setActive(CANCELLED, false).
	 */
	public void clickButton (int button) {
		if (button == CONFIRMED || button == CANCELLED) {
			fireButtonClicked(button);
		}
	}

	public int getDefaultButton() {
		return CONFIRMED;
	}
	
	public void setConfirmButtonText(String text) {
		getConfirmButton().setText(text);
	}
	
	public String getConfirmButtonText() {
		return getConfirmButton().getText();
	}

	public void setCancelButtonText(String text) {
		getCancelButton().setText(text);
	}
	
	public String getCancelButtonText() {
		return getCancelButton().getText();
	}
}
