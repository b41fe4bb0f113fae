/* Stand-in for the maker's jp.kitec.kwt.IRichGraphics, written from its callers: drawing in real units. */
package jp.kitec.kwt;

import java.awt.Color;

public interface IRichGraphics {
    public void setColor(Color c);
    public void drawRect(float x1, float y1, float x2, float y2, int line);
}
