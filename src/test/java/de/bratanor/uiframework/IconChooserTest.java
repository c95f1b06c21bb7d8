/*
 * Tests the icon chooser dialog end to end. The dialog is shown modally from a separate thread
 * while the test drives the tree, buttons and window close on the event thread, then reads the
 * returned option from the future. Selecting an image in the tree makes it the chooser's, the
 * library's and the preview's selected item and adds it to the library; OK returns APPROVE_OPTION,
 * and Abbrechen or closing the window returns ABORT_OPTION.
 */
package de.bratanor.uiframework;

import static de.bratanor.uiframework.UiTestSupport.find;
import static de.bratanor.uiframework.UiTestSupport.image;
import static de.bratanor.uiframework.UiTestSupport.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IconChooserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void homeInTheTemporaryFolder() {
		// The chooser's tree shows the home folder, so each test points it at its own temporary
		// folder first.
		System.setProperty("user.home", tmp.getRoot().getPath());
	}

	/** Also the job of ModalDialog with DialogButtonActionListener: the pressed button's value, else the default. */
	@Test
	public void picksAnImageFromTheTreeApprovesWithOkAndAbortsOnCancelOrClose() throws Exception {
		File home = tmp.getRoot();
		image(new File(home, "a.png"), 8, 8);
		image(new File(home, "b.gif"), 8, 8);
		File pick = image(new File(home, "pick.png"), 40, 20);
		new File(home, "notes.txt").createNewFile();

		IconChooser chooser = new IconChooser();
		// One entry is added as a File, the other as a path string.
		chooser.addFileToLibrary(new File(home, "a.png"));
		chooser.addFileToLibrary(new File(home, "b.gif").getPath());

		FutureTask<Integer> shown = show(chooser);
		JTree tree = find(chooser, JTree.class, null);
		onEdt(() -> {
			TreeModel model = tree.getModel();
			Object root = model.getRoot();
			// notes.txt is filtered out, leaving three images; in name order pick.png is index 2.
			assertEquals(3, model.getChildCount(root));
			tree.setSelectionPath(new TreePath(new Object[] {root, model.getChild(root, 2)}));
		});
		String pickUrl = pick.toURI().toURL().toString();
		assertEquals(pickUrl, chooser.getSelectedItem().getImageSource().toString());
		ImageLibrary library = find(chooser, ImageLibrary.class, null);
		// The picked file has joined the two added files, giving three items.
		assertEquals(3, library.getLibraryItems().length);
		assertSame(chooser.getSelectedItem(), library.getSelectedLibraryItem());
		assertSame(chooser.getSelectedItem(), find(chooser, ImageLibraryItemPreview.class, null).getImageLibraryItem());
		click(chooser, "OK");
		// The timeout makes a dialog that never closes fail the test instead of hanging it.
		assertEquals(IconChooser.APPROVE_OPTION, shown.get(10, TimeUnit.SECONDS).intValue());
		assertEquals(pickUrl, chooser.getSelectedItem().getImageSource().toString());

		// The same chooser is shown again; show waits until the return value is reset before any
		// button is clicked.
		shown = show(chooser);
		click(chooser, "Abbrechen");
		assertEquals(IconChooser.ABORT_OPTION, shown.get(10, TimeUnit.SECONDS).intValue());

		shown = show(chooser);
		Window dialog = SwingUtilities.getWindowAncestor(chooser);
		// Closing through the window, with no button pressed, also yields ABORT_OPTION.
		onEdt(() -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		assertEquals(IconChooser.ABORT_OPTION, shown.get(10, TimeUnit.SECONDS).intValue());
	}

	@Test
	public void addFileToLibraryRejectsNull() {
		IconChooser chooser = new IconChooser();
		try {
			chooser.addFileToLibrary((String) null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	/** Opens the dialog from another thread and waits until it shows with its return value reset. */
	private static FutureTask<Integer> show(IconChooser chooser) throws Exception {
		// showIconChooserDialog blocks until the modal dialog closes, so it runs on its own thread
		// and its result is collected through the future.
		FutureTask<Integer> shown = new FutureTask<Integer>(() -> chooser.showIconChooserDialog(null));
		new Thread(shown).start();
		// Polls up to 500 times every 20 ms, about ten seconds in all.
		for (int i = 0; i < 500; i++) {
			Window window = SwingUtilities.getWindowAncestor(chooser);
			// Waiting also for the reset value keeps the result of the previous showing from
			// counting as the new one.
			if (window != null && window.isShowing()
					&& ((ModalDialog) window).getReturnValue() == ((ModalDialog) window).getDefaultReturnValue())
				return shown;
			Thread.sleep(20);
		}
		throw new AssertionError("dialog not shown");
	}

	private static void click(IconChooser chooser, String text) throws Exception {
		// The button is searched in the whole dialog window and clicked on the event thread.
		onEdt(() -> find(SwingUtilities.getWindowAncestor(chooser), JButton.class, text).doClick());
	}
}
