/* Stand-in for the maker's jp.kitec.kwt.KKeyEvent, written from its callers: key codes by name. */
package jp.kitec.kwt;

import java.awt.event.KeyEvent;

public class KKeyEvent {
    /** true when code is the key KeyEvent.VK_ + name ("UP", "ESCAPE"...) */
    public static boolean isMutchKey(int code, String name) {
        try {
            return KeyEvent.class.getField("VK_" + name).getInt(null) == code;
        } catch (Exception e) {
            return false;
        }
    }
}
