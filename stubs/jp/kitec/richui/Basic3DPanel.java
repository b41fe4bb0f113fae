/* Stand-in for the maker's jp.kitec.richui.Basic3DPanel, written from its callers: a panel with a 3-D (bevelled) edge. */
package jp.kitec.richui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class Basic3DPanel extends JPanel {
    public Basic3DPanel(int edge, Color back, boolean raised) {
        setBackground(back);
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createBevelBorder(raised ? BevelBorder.RAISED : BevelBorder.LOWERED),
                BorderFactory.createEmptyBorder(0, edge, 0, edge)));
    }
}
