/*
 * Base class for shapes. Subclasses draw the shape and its highlight, and getAreaControl returns
 * null unless a subclass supplies an extent control.
 */
package alvelia.geom.primitive;

import java.awt.Color;

import jp.kitec.kwt.KRichGraphics;

import alvelia.geom.AreaControl;

/** 図形の基底 */
public abstract class Geometory {
    public abstract void drawGeom(KRichGraphics g);

    public abstract void drawHighLight(KRichGraphics g, Color c, boolean fill);

    public AreaControl getAreaControl() {
        return null;
    }
}
