/*
 * Rubber-band zoom tool. actionPerformed installs it as the mouse command and set shows the cross
 * cursor. A press fixes the first corner in both device and real coordinates. Drags move the
 * second corner and repaint, so drawCommand shows a red rectangle while mSet is true. Release
 * zooms to the rectangle when it spans more than 10 pixels each way, then uninstalls unless
 * mContinue is set.
 */
package alvelia.ui.command;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jp.kitec.kwt.IRichGraphics;
import jp.kitec.kwt.KRichGraphics;

import alvelia.geom.util.ToolMath;
import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

public class ComViewZoomArea extends Command
implements ActionListener{
    /**
     * Device coordinates of the press and the latest drag, used only for the 10-pixel size test.
     */
    private int mStartX, mStartY, mMouseX, mMouseY;
    /**
     * Real-coordinate corners: x1,y1 fixed at press, x2,y2 following the drag. end zeroes all
     * four.
     */
    float x1, y1, x2, y2;
    /**
     * True from press to release and gates the rubber-band drawing.
     */
    private boolean mSet = false;

    public void play()
    {
        CommandUtil.setActiveUI(mComponent, true);

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setCursor(Canvas2D.MOUSE_CROSS);
    }

    private void set()
    {
        play();
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();

        if(canvas == null)
          return;

        // Clears any rectangle left from earlier use before the repaint.
        mSet = false;
        canvas.repaint();
    }

    public void end()
    {
        CommandUtil.setActiveUI(mComponent, false);

        x1 = y1 = x2 = y2 = 0;

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;
        canvas.setCursor(Canvas2D.MOUSE_DEF);
    }

    public void mouseMove(int x, int y, int state)
    {
    }

    public void mousePress(int x, int y, int state)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();

        if(canvas == null)
          return;

        mSet = true;

        // Start and current are set together, so a press with no drag has zero extent and fails
        // the size test.
        mMouseX = mStartX = x;
        mMouseY = mStartY = y;

        x1 = x2 = canvas.mAbstCanvas.devToRealX(mStartX);
        y1 = y2 = canvas.mAbstCanvas.devToRealY(mStartY);
    }

    public void mouseDrag(int x, int y, int state)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();

        if(canvas == null)
          return;

        mMouseX = x;
        mMouseY = y;

        x2 = canvas.mAbstCanvas.devToRealX(mMouseX);
        y2 = canvas.mAbstCanvas.devToRealY(mMouseY);

        canvas.repaint();
    }

    public void mouseRelease(int x, int y, int state)
    {
          // The release point itself is ignored; the last drag decides the area. Example: press
          // (100,100), last drag (105,300) gives a width of 5, so no zoom.
          zoomToArea();
          mSet = false;
    }

    private void zoomToArea()
    {
        MainComponent main = MainComponent.getInstance();
        Canvas2D canvas = main.getActiveCanvas();

        if(canvas == null)
          return;

        // Zoom only when the dragged area is large enough
        if(Math.abs(mMouseX-mStartX) > 10 &&
           Math.abs(mMouseY-mStartY) > 10)
        {
            // Corners are passed in drag order, so x1 may be greater than x2.
            canvas.mAbstCanvas.setView(x1, y1, x2, y2);

            canvas.forceImageUpdate();
            canvas.repaint();
            canvas.updateViewControl();

            main.updateUserInterface();
        }
        // Without mContinue the tool is removed after one zoom attempt, whether or not it zoomed.
        if(!mContinue)
          canvas.setMouseCommand(null);
        canvas.repaint();
    }


    public void actionPerformed(ActionEvent event)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setMouseCommand(this);

        set();
    }

    /**
     * Draws with the real-coordinate corners directly, in red with KRichGraphics.LINE_1.
     */
    public void drawCommand(IRichGraphics g)
    {
        if(mSet){
            g.setColor(Color.red);

            // Skips the rectangle while both corners coincide, as right after a press.
            if(!ToolMath.isSame2D(x1, y1, x2, y2))
               g.drawRect(x1, y1, x2, y2, KRichGraphics.LINE_1);
        }
    }

}
