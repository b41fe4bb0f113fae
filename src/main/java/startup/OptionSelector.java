/*
 * Sends byte payloads to a server by HTTP POST through NetworkAdapter, which callers get from
 * createNetworkAdapter.
 */
package startup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class OptionSelector {
    public static NetworkAdapter createNetworkAdapter() {
        return new NetworkAdapter();
    }

    /** サーバーとの通信 */
    public static class NetworkAdapter {
        /** data を codeBase の action へ POST し、応答を返す。接続できないときは null */
        public byte[] doRequest(String action, byte[] data, URL codeBase) {
            try {
                // action is resolved against codeBase, so a relative action ends up under the code
                // base path.
                HttpURLConnection con = (HttpURLConnection) new URL(codeBase, action).openConnection();
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                OutputStream out = con.getOutputStream();
                out.write(data);
                out.close();
                InputStream in = con.getInputStream();
                ByteArrayOutputStream ret = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // Copies the response in chunks of up to 8192 bytes until the stream ends.
                for (int n; (n = in.read(buf)) > 0;)
                    ret.write(buf, 0, n);
                in.close();
                return ret.toByteArray();
            } catch (IOException e) {
                // Any I/O failure is logged and turned into null. This includes an HTTP error
                // status, which makes getInputStream throw.
                System.out.println("サーバー " + codeBase + action + " に接続できません: " + e);
                return null;
            }
        }
    }
}
