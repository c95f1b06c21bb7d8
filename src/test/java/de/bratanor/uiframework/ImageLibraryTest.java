/*
 * Tests the image library panel and the item preview. The library builds one item per URL string
 * it can parse, reports selection changes to listeners, tracks the icon view under the mouse and
 * shows a horizontal scroll bar only while its icons overflow. The preview scales the image to a
 * square whose side is the shorter side of its area and shows the description only when asked.
 */
package de.bratanor.uiframework;

import static de.bratanor.uiframework.UiTestSupport.find;
import static de.bratanor.uiframework.UiTestSupport.image;
import static de.bratanor.uiframework.UiTestSupport.onEdt;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.bratanor.uiframework.image.ImageLibraryItem;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageLibraryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void librarySkipsMalformedEntriesAndReportsClickAndSelectionChanges() throws Exception {
		String a = image(tmp.newFile("a.png"), 8, 8).toURI().toURL().toString();
		String b = image(tmp.newFile("b.gif"), 8, 8).toURI().toURL().toString();
		ImageLibrary library = new ImageLibrary();
		// The malformed middle string is skipped, so two items remain.
		library.setImageFiles(new String[] {a, "keine URL", b});
		assertEquals(2, library.getLibraryItems().length);

		JFrame frame = new JFrame();
		frame.getContentPane().add(library);
		frame.pack();
		ImageLibrary.ContentPane pane = find(library, ImageLibrary.ContentPane.class, null);
		ImageLibrary.IconView viewA = (ImageLibrary.IconView) pane.getComponent(0);
		ImageLibrary.IconView viewB = (ImageLibrary.IconView) pane.getComponent(1);
		List<String> events = new ArrayList<String>();
		library.addSelectionListener(e -> events.add(e.getStateChange() + " " + ((ImageLibraryItem) e.getItems()[0]).getName()));

		// A click inside an icon view's bounds selects its item.
		mouse(pane, MouseEvent.MOUSE_CLICKED, viewA.getX() + 40, viewA.getY() + 40);
		library.setSelectedLibraryItem(viewB.getImageLibraryItem());
		// Selecting the already selected item again fires nothing.
		library.setSelectedLibraryItem(viewB.getImageLibraryItem());
		assertTrue(viewB.isSelected());
		// A click at 1,1 hits no icon view and clears the selection.
		mouse(pane, MouseEvent.MOUSE_CLICKED, 1, 1);
		// Traced: clicking A reports a.png with state 0; selecting B reports a.png with 1 and
		// b.gif with 0; the repeat adds nothing; the empty click reports b.gif with 1.
		assertEquals(asList("0 a.png", "1 a.png", "0 b.gif", "1 b.gif"), events);
		assertNull(library.getSelectedLibraryItem());

		// Only the view under the mouse is marked; moving on to B clears the mark on A.
		mouse(pane, MouseEvent.MOUSE_MOVED, viewA.getX() + 40, viewA.getY() + 40);
		assertTrue(viewA.isMouseOver());
		mouse(pane, MouseEvent.MOUSE_MOVED, viewB.getX() + 40, viewB.getY() + 40);
		assertFalse(viewA.isMouseOver());
		assertTrue(viewB.isMouseOver());

		JScrollBar bar = find(library, JScrollPane.class, null).getHorizontalScrollBar();
		// At 120 pixels wide the two icons overflow, so the horizontal bar is expected to show.
		frame.setSize(120, 150);
		frame.setVisible(true);
		assertTrue(bar.isVisible());
		// Emptying the library with null removes the overflow; the empty run afterwards lets
		// queued layout finish before the bar is checked.
		onEdt(() -> library.setImageFiles(null));
		onEdt(() -> {
		});
		assertFalse(bar.isVisible());
		frame.dispose();
	}

	@Test
	public void previewDrawsTheImageSquareAtTheShorterSideAndShowsTextOnRequest() throws Exception {
		ImageLibraryItem item = new ImageLibraryItem(image(tmp.newFile("wide.png"), 40, 20).toURI().toURL());
		item.setDescription("breit");
		ImageLibraryItemPreview preview = new ImageLibraryItemPreview();
		preview.setImageLibraryItem(item);

		// Area 200 by 120: the shorter side is 120, so the 40 by 20 image is drawn as a 120 by 120
		// icon.
		preview.setSize(200, 120);
		// Waits for the resize work queued on the event thread.
		onEdt(() -> {
		});
		assertEquals(120, preview.getIcon().getIconWidth());
		assertEquals(120, preview.getIcon().getIconHeight());

		preview.setShowText(true);
		assertEquals("breit", preview.getText());
		preview.setShowText(false);
		assertNull(preview.getText());
		// Text is switched on again, yet removing the item leaves no text.
		preview.setShowText(true);
		preview.setImageLibraryItem(null);
		assertNull(preview.getText());
	}

	private static void mouse(ImageLibrary.ContentPane pane, int id, int x, int y) {
		// Click count 1, no popup trigger, left button.
		pane.dispatchEvent(new MouseEvent(pane, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}
}
