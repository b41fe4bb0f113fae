/* Stand-in for the maker's com.kt.gui.event.CallBackListener, written from its callers. */
package com.kt.gui.event;

public interface CallBackListener {
    public void actionCallBack(Object obj);
}
