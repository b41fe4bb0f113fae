/*
 * Click-to-centre tool. Once actionPerformed installs it as the canvas mouse command, each press
 * moves the view centre to the clicked point in real coordinates, redraws, and refreshes the view
 * control and the main interface. It ignores moves, drags and releases and stays installed until
 * replaced. play and end only switch the button's active state.
 */
package alvelia.ui.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

public class ComViewPan extends Command
implements ActionListener{

    public void play()
    {
        CommandUtil.setActiveUI(mComponent, true);
    }

    public void end()
    {
        CommandUtil.setActiveUI(mComponent, false);
    }

    public void mouseMove(int x, int y, int state)
    {
    }

    public void mousePress(int x, int y, int state)
    {
        MainComponent main = MainComponent.getInstance();
        Canvas2D canvas = main.getActiveCanvas();
        if(canvas == null)
          return;

        float cx = canvas.mAbstCanvas.devToRealX(x);
        float cy = canvas.mAbstCanvas.devToRealY(y);
        // Example: a click whose device point maps to real (120, 40) makes (120, 40) the new view
        // centre.
        canvas.mAbstCanvas.setViewCenter(cx, cy);
        canvas.forceImageUpdate();
        canvas.repaint();
        canvas.updateViewControl();

        main.updateUserInterface();
    }

    public void mouseDrag(int x, int y, int state)
    {
    }

    public void mouseRelease(int x, int y, int state)
    {
    }


    public void actionPerformed(ActionEvent event)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setMouseCommand(this);

        play();
    }
}
