/* Stand-in for the applet host (the browser / appletviewer): does the host's part and no more.
 * It creates startup.NH3Applet, gives it an AppletStub (parameters and code base from the command line),
 * and calls init() then start(). getAppletContext().showDocument prints what it was asked to show.
 * Start: AppletHost codebase=http://127.0.0.1:PORT/ [NAME=VALUE ...] */
package host;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

import startup.NH3Applet;

public class AppletHost implements AppletStub, InvocationHandler {
    protected Hashtable<String, String> mParams = new Hashtable<String, String>();
    protected URL mCodeBase;
    protected boolean mActive = false;

    public static void main(String[] args) throws Exception {
        AppletHost host = new AppletHost();
        for (int i = 0; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            host.mParams.put(args[i].substring(0, eq).toUpperCase(), args[i].substring(eq + 1));
        }
        host.mCodeBase = new URL(host.mParams.get("CODEBASE"));
        NH3Applet applet = new NH3Applet();
        applet.setStub(host);
        applet.init();
        applet.start();
        host.mActive = true;
    }

    public boolean isActive() {
        return mActive;
    }

    public URL getDocumentBase() {
        return mCodeBase;
    }

    public URL getCodeBase() {
        return mCodeBase;
    }

    public String getParameter(String name) {
        return mParams.get(name.toUpperCase());
    }

    public AppletContext getAppletContext() {
        return (AppletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { AppletContext.class }, this);
    }

    public void appletResize(int width, int height) {
    }

    /** the applet context: showDocument prints the document; the rest has no browser behind it */
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals("showDocument"))
            System.out.println("showDocument: " + args[0] + (args.length > 1 ? " " + args[1] : ""));
        return null;
    }
}
