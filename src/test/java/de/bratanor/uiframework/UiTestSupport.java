package de.bratanor.uiframework;

import de.commons.io.FileUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * Helpers for the tests: image files, component look-up and running on the event thread.
 */
final class UiTestSupport {

	static File image(File file, int width, int height) throws IOException {
		// The format name is the file extension, so it must name an ImageIO writer such as png or
		// gif.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), FileUtilities.getFileExtension(file.getName()), file);
		return file;
	}

	/** The first component of the type under the container, a button only where its text matches. */
	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component c : container.getComponents()) {
			// A non-null text is valid only for button types, since the cast throws otherwise. The
			// search is depth-first, so the first match wins.
			if (type.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText())))
				return type.cast(c);
			if (c instanceof Container) {
				T found = find((Container) c, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The names of the files held by the children of the node. */
	static List<String> names(TreeModel model, Object node) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < model.getChildCount(node); i++)
			names.add(((File) ((DefaultMutableTreeNode) model.getChild(node, i)).getUserObject()).getName());
		return names;
	}

	static void onEdt(Runnable runnable) throws Exception {
		// Must not be called on the EDT itself. An empty runnable waits for all events queued
		// before it.
		SwingUtilities.invokeAndWait(runnable);
	}
}
