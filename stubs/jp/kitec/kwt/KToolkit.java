/* Stand-in for the maker's jp.kitec.kwt.KToolkit, written from its callers. */
package jp.kitec.kwt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

public class KToolkit {
    public static Dimension getScreenSize() {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /** the frame that holds the component, or null */
    public static Frame getParentFrame(Component comp) {
        while (comp != null && !(comp instanceof Frame))
            comp = comp.getParent();
        return (Frame) comp;
    }
}
