/* Stand-in for the maker's annotation com.kt.annotation.Reflectable, written from its callers: a runtime marker. */
package com.kt.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Reflectable {
}
