/*
 * Tests the grid, move, pan, reset and zoom-area commands by pressing their toolbar buttons with
 * synthetic mouse events and then calling the canvas mouse handlers. Each test compares real
 * coordinates from mAbstCanvas before and after. Every test starts from a reset view with no mouse
 * command. The static press and paint helpers are also used by the other canvas, dialog and status
 * bar tests.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jp.kitec.kwt.Area;
import jp.kitec.kwt.KRichGraphics;
import jp.kitec.kwt.KViewPort;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.command.ComDispGrid;
import alvelia.ui.command.ComViewMove;
import alvelia.ui.command.ComViewPan;
import alvelia.ui.command.ComViewReset;
import alvelia.ui.command.ComViewZoomArea;
import alvelia.ui.command.Command;
import startup.Running;

public class ViewCommandTest {
    private MainComponent mMc;
    private Canvas2D mCanvas;
    private KRichGraphics mG;

    @Before
    public void resetView() throws Exception {
        mMc = Running.start();
        mCanvas = mMc.getActiveCanvas();
        mG = mCanvas.mAbstCanvas;
        mCanvas.setMouseCommand(null);
        press(ComViewReset.class);
        paint(mCanvas);
    }

    /** a click on the command's toolbar button */
    public static void press(Class<? extends Command> cls) {
        // getCommand returns the one registered instance for the class. Its mComponent is the
        // toolbar button.
        Component button = MainComponent.getInstance().getCommand(cls).mComponent;
        // A press with button 1 down, then a release, both at 3, 3 inside the button.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 3, 3, 1, false));
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 3, 3, 1, false));
    }

    static MouseEvent mouse(Canvas2D canvas, int id, int x, int y) {
        return new MouseEvent(canvas, id, 0, 0, x, y, 1, false);
    }

    /** the component painted into an image, on the event thread as the screen paints it */
    public static BufferedImage paint(final Component comp) {
        // The image takes the component's current size. A zero width or height makes the
        // BufferedImage constructor throw IllegalArgumentException.
        final BufferedImage img = new BufferedImage(comp.getWidth(), comp.getHeight(), BufferedImage.TYPE_INT_RGB);
        try {
            // invokeAndWait returns only after painting has finished, so the image is complete. It
            // must not be called from the event thread itself. Its checked exceptions are rethrown
            // unchecked, so callers need no throws clause.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Graphics g = img.getGraphics();
                    comp.paint(g);
                    g.dispose();
                }
            });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return img;
    }

    private boolean isLit(Class<? extends Command> cls) {
        // The button counts as lit when its pixel at 1, 1 has the look-and-feel active colour.
        return paint(mMc.getCommand(cls).mComponent).getRGB(1, 1) == AlveliaLookAndFeel.BUTTON_ACTIVE_COLOR.getRGB();
    }

    @Test
    public void gridButtonHidesAndShowsGridLinesAtTheModulePitch() {
        Area area = mCanvas.getWorkSheet().getArea();
        float module = mCanvas.getWorkSheet().getModule();
        // Samples half a module above the sheet's lower edge, at x three modules in (on a grid
        // line) and 3.5 modules in (between lines). With module 910 and minX 0, these would be x
        // 2730 and 3185.
        int y = mG.realToDevY(area.minY + module / 2);
        int onLine = mG.realToDevX(area.minX + 3 * module);
        int between = mG.realToDevX(area.minX + 3.5f * module);
        int grid = AlveliaLookAndFeel.GRID_COLOR.getRGB();
        // Two passes check both grid states, and the two presses leave the grid as it was found.
        for (int i = 0; i < 2; i++) {
            boolean shown = mCanvas.isDispGrid();
            BufferedImage img = paint(mCanvas);
            assertEquals(shown, img.getRGB(onLine, y) == grid);
            assertNotEquals(grid, img.getRGB(between, y));
            assertEquals(shown, isLit(ComDispGrid.class));
            press(ComDispGrid.class);
            assertEquals(!shown, mCanvas.isDispGrid());
        }
    }

    @Test
    public void moveDragsTheDrawingAndEndsOnReleaseUnlessContinued() {
        ComViewMove move = mMc.getCommand(ComViewMove.class);
        for (int i = 0; i < 2; i++) {
            // The first pass runs with mContinue false, so the command must end on release and the
            // button go dark. The second runs with true, so the command must stay active and lit.
            move.mContinue = (i == 1);
            press(ComViewMove.class);
            assertTrue(isLit(ComViewMove.class));
            // The real point under pixel 100, 100 is recorded first. After a drag of 60, 30 it
            // must sit under 160, 130 within 1 unit, so the drawing follows the cursor.
            float rx = mG.devToRealX(100), ry = mG.devToRealY(100);
            mCanvas.mousePressed(mouse(mCanvas, MouseEvent.MOUSE_PRESSED, 100, 100));
            mCanvas.mouseDragged(mouse(mCanvas, MouseEvent.MOUSE_DRAGGED, 160, 130));
            mCanvas.mouseReleased(mouse(mCanvas, MouseEvent.MOUSE_RELEASED, 160, 130));
            assertEquals(rx, mG.devToRealX(160), 1.0f);
            assertEquals(ry, mG.devToRealY(130), 1.0f);
            assertEquals(move.mContinue, mCanvas.getMouseCommand() == move);
            assertEquals(move.mContinue, isLit(ComViewMove.class));
        }
        // Leaves the shared command in its default mode for later tests.
        move.mContinue = false;
    }

    @Test
    public void panPutsTheClickedPointInTheCentre() {
        press(ComViewPan.class);
        float rx = mG.devToRealX(200), ry = mG.devToRealY(150);
        mCanvas.mousePressed(mouse(mCanvas, MouseEvent.MOUSE_PRESSED, 200, 150));
        // The viewport centre must equal the real point that was clicked, and the device centre
        // column must map back to it.
        assertEquals(rx, mG.getViewPort().cx, 0.01f);
        assertEquals(ry, mG.getViewPort().cy, 0.01f);
        assertEquals(rx, mG.devToRealX(mCanvas.getWidth() / 2), 1.0f);
    }

    @Test
    public void resetFitsTheWholeSheetWithAModuleOfMargin() {
        // A small view first, so the reset has something to change.
        mG.setView(0, 0, 100, 100);
        press(ComViewReset.class);
        Area area = mCanvas.getWorkSheet().getArea();
        float module = mCanvas.getWorkSheet().getModule();
        KViewPort v = mG.getViewPort();
        // x1 and y2 must sit exactly one module outside the sheet. The other two sides are only
        // bounded, since the canvas aspect can give one axis extra room.
        assertEquals(area.minX - module, v.x1, 0.01f);
        assertEquals(area.maxY + module, v.y2, 0.01f);
        assertTrue(mG.devToRealX(0) <= area.minX - module && mG.devToRealX(mCanvas.getWidth()) >= area.maxX + module);
        assertTrue(mG.devToRealY(mCanvas.getHeight()) <= area.minY - module && mG.devToRealY(0) >= area.maxY + module);
        assertEquals(100, mCanvas.getZoomRatio(), 1);
    }

    @Test
    public void zoomAreaShowsARedRectangleAndZoomsToItButNotForSmallDrags() {
        press(ComViewZoomArea.class);
        // Device y grows downward, so the real y of pixel row 250 is the new lower y1, and that of
        // row 100 the upper y2.
        float x1 = mG.devToRealX(100), y1 = mG.devToRealY(100), x2 = mG.devToRealX(300), y2 = mG.devToRealY(250);
        mCanvas.mousePressed(mouse(mCanvas, MouseEvent.MOUSE_PRESSED, 100, 100));
        mCanvas.mouseDragged(mouse(mCanvas, MouseEvent.MOUSE_DRAGGED, 300, 250));
        // A point halfway down the left edge of the dragged box must be red while dragging.
        assertEquals(Color.red.getRGB(), paint(mCanvas).getRGB(100, 175));
        mCanvas.mouseReleased(mouse(mCanvas, MouseEvent.MOUSE_RELEASED, 300, 250));
        assertEquals(x1, mG.getViewPort().x1, 0.01f);
        assertEquals(y2, mG.getViewPort().y1, 0.01f);
        assertEquals(x2, mG.getViewPort().x2, 0.01f);
        assertEquals(y1, mG.getViewPort().y2, 0.01f);
        // The zoom command ends after one use.
        assertNull(mCanvas.getMouseCommand());

        press(ComViewZoomArea.class);
        mCanvas.mousePressed(mouse(mCanvas, MouseEvent.MOUSE_PRESSED, 100, 100));
        // A drag only 10 pixels wide must leave the x corners of the last zoom unchanged.
        mCanvas.mouseDragged(mouse(mCanvas, MouseEvent.MOUSE_DRAGGED, 110, 300));
        mCanvas.mouseReleased(mouse(mCanvas, MouseEvent.MOUSE_RELEASED, 110, 300));
        assertEquals(x1, mG.getViewPort().x1, 0.01f);
        assertEquals(x2, mG.getViewPort().x2, 0.01f);
    }
}
