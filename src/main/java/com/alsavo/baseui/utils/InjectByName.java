/*
 * Marks fields for Injection.init; runtime retention is what lets reflection see the marker.
 */
package com.alsavo.baseui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface InjectByName {
}
