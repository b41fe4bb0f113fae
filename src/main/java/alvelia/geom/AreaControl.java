/*
 * Abstract hook for drawing the highlight of a shape's extent.
 */
package alvelia.geom;

import jp.kitec.kwt.KRichGraphics;

/** 図形の範囲の操作 */
public abstract class AreaControl {
    public abstract void drawGeomHilight(KRichGraphics g);
}
