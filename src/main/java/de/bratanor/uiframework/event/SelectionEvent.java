/*
 * Event reporting that some items became SELECTED or DESELECTED, with the affected items and the
 * kind of change. Unlike ButtonEvent, both fields can be changed later through setters.
 */
package de.bratanor.uiframework.event;

import java.util.EventObject;

public class SelectionEvent extends EventObject {
	public static final int SELECTED = 0;
	public static final int DESELECTED = 1;
	/**
	 * The array is stored as passed, not copied, so later changes to it show through getItems.
	 */
	private Object[] items;
	private int stateChange;
	
	public SelectionEvent(Object source, Object[] items, int stateChange) {
		super(source);
		this.items = items;
		this.stateChange = stateChange;
	}

	public Object[] getItems() {
		return items;
	}

	public void setItems(Object[] items) {
		this.items = items;
	}
	
	public int getStateChange() {
		return stateChange;
	}
	
	public void setStateChange(int stateChange) {
		this.stateChange = stateChange;
	}
}
