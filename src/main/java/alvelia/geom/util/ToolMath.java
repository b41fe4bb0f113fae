/*
 * Geometry helpers; isSame2D counts two points as equal when each coordinate differs by less than
 * EPS.
 */
package alvelia.geom.util;

public class ToolMath {
    public static final float EPS = 0.001f;

    /** 2点が同じ位置か */
    public static boolean isSame2D(float x1, float y1, float x2, float y2) {
        return Math.abs(x1 - x2) < EPS && Math.abs(y1 - y2) < EPS;
    }
}
