/* Stand-in for the maker's com.kt.util.tree.ObjectFolder, written from its callers: a tree node with children. */
package com.kt.util.tree;

import java.util.Vector;

public class ObjectFolder extends ObjectNode {
    protected Vector<ObjectNode> mChildren = new Vector<ObjectNode>();

    public ObjectFolder(String name) {
        super(name, null);
    }

    public void addChild(ObjectNode node) {
        addChild(node, false);
    }

    /** replace: a child of the same name is replaced */
    public void addChild(ObjectNode node, boolean replace) {
        for (int i = mChildren.size() - 1; replace && i >= 0; i--) {
            if (mChildren.elementAt(i).getName().equals(node.getName()))
                mChildren.removeElementAt(i);
        }
        mChildren.addElement(node);
    }

    public Vector<ObjectNode> getChildren() {
        return mChildren;
    }
}
