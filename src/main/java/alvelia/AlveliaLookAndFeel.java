/*
 * Static colors and sizes for screen parts, read directly by other classes, as NH3GuiCreator does
 * for the toolbar and status bar background.
 */
package alvelia;

import java.awt.Color;

/** 画面の色・寸法の定義 */
public class AlveliaLookAndFeel {
    public static final String TITLE_COMPANY_DEPEND = "";
    public static final Color BUTTON_NORMAL_COLOR = new Color(230, 230, 230);
    public static final Color BUTTON_ACTIVE_COLOR = new Color(255, 200, 120);
    public static final Color TOOLBAR_BACK_DEF_COLOR = new Color(210, 210, 220);
    public static final Color DIALOG_AROUND_COLOR = new Color(200, 205, 220);
    public static final Color DIALOG_INNER_COLOR = new Color(240, 240, 245);
    public static final int DIALOG_INSET_LEN = 6;
    public static final Color SELECT_CADELEM_COLOR = Color.magenta;
    public static final Color GRID_COLOR = new Color(190, 200, 230);
}
