/*
 * A Command subclass for canvas tests. Each overridden callback appends a word to mLog, so a test
 * can compare the whole sequence as one string. drawCommand draws mRect as a green outline, so a
 * painted image shows whether the canvas drew the command.
 */
package alvelia.ui;

import java.awt.Color;

import jp.kitec.kwt.IRichGraphics;

import alvelia.ui.command.Command;

/** A command that writes down what reaches it, and draws a green rectangle. */
public class ProbeCommand extends Command {
    /**
     * Each entry ends with a space, for example "play press end ". keyPress adds "key" followed by
     * the key code.
     */
    public StringBuffer mLog = new StringBuffer();
    /**
     * Four floats passed in order to drawRect. All zero by default.
     */
    public float[] mRect = { 0, 0, 0, 0 };

    public void play() {
        mLog.append("play ");
    }

    public void end() {
        mLog.append("end ");
    }

    public void mousePress(int x, int y, int state) {
        mLog.append("press ");
    }

    public void wheelUp(int x, int y, int state) {
        mLog.append("up ");
    }

    public void wheelDown(int x, int y, int state) {
        mLog.append("down ");
    }

    public boolean keyPress(int keyCode, int modifiers) {
        mLog.append("key" + keyCode + " ");
        return false;
    }

    public void drawCommand(IRichGraphics g) {
        g.setColor(Color.green);
        g.drawRect(mRect[0], mRect[1], mRect[2], mRect[3], 1);
    }
}
