/*
 * Tests the file system tree model, its view and helpers against a temporary folder. The view
 * roots at user.home, lists folders before files, loads a folder's children when it is expanded,
 * keeps a single null placeholder child after collapse, and reports selected files to listeners.
 * Further tests cover the model's root, filter and sorter, path splitting, a folder vanishing
 * before expansion, the default sorter's order and the icon registry, which gives a mapped icon
 * for png files and the system icon otherwise.
 */
package de.bratanor.uiframework;

import static de.bratanor.uiframework.UiTestSupport.find;
import static de.bratanor.uiframework.UiTestSupport.image;
import static de.bratanor.uiframework.UiTestSupport.names;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.commons.io.HiddenFilesFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTreeTest {

	/**
	 * Path of the icon mapped to png files; icons are matched by the end of their description.
	 */
	private static final String MAPPED_ICON = "/de/bratanor/uiframework/icons/image.png";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void treeViewShowsTheHomeFolderLoadsOnExpandAndReportsTheSelection() throws Exception {
		File home = tmp.getRoot();
		File adir = tmp.newFolder("adir");
		tmp.newFolder("zdir");
		image(new File(adir, "inner.png"), 8, 8);
		File gif = image(new File(home, "a.gif"), 8, 8);
		File png = image(new File(home, "b.png"), 8, 8);
		image(new File(home, ".hidden.png"), 8, 8);
		new File(home, "notes.txt").createNewFile();
		// The view roots at the home folder, so it is pointed at the temporary folder before the
		// view is built.
		System.setProperty("user.home", home.getPath());

		FileSystemTreeView view = new FileSystemTreeView();
		JTree tree = find(view, JTree.class, null);
		TreeModel model = tree.getModel();
		Object root = model.getRoot();
		// No filter set: .hidden.png is absent but notes.txt is shown; folders come first, each
		// group in name order.
		assertEquals(asList("adir", "zdir", "a.gif", "b.png", "notes.txt"), names(model, root));

		HiddenFilesFileFilter filter = new HiddenFilesFileFilter(new ImageFileFilter());
		// Mode 1 rejects hidden files and the wrapped image filter drops notes.txt, while folders
		// still pass; setting the filter reloads the root's children in the same model.
		filter.setAccept(1);
		view.setFileFilter(filter);
		assertEquals(asList("adir", "zdir", "a.gif", "b.png"), names(model, root));

		Object adirNode = model.getChild(root, 0);
		TreePath adirPath = new TreePath(new Object[] {root, adirNode});
		// Expanding loads the folder's children from disk.
		tree.expandPath(adirPath);
		assertEquals(asList("inner.png"), names(model, adirNode));
		tree.collapsePath(adirPath);
		// After collapse the folder keeps one child whose user object is null instead of the
		// loaded file.
		assertEquals(1, model.getChildCount(adirNode));
		assertNull(((DefaultMutableTreeNode) model.getChild(adirNode, 0)).getUserObject());

		List<File> selected = new ArrayList<File>();
		view.addFileSelectionListener(e -> {
			selected.clear();
			selected.addAll(asList(e.getFiles()));
		});
		// A folder is selected first, then two files; the listener clears its list on each event,
		// so only the last selection, the gif and png at rows 2 and 3, remains.
		tree.setSelectionPath(adirPath);
		tree.setSelectionPaths(new TreePath[] {new TreePath(new Object[] {root, model.getChild(root, 2)}),
				new TreePath(new Object[] {root, model.getChild(root, 3)})});
		assertEquals(asList(gif, png), selected);

		DefaultFileSystemTreeCellRenderer renderer = (DefaultFileSystemTreeCellRenderer) tree.getCellRenderer();
		// Arguments are tree, value, selected, expanded, leaf, row and hasFocus: a collapsed
		// folder gets the closed-folder icon, an expanded one the open-folder icon.
		renderer.getTreeCellRendererComponent(tree, adirNode, false, false, false, 1, false);
		assertSame(DefaultFileSystemTreeCellRenderer.FOLDER_CLOSED_ICON, renderer.getIcon());
		renderer.getTreeCellRendererComponent(tree, adirNode, false, true, false, 1, false);
		assertSame(DefaultFileSystemTreeCellRenderer.FOLDER_ICON, renderer.getIcon());
		// A leaf file node: its text is the file name and its icon the one mapped for png files.
		renderer.getTreeCellRendererComponent(tree, model.getChild(root, 3), false, false, true, 4, false);
		assertEquals("b.png", renderer.getText());
		assertTrue(((ImageIcon) renderer.getIcon()).getDescription().endsWith(MAPPED_ICON));
	}

	@Test
	public void treeModelTakesItsRootAndFilterSortsWithTheDefaultAfterNullAndSplitsPaths() throws Exception {
		File root = tmp.getRoot();
		tmp.newFolder("sub");
		tmp.newFile("a.png");
		tmp.newFile("b.txt");
		tmp.newFile(".hidden.png");

		// Constructed without a filter, yet the hidden file is still left out.
		FileSystemTree tree = new FileSystemTree(root);
		assertEquals(asList("sub", "a.png", "b.txt"), names(tree, tree.getRoot()));
		tree = new FileSystemTree(root, new ImageFileFilter());
		assertEquals(root, tree.getRootFile());
		assertEquals(asList("sub", "a.png"), names(tree, tree.getRoot()));

		// A sorter that inserts nothing leaves the root empty; setting the same filter again is
		// what reloads the children.
		tree.setFileSorter((node, files) -> new int[0]);
		tree.setFileFilter(tree.getFileFilter());
		assertEquals(0, tree.getChildCount(tree.getRoot()));
		// A null sorter falls back to the default order, folders first.
		tree.setFileSorter(null);
		tree.setFileFilter(tree.getFileFilter());
		assertEquals(asList("sub", "a.png"), names(tree, tree.getRoot()));

		String sep = File.separator;
		// Each prefix of the path is one component, starting with the root itself: root, root/x,
		// root/x/y.
		assertArrayEquals(new String[] {root.toString(), root + sep + "x", root + sep + "x" + sep + "y"},
				tree.getPathComponents(root + sep + "x" + sep + "y"));
		File fsRoot = File.listRoots()[0];
		// A file system root already ends in the separator, so none is added before x; with root /
		// this gives /, /x, /x/y.
		assertArrayEquals(new String[] {fsRoot.toString(), fsRoot + "x", fsRoot + "x" + sep + "y"},
				new FileSystemTree(fsRoot).getPathComponents(fsRoot + "x" + sep + "y"));
	}

	@Test
	public void expandingAFolderThatCanNoLongerBeListedLeavesItEmpty() throws Exception {
		File gone = tmp.newFolder("gone");
		System.setProperty("user.home", tmp.getRoot().getPath());
		JTree tree = find(new FileSystemTreeView(), JTree.class, null);
		TreeModel model = tree.getModel();
		Object node = model.getChild(model.getRoot(), 0);
		// The folder is deleted after the view listed it but before expansion, so expanding it
		// must leave the node with no children, not even the placeholder.
		assertTrue(gone.delete());

		tree.expandPath(new TreePath(new Object[] {model.getRoot(), node}));
		assertEquals(0, model.getChildCount(node));
	}

	@Test
	public void defaultFileSorterPutsFoldersFirstEachGroupInNameOrder() throws Exception {
		String[] names = {"b.txt", "zdir/", "a.png", "adir/", "c.gif", "mdir/", "0.txt"};
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++)
			files[i] = names[i].endsWith("/") ? tmp.newFolder(names[i].replace("/", "")) : tmp.newFile(names[i]);
		DefaultMutableTreeNode node = new DefaultMutableTreeNode();

		// Returns one index per inserted child, here 0 through 6.
		int[] indices = new DefaultFileSorter().sortAndInsert(node, files);

		assertArrayEquals(new int[] {0, 1, 2, 3, 4, 5, 6}, indices);
		// Three folders before four files; in name order 0.txt precedes a.png.
		assertEquals(asList("adir", "mdir", "zdir", "0.txt", "a.png", "b.txt", "c.gif"), names(new DefaultTreeModel(node), node));
		// Folders are inserted allowing children and files not: index 2 is zdir, the last folder,
		// and 3 is 0.txt, the first file.
		assertTrue(((DefaultMutableTreeNode) node.getChildAt(2)).getAllowsChildren());
		assertFalse(((DefaultMutableTreeNode) node.getChildAt(3)).getAllowsChildren());
	}

	@Test
	public void iconRegistryGivesTheMappedIconElseTheSystemIcon() throws Exception {
		FileSystemIconRegistry registry = FileSystemIconRegistry.sharedInsatnce();
		Icon png = registry.getIcon(tmp.newFile("x.png"));
		assertTrue(((ImageIcon) png).getDescription().endsWith(MAPPED_ICON));
		File txt = tmp.newFile("x.txt");
		Icon systemIcon = registry.getIcon(txt);
		assertNotNull(systemIcon);
		// For an unmapped extension the registry is expected to return the very icon
		// FileSystemView gives.
		assertSame(FileSystemView.getFileSystemView().getSystemIcon(txt), systemIcon);
		try {
			// A null file is rejected with IllegalArgumentException.
			registry.getIcon(null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
