/*
 * Tests the dialog layer through MainComponent and AlveliaDialog. doModal does not return until
 * its dialog closes, so each modal test first starts a helper thread. The helper waits for a
 * showing Dialog, then presses its GButtons by index or sends WINDOW_CLOSING, and the test joins
 * it after doModal returns. Inner is a scripted AlveliaDialogInnerComponent whose ok() returns the
 * next status from its list, so a test can count how often OK consulted it.
 */
package alvelia.ui.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import jp.kitec.richui.GButton;

import alvelia.ui.MainComponent;
import startup.Running;

public class DialogTest {
    /**
     * A marker for answer() meaning close the window instead of pressing a button. It can never be
     * a button index.
     */
    private static final int CLOSE_WINDOW = -1;
    private MainComponent mMc;
    private Frame mFrame;

    /** an inner component whose ok() answers in turn */
    static class Inner implements AlveliaDialogInnerComponent {
        /**
         * Statuses returned in order. mOk counts ok() calls and indexes the next status, and a
         * call past the end throws ArrayIndexOutOfBoundsException.
         */
        short[] mAnswers;
        int mOk = 0;
        AlveliaDialogComponent mDialog;

        Inner(short... answers) {
            mAnswers = answers;
        }

        public Container getComponent() {
            // A new empty Panel on each call.
            return new Panel();
        }

        public void setParentDialog(AlveliaDialogComponent d) {
            mDialog = d;
        }

        public short ok() {
            return mAnswers[mOk++];
        }

        public void cancel() {
        }
    }

    @Before
    public void start() throws Exception {
        mMc = Running.start();
        mFrame = mMc.getParentFrame();
    }

    /**
     * Depth-first, parent before children, in getComponents order. Index 0 is therefore the first
     * match found, and a match that is itself a Container is searched too.
     */
    static void collect(Container cont, Class<?> cls, Vector<Component> found) {
        for (Component c : cont.getComponents()) {
            if (cls.isInstance(c))
                found.addElement(c);
            if (c instanceof Container)
                collect((Container) c, cls, found);
        }
    }

