/* Stand-in for the maker's jp.kitec.kwt.KCursor, written from its callers. */
package jp.kitec.kwt;

import java.awt.Cursor;

public class KCursor {
    public static Cursor getCursor(int type) {
        return Cursor.getPredefinedCursor(type);
    }
}
