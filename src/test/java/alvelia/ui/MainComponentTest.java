/*
 * Checks two registries of MainComponent on the shared application. Named pages: adding one does
 * not show it, changePage switches by name, and "main" names the starting page. Libraries by key:
 * a new SwingMainRuntime is expected to answer from the same registrations and report the same
 * application, with NH3Applet as the main class.
 */
package alvelia.ui;

import static org.junit.Assert.*;

import java.awt.Component;

import javax.swing.JPanel;

import org.junit.Test;

import alvelia.lib.ObjectLibrary;
import startup.NH3Applet;
import startup.Running;

public class MainComponentTest {
    @Test
    public void changePageShowsTheNamedPage() throws Exception {
        MainComponent mc = Running.start();
        Component main = mc.getActivePage();
        JPanel other = new JPanel();
        // Adding a page must leave the active page as it was.
        mc.addPage("other", other);
        assertSame(main, mc.getActivePage());
        mc.changePage("other");
        assertSame(other, mc.getActivePage());
        mc.changePage("main");
        assertSame(main, mc.getActivePage());
    }

    @Test
    public void librariesAreFoundByKeyAlsoThroughTheRuntime() throws Exception {
        MainComponent mc = Running.start();
        ObjectLibrary lib = new ObjectLibrary();
        mc.registLibrary("parts", lib);
        // A key registered with null is expected to look up as null through the runtime.
        mc.registLibrary("none", null);
        SwingMainRuntime runtime = new SwingMainRuntime();
        assertSame(lib, runtime.getLibrary("parts"));
        assertNull(runtime.getLibrary("none"));
        assertSame(mc.getApplication(), runtime.getApplication());
        assertEquals(NH3Applet.class, runtime.getMainClass());
    }
}
