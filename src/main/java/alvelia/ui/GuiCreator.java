/*
 * Abstract builder whose createInterface populates the main component, window container and shared
 * command collection; mDefCommand holds a default command.
 */
package alvelia.ui;

import com.kt.util.Vector2;

import jp.kitec.richui.TipsMessage;

import alvelia.ui.command.Command;
import alvelia.ui.gui.WindowContainer;

public abstract class GuiCreator {
	protected TipsMessage mTm;
    public Command mDefCommand ; //def command
    public abstract void createInterface(MainComponent mc,WindowContainer wc,
    		Vector2<Command> commands,String ui);
}
