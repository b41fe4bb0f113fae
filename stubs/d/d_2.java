/* Stand-in for the maker's debug library (d.d_2), written from its callers: debug flags and a timed print. */
package d;

import java.text.SimpleDateFormat;
import java.util.Date;

public class d_2 {
    public static boolean d = false;
    public static boolean s = false;

    public static void printTime(String msg) {
        System.out.println(new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + msg);
    }
}
