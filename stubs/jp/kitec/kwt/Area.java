/* Stand-in for the maker's jp.kitec.kwt.Area, written from its callers: a rectangle in real units. */
package jp.kitec.kwt;

public class Area {
    public float minX, minY, maxX, maxY;

    public Area(float minX, float minY, float maxX, float maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
