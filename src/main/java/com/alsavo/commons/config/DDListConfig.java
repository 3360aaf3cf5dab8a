/*
 * Styling for list items. Sizes and paddings are in units of a 320-wide design.
 */
package com.alsavo.commons.config;

public class DDListConfig {
    public int style;
    public TextStyle title, brief;
    public IndexPic indexPic;
    public int itemPaddingLeft, itemPaddingRight, itemPaddingTop, itemPaddingBottom;

    public int getStyle() {
        return style;
    }

    /** 索引图，尺寸按 320 宽的设计稿 */
    public static class IndexPic {
        public int width, height, leftTopRadius;
    }

    /** 文字样式：字号按 320 宽的设计稿，颜色如 #333333 */
    public static class TextStyle {
        public int size;
        public String color;
    }
}
