/*
 * Keeps ButtonListeners on behalf of a source object and broadcasts ButtonEvents to them; an owner
 * forwards its add and remove calls here and calls fireButtonClicked when a button is pressed.
 */
package de.bratanor.uiframework.buttons;

import javax.swing.event.EventListenerList;

public class ButtonSupport {
	private Object supportedObject = null;
	private EventListenerList listenerList = null;
	
	public ButtonSupport(Object src) {
		supportedObject = src;
		listenerList = new EventListenerList();
	}
	
	public void addButtonListener(ButtonListener buttonListener) {
		listenerList.add(ButtonListener.class, buttonListener);
	}
	
	public void removeButtonListener(ButtonListener buttonListener) {
		listenerList.remove(ButtonListener.class, buttonListener);
	}
	
	public void fireButtonClicked(int buttonResult) {
		// getListeners returns a fresh array, so listeners added or removed during dispatch do not
		// change this round.
		ButtonListener[] listeners = listenerList.getListeners(ButtonListener.class);
	
	    // One event is shared by all listeners, with the constructor's object as source.
	    ButtonEvent evt = new ButtonEvent(supportedObject, buttonResult);
	    
	    for(int i=0; i<listeners.length; i++) {
	    	listeners[i].buttonClicked(evt);
	    }
	}
}
