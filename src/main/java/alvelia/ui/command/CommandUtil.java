/*
 * Applies active or enabled state to a component. GButton gets its own flags, and a null component
 * is ignored.
 */
package alvelia.ui.command;

import java.awt.Component;

import jp.kitec.richui.GButton;

public class CommandUtil
{
    public static void setActiveUI(Component comp, boolean flg){
        if(comp == null)return;

        // Only GButton has an active state here; other components are left unchanged.
        if(comp instanceof GButton){
            ((GButton)comp).setActive(flg);
        }
    }

    public static void setEnableComponent(Component comp, boolean flg){
        if(comp == null)return;

        if(comp instanceof GButton){
            GButton button = (GButton)comp;
            // Repaints only when the flag really changes; plain components use setEnabled instead.
            if(button.isEnabled1() != flg){
                button.setEnabled1(flg);
                button.repaint();
            }
        }else{
            comp.setEnabled(flg);
        }
    }

}
