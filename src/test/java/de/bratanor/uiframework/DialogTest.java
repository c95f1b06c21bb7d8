/*
 * Tests the general dialog and its button panes. The first test expects the top pane in the NORTH
 * slot, errors and warnings routed to its label, button panes swapped with a property change
 * event, hiding on Escape, swapped parts laid out to the showing width, and disposal on
 * closeDialog. The second expects button panes and ButtonSupport to fire ButtonEvents carrying the
 * clicked constant and their source; clickButton still fires for a deactivated button but not for
 * NO_BUTTON.
 */
package de.bratanor.uiframework;

import static de.bratanor.uiframework.UiTestSupport.find;
import static de.bratanor.uiframework.UiTestSupport.onEdt;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.bratanor.uiframework.buttons.ButtonEvent;
import de.bratanor.uiframework.buttons.ButtonListener;
import de.bratanor.uiframework.buttons.ButtonPane;
import de.bratanor.uiframework.buttons.ButtonSupport;
import de.bratanor.uiframework.buttons.ConfirmCancelButtonPane;
import de.bratanor.uiframework.buttons.YesNoCancelButtonPane;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;

import org.junit.Test;

public class DialogTest {

	@Test
	public void generalDialogShowsMessagesSwapsButtonPanesAndClosesOnEscape() throws Exception {
		GeneralDialog dialog = new GeneralDialog();
		List<PropertyChangeEvent> changes = new ArrayList<PropertyChangeEvent>();
		dialog.addPropertyChangeListener(changes::add);

		DialogTopPane top = new DialogTopPane();
		dialog.setTopPane(top);
		assertSame(top, ((BorderLayout) dialog.getContentPane().getLayout()).getLayoutComponent(BorderLayout.NORTH));
		// The label inside the top pane; showErrors and showWarnings are checked through its text.
		JLabel message = find(top, JLabel.class, null);
		dialog.showErrors("Fehler");
		assertEquals("Fehler", message.getText());
		// A null warning is expected to clear the label, leaving its text null.
		dialog.showWarnings(null);
		assertNull(message.getText());

		ConfirmCancelButtonPane first = new ConfirmCancelButtonPane();
		YesNoCancelButtonPane second = new YesNoCancelButtonPane();
		dialog.setButtonPane(first);
		// The first pane's parent is the dialog's bottom container; after the swap it must hold
		// only the new pane, not both.
		JPanel bottom = (JPanel) first.getParent();
		dialog.setButtonPane(second);
		assertEquals(asList(second), asList(bottom.getComponents()));
		// The last property change is the swap, with the first pane as old value and the second as
		// new.
		PropertyChangeEvent last = changes.get(changes.size() - 1);
		assertEquals(GeneralDialog.BUTTON_PANE_PROPERTY, last.getPropertyName());
		assertSame(first, last.getOldValue());
		assertSame(second, last.getNewValue());

		JTextField field = new JTextField();
		JPanel content = new JPanel();
		content.add(field);
		dialog.setContent(content);
		dialog.setVisible(true);
		// Escape is pressed on a field inside the content, so the dialog must react from a focused
		// descendant; it only hides and stays displayable.
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
		assertFalse(dialog.isVisible());
		assertTrue(dialog.isDisplayable());

		dialog.setVisible(true);
		// Width of the content pane while showing; each part swapped in below must be laid out to
		// this same width.
		int width = dialog.getContentPane().getWidth();
		JPanel swapped = new JPanel();
		onEdt(() -> dialog.setContent(swapped));
		// The empty run on the event thread waits until layout work queued by the swap has run
		// before the width is read.
		onEdt(() -> {
		});
		assertEquals(width, swapped.getWidth());
		DialogTopPane newTop = new DialogTopPane();
		onEdt(() -> dialog.setTopPane(newTop));
		onEdt(() -> {
		});
		assertEquals(width, newTop.getWidth());
		onEdt(() -> dialog.setButtonPane(first));
		onEdt(() -> {
		});
		assertEquals(width, first.getWidth());

		// With DISPOSE_ON_CLOSE, closeDialog is expected to dispose the window, unlike Escape
		// above.
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.setVisible(true);
		dialog.closeDialog();
		assertFalse(dialog.isDisplayable());
	}

	@Test
	public void buttonPanesReportTheClickedConstantAndKeepActiveStates() {
		ConfirmCancelButtonPane pane = new ConfirmCancelButtonPane();
		List<ButtonEvent> events = new ArrayList<ButtonEvent>();
		pane.addButtonListener(events::add);
		// The confirm button is then looked up by this new text.
		pane.setConfirmButtonText("Speichern");
		find(pane, JButton.class, "Speichern").doClick();
		// Deactivating CANCELLED leaves CONFIRMED active; NO_BUTTON, which is not part of this
		// pane, reports inactive.
		pane.setActive(ConfirmCancelButtonPane.CANCELLED, false);
		assertFalse(pane.isActive(ConfirmCancelButtonPane.CANCELLED));
		assertTrue(pane.isActive(ConfirmCancelButtonPane.CONFIRMED));
		assertFalse(pane.isActive(ButtonPane.NO_BUTTON));
		// Expected to fire nothing, while the click on the deactivated CANCELLED still fires:
		// hence two events, CONFIRMED then CANCELLED.
		pane.clickButton(ButtonPane.NO_BUTTON);
		pane.clickButton(ConfirmCancelButtonPane.CANCELLED);
		assertEquals(2, events.size());
		assertEquals(ConfirmCancelButtonPane.CONFIRMED, events.get(0).getButtonResult());
		assertEquals(ConfirmCancelButtonPane.CANCELLED, events.get(1).getButtonResult());
		assertSame(pane, events.get(1).getSource());
		assertTrue(pane.getBorder() instanceof CompoundBorder);

		YesNoCancelButtonPane yesNo = new YesNoCancelButtonPane();
		yesNo.addButtonListener(events::add);
		// The button labelled Nein reports NO; this listener shares the events list, so its event
		// lands at index 2.
		find(yesNo, JButton.class, "Nein").doClick();
		assertEquals(YesNoCancelButtonPane.NO, events.get(2).getButtonResult());

		Object source = new Object();
		// Events fired by this support carry the source object given here, not the support itself.
		ButtonSupport support = new ButtonSupport(source);
		ButtonListener listener = events::add;
		support.addButtonListener(listener);
		support.fireButtonClicked(YesNoCancelButtonPane.CANCELLED);
		support.removeButtonListener(listener);
		support.fireButtonClicked(YesNoCancelButtonPane.YES);
		// Only the fire before the listener was removed arrives; the YES afterwards adds nothing,
		// so the count is 4.
		assertEquals(4, events.size());
		assertSame(source, events.get(3).getSource());
		assertEquals(YesNoCancelButtonPane.CANCELLED, events.get(3).getButtonResult());
	}
}
