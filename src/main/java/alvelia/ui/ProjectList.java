/*
 * Finds the window in the container that holds a given canvas, skipping children that are not
 * drawing windows.
 */
package alvelia.ui;

import java.awt.Component;

import alvelia.ui.gui.WindowContainer;
import alvelia.ui.gui.WindowSystemClient;

/** WindowContainer にある作図ウィンドウの一覧 */
public class ProjectList {
	private WindowContainer mWindowContainer;

	public ProjectList(WindowContainer wc) {
		mWindowContainer = wc;
	}

	/** canvas を持つウィンドウ。無いときは null */
	public WindowSystemClient setActiveProject(Canvas2D canvas) {
		Component[] comps = mWindowContainer.getComponents();
		for (int i = 0; i < comps.length; i++) {
			// Canvases are compared by identity, so a distinct canvas that is only equal in value
			// is not matched.
			if (comps[i] instanceof WindowSystemClient
					&& ((WindowSystemClient) comps[i]).getCanvas() == canvas)
				return (WindowSystemClient) comps[i];
		}
		return null;
	}
}
