/* Stand-in for the maker's jp.kitec.richui.Label2, written from its callers: a label with colours and font. */
package jp.kitec.richui;

import java.awt.Color;
import java.awt.Label;

import jp.kitec.kwt.KFont;

public class Label2 extends Label {
    public Label2(String text, short align, Color fore, Color back, KFont font) {
        super(text, align);
        setForeground(fore);
        setBackground(back);
        setFont(font.getFontObject());
    }
}
