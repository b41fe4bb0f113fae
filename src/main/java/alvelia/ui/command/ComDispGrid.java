/*
 * Toggles grid display on the active canvas and keeps the command's component active state
 * matching the grid flag. play flips the flag, while updateInterface only copies the current flag
 * onto the component without changing the canvas.
 */
package alvelia.ui.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

public class ComDispGrid extends Command
implements ActionListener{

    public void play()
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        boolean flg = canvas.isDispGrid();
        // The component gets the new value before the canvas changes, so an active button means
        // the grid is now shown.
        CommandUtil.setActiveUI(mComponent, !flg);

        canvas.setDispGrid(!flg);
    }

    public void end()
    {
    }


    public void actionPerformed(ActionEvent event)
    {
      play();
    }

    public void updateInterface()
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        CommandUtil.setActiveUI(mComponent, canvas.isDispGrid());
    }
}
