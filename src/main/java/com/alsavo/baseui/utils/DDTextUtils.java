/*
 * Turns off font padding on each TextView passed, skipping nulls.
 */
package com.alsavo.baseui.utils;

import android.widget.TextView;

public class DDTextUtils {
    public static void excludeFontPadding(TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setIncludeFontPadding(false);
            }
        }
    }
}
