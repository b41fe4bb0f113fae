/*
 * Startup window, sized and placed when constructed. Its paintComponents fills the frame black and
 * draws the title and an initialising message in red.
 */
package startup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JFrame;

import jp.kitec.kwt.KFont;
import jp.kitec.kwt.KToolkit;

import alvelia.AlveliaLookAndFeel;

public class MainFrame extends JFrame {
    public MainFrame(int width, int height, int x, int y) {
        setLayout(new BorderLayout());
        Dimension d = KToolkit.getScreenSize();
        setSize(width, height);
        // Both coordinates must be negative to centre the frame. For example, a 1280x1024 screen
        // and an 800x600 frame give x = 240 and y = 212. If only one is negative, both values are
        // used as given.
        if (x < 0 && y < 0) {
            x = (d.width - width) / 2;
            y = (d.height - height) / 2;
            setLocation(x, y);
        } else
            setLocation(x, y);
    }

    public void paintComponents(Graphics g) {
        g.setColor(Color.black);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.red);
        g.setFont(KFont.getFont("Dialog", KFont.BOLD, 20.0F).getFontObject());
        g.drawString(AlveliaLookAndFeel.TITLE_COMPANY_DEPEND + "KITec Alvelia3D V4", 100, 100);
        g.drawString("初期設定中",200,140);        
    }
}
