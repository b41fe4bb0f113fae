/* Stand-in for the maker's com.kt.util.Vector2, written from its callers: a java.util.Vector. */
package com.kt.util;

import java.util.Vector;

public class Vector2<T> extends Vector<T> {
}
