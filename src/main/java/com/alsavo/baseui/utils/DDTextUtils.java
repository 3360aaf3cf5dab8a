package com.alsavo.baseui.utils;

import android.widget.TextView;

public class DDTextUtils {
    /**
     * 去掉文字上下的字体留白，跳过为 null 的视图
     */
    public static void excludeFontPadding(TextView... views) {
        for (TextView view : views) {
            if (view != null) {
                view.setIncludeFontPadding(false);
            }
        }
    }
}
