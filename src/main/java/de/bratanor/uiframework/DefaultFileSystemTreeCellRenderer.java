/*
 * Renders file system tree nodes with folder icons for directories, per-file icons from the shared
 * FileSystemIconRegistry for other files, and the bare file name as the label.
 */
package de.bratanor.uiframework;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DefaultFileSystemTreeCellRenderer extends DefaultTreeCellRenderer {
	public static final Icon FOLDER_CLOSED_ICON = new ImageIcon(DefaultFileSystemTreeCellRenderer.class.getResource("/de/bratanor/uiframework/icons/folder_closed.png"));
	public static final Icon FOLDER_ICON        = new ImageIcon(DefaultFileSystemTreeCellRenderer.class.getResource("/de/bratanor/uiframework/icons/folder.png"));

	private static final FileSystemIconRegistry iconRegistry = FileSystemIconRegistry.sharedInsatnce();

	public DefaultFileSystemTreeCellRenderer() {
		setOpenIcon(FOLDER_ICON);
		setClosedIcon(FOLDER_CLOSED_ICON);
	}

	public Component getTreeCellRendererComponent(JTree tree,
												  Object value,
												  boolean sel,
												  boolean expanded,
												  boolean leaf,
												  int row,
												  boolean hasFocus) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
		// Nodes without a File, such as FileSystemTree's empty placeholder child, are returned
		// without being configured.
		if (node.getUserObject() instanceof File) {
			File file = (File)node.getUserObject();
			// The leaf icon must be set before the superclass call, which picks the leaf, open or
			// closed icon from the leaf and expanded flags.
			if (!file.isDirectory())
				setLeafIcon(iconRegistry.getIcon(file));
		    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		    // Replaces the full path that the superclass takes from the File's toString with just
		    // its name.
		    setText(file.getName());
		}
		return this;
	}
	
	protected Icon getIcon(String extension) {
		return null;
	}
}
