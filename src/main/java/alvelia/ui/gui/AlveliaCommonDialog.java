/*
 * Swing dialog that frames caller content in a coloured border panel with a button bar below. Both
 * constructors run init, which builds the panel and an empty AlveliaCommonDialogControl and asks
 * for focus on the bar when the window opens. setUI puts the content in the centre, adds the bar
 * only if it already has buttons, and packs. setVisible(visible, comp, pos) places the packed
 * dialog relative to comp, keeps it on screen, then shows or hides it.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

import jp.kitec.kwt.KToolkit;

import alvelia.AlveliaLookAndFeel;

/**
 * This is a Dialog with a border around
 * use 'setUI' to put your own dialog controls into
 */
public class AlveliaCommonDialog extends JDialog{

     
    /**
     * Positions relative to the anchor component. POS_SE and any unknown value fall to the default
     * case, the bottom-right.
     */
    public static final int POS_CENTER = 0;
    public static final int POS_NE = 1;
    public static final int POS_NW = 2;
    public static final int POS_SW = 3;
    public static final int POS_SE = 4;

    /**
     * init starts it false, and isChanged reports it.
     */
    protected boolean mChanged;

    protected Container mPanel;
    protected Window mParentFrame;
    protected AlveliaCommonDialogControl mControl;
    protected Object mButtonExec;
    protected Object mButtonCancel;


    public AlveliaCommonDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);

        init(owner);
    }

    public AlveliaCommonDialog(Dialog owner, String title, boolean modal)
    {
        super(owner, title, modal);

        init(owner);
    }

    private void init(Window parent)
    {
        mParentFrame = parent;
        mChanged  = false;

        setLayout(new BorderLayout());

        mControl = new AlveliaCommonDialogControl();

        // The gaps and the border width both use DIALOG_INSET_LEN. The panel background matches
        // the border colour, so the gaps look like part of the frame.
        mPanel = new JPanel(new BorderLayout(AlveliaLookAndFeel.DIALOG_INSET_LEN, AlveliaLookAndFeel.DIALOG_INSET_LEN));
        ((JPanel)mPanel).setBorder(BorderFactory.createLineBorder(AlveliaLookAndFeel.DIALOG_AROUND_COLOR, AlveliaLookAndFeel.DIALOG_INSET_LEN));
        mPanel.setBackground(AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
        add(mPanel, BorderLayout.CENTER);

        // The focus request waits until the window has opened.
        addWindowListener(new WindowAdapter(){
            public void windowOpened(WindowEvent we){
                initRequest();
            }
        });

    }

    protected void initRequest(){
        if(mControl != null){
            mControl.requestFocus();
        }
    }

    public void setUI(Component comp)
    {

        if(comp != null){
            // Add buttons to mControl before calling setUI, because the bar is attached only if it
            // has components at that moment.
            mPanel.add(comp, BorderLayout.CENTER);
            comp.setBackground(AlveliaLookAndFeel.DIALOG_INNER_COLOR);
        }

            if(mControl.getComponentCount() != 0){
               mPanel.add(mControl, BorderLayout.SOUTH);
            }

        // pack fixes the size that the placement below reads through getSize.
        pack();
    }

    public boolean isChanged()
    {
        return mChanged;
    }


    /**
     * Determin position where to pop up the dialog
     */
    public void setVisible(boolean visible, Component comp, int pos)
    {
        Dimension dim1 = KToolkit.getScreenSize();
        // comp must be showing even when hiding, since getLocationOnScreen throws
        // IllegalComponentStateException otherwise.
        Point save = comp.getLocationOnScreen();
        Dimension dim2 = new Dimension(comp.getWidth(), comp.getHeight());

        int x = 0, y = 0;
        switch(pos){
            case POS_CENTER:
                // Example: anchor at (100,100) sized 800x600 with a 200x100 dialog gives x = 100 +
                // 300 = 400 and y = 100 + 250 = 350.
                x = save.x + (dim2.width - getSize().width)/2;
                y = save.y + (dim2.height - getSize().height)/2;
                break;

            case POS_NE:
                x = save.x + dim2.width - getSize().width;
                y = save.y;
                break;

            case POS_NW:
                x = save.x;
                y = save.y;
                break;

            case POS_SW:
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
        // The far-edge clamp runs first. Example: screen width 1920, x 1800, width 300 gives x =
        // 1620. A dialog wider than the screen goes negative and then lands at 0.
        if(x < 0)
          x = 0;

        if((y > dim1.height) || (y + getSize().height > dim1.height))
          y = dim1.height - getSize().height;
        if(y < 0)
          y = 0;

        x = (x > 0) ? x : 0;
        y = (y > 0) ? y : 0;

        setLocation(x, y);

        // Location is computed even when hiding, before the plain Swing show or hide.
        super.setVisible(visible);
    }


}
