/*
 * Abstract runtime that gives access to the application and to object libraries looked up by key.
 */
package alvelia.ui;

import alvelia.lib.ObjectLibrary;

public abstract class MainRuntime {
	public abstract MainApplicationCore getApplication();

	public abstract ObjectLibrary getLibrary(String key);
}
