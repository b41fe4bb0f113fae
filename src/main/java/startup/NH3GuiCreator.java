/*
 * Builds the main page: a left-aligned toolbar of five view commands at the top, the window
 * container in the center and a status bar at the bottom. It then registers the page under "main"
 * and asks the application to create a new project. Each command gets its button through
 * addCommand, which also appends the command to the caller's commands list and places the button
 * on the toolbar.
 */
package startup;

import com.kt.util.Vector2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import alvelia.AlveliaLookAndFeel;
import alvelia.ui.GuiCreator;
import alvelia.ui.IconCreator;
import alvelia.ui.MainComponent;
import alvelia.ui.command.ComDispGrid;
import alvelia.ui.command.ComViewMove;
import alvelia.ui.command.ComViewPan;
import alvelia.ui.command.ComViewReset;
import alvelia.ui.command.ComViewZoomArea;
import alvelia.ui.command.Command;
import alvelia.ui.gui.StatusBar;
import alvelia.ui.gui.WindowContainer;

/** ツールバー（表示コマンド）、作図ウィンドウ、ステータスバーの画面 */
public class NH3GuiCreator extends GuiCreator {
	public void createInterface(MainComponent mc, WindowContainer wc,
			Vector2<Command> commands, String ui) {
		StatusBar sb = new StatusBar(Color.black, AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		// The same status bar is stored both in the main component and in the inherited mTm field.
		mTm = mc.mStatusBar = sb;
		JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
		toolbar.setBackground(AlveliaLookAndFeel.TOOLBAR_BACK_DEF_COLOR);
		addCommand(mc, toolbar, commands, new ComDispGrid(), "グリッド", "グリッドの表示/非表示");
		addCommand(mc, toolbar, commands, new ComViewMove(), "移動", "ドラッグで表示を移動");
		addCommand(mc, toolbar, commands, new ComViewPan(), "パン", "クリックした点を中心に表示");
		addCommand(mc, toolbar, commands, new ComViewReset(), "全体", "作図シート全体を表示");
		addCommand(mc, toolbar, commands, new ComViewZoomArea(), "範囲拡大", "ドラッグした範囲を拡大");
		JPanel page = new JPanel(new BorderLayout());
		page.add(toolbar, BorderLayout.NORTH);
		page.add(wc, BorderLayout.CENTER);
		page.add(sb, BorderLayout.SOUTH);
		mc.addPage("main", page);
		// Runs last, after the page holding the window container has been registered.
		mc.getApplication().createNewProject();
	}

	/**
	 * The type bound requires each command to be an ActionListener as well as a Command.
	 */
	private <T extends Command & ActionListener> void addCommand(MainComponent mc, Container toolbar,
			Vector2<Command> commands, T cmd, String text, String tip) {
		IconCreator ic = mc.getApplication().getIconCreator();
		cmd.mComponent = ic.createButton(mc, text, cmd, tip, null, null, null, null);
		commands.addElement(cmd);
		toolbar.add(cmd.mComponent);
	}
}
