/*
 * Empty interface, used as the return type of MainRuntime.getApplication.
 */
package alvelia.ui;

public interface MainApplicationCore {
}
