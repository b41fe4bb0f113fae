/*
 * Holds a project's layers and the index of the current one; the constructor adds one layer so
 * that index 0 is valid from the start.
 */
package alvelia.doc;

import com.kt.util.Vector2;

/** プロジェクトのレイヤ */
public class LayerManager {
    protected Vector2<Layer> mLayers = new Vector2<Layer>();
    protected int mCurrent = 0;

    public LayerManager() {
        mLayers.addElement(new Layer());
    }

    public Layer getCurrentLayer() {
        return mLayers.elementAt(mCurrent);
    }
}
