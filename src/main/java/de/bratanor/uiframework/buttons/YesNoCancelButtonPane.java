/*
 * Right-aligned panel with yes, no and cancel buttons that reports clicks as ButtonEvents carrying
 * YES (0), NO (1) or CANCELLED (2). The constructor runs initialize, which installs a private
 * BasicButtonPaneUI delegate and creates the three buttons through lazy getters whose action
 * listeners call fireButtonClicked. Listeners are kept in the listenerList inherited from
 * JComponent. setActive, isActive and clickButton translate the int codes to buttons and ignore
 * any other code.
 */
package de.bratanor.uiframework.buttons;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * TODO toString
 */
public class YesNoCancelButtonPane extends JPanel implements ButtonPane {
	private static final long serialVersionUID = -1517673608880579122L;
	public static final int YES = 0;
	public static final int NO = 1;
	/**
	 * Here cancel is 2, whereas ConfirmCancelButtonPane uses 1, so a listener must read the code
	 * against the pane that sent it.
	 */
	public static final int CANCELLED = 2;
	
	private JButton yesButton = null;
	private JButton cancelButton = null;
	private BasicButtonPaneUI basicButtonPaneUI = null;
	private JButton noButton = null;
	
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
	
	public YesNoCancelButtonPane() {
		super();
		initialize();
	}
	
	private void initialize() {
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		this.setLayout(flowLayout);
		// Initial size is 337x47, wider than the two-button pane to fit a third button; a parent's
		// layout manager can replace it.
		this.setSize(337, 47);
		// setUI calls installDefaults on this pane's own delegate, which sets the separator
		// border.
		this.setUI(getBasicButtonPaneUI());
		// Adding order fixes the left-to-right order: yes, no, cancel.
		this.add(getYesButton(), null);
		this.add(getNoButton(), null);
		this.add(getCancelButton(), null);
	}
	
	private JButton getYesButton() {
		if (yesButton == null) {
			yesButton = new JButton();
			yesButton.setText("Ja");
			// Yes and no get a fixed 100x25 preferred size; cancel sizes to its text.
			yesButton.setPreferredSize(new Dimension(100, 25));
			yesButton.addActionListener(new ActionListener() {
			
				public void actionPerformed(ActionEvent e) {
					fireButtonClicked(YES);
				}
			});
		}
		return yesButton;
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
	 * Codes outside YES, NO and CANCELLED, such as NO_BUTTON, change nothing.
	 */
	public void setActive(int button, boolean active) {
		switch(button) {
			case YES:
				getYesButton().setEnabled(active);
				break;
			case NO:
				getNoButton().setEnabled(active);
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
			case YES:
				return getYesButton().isEnabled();
			case NO:
				return getNoButton().isEnabled();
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
	 * Fires as though the button were pressed without checking whether it is enabled, so a
	 * disabled button can still be reported through this call.
	 */
	public void clickButton (int button) {
		if (button == YES || button == NO || button == CANCELLED) {
			fireButtonClicked(button);
		}
	}

	public int getDefaultButton() {
		return YES;
	}

	/**
	 * Although declared last, this getter first runs from initialize, between the yes and cancel
	 * buttons.
	 */
	private JButton getNoButton() {
		if (noButton == null) {
			noButton = new JButton();
			noButton.setText("Nein");
			noButton.setPreferredSize(new Dimension(100, 25));
			noButton.addActionListener(new ActionListener() {
			
				public void actionPerformed(ActionEvent e) {
					fireButtonClicked(NO);
				}
			});
		}
		return noButton;
	}
}
