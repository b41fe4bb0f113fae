/*
 * Drag-to-move view tool. actionPerformed installs the command as the canvas mouse command, and
 * play shows the move cursor. A press records the device point and the current view centre and
 * switches to line drawing. Each drag re-centres the view from that fixed origin. Release or end
 * restores full drawing. mPres links press to release and end, so full drawing comes back even if
 * the command ends in mid-drag.
 */
package alvelia.ui.command;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import alvelia.ui.Canvas2D;
import alvelia.ui.MainComponent;

public class ComViewMove extends Command
implements ActionListener{

    private int mX, mY;
    private float mCx, mCy;
    /**
     * Set by mousePress and cleared by release or end. release ignores events without a prior
     * press.
     */
    protected boolean mPres = false;

    public void play()
    {
        CommandUtil.setActiveUI(mComponent, true);

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setCursor(Canvas2D.MOUSE_MOVE);
    }

    public void end()
    {
        CommandUtil.setActiveUI(mComponent, false);

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        if(mPres)
        {
             mPres = false;
             canvas.setDrawMode(Canvas2D.DRAW_FULL);
             canvas.forceImageUpdate();
             canvas.repaint();
        }
        canvas.setCursor(Canvas2D.MOUSE_DEF);
    }

    public void mouseMove(int x, int y, int state)
    {
    }

    public void mousePress(int x, int y, int state)
    {
        mPres = true;

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;


        mX = x;
        mY = y;
        // Each drag measures from this centre captured at press, not from the previous drag event.
        mCx = canvas.mAbstCanvas.getViewPort().cx;
        mCy = canvas.mAbstCanvas.getViewPort().cy;
        
        // Stays in line mode for the whole drag. mouseRelease, or end if the drag is cut short,
        // switches back to DRAW_FULL.
        canvas.setDrawMode(Canvas2D.DRAW_LINE);

        canvas.forceImageUpdate();
        canvas.repaint();

    }

    public void mouseDrag(int x, int y, int state)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setCursor(Canvas2D.MOUSE_MOVE);
        float cx = canvas.mAbstCanvas.devToRealX(x);
        float cy = canvas.mAbstCanvas.devToRealY(y);
        // Both devToRealX calls use the current view, so the difference is the device offset in
        // real units. Example: mCx 50, press maps to real 10 and cursor to 14 gives a new centre
        // of 50 - 4 = 46.
        canvas.mAbstCanvas.setViewCenter(mCx - (cx - canvas.mAbstCanvas.devToRealX(mX)), mCy - (cy  - canvas.mAbstCanvas.devToRealY(mY)));
        canvas.forceImageUpdate();
        canvas.repaint();
        canvas.updateViewControl();
    }

    public void mouseRelease(int x, int y, int state)
    {
        if(!mPres)
            return;

        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        canvas.setDrawMode(Canvas2D.DRAW_FULL);
        canvas.forceImageUpdate();
        mPres = false;
        // The inherited mContinue keeps the tool installed for another drag; otherwise the canvas
        // drops it after one move.
        if(!mContinue)
          canvas.setMouseCommand(null);
        canvas.repaint();
    }


    public void actionPerformed(ActionEvent event)
    {
        Canvas2D canvas = MainComponent.getInstance().getActiveCanvas();
        if(canvas == null)
          return;

        // Registers for canvas mouse events before play sets the cursor.
        canvas.setMouseCommand(this);

        play();
    }
}
