/* Stand-in for the library server (the servlet alvelia.servlet.AlveliaLibrary), written from its callers:
 * a small HTTP server on this machine. A POST to /alvelia.servlet.AlveliaLibrary carries the command XML
 * (libdir, filters, subdir); the answer packs the files of that folder of the library (its sub-folders too when
 * subdir is *) whose extension is in filters, in FileSystem2's transfer form. Any other action: 404.
 * Start: AlveliaLibrary PORT LIBRARY_FOLDER */
package alvelia.servlet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlveliaLibrary implements HttpHandler {
    protected File mRoot;

    public AlveliaLibrary(File root) {
        mRoot = root;
    }

    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new AlveliaLibrary(root));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("AlveliaLibrary: http://127.0.0.1:" + server.getAddress().getPort() + "/ serves "
                + new File(args[1]).getAbsolutePath());
    }

    public void handle(HttpExchange ex) throws IOException {
        byte[] ret = null;
        if ("POST".equals(ex.getRequestMethod())
                && "/alvelia.servlet.AlveliaLibrary".equals(ex.getRequestURI().getPath()))
            ret = pack(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        ex.sendResponseHeaders(ret == null ? 404 : 200, ret == null ? -1 : ret.length);
        if (ret != null)
            ex.getResponseBody().write(ret);
        ex.close();
    }

    protected byte[] pack(String command) throws IOException {
        File dir = new File(mRoot, value(command, "libdir"));
        String filters = value(command, "filters");
        Vector<File> files = new Vector<File>();
        collect(dir, "*".equals(value(command, "subdir")), filters == null ? null : "," + filters + ",", files);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(files.size());
        for (File f : files) {
            byte[] bs = Files.readAllBytes(f.toPath());
            out.writeUTF(dir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/'));
            out.writeInt(bs.length);
            out.write(bs);
        }
        return bo.toByteArray();
    }

    protected void collect(File dir, boolean subdir, String filters, Vector<File> files) {
        File[] list = dir.listFiles();
        for (int i = 0; list != null && i < list.length; i++) {
            String name = list[i].getName();
            if (list[i].isDirectory()) {
                if (subdir)
                    collect(list[i], subdir, filters, files);
            } else if (filters == null || filters.contains("," + name.substring(name.lastIndexOf('.') + 1) + ",")) {
                files.addElement(list[i]);
            }
        }
    }

    /** the value of the first element of that name in the command */
    protected static String value(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        if (!m.find())
            return null;
        return m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
