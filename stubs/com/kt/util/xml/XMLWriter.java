/* Stand-in for the maker's com.kt.util.xml.XMLWriter, written from its callers: writes a node tree as an XML document. */
package com.kt.util.xml;

import com.kt.util.tree.ObjectNode;

import java.io.IOException;
import java.io.PrintStream;

public class XMLWriter {
    public static void write(ObjectNode node, String indent, PrintStream out, String encoding) {
        out.print("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
        try {
            XMLWriter2.write(node, indent, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
