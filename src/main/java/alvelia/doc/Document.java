/*
 * Ties a document to its project and to the canvases that show it. The constructor registers the
 * document with the project, whose documentReflesh calls reflesh here.
 */
package alvelia.doc;

import java.util.Vector;

import alvelia.ui.Canvas2D;

/** プロジェクトのドキュメントとそのビュー */
public class Document {
    protected Project mProject;
    protected Vector<Canvas2D> mViews = new Vector<Canvas2D>();

    public Document(Project project) {
        mProject = project;
        project.mDocuments.addElement(this);
    }

    public Project getProject() {
        return mProject;
    }

    public void addView(Canvas2D view) {
        mViews.addElement(view);
    }

    void reflesh() {
        for (int i = 0; i < mViews.size(); i++) {
            // forceImageUpdate runs before repaint so that the repaint draws the updated image.
            mViews.elementAt(i).forceImageUpdate();
            mViews.elementAt(i).repaint();
        }
    }
}
