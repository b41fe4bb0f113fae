/*
 * Smoke tests of the started program. The frame and canvas must be showing with exactly five
 * commands, and images must load from the library through the application's FileSystem2. inquiry
 * must post a command to the library server and return a packed folder that FileSystem2 can read.
 * openDocument must print the document's full URL.
 */
package startup;

import static org.junit.Assert.*;

import com.kt.io.FileSystem2;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import alvelia.AlveliaResource;
import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ComDispGrid;
import alvelia.ui.command.ComViewMove;
import alvelia.ui.command.ComViewPan;
import alvelia.ui.command.ComViewReset;
import alvelia.ui.command.ComViewZoomArea;

public class StartTest {
    @Test
    public void startShowsWindowWithViewCommandsCanvasAndLibraryImages() throws Exception {
        MainComponent mc = Running.start();
        assertTrue(mc.getParentFrame().isShowing());
        // Exactly the five commands checked below, and no others.
        assertEquals(5, mc.getCommandCollection().size());
        assertNotNull(mc.getCommand(ComDispGrid.class).mComponent);
        assertNotNull(mc.getCommand(ComViewMove.class));
        assertNotNull(mc.getCommand(ComViewPan.class));
        assertNotNull(mc.getCommand(ComViewReset.class));
        assertNotNull(mc.getCommand(ComViewZoomArea.class));
        assertTrue(mc.getActiveCanvas().isShowing());
        FileSystem2 fs = mc.getApplication().getFileSystem();
        // The image name comes from a text resource key. A name absent from the library must give
        // null.
        assertNotNull(AlveliaResource.getImage(fs, AlveliaResource.getTextResource("gui.img.okimg"), mc));
        assertNull(AlveliaResource.getImage(fs, "missing.gif", mc));
    }

    @Test
    public void inquiryAnswersTheLibraryAndNullForAnUnknownAction() throws Exception {
        MainApplication app = Running.start().getApplication();
        // Asks for the gif files of the gui folder and, with subdir "*", its sub-folders.
        // setTransData unpacks the answer, which must hold a file named exec.gif.
        byte[] command = "<command><libdir>gui</libdir><filters>gif</filters><subdir>*</subdir></command>"
                .getBytes(StandardCharsets.UTF_8);
        FileSystem2 fs = new FileSystem2();
        fs.setTransData(app.inquiry("alvelia.servlet.AlveliaLibrary", command));
        assertNotNull(fs.getFile("exec.gif"));
        // The library server answers any other path with 404, and inquiry is then expected to
        // return null.
        assertNull(app.inquiry("alvelia.servlet.Unknown", command));
    }

    @Test
    public void openDocumentMakesTheHostShowItsFullUrl() throws Exception {
        NH3Applet app = (NH3Applet) Running.start().getApplication();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Standard output goes to an auto-flushing buffer and is restored in finally, so a failure
        // cannot leave it redirected. The output must hold the name resolved against the code
        // base.
        System.setOut(new PrintStream(buf, true));
        try {
            app.openDocument("x.html");
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().contains(app.getCodeBase() + "x.html"));
    }
}
