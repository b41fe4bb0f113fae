/*
 * Gives static access to two kinds of resource: images fetched by name from a FileSystem2 and
 * decoded with ImageIO, and text strings read from a properties file next to this class. Both
 * lookups return null when the item is not found. The text table is loaded on the first call to
 * getTextResource and kept in a static field for later calls.
 */
package alvelia;

import com.kt.io.FileSystem2;

import java.awt.Component;
import java.awt.Image;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import javax.imageio.ImageIO;

import jp.kitec.kwt.KFont;

/** リソース（ライブラリサーバーのファイル、テキストリソース） */
public class AlveliaResource {
    public static final String LIB_DIR = "gui";
    public static final String[] LIB_TYPES = { "gif" };
    public static boolean mAppletMode = false;
    public static final KFont mDefFont = KFont.getFont("Dialog", KFont.PLAIN, 12.0f);
    private static Properties mText;

    /** ライブラリから取得した画像。無いときは null */
    public static Image getImage(FileSystem2 fs, String name, Component observer) {
        // A null file system is handled like a missing file, so the caller gets null instead of an
        // exception.
        byte[] data = (fs == null) ? null : fs.getFile(name);
        if (data == null)
            return null;
        try {
            // ImageIO.read also returns null when no installed reader recognizes the bytes, so
            // null can also mean the data could not be decoded.
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Synchronized so that two threads making the first call cannot both create and fill the
     * table.
     */
    public static synchronized String getTextResource(String key) {
        if (mText == null) {
            mText = new Properties();
            try {
                // Read as UTF-8 so that non-ASCII values load intact; a read failure is rethrown
                // as an unchecked exception.
                mText.load(new InputStreamReader(
                        AlveliaResource.class.getResourceAsStream("text.properties"), StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return mText.getProperty(key);
    }
}
