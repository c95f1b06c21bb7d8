/*
 * Tests two layouts that place components in rows of 80-pixel-tall cells: FlowLayout fits as many
 * 80-pixel columns as the width holds, GridFlowLayouter splits the width evenly over five columns.
 */
package de.bratanor.uiframework;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.junit.Test;

public class LayoutTest {

	@Test
	public void flowLayoutFitsAsManyEightyPixelColumnsAsTheWidthHolds() {
		JPanel panel = panel(new FlowLayout(), 5, 250);
		// 250 pixels hold three 80-pixel columns, so component 4 is row 1, column 1 at 80,80.
		assertEquals(new Rectangle(80, 80, 80, 80), panel.getComponent(4).getBounds());
		// Three columns by two rows gives 240 by 160.
		assertEquals(new Dimension(240, 160), panel.getPreferredSize());
		panel.setSize(50, 100);
		// At 50 pixels still one column fits, so five rows give 80 by 400.
		assertEquals(new Dimension(80, 400), panel.getPreferredSize());
	}

	@Test
	public void gridFlowLayouterSplitsTheWidthOverFiveColumns() {
		JPanel panel = panel(new GridFlowLayouter(), 7, 410);
		// 410 over five columns gives 82 each; component 6 is row 1, column 1 at 82,80.
		assertEquals(new Rectangle(82, 80, 82, 80), panel.getComponent(6).getBounds());
		// The preferred width is five 80-pixel columns, 400, not the actual width.
		assertEquals(new Dimension(400, 160), panel.getPreferredSize());
	}

	private static JPanel panel(LayoutManager layout, int count, int width) {
		JPanel panel = new JPanel(layout);
		for (int i = 0; i < count; i++)
			panel.add(new JPanel());
		panel.setSize(width, 100);
		// doLayout places the children at once, without the panel being shown.
		panel.doLayout();
		return panel;
	}
}
