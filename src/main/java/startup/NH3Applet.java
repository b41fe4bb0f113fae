/*
 * Applet that boots the application and acts as its MainApplication host. init gets a Starter,
 * lets it read the applet parameters, and fetches the resource library from the server as a
 * FileSystem2. start then builds the frame and main component and lays them out, so it relies on
 * mStarter having been set in init. All server traffic goes through sendMessage, which sends an
 * action name and a byte payload relative to the code base; inquiry exposes the same call to
 * outside callers. Browser scripts are reached through JSObject looked up by reflection, and any
 * failure yields false or null.
 */
package startup;

import com.kt.io.AbstFile;
import com.kt.io.FileSystem2;
import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;
import com.kt.util.xml.XMLWriter2;

import d.d_2;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;

import javax.swing.JApplet;

import jp.kitec.kwt.KToolkit;

import alvelia.AlveliaResource;
import alvelia.doc.Document;
import alvelia.doc.LayerManager;
import alvelia.doc.Project;
import alvelia.geom.GeomPerser;
import alvelia.ui.Canvas2D;
import alvelia.ui.IconCreator;
import alvelia.ui.MainApplication;
import alvelia.ui.MainComponent;
import alvelia.ui.Starter;
import alvelia.ui.gui.WindowSystemClient;

public class NH3Applet extends JApplet implements MainApplication {

    private static final long serialVersionUID = 1L;
    /**
     * Created in init and used later by start to build the frame, main component and layout.
     */
    protected Starter mStarter;

    /**
     * Set only when the starter's frame is a MainFrame; otherwise the UI lives in the applet
     * itself.
     */
    protected MainFrame mFrame = null;

    protected MainComponent mMainComponent;
    protected FileSystem2 mFileSystem;
    protected IconCreator mIconCreator = new IconCreator();

    /**
     * @see java.applet.Applet#destroy()
     */
    public void destroy() {
        // The frame is a separate window, so it is hidden explicitly when the applet is destroyed.
        if (mFrame != null)
            mFrame.setVisible(false);
        super.destroy();
    }

    /**
     * Factory for the starter; a subclass can override it to supply a different startup sequence.
     */
    protected Starter getStarter() {
        return new NH3Starter();
    }

    private void getEnv() {
        mStarter.getParameter(this);

    }

    public void init() {
        mStarter = getStarter();
        setBackground(Color.black);
        getEnv();
        FileSystem2 fs;
        if (d_2.d)
            d_2.printTime("リソースデータ取得 開始");
        // The result is null when the server returns no data, and that null is stored as the file
        // system.
        fs = getResourceFileSystem(AlveliaResource.LIB_DIR, AlveliaResource.LIB_TYPES);
        if (d_2.d)
            d_2.printTime("リソースデータ取得 終了");
        setFileSystem(fs);

    }

    public void start() {
        // 描画
        repaint();
        Frame frame = mStarter.createFrame();
        Container layoutTarget;
        if (frame != null&&frame instanceof MainFrame) {
            mFrame = (MainFrame) frame;
            layoutTarget = mFrame.getContentPane();
        } else {
            // Without a MainFrame, the components are laid out in the applet's own content pane.
            layoutTarget = getContentPane();
        }
        // The order matters: create the component, lay it out in the target, build its UI, refresh
        // it, then update the layout.
        mMainComponent = mStarter.createMainComponent(this);
        mStarter.layout(layoutTarget, mMainComponent);
        mMainComponent.initUserInterface();
        mMainComponent.updateUserInterface();
        MainComponent.updateLayout(mMainComponent);
    }

    /**
     * 外部から問い合わせがあるときに、メッセージを送信してその結果を返す。
     */
    public byte[] inquiry(String action, byte[] data) {
        return sendMessage(action, data);
    }

    public void setFileSystem(FileSystem2 fs) {
        mFileSystem = fs;
    }

    public FileSystem2 getFileSystem() {
        return mFileSystem;
    }

    public Frame getParentFrame() {
        if (mFrame != null)
            return mFrame;
        else
            return KToolkit.getParentFrame(this);
    }

    public Container getImageObserver() {
        // In applet mode the applet observes images; otherwise the frame does, which is null until
        // start has found a MainFrame.
        if (AlveliaResource.mAppletMode) return this;
        return mFrame;
    }