    static Dialog waitForDialog() throws InterruptedException {
        // Polls every 10 ms up to 500 times, about five seconds, and returns the first showing
        // Dialog in Window.getWindows order.
        for (int i = 0; i < 500; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof Dialog && w.isShowing())
                    return (Dialog) w;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    /** from another thread, when the dialog shows: presses its buttons in turn (CLOSE_WINDOW closes it) */
    static Thread answer(final int... buttons) {
        Thread t = new Thread() {
            public void run() {
                try {
                    Dialog d = waitForDialog();
                    for (int i = 0; i < buttons.length; i++) {
                        // Each action waits 50 ms, so several answers to one dialog are spaced
                        // apart.
                        Thread.sleep(50);
                        if (buttons[i] == CLOSE_WINDOW) {
                            d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
                            continue;
                        }
                        Vector<Component> bs = new Vector<Component>();
                        collect(d, GButton.class, bs);
                        // The index counts GButtons in collect's search order.
                        Component b = bs.elementAt(buttons[i]);
                        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0, 0, 2, 2, 1, false));
                        b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false));
                    }
                } catch (InterruptedException e) {
                }
            }
        };
        t.start();
        return t;
    }

    private boolean modal(Object token, int buttons, int... answers) throws Exception {
        Thread t = answer(answers);
        boolean ret = mMc.doModal(mFrame, token, buttons, false, "test", false);
        // Joined before returning, so every helper action has run before the next dialog opens.
        t.join();
        return ret;
    }

    @Test
    public void doModalShowsEachKindOfTokenAndIsTrueOnlyForOk() throws Exception {
        int okCancel = AlveliaDialogStatus.BUTTON_OK | AlveliaDialogStatus.BUTTON_CANCEL;
        // Each token kind must show: a String, a String[], a Panel and an Inner. Button 0 (OK or
        // Select) must return true. Button 1 (Cancel or Close) and closing the window must return
        // false.
        assertTrue(modal("one line", okCancel, 0));
        assertTrue(modal(new String[] { "two", "lines" }, okCancel, 0));
        assertTrue(modal(new Panel(), okCancel, 0));
        assertTrue(modal(new Inner(AlveliaDialogStatus.CLOSE_TRUE), okCancel, 0));
        assertFalse(modal("one line", okCancel, 1));
        assertFalse(modal("one line", okCancel, CLOSE_WINDOW));
        int selectClose = AlveliaDialogStatus.BUTTON_SELECT | AlveliaDialogStatus.BUTTON_CLOSE;
        assertTrue(modal("one line", selectClose, 0));
        assertFalse(modal("one line", selectClose, 1));
    }

    @Test
    public void dialogShowsTheTokenTextAndTheButtonsAsked() {
        AlveliaDialog d = new AlveliaDialog(mFrame, new String[] { "first", "second" },
                AlveliaDialogStatus.BUTTON_SELECT | AlveliaDialogStatus.BUTTON_CANCEL, java.awt.Color.white);
        Vector<Component> found = new Vector<Component>();
        collect(d, Label.class, found);
        // The String[] token is expected to give one Label per line in order, so the second Label
        // reads "second".
        assertEquals("second", ((Label) found.elementAt(1)).getText());
        found.clear();
        collect(d, GButton.class, found);
        assertEquals(2, found.size());
        d.dispose();
        // BUTTON_NONE must give a dialog with no GButton at all.
        d = new AlveliaDialog(mFrame, "x", AlveliaDialogStatus.BUTTON_NONE, java.awt.Color.white);
        found.clear();
        collect(d, GButton.class, found);
        assertEquals(0, found.size());
        d.dispose();
    }

    @Test
    public void innerComponentKeepsTheDialogOrRefusesAndDisabledOkIsIgnored() throws Exception {
        int okCancel = AlveliaDialogStatus.BUTTON_OK | AlveliaDialogStatus.BUTTON_CANCEL;
        // The first OK gets KEEP_DISP_DIALOG and the dialog stays open. The second gets
        // CLOSE_TRUE, so doModal returns true after two ok() calls.
        Inner keep = new Inner(AlveliaDialogStatus.KEEP_DISP_DIALOG, AlveliaDialogStatus.CLOSE_TRUE);
        assertTrue(modal(keep, okCancel, 0, 0));
        assertEquals(2, keep.mOk);
        assertFalse(modal(new Inner(AlveliaDialogStatus.CLOSE_FAIL), okCancel, 0));
        // This Inner disables the exec button as soon as it is attached. Pressing button 0 must
        // then never reach ok(), and button 1 closes the dialog with false.
        Inner disabled = new Inner(AlveliaDialogStatus.CLOSE_TRUE) {
            public void setParentDialog(AlveliaDialogComponent d) {
                d.enableExecButton(false);
            }
        };
        assertFalse(modal(disabled, okCancel, 0, 1));
        assertEquals(0, disabled.mOk);
    }

    @Test
    public void doModelessShowsWithoutBlockingAtTheCornerAsked() throws Exception {
        // POS_NE is expected to put the dialog's right edge on the frame's right edge and its top
        // on the frame's top. doModeless returns while the dialog is still showing.
        Dialog d = mMc.doModeless(mFrame, "modeless", AlveliaDialogStatus.BUTTON_OK, AlveliaCommonDialog.POS_NE,
                false, "test", null, false, -1, -1);
        assertTrue(d.isShowing());
        Rectangle f = mFrame.getBounds();
        // the X server may report the new window at 0,0 first: wait for its place to settle
        for (int i = 0; i < 100 && d.getX() + d.getWidth() != f.x + f.width; i++)
            Thread.sleep(20);
        assertEquals(f.x + f.width, d.getX() + d.getWidth());
        assertEquals(f.y, d.getY());
        d.dispose();
    }

    @Test
    public void messageDialogsReturnAfterTheirButtonTrueOnlyForExec() throws Exception {
        // Each message dialog is answered by its own helper thread, joined before the next.
        // showMessage returns true on its button. showMessageYesNo returns true on button 0 and
        // false on button 1 or a window close.
        Thread t = answer(0);
        assertTrue(AlveliaCommonMessageDialog.showMessage(mFrame, "test", "message"));
        t.join();
        t = answer(0);
        assertTrue(AlveliaCommonMessageDialog.showMessageYesNo(mFrame, "test", new String[] { "yes?" }));
        t.join();
        t = answer(1);
        assertFalse(AlveliaCommonMessageDialog.showMessageYesNo(mFrame, "test", new String[] { "yes?" }));
        t.join();
        t = answer(CLOSE_WINDOW);
        assertFalse(AlveliaCommonMessageDialog.showMessageYesNo(mFrame, "test", new String[] { "yes?" }));
        t.join();
    }
}
