/* Stand-in for the maker's jp.kitec.kwt.KVFlowLayout, written from its callers: lays components out top to bottom. */
package jp.kitec.kwt;

import java.awt.GridLayout;

public class KVFlowLayout extends GridLayout {
    public KVFlowLayout(int hgap, int vgap) {
        super(0, 1, hgap, vgap);
    }
}
