package com.alsavo.commons.interfaces;

import com.alsavo.commons.config.DDModule;

/**
 * 主页事件：标题栏左右按钮和切换模块
 */
public interface DDHomeEvent {
    void moduleLeftClick();

    void moduleRightClick();

    void switchModule(DDModule module);
}
