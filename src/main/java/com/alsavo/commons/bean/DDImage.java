package com.alsavo.commons.bean;

public class DDImage {
    public String url;

    /**
     * 按显示尺寸取图片地址
     */
    public String getImageUrl(int width, int height) {
        return url;
    }
}
