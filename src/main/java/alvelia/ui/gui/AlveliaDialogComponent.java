/*
 * Operations a dialog offers to its hosted content: enabling exec and triggering OK or cancel.
 */
package alvelia.ui.gui;

public interface AlveliaDialogComponent{

	public void enableExecButton(boolean c);
	public void actionOK();
	public void actionCancel();
	
}
