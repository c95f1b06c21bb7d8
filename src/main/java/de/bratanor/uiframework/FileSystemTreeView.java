/*
 * A Swing panel that shows a FileSystemTree in a scrolling JTree and turns tree selections into
 * FileSelectionEvents for registered listeners. The tree, its model and the scroll pane are each
 * created lazily by their getters, and the constructor triggers all three through initialize.
 * Expansion events from the JTree are passed on to the model so it can load and discard children.
 * The file filter is read from and written to the model.
 */
package de.bratanor.uiframework;

import de.commons.io.HiddenFilesFileFilter;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Diese Klasse zeigt das Dateisystem als Baum an.
 */
public class FileSystemTreeView extends JPanel {
	
	private static final long serialVersionUID = 1L;

	private JTree jTree = null;

	private FileSystemTree fileSystemTree = null;

	private DefaultFileSystemTreeCellRenderer defaultFileSystemTreeCellRenderer = null;

	private JScrollPane jScrollPane = null;

	/**
	 * This method initializes jTree
	 * 
	 * @return javax.swing.JTree
	 */
	private JTree getJTree() {
		if (jTree == null) {
			defaultFileSystemTreeCellRenderer = new DefaultFileSystemTreeCellRenderer();
			jTree = new JTree();
			jTree.setOpaque(true);
			jTree.setModel(getFileSystemTree());
			jTree.setCellRenderer(defaultFileSystemTreeCellRenderer);
			// The model loads a directory's children only when told of its expansion, so without
			// this forwarding directories would stay empty.
			jTree.addTreeExpansionListener(new TreeExpansionListener() {
				public void treeExpanded(TreeExpansionEvent e) {
					getFileSystemTree().treeExpanded(e);
				}
				public void treeCollapsed(TreeExpansionEvent e) {
					getFileSystemTree().treeCollapsed(e);
				}
			});
			jTree.addTreeSelectionListener(new TreeSelectionListener() {
				public void valueChanged(TreeSelectionEvent e) {
					TreePath[] paths = getJTree().getSelectionPaths();
					// getSelectionPaths returns null when nothing is selected, so clearing the
					// selection notifies no listener.
					if (paths != null) {
						List files = new ArrayList();
						for (int i = 0; i < paths.length; i++) {
							DefaultMutableTreeNode tn = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
							System.out.println("selected " +  paths[i]);
							files.add(tn.getUserObject());
						}
						// Every selected node's user object must be a File or null, or toArray
						// into a File array throws ArrayStoreException.
						firesFileSelected((File[])files.toArray(new File[0]));
					}
				}
			});
			
		}
		return jTree;
	}

	/**
	 * This method initializes fileSystemTree
	 * 
	 * @return de.bratanor.uiframework.FileSystemTree
	 */
	private FileSystemTree getFileSystemTree() {
		if (fileSystemTree == null) {
			fileSystemTree = new FileSystemTree();
			// With asksAllowsChildren, the JTree judges a leaf by the node's allowsChildren flag
			// rather than its child count, so directories whose children are not loaded yet still
			// show an expand handle.
			fileSystemTree.setAsksAllowsChildren(true);
		}
		return fileSystemTree;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJTree());
		}
		return jScrollPane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		FileSystemTreeView view = new FileSystemTreeView();
		view.addFileSelectionListener(new FileSelectionListener() {
			public void valueChanged(FileSelectionEvent e) {
				File[] files = e.getFiles();
				for (int i = 0; i < files.length; i++) {
					System.out.println(files[i]);
				}
				System.out.println();
			}
		});
		frame.getContentPane().add(view);
		frame.pack();
		frame.setVisible(true);

		// The demo installs the filter after the frame is shown, which reloads the tree's first
		// level.
		HiddenFilesFileFilter ff = new HiddenFilesFileFilter(new ImageFileFilter());
		ff.setAccept(1);
        view.setFileFilter(ff);
	}
	
	/**
	 * This is the default constructor
	 */
	public FileSystemTreeView() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        setLayout(new BorderLayout());
        add(getJScrollPane(), BorderLayout.CENTER);
	}

    /**
     * Adds a <code>FileSelectionListener</code> to the list that is notified
     * each time the selection changes.
     */
    public void addFileSelectionListener(FileSelectionListener l) {
        listenerList.add(FileSelectionListener.class, l);
    }

    /**
     * Removes a <code>FileSelectionListener</code> from the list that is notified
     * each time the selection changes.
     */
    public void removeFileSelectionListener(FileSelectionListener l) {
        listenerList.remove(FileSelectionListener.class, l);
    }

	/**
	 * Same dispatch as firesFileSelected, for a single file wrapped in a one-element array.
	 */
	protected void fireFileSelected(File file) {
		FileSelectionEvent evt = new FileSelectionEvent(this, file);

		// getListeners returns a fresh array, so listeners added or removed during dispatch do not
		// affect this event.
		FileSelectionListener[] listeners = listenerList.getListeners(FileSelectionListener.class);
		for (int i = 0; i < listeners.length; i++)
			listeners[i].valueChanged(evt);
	}

	protected void firesFileSelected(File[] files) {
		FileSelectionEvent evt = new FileSelectionEvent(this, files);

		FileSelectionListener[] listeners = listenerList.getListeners(FileSelectionListener.class);
		for (int i = 0; i < listeners.length; i++)
			listeners[i].valueChanged(evt);
	}

    public void setFileFilter(FileFilter fileFilter) {
    	// The old value is read first so the property change can report it; firePropertyChange
    	// sends nothing when the old and new values are equal and non-null.
    	Object old = getFileFilter();
        getFileSystemTree().setFileFilter(fileFilter);
        firePropertyChange("fileFilter", old, fileFilter);
    }

    public FileFilter getFileFilter() {
    	return getFileSystemTree().getFileFilter();
    }

	public String getRootFile() {
		return getFileSystemTree().getRootFile().toString();
	}
}
