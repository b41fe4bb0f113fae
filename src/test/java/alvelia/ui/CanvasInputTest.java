/*
 * Feeds key, mouse and wheel events into the active canvas of the shared running application.
 * ProbeCommand logs show which command each event reached. The tests cover accelerators registered
 * on MainComponent, Escape leaving a mode, a Ctrl mask command that takes mouse presses while Ctrl
 * is held, arrow and page keys going to the allow-key command, and wheel turns going to the
 * view-control command.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import com.kt.gui.event.AccelKey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import org.junit.Before;
import org.junit.Test;

import alvelia.ui.command.ComDispGrid;
import alvelia.ui.command.ComViewMove;
import alvelia.ui.command.Command;
import startup.Running;

public class CanvasInputTest {
    private MainComponent mMc;
    private Canvas2D mCanvas;

    @Before
    public void start() throws Exception {
        mMc = Running.start();
        mCanvas = mMc.getActiveCanvas();
        // Clears any mode left by an earlier test on the shared canvas.
        mCanvas.setMouseCommand(null);
    }

    private KeyEvent key(int id, int modifiers, int code) {
        // Events carry no character, so only the key code and modifiers can select a handler.
        return new KeyEvent(mCanvas, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    /** a key typed on the canvas, as the user types it */
    private void type(int modifiers, int code) {
        // Goes through AWT dispatch, so the canvas's own key listeners handle the event, as they
        // would for a real keystroke.
        mCanvas.dispatchEvent(key(KeyEvent.KEY_PRESSED, modifiers, code));
    }

    @Test
    public void accelIsFoundByItsKeyAndModifiersOnly() {
        // The accelerator is looked up, never run, so a bare Command is enough. The two null cases
        // show that both the modifiers and the key code must match.
        AccelKey accel = new AccelKey(InputEvent.CTRL_MASK, KeyEvent.VK_G, new Command());
        mMc.registAccel(accel);
        assertSame(accel, mMc.getAccel(key(KeyEvent.KEY_PRESSED, InputEvent.CTRL_MASK, KeyEvent.VK_G)));
        assertNull(mMc.getAccel(key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_G)));
        assertNull(mMc.getAccel(key(KeyEvent.KEY_PRESSED, InputEvent.CTRL_MASK, KeyEvent.VK_H)));
    }

    @Test
    public void accelKeyRunsItsCommandAsItsButtonDoes() {
        // F5 is bound to the same ComDispGrid instance the toolbar button runs. Typing it twice
        // toggles the grid back, leaving the shared canvas as found.
        mMc.registAccel(new AccelKey(0, KeyEvent.VK_F5, mMc.getCommand(ComDispGrid.class)));
        boolean shown = mCanvas.isDispGrid();
        type(0, KeyEvent.VK_F5);
        assertEquals(!shown, mCanvas.isDispGrid());
        type(0, KeyEvent.VK_F5);
        assertEquals(shown, mCanvas.isDispGrid());
    }

    @Test
    public void escapeLeavesTheCurrentMode() {
        ViewCommandTest.press(ComViewMove.class);
        assertSame(mMc.getCommand(ComViewMove.class), mCanvas.getMouseCommand());
        type(0, KeyEvent.VK_ESCAPE);
        assertNull(mCanvas.getMouseCommand());
    }

    @Test
    public void maskCommandForCtrlTakesTheMouseWhileCtrlIsHeld() {
        ProbeCommand mask = new ProbeCommand();
        ProbeCommand active = new ProbeCommand();
        mMc.registMaskEvent(mask, InputEvent.CTRL_MASK);
        // A state holding Ctrl finds the mask command even with the button-1 bit also set, while a
        // state of 0 finds none.
        assertSame(mask, mMc.getMaskCommand(InputEvent.CTRL_MASK | InputEvent.BUTTON1_MASK));
        assertNull(mMc.getMaskCommand(0));
        mCanvas.setMouseCommand(active);
        // The expected logs trace the hand-off. Ctrl down reaches the active command as a key
        // press and starts the mask command (play). The Ctrl-held click goes to the mask command,
        // Ctrl up ends it, and the plain click returns to the active command.
        type(InputEvent.CTRL_MASK, KeyEvent.VK_CONTROL);
        mCanvas.mousePressed(new MouseEvent(mCanvas, MouseEvent.MOUSE_PRESSED, 0, InputEvent.CTRL_MASK, 5, 5, 1, false));
        mCanvas.dispatchEvent(key(KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_CONTROL));
        mCanvas.mousePressed(new MouseEvent(mCanvas, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals("play press end ", mask.mLog.toString());
        assertEquals("key" + KeyEvent.VK_CONTROL + " press ", active.mLog.toString());
    }

    @Test
    public void arrowKeysGoToTheAllowKeyCommand() {
        ProbeCommand allow = new ProbeCommand();
        mCanvas.registAllowKeyCommand(allow);
        // VK_A is typed between the others but is absent from the expected log, so only arrow and
        // page keys reach the allow-key command.
        type(0, KeyEvent.VK_UP);
        type(0, KeyEvent.VK_A);
        type(0, KeyEvent.VK_PAGE_DOWN);
        // Unregisters the probe so later tests' keys are not diverted.
        mCanvas.registAllowKeyCommand(null);
        assertEquals("key" + KeyEvent.VK_UP + " key" + KeyEvent.VK_PAGE_DOWN + " ", allow.mLog.toString());
    }

    @Test
    public void wheelUpAndDownReachTheViewControlCommand() {
        ProbeCommand view = new ProbeCommand();
        mCanvas.setViewControlCommand(view);
        // The expected log maps a rotation of -1 to up and +1 to down.
        mCanvas.dispatchEvent(new MouseWheelEvent(mCanvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, -1));
        mCanvas.dispatchEvent(new MouseWheelEvent(mCanvas, MouseEvent.MOUSE_WHEEL, 0, 0, 5, 5, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1));
        mCanvas.setViewControlCommand(null);
        assertEquals("up down ", view.mLog.toString());
    }
}
