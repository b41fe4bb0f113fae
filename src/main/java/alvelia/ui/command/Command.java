/*
 * Base class for every command. Each handler here does nothing and keyPress returns false, so a
 * subclass overrides only the mouse, wheel, key, drawing and lifecycle events it needs.
 */
package alvelia.ui.command;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.kitec.kwt.IRichGraphics;

/**
 * すべてのコマンドの基底。mComponent はツールバーのボタン。
 */
public class Command {
    /**
     * The command's toolbar button, which NH3GuiCreator sets when it builds the toolbar.
     */
    public Component mComponent;
    public boolean mContinue = false;

    public void play() {
    }

    public void end() {
    }

    public void updateInterface() {
    }

    public void initInterface() {
    }

    public void frameClosing() {
    }

    public void restoration() {
    }

    public void drawCommand(IRichGraphics g) {
    }

    public void mouseMove(int x, int y, int state) {
    }

    public void mousePress(int x, int y, int state) {
    }

    public void mouseRelease(int x, int y, int state) {
    }

    public void mouseDrag(int x, int y, int state) {
    }

    public void mouseDoubleClicked(int x, int y, int state) {
    }

    public void wheelUp(int x, int y, int state) {
    }

    public void wheelDown(int x, int y, int state) {
    }

    public boolean keyPress(int keyCode, int modifiers) {
        return false;
    }

    /** ボタンと同じようにコマンドを実行する */
    public void accelerate() {
        // Only commands that also implement ActionListener respond. The synthetic event has this
        // command as its source and a null command string, so a handler that calls
        // getActionCommand gets null.
        if (this instanceof ActionListener)
            ((ActionListener) this).actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
    }
}
