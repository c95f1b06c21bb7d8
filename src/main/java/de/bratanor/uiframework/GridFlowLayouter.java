/*
 * Lays out a container's children row by row in a grid of five columns with cells 80 pixels high.
 * layoutContainer stretches each cell's width to fill the parent, while preferredLayoutSize asks
 * for 80 by 80 cells over the rows counted by getGridHeight.
 */
package de.bratanor.uiframework;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Matrix Layout fuer Container mit fester
 * Spaltenanzahl und festen Zellengroessen
 */
public class GridFlowLayouter implements LayoutManager {
    
	/* Anzahl Spalten, die Container hat */
	private static final int COLUMNS = 5;

	/**
	 * Konstruktor
	 */
	public GridFlowLayouter() {
	}
	
	public void removeLayoutComponent(Component comp) {}
	
	public void layoutContainer(Container parent) {
        // Cell width is the parent width split over the columns and truncated: both a 400 and a
        // 403 pixel parent give 80.
        int comWidth = parent.getWidth() / getGridWidth(parent);
        
        Component components[] = parent.getComponents();
        
        for (int i=0; i < components.length; i++) {
        	// Child i goes to row i / 5, column i % 5; child 7 in a 400 pixel parent lands at x
        	// 160, y 80.
        	components[i].setBounds((i % COLUMNS) * comWidth, (i / COLUMNS) * getComponentHeight(),
        							comWidth, getComponentHeight());
        }
	}
		
	public void addLayoutComponent(String name, Component comp) {}
	
	/**
	 * Minimum zeches 80 x 80
	 */
	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(80, 80);
	}
	
	/**
	 * Preferred zeches dynamisch
	 */
	public Dimension preferredLayoutSize(Container parent) {
		return new Dimension(getGridWidth(parent) * getComponentWidth(),
											getGridHeight(parent) * getComponentHeight());	
	}
	
	/**
	 * Breite von einem Quadrat
	 */
	public int getComponentWidth () {
		return 80;
	}
	
	/**
	 * Hoehe von einem Quadrat
	 */
	public int getComponentHeight () {
		return 80;
	}
	
	/**
	 * Anzahl Spalten
	 */
	public int getGridWidth(Container parent) {
		return COLUMNS;
	}
	
	/**
	 * Anzahl Zeilen
	 */
	public int getGridHeight(Container parent) {
		
		// Rounds the row count up: 12 children leave remainder 2 and give ceil(2.4) = 3 rows, 10
		// give exactly 2, none give 0.
		int rest = parent.getComponentCount() % getGridWidth(parent);
		if (rest == 0) {
			return parent.getComponentCount() / getGridWidth(parent);
		}
		else {
			return (int) Math.ceil(parent.getComponentCount() / (double) getGridWidth(parent)); 
		}
	}
}
