/*
 * A worksheet has a grid module of 910 and a drawing area twelve modules wide and eight high,
 * which is 10920 by 7280.
 */
package alvelia.geom;

import jp.kitec.kwt.Area;

/** 作図シート: モジュール（グリッドの間隔）と範囲 */
public class WorkSheet {
    protected float mModule = 910.0f;
    protected Area mArea = new Area(0.0f, 0.0f, 910.0f * 12, 910.0f * 8);

    public float getModule() {
        return mModule;
    }

    public Area getArea() {
        return mArea;
    }
}
