/*
 * Converts sizes from a 320-wide design into pixels for the current screen width.
 */
package com.alsavo.baseui.utils;

import android.content.res.Resources;

public class DDScreenUtils {
    /** 320 宽的设计稿上的尺寸换算为本屏幕的像素 */
    public static int to320(int size) {
        // Multiplying first keeps precision; 16 on a 1080 px screen gives 16*1080/320 = 54.
        return size * Resources.getSystem().getDisplayMetrics().widthPixels / 320;
    }
}
