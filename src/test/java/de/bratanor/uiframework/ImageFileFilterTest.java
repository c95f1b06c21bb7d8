/*
 * Tests the image file filter: png, jpg, jpeg and gif are accepted whatever the case of the
 * extension, folders only while directories are allowed, and the same filter serves both
 * File.listFiles and a JFileChooser.
 */
package de.bratanor.uiframework;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageFileFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void acceptsTheFourImageTypesInAnyCaseAndFoldersOnlyWhenAllowed() throws Exception {
		// e.txt has the wrong extension and png has no dot, so neither passes.
		for (String name : new String[] {"a.PNG", "b.Jpeg", "c.jpg", "d.gif", "e.txt", "png"})
			tmp.newFile(name);
		tmp.newFolder("dir");
		ImageFileFilter filter = new ImageFileFilter();
		assertEquals(new TreeSet<String>(asList("a.PNG", "b.Jpeg", "c.jpg", "d.gif", "dir")), names(filter));
		// With directories disallowed, dir drops out and only the four images remain.
		filter.setAllowDirectories(false);
		assertEquals(new TreeSet<String>(asList("a.PNG", "b.Jpeg", "c.jpg", "d.gif")), names(filter));

		JFileChooser chooser = new JFileChooser();
		chooser.setFileFilter(filter);
		assertTrue(chooser.accept(new File(tmp.getRoot(), "a.PNG")));
		assertFalse(chooser.accept(new File(tmp.getRoot(), "e.txt")));
	}

	private Set<String> names(ImageFileFilter filter) {
		Set<String> names = new TreeSet<String>();
		// The cast picks the java.io.FileFilter overload of listFiles, since the filter is also a
		// JFileChooser filter.
		for (File file : tmp.getRoot().listFiles((java.io.FileFilter) filter))
			names.add(file.getName());
		return names;
	}
}
