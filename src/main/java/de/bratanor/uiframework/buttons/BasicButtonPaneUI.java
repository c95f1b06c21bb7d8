/*
 * Swing look-and-feel delegate for button panels that gives the panel a top separator line and
 * inner padding when installed and clears the border when uninstalled. createUI hands out one
 * lazily created instance shared by every caller, while the button panes in this package build
 * their own instance and pass it to setUI.
 */
package de.bratanor.uiframework.buttons;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * TODO konfiurierbar machen
 */
public class BasicButtonPaneUI extends BasicPanelUI {
	private static final Log log = LogFactory.getLog(BasicButtonPaneUI.class);
	/**
	 * Shared delegate returned by createUI, created on its first call.
	 */
	private static ComponentUI instance = null;
	
    public static ComponentUI createUI(JComponent c) {
    	if (instance == null) {
    		instance = new BasicButtonPaneUI();
    	}
        return instance;
    }
    
    protected void installDefaults(JPanel p) {
        super.installDefaults(p);
        installBorder(p);
    }
    
    protected void uninstallDefaults(JPanel p) {
    	super.uninstallDefaults(p);
    	// The border is removed after the superclass cleanup and set to null, so any border the
    	// panel had before installation is not restored.
    	uninstallBorder(p);
    }
    
    protected void installBorder(JPanel p) {
    	log.trace("Installing border");
    	// The outer compound draws a 1px gray line above a 1px white line at the top edge, and the
    	// inner empty border pads 5px on each side, so the insets become 7 at top and 5 at left,
    	// right and bottom.
    	p.setBorder(
    			BorderFactory.createCompoundBorder(
    					BorderFactory.createCompoundBorder(
		    			   BorderFactory.createMatteBorder(1,0,0,0,Color.gray), 
		    			   BorderFactory.createMatteBorder(1,0,0,0,Color.white)
		    			), 
		    			BorderFactory.createEmptyBorder(5,5,5,5))
    			);
    }
    
    protected void uninstallBorder(JPanel p) {
    	log.trace("Uninstalling border");
    	p.setBorder(null);
    }
}
