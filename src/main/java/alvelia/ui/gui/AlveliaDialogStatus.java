package alvelia.ui.gui;

/**
 * Dialog constants: each BUTTON_* value is a single bit, OR-ed into a button mask. CLOSE_OK and
 * CLOSE_CANCEL record how a dialog closed. The short values are flag bits returned by an inner
 * component's ok().
 */
public interface AlveliaDialogStatus{

	public static final int BUTTON_NONE=0;
	public static final int BUTTON_OK=1;
	public static final int BUTTON_SELECT=2;
	public static final int BUTTON_CLOSE=4;
	public static final int BUTTON_CANCEL=8;
	public static final int CLOSE_OK=0x0;
	public static final int CLOSE_CANCEL=0x1;
    public static final short CLOSE_TRUE=0x1; // =okとみなす。
    public static final short CLOSE_FAIL=0x2; // tokenによる拒否。
    public static final short KEEP_DISP_DIALOG=0x4;
}
