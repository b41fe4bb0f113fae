/* Stand-in for the maker's jp.kitec.kwt.KPopupMenu, written from its callers: a popup menu. */
package jp.kitec.kwt;

import javax.swing.JPopupMenu;

public class KPopupMenu extends JPopupMenu {
}
