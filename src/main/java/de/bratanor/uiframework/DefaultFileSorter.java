/*
 * Sorts a directory listing with a recursive merge sort that puts directories before plain files
 * and orders each group by File.compareTo, then inserts one tree node per file under the given
 * parent. The caller's array is sorted in place, and sortAndInsert returns the child indices it
 * filled, 0 to n-1.
 */
package de.bratanor.uiframework;

import java.io.File;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class DefaultFileSorter implements FileSorter {

	public int[] sortAndInsert(MutableTreeNode node, File[] files) {
		sort(node, files, 0, files.length-1);
		
		// insert nodes

		int[] indices = new int[files.length];
		
        for (int i = 0; i < files.length; i++) {
        	indices[i] = i;
			// The second argument lets only directory nodes have children; inserting at i places
			// the n files ahead of any children the node already had.
			node.insert(new DefaultMutableTreeNode(files[i], files[i].isDirectory()), i);
        }		

		return indices;
	}

	protected void sort(MutableTreeNode node, File[] files, int lo, int hi) {
		if (lo < hi) {
			// lo + (hi - lo) / 2 avoids overflowing lo + hi; for lo=0 and hi=4 the halves are 0..2
			// and 3..4.
			int median = lo + (hi - lo) / 2;

			sort(node, files, lo, median);
			sort(node, files, median + 1, hi);
			merge(node, files, lo, median, hi);
		}
	}

	protected void merge(MutableTreeNode node, File[] files, int lo, int m, int hi) {
		// temporary array
		File[] result = new File[lo + hi + 1];

		// indices 
		int resultIt = 0;
		int s1It = lo;
		int s2It = m + 1;

		while (s1It <= m && s2It <= hi) {
			if (files[s1It].isDirectory()) {
				if (files[s2It].isDirectory()) {
					// Taking the left element on a tie keeps the sort stable.
					if (files[s1It].compareTo(files[s2It]) <= 0) {
						result[resultIt++] = files[s1It++];
					} else {
						result[resultIt++] = files[s2It++];
					}
				} else {
					result[resultIt++] = files[s1It++];
				}
			} else if (files[s2It].isDirectory()) {
				result[resultIt++] = files[s2It++];
			} else {
				if (files[s1It].compareTo(files[s2It]) <= 0) {
					result[resultIt++] = files[s1It++];
				} else {
					result[resultIt++] = files[s2It++];
				}
			}
		}

		// fill leftovers
		while (s1It <= m) {
			result[resultIt++] = files[s1It++];
		}

		while (s2It <= hi) {
			result[resultIt++] = files[s2It++];
		}

		// copy back
		for (int i = hi; i >= lo; i--) {
			--resultIt;
			files[i] = result[resultIt];
		}
	}
	
	public static void main(String[] argv)
	{
		DefaultFileSorter sorter = new DefaultFileSorter();
		File[] files = new File("/home/sampleuser").listFiles();

		sorter.sortAndInsert(new DefaultMutableTreeNode(), files);
	}
}
