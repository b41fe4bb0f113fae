/*
 * Contract for dialog content: it supplies the body container and answers OK and cancel.
 */
package alvelia.ui.gui;

import java.awt.Container;

public interface AlveliaDialogInnerComponent{

public Container getComponent();
public void setParentDialog(AlveliaDialogComponent d);
public short ok();
public void cancel();
}
