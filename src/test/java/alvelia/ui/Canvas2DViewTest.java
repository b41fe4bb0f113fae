/*
 * Checks two Canvas2D view behaviours on canvases built straight from a new Project, LayerManager
 * and Document, without starting the application. The first test checks that saveGeom writes a
 * <VIEW> block that readData reads back to the same corners, stopping at the block's end. The
 * second checks that setZoomAsScale gives the asked zoom ratio after resetView, on both a wide and
 * a tall canvas.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import com.kt.io.AbstFile;

import org.junit.Test;

import jp.kitec.kwt.KViewPort;

import alvelia.doc.Document;
import alvelia.doc.LayerManager;
import alvelia.doc.Project;

public class Canvas2DViewTest {
    private Canvas2D newCanvas(int width, int height) {
        Project prj = new Project();
        prj.setLayerManager(new LayerManager());
        Canvas2D canvas = new Canvas2D();
        canvas.setDocument(new Document(prj));
        // The drawing surface gets its pixel size directly, so its aspect (wide or tall) is fixed
        // by the caller.
        canvas.mAbstCanvas.setSize(width, height);
        return canvas;
    }

    @Test
    public void savedViewIsReadBackWithTheSameCorners() throws Exception {
        Canvas2D canvas = newCanvas(800, 600);
        // The corners are passed with the larger pair first. The asserts expect readData to return
        // -100.5, 20 as x1, y1 and 3000.25, 2500.5 as x2, y2, with zero tolerance, so the values
        // must survive the text form exactly.
        canvas.mAbstCanvas.setView(3000.25f, 2500.5f, -100.5f, 20.0f);
        AbstFile file = new AbstFile();
        file.openNewFileToBuffer("view");
        canvas.saveGeom(file, "");
        // A line written after the block lets the last assert prove that readData consumed only
        // its own block.
        file.writeStringToBuffer("next\r\n");
        assertEquals("<VIEW>", file.readLineFromBuffer());
        KViewPort view = Canvas2D.readData(file, canvas.getDocument(), 1.0f);
        assertEquals(-100.5f, view.x1, 0.0f);
        assertEquals(20.0f, view.y1, 0.0f);
        assertEquals(3000.25f, view.x2, 0.0f);
        assertEquals(2500.5f, view.y2, 0.0f);
        assertEquals("next", file.readLineFromBuffer());
    }

    @Test
    public void zoomAsScaleGivesThatZoomRatioOnWideAndTallCanvases() {
        // One canvas is 1000 by 300 and one is 300 by 1000, so both aspect cases are traced. The
        // ratio is compared within 1.
        int[][] sizes = { { 1000, 300 }, { 300, 1000 } };
        for (int i = 0; i < sizes.length; i++) {
            Canvas2D canvas = newCanvas(sizes[i][0], sizes[i][1]);
            canvas.resetView();
            assertEquals(100, canvas.getZoomRatio(), 1);
            canvas.setZoomAsScale(200);
            assertEquals(200, canvas.getZoomRatio(), 1);
        }
    }
}
