/*
 * A project keeps a layer manager, which must be set before getCurrentLayer is called, and the
 * documents that registered themselves through the Document constructor.
 */
package alvelia.doc;

import java.util.Vector;

/** プロジェクト: レイヤとドキュメントを持つ */
public class Project {
    protected LayerManager mLayerManager;
    protected Vector<Document> mDocuments = new Vector<Document>();

    public void setLayerManager(LayerManager lm) {
        mLayerManager = lm;
    }

    public Layer getCurrentLayer() {
        return mLayerManager.getCurrentLayer();
    }

    /** ドキュメントのビューを再描画する */
    public void documentReflesh() {
        for (int i = 0; i < mDocuments.size(); i++)
            mDocuments.elementAt(i).reflesh();
    }
}
