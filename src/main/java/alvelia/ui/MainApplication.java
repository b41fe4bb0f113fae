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
	public abstract FileSystem2 getResourceFileSystem(String option,String[] tmpFileName);
	public abstract void openDocument(String fileName);
	public abstract byte[] inquiry(String key, byte[] option);
	public abstract boolean callScript(String option,String[] tmpFileName);
	public abstract Object getScriptObject(String option,String[] tmpFileName);
	public abstract LayerManager createLayerManager(Project project,String lockdat);
	public abstract WindowSystemClient createNewProject();
	public abstract String getApplicationParameter(String option);
	public abstract GeomPerser getGeomPerser();
	public abstract IconCreator getIconCreator();


}
