/*
 * ImageIcon whose reported and painted size can be overridden per dimension. setIconWidth and
 * setIconHeight store a size, and a negative value such as the initial -1 falls back to the
 * image's natural size. Layout reads the overridden size through getIconWidth and getIconHeight,
 * and paintIcon stretches the image to exactly that size.
 */
package de.bratanor.uiframework;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.net.URL;

import javax.swing.ImageIcon;

public class ScaleableImageIcon extends ImageIcon
{
    /**
     * -1 means the size is not overridden; zero is kept as it is, and then nothing is drawn.
     */
    private int width = -1;
    private int height = -1;

    public ScaleableImageIcon()
    {
    }

    public ScaleableImageIcon( byte[] imageData, String description )
    {
        super( imageData, description );
    }

    public ScaleableImageIcon( byte[] imageData )
    {
        super( imageData );
    }

    public ScaleableImageIcon( Image image, String description )
    {
        super( image, description );
    }

    public ScaleableImageIcon( Image image )
    {
        super( image );
    }

    public ScaleableImageIcon( String filename, String description )
    {
        super( filename, description );
    }

    public ScaleableImageIcon( String filename )
    {
        super( filename );
    }

    public ScaleableImageIcon( URL location, String description )
    {
        super( location, description );
    }

    public ScaleableImageIcon( URL location )
    {
        super( location );
    }

    /**
     * Width and height are independent: setting only the width to 32 on a 64x48 image draws it at
     * 32x48.
     */
    public void setIconWidth( int width )
    {
        this.width = width;
    }

    public void setIconHeight( int height )
    {
        this.height = height;
    }

    public int getIconHeight()
    {
        if( height < 0 )
        {
            return super.getIconHeight();
        }
        return height;
    }

    public int getIconWidth()
    {
        if( width < 0 )
        {
            return super.getIconWidth();
        }
        return width;
    }

    public synchronized void paintIcon( Component c, Graphics g, int x, int y )
    {
        // An observer set on the icon gets the image-loading updates; otherwise the target
        // component c gets them, so it repaints as the image data arrives.
        ImageObserver io = getImageObserver();
        Image image = getImage();

        if( io == null )
        {
            g.drawImage( image, x, y, getIconWidth(), getIconHeight(), c );
        }
        else
        {
            g.drawImage( image, x, y, getIconWidth(), getIconHeight(), io );
        }
    }

}
