/*
 * Checks the status bar of the shared application by comparing whole painted pixel arrays, not
 * text. Hovering a toolbar button must change the bar and leaving it must restore the null
 * message. setMessage must change it and setMessage(null) must restore it.
 */
package alvelia.ui.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

import alvelia.ui.MainComponent;
import alvelia.ui.ViewCommandTest;
import alvelia.ui.command.ComDispGrid;
import startup.Running;

public class StatusBarTest {
    private static int[] pixels(StatusBar bar) {
        BufferedImage img = ViewCommandTest.paint(bar);
        // Every pixel, row by row with the image width as scan size. Equal arrays mean identical
        // rendering.
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    public void buttonTipsAndMessagesShowAndNullBringsBackTheNullMessage() throws Exception {
        MainComponent mc = Running.start();
        StatusBar bar = (StatusBar) mc.getTipsMessage();
        // A known baseline message. It is reset to "" at the end, since the application is shared.
        bar.setNullMessage("ready");
        int[] ready = pixels(bar);
        Component button = mc.getCommand(ComDispGrid.class).mComponent;
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_ENTERED, 0, 0, 2, 2, 0, false));
        assertFalse(Arrays.equals(ready, pixels(bar)));
        // The exit event is at -2, -2, outside the button.
        button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_EXITED, 0, 0, -2, -2, 0, false));
        assertArrayEquals(ready, pixels(bar));
        bar.setMessage("drawing");
        assertFalse(Arrays.equals(ready, pixels(bar)));
        bar.setMessage(null);
        assertArrayEquals(ready, pixels(bar));
        bar.setNullMessage("");
    }
}
