/*
 * Resets the active canvas view and refreshes its view control as a one-shot action; with no
 * active canvas nothing happens.
 */
package alvelia.ui.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

public class ComViewReset extends Command
implements ActionListener{

    public void play()
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();

        if(canvas == null)
          return;

        canvas.resetView();

        canvas.updateViewControl();
    }

    public void actionPerformed(ActionEvent event)
    {
      play();
    }
}
