/* Stand-in for the maker's com.kt.util.xml.XMLWriter2, written from its callers: writes a node tree as XML elements. */
package com.kt.util.xml;

import com.kt.util.tree.ObjectFolder;
import com.kt.util.tree.ObjectNode;

import java.io.IOException;
import java.io.PrintStream;

public class XMLWriter2 {
    public static void write(ObjectNode node, String indent, PrintStream out) throws IOException {
        if (node instanceof ObjectFolder) {
            out.print(indent + "<" + node.getName() + ">\n");
            for (ObjectNode child : ((ObjectFolder) node).getChildren())
                write(child, indent + " ", out);
            out.print(indent + "</" + node.getName() + ">\n");
        } else {
            String value = String.valueOf(node.getValue());
            value = value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            out.print(indent + "<" + node.getName() + ">" + value + "</" + node.getName() + ">\n");
        }
        if (out.checkError())
            throw new IOException("XML output failed");
    }
}
