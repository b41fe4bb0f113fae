/*
 * Contract the host application fulfils for the UI layer. It supplies the parent frame, an
 * image-observer container, file systems for documents and resources, document opening, a
 * byte-array inquiry call and script calls. It also creates layer managers and new projects, and
 * provides named start parameters, the GeomPerser and the IconCreator.
 */
package alvelia.ui;

import com.kt.io.FileSystem2;

import java.awt.Container;
import java.awt.Frame;

import alvelia.doc.LayerManager;
import alvelia.doc.Project;
import alvelia.geom.GeomPerser;
import alvelia.ui.gui.WindowSystemClient;

public interface MainApplication extends MainApplicationCore{
	public abstract Frame getParentFrame();
	public abstract Container getImageObserver();
	public abstract void setFileSystem(FileSystem2 fileSystem2);
	public abstract FileSystem2 getFileSystem();
	public abstract FileSystem2 getResourceFileSystem(String dir,String[] types);
	public abstract void openDocument(String fileName);
	public abstract byte[] inquiry(String action, byte[] data);
	public abstract boolean callScript(String fname,String[] args);
	public abstract Object getScriptObject(String fname,String[] args);
	public abstract LayerManager createLayerManager(Project project,String lockdat);
	public abstract WindowSystemClient createNewProject();
	public abstract String getApplicationParameter(String attr);
	public abstract GeomPerser getGeomPerser();
	public abstract IconCreator getIconCreator();


}
