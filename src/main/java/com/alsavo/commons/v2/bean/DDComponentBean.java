/*
 * One item of a component as it appears in the JSON. Its url holds a module id, which is also its
 * preference key for the "new" mark.
 */
package com.alsavo.commons.v2.bean;

import com.alsavo.commons.bean.DDImage;

/** 组件项，url 为要打开的模块 id */
public class DDComponentBean {
    public String title;
    public DDImage cover;
    public String navTitle;
    public String description;
    public String url;
    public String is_new;
    public String icon;
    public String selected_icon;
}
