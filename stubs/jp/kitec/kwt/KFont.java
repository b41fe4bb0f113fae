/* Stand-in for the maker's jp.kitec.kwt.KFont, written from its callers: wraps a java.awt.Font. */
package jp.kitec.kwt;

import java.awt.Font;

public class KFont {
    public static final int PLAIN = Font.PLAIN;
    public static final int BOLD = Font.BOLD;

    protected Font mFont;

    public static KFont getFont(String name, int style, float size) {
        KFont f = new KFont();
        f.mFont = new Font(name, style, 1).deriveFont(size);
        return f;
    }

    public Font getFontObject() {
        return mFont;
    }
}
