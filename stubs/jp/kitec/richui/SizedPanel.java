/* Stand-in for the maker's jp.kitec.richui.SizedPanel, written from its callers: a panel with set insets. */
package jp.kitec.richui;

import java.awt.Color;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;

public class SizedPanel extends Panel {
    protected Insets mInsets = new Insets(0, 0, 0, 0);

    public SizedPanel(LayoutManager layout, Color back) {
        super(layout);
        setBackground(back);
    }

    public void setInsets(int len) {
        mInsets = new Insets(len, len, len, len);
    }

    public Insets getInsets() {
        return mInsets;
    }
}
