/* Stand-in for the maker's jp.kitec.kwt.KViewPort, written from its callers: the shown rectangle and its centre, in real units. */
package jp.kitec.kwt;

public class KViewPort {
    public float x1, y1, x2, y2, cx, cy;
}
