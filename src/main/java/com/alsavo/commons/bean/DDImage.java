/*
 * Image reference; getImageUrl returns url whatever size is asked for.
 */
package com.alsavo.commons.bean;

public class DDImage {
    public String url;

    public String getImageUrl(int width, int height) {
        return url;
    }
}
