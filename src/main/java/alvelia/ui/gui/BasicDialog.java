/*
 * Base AWT dialog for subclasses that override actionOK and actionCancel. Closing the window
 * routes to actionCancel, which by default hides the dialog. Every hide through setVisible(false)
 * first calls the one registered close callback. The extra setVisible overloads place the dialog
 * next to the parent frame, beside a container, or at one of the AlveliaCommonDialog positions
 * around a container before showing. getCloseState reports mCloseState, which starts as
 * CLOSE_CANCEL.
 */
package alvelia.ui.gui;

import com.kt.gui.event.CallBackListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jp.kitec.kwt.KCursor;
import jp.kitec.kwt.KToolkit;

/**
 * Based for all other Dialog classes to override
 * Provides common access to properties and settings
 */
public class BasicDialog extends Dialog
implements AlveliaDialogComponent{


    /**
     * Starts at CLOSE_CANCEL, so a dialog closed without setting it reports a cancel.
     */
    protected int mCloseState;  //.button that user pushed
    /**
     * Last position computed by the centred and side overloads.
     */
    private int mX, mY;
    /**
     * Holds one listener only; addCloseCallBack replaces any earlier one.
     */
    private CallBackListener mCloseCallBack = null;
    private Component mInitFocus = null;

    public BasicDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);

        mCloseState = AlveliaDialogStatus.CLOSE_CANCEL;

        addWindowListener(
          new WindowAdapter()
          {

              public void windowClosing(WindowEvent event)
              {
            // The window close button goes through actionCancel, so overriding it changes what
            // closing does.
            actionCancel();
              }

              public void windowOpened(WindowEvent event){
                // Runs only if setInitFocus was called before the window opened.
                if(mInitFocus != null)
                  mInitFocus.requestFocus();
              }
          }
        );

    }

    public void setInitFocus(Component comp){
        mInitFocus = comp;
    }

    public void addCloseCallBack(CallBackListener listener){
        mCloseCallBack = listener;
    }

    public void waitMode(boolean wait)
    {
        if(wait)
          setCursor(KCursor.getCursor(Cursor.WAIT_CURSOR));
        else
          setCursor(KCursor.getCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Registers the listener on a container and then, recursively, on every child at every depth.
     * A non-component is ignored. Calling it twice adds the listener twice to each component.
     */
    protected void appendKeyListener(Object comp, KeyListener listener)
    {
        if(comp instanceof Container)
        {
            Container container = (Container)comp;
            container.addKeyListener(listener);

            if(container.getComponentCount() == 0)
              return;

            Component aC[] = container.getComponents();
            for(int i = 0; i < aC.length; i++)
              appendKeyListener(aC[i], listener);
        } else
        if(comp instanceof Component) {
            ((Component)comp).addKeyListener(listener);
        }
    }

    /**
     * Dummy for all to dispatch for ok
     */
    public void actionOK(){
    }

    /**
     * Default for all to dispatch for cancel: hides the dialog
     */
    public void actionCancel(){
        setVisible(false);
    }


    public void setVisible(boolean visible)
    {
        // The callback fires before the hide, on every setVisible(false) call, even if the dialog
        // is already hidden.
        if((visible == false) && (mCloseCallBack != null))
          mCloseCallBack.actionCallBack(this);

        super.setVisible(visible);
    }

    public void setVisible(boolean visible, boolean center)
    {

        if(visible && center){
            // The cast holds because the only constructor takes a Frame owner, which getParent
            // returns.
            Frame frame = (Frame)getParent();
            Point point = frame.getLocation();
            Dimension dimension = frame.getSize();

            // Example: frame at (0,0) sized 1000x800 with a 400x200 dialog gives (300, 300).
            mX = point.x + (dimension.width - getSize().width)/2;
            mY = point.y + (dimension.height - getSize().height)/2;

            setLocation(mX, mY);
        }

        setVisible(visible);
    }

    public void setVisible(boolean visible, boolean side, Container comp)
    {

        if(visible && side){
            Frame frame = (Frame)getParent();
            Point pf = frame.getLocationOnScreen();
            Point ps = comp.getLocationOnScreen();

            // The dialog's right edge meets comp's left edge, clamped at 0. y is the midpoint of
            // the frame top and comp top; for example, 100 and 300 give 200.
            mX = ps.x - getSize().width;
            if(mX < 0)
              mX = 0;
            mY = (pf.y + ps.y)/2;

            setLocation(mX, mY);
        }

        setVisible(visible);
    }

    public void setVisible(boolean visible, Container comp)
    {
      if(visible){

        Point point = comp.getLocationOnScreen();
        // This centres the dialog on comp's top-left corner, not its centre. Only negative values
        // are clamped.
        point.x -= getSize().width/2;
        point.y -= getSize().height/2;
        point.x = (point.x < 0) ? 0 : point.x;
        point.y = (point.y < 0) ? 0 : point.y;
        setLocation(point);
        setVisible(true);
      }else{
        setVisible(visible);
      }
    }

    public void setVisible(boolean visible, Container comp, int pos)
    {
        // Unlike the AlveliaCommonDialog version, hiding returns before touching comp and goes
        // through setVisible(false), so the close callback still fires.
        if(!visible){
            setVisible(visible);
            return;
        }
        Dimension dim1 = KToolkit.getScreenSize();
        Point save = comp.getLocationOnScreen();
        Dimension dim2 = comp.getSize();

        int x = 0, y = 0;

        // Uses the same placement cases and POS constants as AlveliaCommonDialog.
        switch(pos){
            case AlveliaCommonDialog.POS_CENTER:
                x = save.x + (dim2.width - getSize().width)/2;
                y = save.y + (dim2.height - getSize().height)/2;
                break;

            case AlveliaCommonDialog.POS_NE:
                x = save.x + dim2.width - getSize().width;
                y = save.y;
                break;

            case AlveliaCommonDialog.POS_NW:
                x = save.x;
                y = save.y;
                break;

            case AlveliaCommonDialog.POS_SW:
                x = save.x;
                y = save.y + dim2.height - getSize().height;
                break;

            default:
                x = save.x + dim2.width - getSize().width;
                y = save.y + dim2.height - getSize().height;
                break;

        }

        // Keep the dialog inside the screen
        if((x > dim1.width) || (x + getSize().width > dim1.width))
          x = dim1.width - getSize().width;
        // After the far-edge clamp, a dialog larger than the screen is pinned at 0.
        if(x < 0)
          x = 0;

        if((y > dim1.height) || (y + getSize().height > dim1.height))
          y = dim1.height - getSize().height;
        if(y < 0)
          y = 0;

        x = (x > 0) ? x : 0;
        y = (y > 0) ? y : 0;

        setLocation(x, y);

        // Here visible is always true, so skipping the close callback by calling super loses
        // nothing.
        super.setVisible(visible);
    }

    public int getCloseState()
    {
       return mCloseState;
    }

    public void enableExecButton(boolean flg)
    {
    }


}
