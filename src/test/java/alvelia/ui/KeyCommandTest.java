package alvelia.ui;

import static org.junit.Assert.*;

import com.kt.gui.event.AccelKey;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.Test;

import alvelia.ui.command.Command;
import startup.Running;

public class KeyCommandTest {
    private static KeyEvent key(MainComponent mc, int id, int modifiers, int code) {
        return new KeyEvent(mc, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    public void accelIsFoundByItsKeyAndModifiersOnly() throws Exception {
        MainComponent mc = Running.start();
        AccelKey accel = new AccelKey(InputEvent.CTRL_MASK, KeyEvent.VK_G, new Command());
        mc.registAccel(accel);
        assertSame(accel, mc.getAccel(key(mc, KeyEvent.KEY_PRESSED, InputEvent.CTRL_MASK, KeyEvent.VK_G)));
        assertNull(mc.getAccel(key(mc, KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_G)));
        assertNull(mc.getAccel(key(mc, KeyEvent.KEY_PRESSED, InputEvent.CTRL_MASK, KeyEvent.VK_H)));
    }

    @Test
    public void maskCommandIsFoundForCtrlAndNoneWithoutModifier() throws Exception {
        MainComponent mc = Running.start();
        Command cmd = new Command();
        mc.registMaskEvent(cmd, InputEvent.CTRL_MASK);
        assertSame(cmd, mc.getMaskCommand(InputEvent.CTRL_MASK | InputEvent.BUTTON1_MASK));
        assertNull(mc.getMaskCommand(0));
    }
}
