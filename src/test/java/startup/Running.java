package startup;

import java.io.File;

import alvelia.servlet.AlveliaLibrary;
import alvelia.ui.MainComponent;
import host.AppletHost;

/** The program as the README starts it: the library server on a free port, the applet through its host. */
public class Running {
    private static MainComponent sMainComponent;

    /**
     * Synchronized and cached, so every test shares the one application started on the first call.
     * Port 0 lets the server pick a free port, which the codebase then names.
     */
    public static synchronized MainComponent start() throws Exception {
        if (sMainComponent == null) {
            int port = AlveliaLibrary.start(0, new File("src/main/library")).getAddress().getPort();
            AppletHost.main(new String[] { "codebase=http://127.0.0.1:" + port + "/" });
            sMainComponent = MainComponent.getInstance();
        }
        return sMainComponent;
    }
}
