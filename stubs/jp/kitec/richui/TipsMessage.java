/* Stand-in for the maker's jp.kitec.richui.TipsMessage, written from its callers: where buttons show their tips. */
package jp.kitec.richui;

import java.awt.Component;

public interface TipsMessage {
    public void setMessage(String str);
    public Component getComponenet();
    public void close();
}
