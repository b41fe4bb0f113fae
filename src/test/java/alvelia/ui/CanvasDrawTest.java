/*
 * Checks drawing on the active canvas of the shared running application. It puts one-module
 * squares and a ProbeCommand on the canvas's drawing lists (optional, canvas-dependent optional,
 * additional and selected), paints the canvas to an image, and reads the colour at known real
 * points. It also checks the context popup and switching the active canvas between two project
 * windows. Commands are pressed through ViewCommandTest.press, and every pixel comes from
 * ViewCommandTest.paint.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

import jp.kitec.kwt.KRichGraphics;

import alvelia.AlveliaLookAndFeel;
import alvelia.geom.primitive.Geometory;
import alvelia.ui.command.ComDispGrid;
import alvelia.ui.command.ComViewMove;
import alvelia.ui.command.ComViewReset;
import alvelia.ui.gui.WindowSystemClient;
import startup.Running;

public class CanvasDrawTest {
    private MainComponent mMc;
    private Canvas2D mCanvas;

    /** a module square of the sheet, filled in its colour */
    static class Box extends Geometory {
        /**
         * Real lower-left corner of the square. Each square is 910 units wide and tall.
         */
        float mX, mY;
        Color mColor;

        Box(int i, Color c) {
            // Square i starts at x = i * 910, so squares 1, 3, 4 and 5 never overlap. For example,
            // Box(3) spans x 2730 to 3640 and y 910 to 1820.
            mX = i * 910.0f;
            mY = 910.0f;
            mColor = c;
        }

        public void drawGeom(KRichGraphics g) {
            // Normal drawing reuses drawHighLight with the box's own colour. A centre pixel in any
            // other colour can then only come from drawHighLight being called with that colour, as
            // the selection check expects.
            drawHighLight(g, mColor, true);
        }

        public void drawHighLight(KRichGraphics g, Color c, boolean fill) {
            g.drawFillRect(mX, mY, mX + 910.0f, mY + 910.0f, c);
        }

        int colorAtCentre(Canvas2D canvas) {
            KRichGraphics g = canvas.mAbstCanvas;
            // Repaints the whole canvas on every call, so the result reflects the drawing lists at
            // that moment. It samples the square's centre, 455 units in from the corner.
            return ViewCommandTest.paint(canvas).getRGB(g.realToDevX(mX + 455.0f), g.realToDevY(mY + 455.0f));
        }
    }

    @Before
    public void start() throws Exception {
        mMc = Running.start();
        mCanvas = mMc.getActiveCanvas();
        ViewCommandTest.press(ComViewReset.class);
    }

    @Test
    public void optionalAdditionalAndSelectedObjectsAreDrawn() {
        Box common = new Box(1, Color.blue), depend = new Box(3, Color.orange);
        Box additional = new Box(4, Color.cyan), selected = new Box(5, Color.black);
        ProbeCommand cmd = new ProbeCommand();
        // A rectangle starting at x 1820, y 910 falls in the gap between Box 1 and Box 3. The
        // green check samples its left edge at real y 1500.
        cmd.mRect = new float[] { 2 * 910.0f, 910.0f, 3 * 910.0f, 2 * 910.0f };
        mCanvas.addOptionalDrawObject(common);
        mCanvas.addOptionalDrawObject(cmd);
        mCanvas.addOptionalDrawObjectCanvasDepend(depend);
        mCanvas.addAdditionalDrawingGeometory(additional);
        mCanvas.setSelectObject(selected);
        BufferedImage img = ViewCommandTest.paint(mCanvas);
        assertEquals(Color.blue.getRGB(), common.colorAtCentre(mCanvas));
        assertEquals(Color.orange.getRGB(), depend.colorAtCentre(mCanvas));
        assertEquals(Color.cyan.getRGB(), additional.colorAtCentre(mCanvas));
        // The selected square is expected in the look-and-feel selection colour, not in its own
        // black.
        assertEquals(AlveliaLookAndFeel.SELECT_CADELEM_COLOR.getRGB(), selected.colorAtCentre(mCanvas));
        assertEquals(Color.green.getRGB(), img.getRGB(mCanvas.mAbstCanvas.realToDevX(cmd.mRect[0]),
                mCanvas.mAbstCanvas.realToDevY(1500.0f)));

        // After each object is removed and the selection is cleared, only the blue square is
        // rechecked. It must no longer show at its centre.
        mCanvas.removeOptionalDrawObject(common);
        mCanvas.removeOptionalDrawObject(cmd);
        mCanvas.removeOptionalDrawObjectCanvasDepend(depend);
        mCanvas.removeAllAdditionalDrawingGeometory();
        mCanvas.setSelectObject(null);
        assertNotEquals(Color.blue.getRGB(), common.colorAtCentre(mCanvas));
    }

    @Test
    public void showContextShowsThePopupMenu() {
        // Opens the popup at device point 20, 30. The test then hides it and calls endContext, so
        // later tests on the shared canvas find no context open.
        mCanvas.showContext(20, 30);
        assertTrue(mCanvas.getPopupMenu().isVisible());
        assertTrue(mCanvas.isShowContext());
        mCanvas.getPopupMenu().setVisible(false);
        mCanvas.endContext();
    }

    @Test
    public void activeCanvasSwitchesBetweenWindowsAndCommandsActOnIt() {
        Canvas2D first = mCanvas;
        boolean firstGrid = first.isDispGrid();
        // Opening a new project gives a second window whose canvas becomes the active one.
        WindowSystemClient client = mMc.getApplication().createNewProject();
        Canvas2D second = client.getCanvas();
        assertSame(second, mMc.getActiveCanvas());
        assertTrue(second.isShowing());
        // The grid button must act on the active second canvas only and leave the first canvas's
        // grid as it was.
        ViewCommandTest.press(ComDispGrid.class);
        assertEquals(!firstGrid, second.isDispGrid());
        assertEquals(firstGrid, first.isDispGrid());
        ViewCommandTest.press(ComViewMove.class);
        // Escape on the second canvas must drop the move mode that the button started.
        second.dispatchEvent(new KeyEvent(second, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        assertNull(second.getMouseCommand());

        mMc.setActiveCanvas(first);
        assertSame(first, mMc.getActiveCanvas());
        assertTrue(first.isShowing() && !second.isShowing());
        KRichGraphics g = first.mAbstCanvas;
        // Samples real x 2730 (three modules) and y 455 on the first canvas.
        int x = g.realToDevX(3 * 910.0f), y = g.realToDevY(455.0f);
        int grid = ViewCommandTest.paint(first).getRGB(x, y);
        // Setting the field directly must leave the painted pixel unchanged. Only after
        // clearCurrentProject is the same pixel expected to differ.
        first.mDispGrid = !firstGrid;
        assertEquals(grid, ViewCommandTest.paint(first).getRGB(x, y));
        mMc.clearCurrentProject();
        assertNotEquals(grid, ViewCommandTest.paint(first).getRGB(x, y));
        // Restores the first canvas's grid through the setter, because every test class shares one
        // MainComponent through Running.
        first.setDispGrid(firstGrid);
    }
}
