/*
 * Modal dialog that carries a result value back to the code that opened it. Each time the dialog
 * is shown, componentShown resets the result to the default value, so a result left over from an
 * earlier showing is not returned. Unless something calls setReturnValue while the dialog is open,
 * getReturnValue yields that default once the dialog closes.
 */
package de.bratanor.uiframework;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JDialog;

public class ModalDialog extends JDialog implements ComponentListener
{
    private Object returnValue;
    private Object defaultReturnValue;

    public ModalDialog() throws HeadlessException
    {
        initialize();
    }

    public ModalDialog( Dialog owner, String title ) throws HeadlessException
    {
        super( owner, title );
        initialize();
    }

    public ModalDialog( Dialog owner ) throws HeadlessException
    {
        super( owner );
        initialize();
    }

    public ModalDialog( Frame owner, String title ) throws HeadlessException
    {
        super( owner, title );
        initialize();
    }

    public ModalDialog( Frame owner ) throws HeadlessException
    {
        super( owner );
        initialize();
    }

    private void initialize()
    {
        // Set on every constructor path, so setVisible(true) blocks the caller until the dialog is
        // hidden.
        this.setModal( true );
        // The dialog listens to its own component events so it catches each showing.
        this.addComponentListener( this );
    }

    public Object getReturnValue()
    {
        return returnValue;
    }

    public void setReturnValue( Object returnValue )
    {
        this.returnValue = returnValue;
    }

    public Object getDefaultReturnValue()
    {
        return defaultReturnValue;
    }

    public void setDefaultReturnValue( Object defaultReturnValue )
    {
        this.defaultReturnValue = defaultReturnValue;
    }

    public void componentHidden( ComponentEvent e )
    {

    }

    public void componentMoved( ComponentEvent e )
    {
    }

    public void componentResized( ComponentEvent e )
    {
    }

    public void componentShown( ComponentEvent e )
    {
        // With no default set, the result resets to null.
        this.setReturnValue( this.getDefaultReturnValue() );
    }

}
