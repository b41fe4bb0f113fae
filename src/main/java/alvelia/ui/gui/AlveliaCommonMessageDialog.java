/*
 * Shows a modal dialog with one or more lines of text and an exec button, plus a cancel button for
 * the yes/no variants, and returns whether the exec button closed it. Each static helper builds
 * the dialog, shows it through the inherited setVisible(boolean, Frame, int) with POS_CENTER,
 * reads isChanged() and then disposes it. actionPerformed sets mChanged to true only for the exec
 * button. Any other button and closing the window both set it to false before the dialog hides.
 */
package alvelia.ui.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import alvelia.AlveliaLookAndFeel;

/**
 * A simple message dialog
 */
public class AlveliaCommonMessageDialog extends AlveliaCommonDialog implements ActionListener  {

	public static boolean showMessage(Frame parent, String title, String message) {
		return showMessage(parent, title, new String[] {message});
	}

	public static boolean showMessage(Frame parent, String title, String[] message) {
		return showMessage(parent, title, message, true);
	}
	
	public static boolean showMessage(Frame parent, String title, String[] message, boolean center) {
		// The center flag only sets the label alignment (Label.CENTER or Label.LEFT); the window
		// position passed below is always POS_CENTER.
		AlveliaCommonDialog dlg = new AlveliaCommonMessageDialog(parent,title,message, false,center);
		dlg.setVisible(true,parent,POS_CENTER);
		// The result is read after setVisible returns and before dispose releases the window.
		boolean result = dlg.isChanged();
		dlg.dispose();
		return result;
	}

	public static boolean showMessageYesNo(Frame parent, String title, String[] message) {
		return showMessageYesNo(parent, title, message, true);
	}

	public static boolean showMessageYesNo(Frame parent, String title, String[] message, boolean center) {
		// Passing true adds the cancel button, so pressing it or closing the window gives false.
		AlveliaCommonDialog dlg = new AlveliaCommonMessageDialog(parent,title,message, true,center);
		dlg.setVisible(true,parent,POS_CENTER);
		boolean result = dlg.isChanged();
		dlg.dispose();
		return result;
	}
	
    private AlveliaCommonMessageDialog(Frame parent, String title, String[] message) {
        this(parent, title, message, false);
    }

	private AlveliaCommonMessageDialog(Frame parent, String title, String[] message, boolean cancelEnabled) {
		this(parent, title, message, cancelEnabled, true);
	}

    private AlveliaCommonMessageDialog(Frame parent, String title, String[] message, boolean cancelEnabled, boolean center) {
        super(parent, title, true);
        // The exec button is always added first, so the control bar is never empty when setUI runs
        // at the end of this constructor.
        mButtonExec = mControl.addImageButton("exec.gif",this);
        if (cancelEnabled)
            mButtonCancel = mControl.addImageButton("cancel.gif",this);
        Panel panel = new Panel();
        panel.setBackground(AlveliaLookAndFeel.DIALOG_AROUND_COLOR);
        // One grid row per message line, in a single column. For example, three strings give three
        // stacked labels of equal height.
        panel.setLayout(new GridLayout(message.length, 1, 0, 0));
        for (int i = 0; i < message.length; i++) {
        	panel.add(new Label(message[i],center ? Label.CENTER : Label.LEFT));
		}
        mControl.setEnableComp(mButtonExec, true);
        setUI(panel);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window counts as a refusal, the same as pressing cancel.
                mChanged = false;
                setVisible(false);
            }
        });
    }

    /**
     * @see AlveliaCommonDialog#setUI(java.awt.Component)
     */
    public void setUI(Component ui) {
        if (ui != null)
            mPanel.add(ui, BorderLayout.CENTER);
        // The control bar goes in the south only if it holds at least one component, so a dialog
        // without buttons shows no empty strip.
        if (mControl.getComponentCount() != 0)
            mPanel.add(mControl, BorderLayout.SOUTH);
        // pack sizes the window to the content and button bar that were just added.
        pack();
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Only the exec button yields true; every other source, including cancel, yields false.
        if (e.getSource() == mButtonExec)
            mChanged = true;
        else 
            mChanged = false;
        setVisible(false);
    }


}
