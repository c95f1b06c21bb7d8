/*
 * Orders files, inserts them as child nodes and returns their indices.
 */
package de.bratanor.uiframework;

import java.io.File;

import javax.swing.tree.MutableTreeNode;

public interface FileSorter {
	int[] sortAndInsert(MutableTreeNode node, File[] files);
}
