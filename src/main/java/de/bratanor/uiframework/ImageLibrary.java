/*
 * Shows a set of images as a scrollable grid of labelled thumbnails and lets the user pick one.
 * Each added URL becomes an ImageLibraryItem wrapped in an IconView, and the item is the key under
 * which its view is kept. Selection by item and selection by mouse click both go through the same
 * selectIconView/unselectIconView pair. MouseHandler listens on the content pane, tracks hover for
 * highlighting and turns clicks into selection. At most one view is selected at a time, and each
 * change is announced to registered SelectionListeners as a DESELECTED event for the old item
 * followed by a SELECTED event for the new one.
 */
package de.bratanor.uiframework;

import de.bratanor.uiframework.event.SelectionEvent;
import de.bratanor.uiframework.event.SelectionListener;
import de.bratanor.uiframework.image.ImageLibraryItem;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImageLibrary extends JPanel
{
    private static final Log log = LogFactory.getLog( ImageLibrary.class );

    /**
     * Items in the order they were added, kept alongside iconViews and cleared together with it.
     */
    private final List icons = new ArrayList();
    /**
     * The single selected view, or null; it is cleared before listeners are told of a deselection.
     */
    private IconView selectedIconView;
    /**
     * Maps each ImageLibraryItem to the IconView showing it; setSelectedLibraryItem and
     * getLibraryItems both go through this table.
     */
    private final Hashtable iconViews = new Hashtable();

    private JScrollPane jScrollPane = null;
    private ContentPane contentPane = null;

    public ImageLibrary()
    {
        initialize();
        MouseHandler mouseHandler = new MouseHandler();
        // The listeners go on the content pane rather than on this panel, so event coordinates are
        // in the pane's space where findIconView looks them up, and e.getSource() is the
        // ContentPane the handler casts to.
        this.getContentPane().addMouseListener( mouseHandler );
        this.getContentPane().addMouseMotionListener( mouseHandler );
    }

    private void initialize()
    {
        this.setLayout( new BorderLayout() );
        this.add( getJScrollPane(), java.awt.BorderLayout.CENTER );
    }

    public void addSelectionListener( SelectionListener l )
    {
        // listenerList is the EventListenerList inherited from JComponent;
        // fireSelectionStateChanged reads it back by listener type.
        listenerList.add( SelectionListener.class, l );
    }

    public void removeSelectionListener( SelectionListener l )
    {
        listenerList.remove( SelectionListener.class, l );
    }


    public ImageLibraryItem addImageFile( URL url )
    {
        // A null URL is refused before anything is created, so icons, the pane and iconViews stay
        // in step.
        if( url == null )
        {
            throw new IllegalArgumentException( "url can't be null" );
        }

        ImageLibraryItem item = new ImageLibraryItem( url );
        icons.add( item );

        IconView iconView = new IconView( item );
        this.getContentPane().add( iconView );

        iconViews.put( item, iconView );
        // revalidate lets the layout place the new view and the scroll pane update its extent; the
        // new item is not selected.
        revalidate();

        return item;
    }

    public void setImageFiles( String[] imageFiles )
    {
        // Deselect first so listeners get a DESELECTED event for the old item while its view still
        // exists; otherwise selectedIconView would keep pointing at a removed label.
        unselectIconView();
        this.getContentPane().removeAll();
        iconViews.clear();
        icons.clear();
        // Revalidate and repaint here so the emptied pane is redrawn even when no file follows.
        revalidate();
        repaint();

        // A null array leaves the library empty.
        if( imageFiles != null )
        {
            for( int i = 0; i < imageFiles.length; i++ )
            {
                try
                {
                    addImageFile( new URL( imageFiles[i] ) );
                }
                catch( MalformedURLException e )
                {
                    // A malformed entry is logged and skipped while the loop goes on, so {good,
                    // bad, good} yields two items.
                    log.error( "Ung\u00c3\u0152ltige URL Angabe '" + imageFiles[i]+"'.", e );
                }
            }

        }
    }

    public void setSelectedLibraryItem( ImageLibraryItem item )
    {
        Object old = this.getSelectedLibraryItem();
        // Passing the current item again fires nothing; any other value, including null, replaces
        // the selection.
        if( old != item )
        {
            unselectIconView();
            if( item != null )
            {
                // An item that is not in this library maps to no view, so selectIconView(null)
                // leaves nothing selected after the old item is deselected.
                IconView iconView = (IconView) iconViews.get( item );
                selectIconView( iconView );
            }
        }
    }

    public ImageLibraryItem getSelectedLibraryItem()
    {
        if( selectedIconView != null )
        {
            return selectedIconView.getImageLibraryItem();
        }
        return null;
    }

    public ImageLibraryItem[] getLibraryItems()
    {
        // Taken from the hashtable keys, so the order is whatever the key set yields and need not
        // match the order of adding.
        return (ImageLibraryItem[]) iconViews.keySet().toArray( new ImageLibraryItem[0] );
    }

    protected void unselectIconView()
    {
        if( selectedIconView != null )
        {
            // The field is cleared before the event fires, so a listener that calls
            // getSelectedLibraryItem already sees null.
            IconView selectedView = this.selectedIconView;
            selectedIconView = null;
            selectedView.setSelected( false );
            selectedView.repaint();
            fireSelectionStateChanged(  new ImageLibraryItem[]{ selectedView.getImageLibraryItem() }, SelectionEvent.DESELECTED );
        }
    }

    protected void selectIconView( IconView iv )
    {
        // Deselecting first keeps at most one view selected and makes the DESELECTED event come
        // before the SELECTED one.
        unselectIconView();
        if( iv != null )
        {
            selectedIconView = iv;
            iv.setSelected( true );
            iv.repaint();
            fireSelectionStateChanged( new ImageLibraryItem[]{ selectedIconView.getImageLibraryItem() }, SelectionEvent.SELECTED );
        }
    }

    protected void fireSelectionStateChanged( ImageLibraryItem[] items, int stateChange )
    {
        SelectionEvent evt = new SelectionEvent( this, items, stateChange );
        // Listeners are taken as an array first, so a listener that adds or removes listeners
        // during delivery does not disturb this loop.
        SelectionListener[] listeners = listenerList.getListeners( SelectionListener.class );

        for( int i = 0; i < listeners.length; i++ )
        {
            listeners[i].itemSelectionStateChanged( evt );
        }
    }

    /**
     * Label for one item: a small icon above its description in an 80 by 80 cell, with a
     * translucent highlight when hovered or selected.
     */
    protected class IconView extends JLabel
    {
        private boolean selected = false;
        private boolean mouseOver = false;

        private ImageLibraryItem imageLibraryItem;

        public IconView( ImageLibraryItem imageLibraryItem )
        {
            if( imageLibraryItem == null )
            {
                throw new IllegalArgumentException( "item can't be null" );
            }
            this.imageLibraryItem = imageLibraryItem;

            setText( imageLibraryItem.getDescription() );
            ScaleableImageIcon icon = new ScaleableImageIcon( imageLibraryItem.getImageSource() );
            // Width and height are capped separately at 32, so the aspect ratio is not kept: a
            // 100x50 image shows at 32x32, and a 20x40 image shows at 20x32.
            icon.setIconWidth( Math.min( icon.getIconWidth(), 32 ) );
            icon.setIconHeight( Math.min( icon.getIconHeight(), 32 ) );
            setIcon( icon );
            setPreferredSize( new Dimension( 80, 80 ) );
            setVerticalAlignment( SwingConstants.CENTER );
            setHorizontalAlignment( SwingConstants.CENTER );
            setHorizontalTextPosition( SwingConstants.CENTER );
            setVerticalTextPosition( SwingConstants.BOTTOM );
            setIconTextGap( 1 );
            setOpaque( false );
            setFont( new Font( "Dialog", Font.PLAIN, 10 ) );
        }

        protected void paintComponent( Graphics g )
        {
            super.paintComponent( g );

            // The overlay is drawn after the label's own painting, so it lies over both icon and
            // text.
            if( this.isMouseOver() || this.isSelected() )
            {
                Graphics2D g2 = (Graphics2D) g;
                Composite composite = g2.getComposite();
                // Half-alpha SRC_OVER blends the light fill with what is already drawn; the saved
                // composite is restored afterward so later painting with this Graphics is
                // unaffected.
                g2.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.5f ) );
                g.setColor( new Color( 241, 247, 251 ) );
                g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
                g2.setComposite( composite );
            }
        }

        public boolean isMouseOver()
        {
            return mouseOver;
        }

        public void setMouseOver( boolean mouseOver )
        {
            // Only stores the flag; MouseHandler calls repaint after setting it.
            this.mouseOver = mouseOver;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public void setSelected( boolean selected )
        {
            this.selected = selected;

            if( selected )
            {
                // A selected view gets a 4-pixel white frame with a 1-pixel light gray line inside
                // it; a deselected view has no border.
                this.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( Color.white, 4 ), BorderFactory.createLineBorder( Color.lightGray, 1 ) ) );
            }
            else
            {
                this.setBorder( null );
            }
        }

        public ImageLibraryItem getImageLibraryItem()
        {
            return imageLibraryItem;
        }
    }

    /**
     * Holds the icon views inside the scroll pane and gets the mouse handler.
     */
    protected class ContentPane extends JPanel
    {
    }

    /**
     * Keeps the one hovered view in its own field, separate from the panel's selection.
     */
    protected class MouseHandler extends MouseInputAdapter
    {
        private IconView mouseOver;

        public void mouseMoved( MouseEvent e )
        {
            ContentPane pane = (ContentPane) e.getSource();
            // The previous hover is cleared first, so moving onto empty space or onto another view
            // leaves at most one view highlighted.
            if( mouseOver != null )
            {
                mouseOver.setMouseOver( false );
                mouseOver.repaint();
                mouseOver = null;
            }
            IconView iconView = findIconView( pane, e.getX(), e.getY() );
            if( iconView != null )
            {
                iconView.setMouseOver( true );
                iconView.repaint();
                mouseOver = iconView;
            }
        }

        public void mouseClicked( MouseEvent e )
        {
            ContentPane pane = (ContentPane) e.getSource();
            // Clicking empty space therefore only clears the selection, and clicking the selected
            // view fires DESELECTED and then SELECTED for it again.
            unselectIconView();

            IconView iconView = findIconView( pane, e.getX(), e.getY() );
            selectIconView( iconView );
        }

        protected IconView findIconView( ContentPane pane, int x, int y )
        {
            // getComponentAt returns the pane itself for a point between views and null outside
            // it; the instanceof check turns both into null.
            Component c = pane.getComponentAt( x, y );
            if( c instanceof IconView )
            {
                return (IconView) c;
            }
            return null;
        }
    }

    /**
     * This method initializes jScrollPane
     * 
     * @return javax.swing.JScrollPane
     */
    private JScrollPane getJScrollPane()
    {
        // Built once; the constructor reaches it through initialize, and getContentPane hands back
        // the same pane each time.
        if( jScrollPane == null )
        {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView( getContentPane() );
        }
        return jScrollPane;
    }

    private ContentPane getContentPane()
    {
        if( contentPane == null )
        {
            contentPane = new ContentPane();
            // FlowLayout places the views in the order they were added.
            contentPane.setLayout( new FlowLayout() );
            contentPane.setBackground( Color.white );
        }
        return contentPane;
    }
}
