package de.bratanor.uiframework;

import de.bratanor.uiframework.buttons.ButtonPane;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * Dialog Fenster Implementation,
 * beinhaltet die Funktionalitaet von einem
 * <code>JDialog</code>, Inhalt, Thema-Panel und Buttons
 * koennen dynamisch gesetzt/entfernt werden
 */
public class GeneralDialog extends JDialog {

    public static final String TOP_PANE_PROPERTY = "topPaneProperty";
    public static final String BUTTON_PANE_PROPERTY = "buttonPaneProperty";

    private JPanel jContentPane = null;
    private JPanel bottomPane = null;
    private DialogTopPane topPane = null;
    private ButtonPane buttonPane = null;
    private JComponent content = null;

    private ActionMap actionMap = null;
    private InputMap inputMap = null;

    /**
     * This is the default constructor
     */
    public GeneralDialog() {
        super();
        initialize();
    }

    public GeneralDialog(Frame owner) {
        super(owner);
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize() {
        this.setSize(300, 200);
        // Closing through the window frame does nothing, so closing only happens through
        // closeDialog or the Escape action.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.setContentPane(getJContentPane());
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            jContentPane.add(getBottomPane(), BorderLayout.SOUTH);
        }
        return jContentPane;
    }

    /**
     * This method initializes bottomPane	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getBottomPane() {
        if (bottomPane == null) {
            bottomPane = new JPanel();
            bottomPane.setLayout(new GridBagLayout());
        }
        return bottomPane;
    }

    /**
     * Setze Buttons
     */
    public void setButtonPane(ButtonPane newButtonPane) {
        // The old pane is kept so the property change can report it even after the field is
        // replaced.
        ButtonPane oldPane = buttonPane;

        // entferne alte Buttons
        if (oldPane != null) {
            // Only the ButtonPane's own panel is removed from the bottom pane; the bottom pane
            // itself stays in the SOUTH region, so an empty dialog keeps its layout slot.
            removeButtonPane(buttonPane);
        }

        if (newButtonPane != null) {
            GridBagConstraints constraints = new GridBagConstraints();
            // The new pane always takes cell 0,0 and stretches horizontally; this works because
            // the old pane is removed first, otherwise two panes would share the same cell.
            constraints.gridy = 0;
            constraints.gridx = 0;
            constraints.weightx = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            getBottomPane().add(newButtonPane.getPane(), constraints);

            this.buttonPane = newButtonPane;
        } else {
            this.buttonPane = null;
        }
        getBottomPane().revalidate();

        // Fired after the field is updated, so listeners calling getButtonPane see the new value.
        this.firePropertyChange(BUTTON_PANE_PROPERTY, oldPane, newButtonPane);
    }

    /**
     * Gib aktuelle ButtonPan des Dialogs zurueck
     */
    public ButtonPane getButtonPane() {
        return buttonPane;
    }

    /**
     * Entferne alten Button Pane
     */
    private void removeButtonPane(ButtonPane toRemove) {
        if (toRemove == null) {
            return;
        }

        getBottomPane().remove(toRemove.getPane());
    }

    /**
     * Setze Thema Panel
     */
    public void setTopPane(DialogTopPane newTopPane) {
        // The same pattern as the button pane: remove the old top pane from NORTH, store the new
        // one, then notify listeners with the old and new values.
        DialogTopPane oldTopPane = topPane;
        if (oldTopPane != null) {
            getContentPane().remove(oldTopPane);
        }

        topPane = newTopPane;
        if (newTopPane != null) {
            getContentPane().add(newTopPane, BorderLayout.NORTH);
        }
        getContentPane().revalidate();
        this.firePropertyChange(TOP_PANE_PROPERTY, oldTopPane, newTopPane);
    }

    /**
     * Gib aktuelles Thema Panel des Dialogs zurueck
     */
    public DialogTopPane getTopPane() {
        return topPane;
    }

    /**
     * Setze Inhalt des Dialogs
     */
    public void setContent(JComponent content) {
        // A null content is ignored, so the current content can be replaced but never cleared
        // through this method.
        if (content == null) {
            return;
        }
        Container cont = this.getContentPane();

        if (this.content != null) {
            // The previous content is given back the action and input maps that were its own
            // before they were chained in as the parents of the dialog maps; without this it would
            // keep the dialog's maps with the close action.
            this.content.setActionMap(getActionMap().getParent());
            this.content.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, getInputMap().getParent());
            cont.remove(this.content);
        }

        cont.add(content, BorderLayout.CENTER);
        this.content = content;

        // Action Handling UP->Client; Client->UP
        getActionMap().setParent(content.getActionMap());
        // This must run after setParent, because once the content holds the dialog map,
        // content.getActionMap would return the dialog map itself.
        content.setActionMap(getActionMap());
        // Escape is bound only while focus is inside the content; the dialog gets no binding of
        // its own from this. The content's own bindings stay, chained in the same way.
        getInputMap().setParent(content.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
        content.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, getInputMap());

        cont.revalidate();
        cont.repaint();
    }

    /**
     * Gib aktuellen Inhalts des Dialogs zurueck
     */
    public JComponent getContent() {
        return content;
    }

    /**
     * Schliesse Dialog
     */
    static class CloseDialogAction extends AbstractAction {
        private JDialog dialog = null;

        CloseDialogAction(JDialog dialog) {
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            if (dialog != null) {
                dialog.setVisible(false);
            }
        }
    }

    /**
     * Gib aktuelle Action-Map zurueck
     */
    private ActionMap getActionMap() {
        if (actionMap == null) {
            actionMap = new ActionMap();
            // Built lazily; the "close" key must match the action name bound to Escape in
            // getInputMap.
            actionMap.put("close", new CloseDialogAction(this));
        }
        return actionMap;
    }

    /**
     * Gib aktuelle Evenet-map zurueck
     */
    private InputMap getInputMap() {
        if (inputMap == null) {
            inputMap = new InputMap();
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close");
        }
        return inputMap;
    }

    /**
     * Setzte Error Meldungen im Dialog mit dem
     * Thema-Panel
     */
    public void showErrors(String errors) {
        DialogTopPane topPanel = getTopPane();
        if (topPanel != null) {
            if (errors != null) {
                topPanel.setMessage(errors);
            } else {
                topPanel.clearMessage();
            }
        }
    }

    /**
     * Setzte Warning Meldungen im Dialog mit dem
     * Thema-Panel
     */
    public void showWarnings(String warnings) {
        DialogTopPane topPanel = getTopPane();
        if (topPanel != null) {
            if (warnings != null) {
                topPanel.setMessage(warnings);
            } else {
                topPanel.clearMessage();
            }
        }
    }

    /**
     * Schliesse den Dialog; ist <code>DISPOSE_ON_CLOSE</code>
     * als Default Close Operation gesetzt, wird
     * zusaetzlich <code>dispose</code> ausgefuehrt
     */
    public void closeDialog() {
        setVisible(false);
        // The default close operation is checked here because DO_NOTHING_ON_CLOSE stops Swing from
        // applying it by itself.
        if (getDefaultCloseOperation() == DISPOSE_ON_CLOSE) {
            dispose();
        }
    }

}
