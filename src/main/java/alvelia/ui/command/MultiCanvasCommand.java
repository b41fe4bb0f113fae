/*
 * Lets a command be told which canvas it is currently working on.
 */
package alvelia.ui.command;

import alvelia.ui.Canvas2D;

public interface MultiCanvasCommand {
    public void setCurrentCanvas(Canvas2D canvas);
}
