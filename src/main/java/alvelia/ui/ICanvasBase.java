/*
 * Empty base interface shared by the canvas interfaces.
 */
package alvelia.ui;

public interface ICanvasBase {
}