    /**
     * Encodes the request as an XML command tree with libdir, an optional comma-joined filters
     * entry, subdir "*" and cachefile "1". For example, types {"a","b"} give filters "a,b".
     */
    public FileSystem2 getResourceFileSystem(String dir, String[] types) {
        String action = "alvelia.servlet.AlveliaLibrary";
        ObjectFolder root = new ObjectFolder("command");
        root.addChild(new ObjectNode("libdir", dir), false);
        if(types!=null){
        	StringBuffer b =new StringBuffer();
        	for(int i=0;i<types.length;i++){
        		if(i>0) b.append(",");
        		b.append(types[i]);
        	}
        	root.addChild(new ObjectNode("filters", b.toString()));
        }
        root.addChild(new ObjectNode("subdir", "*"), false);
        root.addChild(new ObjectNode("cachefile", "1"), false);
        
        AbstFile buf1 = new AbstFile();
        // The XML is written into an in-memory buffer and closed before its bytes are read as the
        // request body.
        buf1.openNewFileToBuffer("");
        PrintStream out = new PrintStream(buf1.getOutpuStreamToBuffer());
        try {
			XMLWriter2.write(root, "", out);
		} catch (IOException e) {
			// A write failure is rethrown unchecked with the IOException as its cause.
			throw new RuntimeException("サーバーからファイルを取得中にエラー", e);
		}
        buf1.closeNewFileToBuffer();
        byte[] data = sendMessage(action, buf1.getData());
        // A null reply gives a null file system; otherwise the reply bytes become the file system
        // contents.
        if (data != null) {
            FileSystem2 fs = new FileSystem2();
            fs.setTransData(data);
            return fs;
        } else
            return null;
    }

    /**
     * Writes a string with a length prefix: a four-byte count of UTF-8 bytes, then the bytes. For
     * example, "é" is written as length 2 followed by two bytes.
     */
    public void writeString(DataOutputStream dos, String str) throws IOException {
    	byte[] bs=str.getBytes("UTF-8");
        dos.writeInt(bs.length);
        dos.write(bs);
    }

    protected byte[] sendMessage(String action, byte[] data) {
        // A new network adapter is created for each request, and the action is resolved against
        // the applet's code base.
        return OptionSelector.createNetworkAdapter().doRequest(action, data, getCodeBase());
    }

    public void openDocument(String str) {
        try {
            // The path is resolved against the code base and opened in a new browser window; any
            // failure is only printed.
            URL url = new URL(getCodeBase(), str);
            getAppletContext().showDocument(url, "_blank");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean callScript(String fname, String[] args) {
        try {
            String js = "netscape.javascript.JSObject";
            Class jsclass = Class.forName(js);
            if (jsclass == null)
                return false;
            // getWindow(this) obtains the page window, then call(fname, args) runs the named
            // script function. Any exception prints and returns false.
            Method m = jsclass.getMethod("getWindow", new Class[] { Applet.class });
            Object win =  m.invoke(null, new Object[] { this });
            m = jsclass.getMethod("call", new Class[] { String.class, Object[].class });
            m.invoke(win, new Object[] { fname, args });
            return true;
        } catch (Exception e) {
            System.out.println(e);
            return false;
        }
    }

    public Object getScriptObject(String fname, String[] args) {
        try {
            String js = "netscape.javascript.JSObject";
            Class jsclass = Class.forName(js);
            if (jsclass == null)
                return null;
            Method m = jsclass.getMethod("getWindow", new Class[] { Applet.class });
            Object win = m.invoke(null, new Object[] { this });
            m = jsclass.getMethod("call", new Class[] { String.class, Object[].class });
            return m.invoke(win, new Object[] { fname, args });
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            e.getCause().printStackTrace();
        	return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WindowSystemClient createNewProject() {
        // Wires a new project to a layer manager, a document and a canvas view. The canvas is
        // wrapped in a client that is registered with the window container.
        Project project = new Project();
        project.setLayerManager(createLayerManager(project, null));
        Document doc = new Document(project);
        Canvas2D canvas = new Canvas2D();
        canvas.setDocument(doc);
        doc.addView(canvas);
        WindowSystemClient client = new WindowSystemClient(canvas);
        MainComponent.getInstance().getWindowContainer().update(client, false);
        // 最初のウィンドウには MainComponent.init がキーリスナを付ける
        if (mMainComponent != null)
            mMainComponent.appendKeyListener(client);
        return client;
    }

    public LayerManager createLayerManager(Project project, String creator) {
        // This base version ignores the project and creator and returns an empty manager.
        return new LayerManager();
    }

    public String getApplicationParameter(String attr) {
        // Reads an applet parameter from the page.
        return getParameter(attr);
    }

    public GeomPerser getGeomPerser(){
		// Returns a new parser on every call.
		return new GeomPerser();
	}
	/**
	 * @return IconCreator を戻します。
	 */
	public IconCreator getIconCreator() {
		return mIconCreator;
	}

}
