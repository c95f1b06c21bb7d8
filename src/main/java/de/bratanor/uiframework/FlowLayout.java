/*
 * Lays out every child in a grid of fixed 80 by 80 pixel cells, filled row by row. There are as
 * many columns as whole cells fit in the parent's width, and at least one. The children's own
 * sizes are ignored, so adding and removing components needs no bookkeeping.
 */
package de.bratanor.uiframework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Das FlowLayout ordnet die Komponenten wie ein Datenfluss an (Zeile forlaufend).
 *
 */
public class FlowLayout implements LayoutManager {

	public void removeLayoutComponent(Component comp) {
	}

	public void layoutContainer(Container parent) {
		int w = getComponentWidth();
		int h = getComponentHeight();
		int gw = getGridWidth(parent);
		
		Component[] components = parent.getComponents();

		// set bounds
        for (int i = 0;i < components.length;i++) {
        	// With a parent width of 250 there are 3 columns, so component 4 goes to x = 80, y =
        	// 80.
        	components[i].setBounds(((i % gw) * w), ((i / gw) * h), w, h);
        }		
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(80, 80);
	}
	
	public Dimension preferredLayoutSize(Container parent) {
		return new Dimension((getGridWidth(parent) * getComponentWidth()), (getGridHeight(parent) * getComponentHeight()));
	}
	
	public int getComponentWidth()
	{
		return 80;
	}

	public int getComponentHeight()
	{
		return 80;
	}

	public int getGridWidth(Container parent)
	{
		if (parent.getWidth() >= getComponentWidth())
			return parent.getWidth() / getComponentWidth();
		else
			return 1;
	}

	public int getGridHeight(Container parent)
	{
		// Rows are the component count divided by columns, rounded up: 7 components in 3 columns
		// give 3 rows, so at width 250 the preferred size is 240 by 240.
		int rest = parent.getComponentCount() % getGridWidth(parent);
		if (rest == 0)
			return parent.getComponentCount() / getGridWidth(parent);
		else
			return (int)Math.ceil((double)parent.getComponentCount() / getGridWidth(parent));	
	}
}
