/* Stand-in for the maker's jp.kitec.kwt.util.ImageTool, written from its callers: text images and faded copies. */
package jp.kitec.kwt.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import jp.kitec.kwt.KFont;

public class ImageTool {
    protected Component mObserver;

    public ImageTool(Component observer) {
        mObserver = observer;
    }

    /** the text drawn in fg on bg (transparent when null) */
    public Image createStrImageWide(String str, KFont font, Color fg, Color bg) {
        Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
        FontMetrics fm = g.getFontMetrics(font.getFontObject());
        g.dispose();
        BufferedImage img = new BufferedImage(fm.stringWidth(str) + 8, fm.getHeight() + 4, BufferedImage.TYPE_INT_ARGB);
        g = img.createGraphics();
        if (bg != null) {
            g.setColor(bg);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
        }
        g.setFont(font.getFontObject());
        g.setColor(fg);
        g.drawString(str, 4, fm.getAscent() + 2);
        g.dispose();
        return img;
    }

    /** a copy of img drawn with the given alpha (0-255) */
    public Image createEnableImage(Image img, int width, int height, int alpha) {
        BufferedImage ret = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = ret.createGraphics();
        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255.0f));
        g.drawImage(img, 0, 0, mObserver);
        g.dispose();
        return ret;
    }
}
