package alvelia.ui.command;

import alvelia.ui.ICanvas2D;
import alvelia.ui.MainComponent;

/**
 * Basis class for all commands that are sub-commands to other commands
 */
public abstract class SubCommand extends AbstSubCommand{

   /**
    * The commands that use this same lookup all treat a null result as no active canvas.
    */
   public ICanvas2D getActiveCanvas()
    {
        return MainComponent.getInstance().getActiveCanvas();
    }

}
