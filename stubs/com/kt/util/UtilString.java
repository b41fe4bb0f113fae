/* Stand-in for the maker's com.kt.util.UtilString, written from its callers. */
package com.kt.util;

public class UtilString {
    /** null-safe: true when the two strings differ */
    public static boolean isDiff(String a, String b) {
        return a == null ? b != null : !a.equals(b);
    }
}
