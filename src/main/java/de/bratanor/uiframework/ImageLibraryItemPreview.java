/*
 * Label that previews one ImageLibraryItem, scaling its image to fit and optionally showing its
 * description as text. setImageLibraryItem loads a ScaleableImageIcon no larger than the label's
 * current size. The resize listener later turns the icon into a square whose side is the label's
 * shorter side. showText decides whether the description appears next to the image.
 */
package de.bratanor.uiframework;

import de.bratanor.uiframework.image.ImageLibraryItem;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ImageLibraryItemPreview extends JLabel
{
    private ImageLibraryItem imageLibraryItem;
    private ScaleableImageIcon icon;
    private boolean showText = false;

    public ImageLibraryItemPreview()
    {
        this.setVerticalAlignment( SwingConstants.CENTER );
        this.setHorizontalAlignment( SwingConstants.CENTER );
        this.addComponentListener( new ComponentAdapter()
        {
            public void componentResized( ComponentEvent e )
            {
                if( ImageLibraryItemPreview.this.icon != null )
                {
                    // The side is the shorter dimension, so a 300x200 label shows the image at
                    // 200x200 whatever its own proportions; this can enlarge the image as well as
                    // shrink it.
                    int size = Math.min( ImageLibraryItemPreview.this.getWidth(), ImageLibraryItemPreview.this.getHeight() );
                    ImageLibraryItemPreview.this.icon.setIconWidth( size );
                    ImageLibraryItemPreview.this.icon.setIconHeight( size );
                }
            }
        } );
    }

    public ImageLibraryItem getImageLibraryItem()
    {
        return imageLibraryItem;
    }

    public void setImageLibraryItem( ImageLibraryItem imageLibraryItem )
    {
        // Cleared first so a null item leaves the preview empty rather than showing the previous
        // image or, when text display is on, its description.
        icon = null;
        setIcon( null );
        if( isShowText() )
        {
            setText( null );
        }
        this.imageLibraryItem = imageLibraryItem;

        if( imageLibraryItem != null )
        {
            icon = new ScaleableImageIcon( imageLibraryItem.getImageSource() );

            // Each dimension is capped separately by the natural size and the label's shorter
            // side, so a 400x100 image in a 150x300 label becomes 150x100; before the label is
            // laid out its size is 0, which gives 0x0 until the next resize.
            int width = Math.min( icon.getIconWidth(), Math.min( getWidth(), getHeight() ) );
            int height = Math.min( icon.getIconHeight(), Math.min( getWidth(), getHeight() ) );
            icon.setIconWidth( width );
            icon.setIconHeight( height );

            setIcon( icon );

            if( isShowText() )
            {
                setText( imageLibraryItem.getDescription() );
            }
        }
    }

    public boolean isShowText()
    {
        return showText;
    }

    public void setShowText( boolean showText )
    {
        this.showText = showText;
        // Turning text off, or having no item, clears the label text.
        if( showText && imageLibraryItem != null )
        {
            setText( imageLibraryItem.getDescription() );
        }
        else
        {
            setText( null );
        }
    }

}
