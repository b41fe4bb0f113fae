/*
 * Supplies the startup steps. createFrame builds a 1024 by 768 frame, createMainComponent sets up
 * the main component with this package's GUI creator, and layout adds the component to the frame
 * and shows it. layout uses the frame field, so createFrame must run first.
 */
package startup;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.Starter;
import alvelia.ui.gui.WindowContainer;

/** 画面中央のメインフレームにメイン画面を作る */
public class NH3Starter extends Starter {
	private MainFrame mFrame;

	public Frame createFrame() {
		mFrame = new MainFrame(1024, 768, -1, -1);
		mFrame.setTitle("KITec Alvelia");
		mFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mFrame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Window listeners run before the exit-on-close action, so the main component can
				// act before the process ends.
				MainComponent.getInstance().preFrameClose();
			}
		});
		return mFrame;
	}

	public MainComponent createMainComponent(MainApplication app) {
		MainComponent mc = MainComponent.createInstance(app);
		mc.init(new NH3GuiCreator(), new WindowContainer(), null);
		return mc;
	}

	public void layout(Container parent, MainComponent comp) {
		parent.add(comp, BorderLayout.CENTER);
		mFrame.setVisible(true);
	}
}
