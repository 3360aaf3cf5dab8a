package com.alsavo.commons.config;

/**
 * 模块
 */
public class DDModule {
    public String id;
    public String title;
    // 是否显示在主菜单
    public boolean isMainShow;
}
