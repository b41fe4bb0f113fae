/*
 * Each layer owns one viewport and one worksheet, created with the layer and handed out by
 * reference.
 */
package alvelia.doc;

import jp.kitec.kwt.KViewPort;

import alvelia.geom.WorkSheet;

/** レイヤ: 作図シートと表示範囲 */
public class Layer {
    protected KViewPort mViewPort = new KViewPort();
    protected WorkSheet mWorkSheet = new WorkSheet();

    public KViewPort getViewPort() {
        return mViewPort;
    }

    public WorkSheet getWorkSheet() {
        return mWorkSheet;
    }
}
