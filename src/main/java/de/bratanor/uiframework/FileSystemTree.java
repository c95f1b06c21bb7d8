/*
 * A tree model over a directory hierarchy that loads children lazily, with each node holding a
 * File. The public constructors fill only the root's first level. An expansion event makes a node
 * list its directory through the file filter and hand the listing to the FileSorter, which creates
 * the child nodes. Collapsing discards a node's children and leaves an empty placeholder child,
 * which the next expansion removes before reloading, so directory contents are read fresh on every
 * expansion.
 */
package de.bratanor.uiframework;

import de.commons.io.HiddenFilesFileFilter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class FileSystemTree extends DefaultTreeModel implements TreeExpansionListener {

	protected static final FileSorter DEFAULT_FILE_SORTER = new DefaultFileSorter();
	
	private FileFilter fileFilter = null;
	private FileSorter fileSorter = DEFAULT_FILE_SORTER;

	protected FileSystemTree(TreeNode root) {
		super(root, true);
	}

    public FileSystemTree() {
        this(FileSystemView.getFileSystemView().getDefaultDirectory(), null);
    }

    public FileSystemTree(File root) {
		this(root, null);
	}

	public FileSystemTree(FileFilter fileFilter) {
        this(FileSystemView.getFileSystemView().getDefaultDirectory(), fileFilter);
    }

	public FileSystemTree(File root, FileFilter fileFilter) {
		this(new DefaultMutableTreeNode(root, root.isDirectory()));
		// The given filter, which may be null, is wrapped in a HiddenFilesFileFilter before the
		// root is listed.
		this.fileFilter = new HiddenFilesFileFilter(fileFilter);
		((HiddenFilesFileFilter)this.fileFilter).setAccept(1);
		insertChildren((DefaultMutableTreeNode)getRoot());
	}

    public FileFilter getFileFilter() {
        return fileFilter;
    }

    public void setFileFilter(FileFilter fileFilter) {
        this.fileFilter = fileFilter;
        updateTree((DefaultMutableTreeNode)getRoot());
    }

    public FileSorter getFileSorter() {
		return fileSorter;
	}

	public void setFileSorter(FileSorter fileSorter) {
		// null restores the default sorter; a new sorter applies only to nodes loaded afterwards.
		if (fileSorter == null)
			this.fileSorter = DEFAULT_FILE_SORTER;
		else
			this.fileSorter = fileSorter;
	}

	protected boolean insertChildren(DefaultMutableTreeNode node) {
		File file = (File)node.getUserObject();
		File[] files = file.listFiles(fileFilter);
		// listFiles gives null when the File is not a directory or cannot be read, and the node is
		// then left unchanged.
		if (files == null)
			return false;

		// sort files and insert them as child nodes
		int[] indices = fileSorter.sortAndInsert(node, files);

		// Listeners are told only after the sorter has inserted the nodes, using the indices it
		// returned.
		nodesWereInserted(node, indices);

		return files.length > 0;
	}

	public void treeCollapsed(TreeExpansionEvent e) {
		TreePath path = e.getPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

        // Children and their indices are collected before removal because nodesWereRemoved needs
        // both the removed nodes and their former positions.
        DefaultMutableTreeNode[] children = new DefaultMutableTreeNode[node.getChildCount()];
        int[] indices = new int[node.getChildCount()];
        int i = 0;
        for (Enumeration enumeration = node.children();enumeration.hasMoreElements();i++) {
        	children[i] = (DefaultMutableTreeNode)enumeration.nextElement();
        	indices[i] = i;
        }

        node.removeAllChildren();
        nodesWereRemoved(node, indices, children);
        addDummyNode(node);
	}

	public void treeExpanded(TreeExpansionEvent e) {
		TreePath path = e.getPath();
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();

        removeDummyNode(node);
        if (node == null)
        	return;

        if (node.getAllowsChildren()) {
           	insertChildren(node);
        }
    }

	public File getRootFile() {
		DefaultMutableTreeNode tn = (DefaultMutableTreeNode)getRoot();
		return (File)tn.getUserObject();
	}

	/**
	 * Returns the path strings from the root down to the given absolute path, which must lie below
	 * the root. For root /data and /data/a/b.txt, the relative part a/b.txt is walked up through
	 * its parents, giving /data, /data/a and /data/a/b.txt.
	 */
	public String[] getPathComponents(String file) {
		String root = getRootFile().toString();
		// A file-system root such as / already ends with the separator.
		if (!root.endsWith(File.separator))
			root += File.separator;
		file = file.substring(root.length());
        List comps = new ArrayList();
        File f = new File(file);
        while (f != null) {
        	String s = f.toString();
        	comps.add(0, root + s);
        	f = f.getParentFile();
        }
        comps.add(0, getRootFile().toString());
        return (String[])comps.toArray(new String[0]);
	}
	
    protected void addDummyNode(MutableTreeNode node) {
        DefaultMutableTreeNode dummy = new DefaultMutableTreeNode();
        node.insert(dummy, 0);
        nodesWereInserted(node, new int[] {0});
    }
    
    protected void removeDummyNode(MutableTreeNode node) {
        // Only the first child is removed, and only when one exists, so a node that was never
        // populated is left as it is.
        if (node.getChildCount() > 0) {
        	MutableTreeNode dummy = (MutableTreeNode)node.getChildAt(0);
            node.remove(0);
        	nodesWereRemoved(node, new int[] {0}, new Object[] {dummy});
        }
    }

    protected void updateTree(DefaultMutableTreeNode node) {
        // Rebuilds only this node's first level with the current filter and sorter;
        // nodeStructureChanged then tells views that the whole subtree was replaced.
        node.removeAllChildren();
        insertChildren(node);
       	nodeStructureChanged(node);
    }
}
