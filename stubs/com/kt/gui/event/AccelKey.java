/* Stand-in for the maker's com.kt.gui.event.AccelKey, written from its callers: a key and its modifiers bound to an object. */
package com.kt.gui.event;

public class AccelKey {
    protected int mModifiers;
    protected int mKeyCode;
    protected Object mObject;

    public AccelKey(int modifiers, int keyCode, Object obj) {
        mModifiers = modifiers;
        mKeyCode = keyCode;
        mObject = obj;
    }

    public boolean equal(int modifiers, int keyCode) {
        return mModifiers == modifiers && mKeyCode == keyCode;
    }

    public Object getObject() {
        return mObject;
    }
}
