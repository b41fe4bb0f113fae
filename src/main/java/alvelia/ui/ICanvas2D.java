/*
 * Marker interface for 2D canvases that adds nothing to ICanvasBase.
 */
package alvelia.ui;

public interface ICanvas2D extends ICanvasBase {
}
