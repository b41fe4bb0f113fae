/*
 * MainRuntime that forwards main-class, application and library lookups to the MainComponent
 * singleton, so createInstance must have run first.
 */
package alvelia.ui;

import com.kt.annotation.DontObfuscate;
import com.kt.annotation.Reflectable;

import alvelia.lib.ObjectLibrary;

@Reflectable
@DontObfuscate
public class SwingMainRuntime extends MainRuntime{
	public Class<? extends MainApplication> getMainClass(){
		return MainComponent.getInstance().getMainClass();
	}

	@Override
	public MainApplicationCore getApplication() {
		return MainComponent.getInstance().getApplication();
	}

	@Override
	public ObjectLibrary getLibrary(String key) {
		return MainComponent.getInstance().getLibrary(key);
	}
	


}
