/*
 * Centred button bar for common dialogs. It adds plain JButtons or image GButtons, and images are
 * looked up by label in a static table shared by all instances. An image is loaded and its derived
 * second image made the first time a label is used. setEnableComp enables or disables either kind
 * of button.
 */
package alvelia.ui.gui;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JPanel;

import jp.kitec.richui.GButton;

import alvelia.AlveliaLookAndFeel;
import alvelia.AlveliaResource;
import alvelia.ui.MainComponent;

public class AlveliaCommonDialogControl extends JPanel
{
    /**
     * Shared by every instance for the life of the class. Nothing here removes entries.
     */
    private static Hashtable<String, Image[]> mImageDB = new Hashtable<String, Image[]>(); // ボタンのラベルをキーにした Image DB

    public AlveliaCommonDialogControl(){

        setLayout(new FlowLayout(FlowLayout.CENTER));
    }


    public Component addButton(String str, ActionListener listener)
    {

        JButton button = new JButton(str);
        add(button);
        // A null listener adds a button that reacts to nothing.
        if(listener != null)
          button.addActionListener(listener);

        return button;
    }

    public Component addImageButton(String str, ActionListener listener)
    {
        MainComponent main = MainComponent.getInstance();

        Image images[] = mImageDB.get(str);
        if(images == null){
            // The button label doubles as the image resource name.
            Image img = AlveliaResource.getImage(main.getApplication().getFileSystem(), str, main.getApplication().getImageObserver());
            Image image1 = null;
            // If loading fails, both entries stay null and are still cached, so that label is not
            // loaded again.
            if(img != null)
                image1 = main.getImageTool().createEnableImage(img, img.getWidth(null), img.getHeight(null), 128);

            images = new Image[2];
            images[0] = img;
            images[1] = image1;

            mImageDB.put(str, images);
        }

        GButton button = new GButton(str, images[0], images[0], images[1], null, AlveliaLookAndFeel.DIALOG_AROUND_COLOR, AlveliaLookAndFeel.DIALOG_AROUND_COLOR, main.getApplication().getImageObserver(), null, 2);

        if(listener != null)
          button.addActionListener(listener);

        add(button);

        return button;
    }

    /**
     * Takes Object so it accepts buttons held as Object. GButton uses setEnabled1, other
     * Components use setEnabled, and anything else is ignored. Unlike CommandUtil, it neither
     * checks for a change nor repaints.
     */
    public void setEnableComp(Object comp, boolean flg)
    {
       if(comp == null)
         return;

       if(comp instanceof GButton){
         ((GButton)comp).setEnabled1(flg);
       }else if(comp instanceof Component){
         ((Component)comp).setEnabled(flg);
       }
    }



}
