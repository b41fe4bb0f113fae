/* Stand-in for the maker's com.kt.util.tree.ObjectNode, written from its callers: a named value in a tree. */
package com.kt.util.tree;

public class ObjectNode {
    protected String mName;
    protected Object mValue;

    public ObjectNode(String name, Object value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public Object getValue() {
        return mValue;
    }
}
